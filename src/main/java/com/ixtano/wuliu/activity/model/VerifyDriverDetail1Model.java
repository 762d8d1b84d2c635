/*
 * Uploads driver verification images and submits the verification form. The two upload methods
 * differ only in the ApiService endpoint they call. Each resolves the file name through
 * FileUtil.getFile, wraps the file as a multipart part named "file" under its own file name, adds
 * a fixed description text part, and enqueues the call with the caller's Callback.
 * requestCommitVerify sends an already-serialised driver string through a Retrofit built with
 * scalar and Gson converters. Every method builds a fresh Retrofit instance and the class holds no
 * state.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserMessageCountEntitiy;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IVerifyDriverDetail1Model;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.FileUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class VerifyDriverDetail1Model implements IVerifyDriverDetail1Model {
    /**
     * Sends the named file to the general image upload endpoint, and the parsed GalleryEntity
     * reply goes to callback. OkHttp reads the file's bytes only when it writes the request, so an
     * unreadable file shows up as a failure of the enqueued call rather than here.
     */
    @Override
    public void uploadImage(String fileName, Callback<ResponseEntity<GalleryEntity>> callback) {
        // Only Gson is registered. The request parts are OkHttp bodies, which Retrofit sends
        // without conversion.
        Retrofit.Builder bulider = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(bulider);
        Retrofit retrofit = bulider.build();
        File file = FileUtil.getFile(fileName); // 可以是任意格式的文件
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // add another part within the multipart request
        String descriptionString = "图片描述";
        // The description goes out as its own form field, and every upload sends the same fixed
        // text.
        RequestBody description =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        descriptionString);


        ApiService apiService = retrofit.create(ApiService.class);
        // Arguments follow the ApiService.uploadImage signature: description first, then the file
        // part.
        Call<ResponseEntity<GalleryEntity>> caller = apiService.uploadImage(description, body);
        caller.enqueue(callback);
    }

    /**
     * Builds exactly the same request as uploadImage but routes it to ApiService.authUploadImage.
     * Any change to how the parts are built has to be made in both methods.
     */
    @Override
    public void authUploadImage(String fileName, Callback<ResponseEntity<GalleryEntity>> callback) {
        Retrofit.Builder bulider = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(bulider);
        Retrofit retrofit = bulider.build();
        File file = FileUtil.getFile(fileName); // 可以是任意格式的文件
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // add another part within the multipart request
        String descriptionString = "图片描述";
        RequestBody description =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        descriptionString);


        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity<GalleryEntity>> caller = apiService.authUploadImage(description, body);
        caller.enqueue(callback);
    }

    /**
     * driverEntity is passed on unchanged. Because the scalar converter comes ahead of Gson, a
     * String argument is written as plain text rather than quoted as a JSON string, while the
     * UserMessageCountEntitiy reply is still parsed by Gson.
     */
    @Override
    public void requestCommitVerify(String driverEntity, Callback<ResponseEntity<UserMessageCountEntitiy>> callback) {
        Retrofit.Builder bulider = new Retrofit.Builder()
                .baseUrl("https://api.freight.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(bulider);
        Retrofit retrofit = bulider.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity<UserMessageCountEntitiy>> caller = apiService.requestAuth(driverEntity);
        caller.enqueue(callback);
    }
}
