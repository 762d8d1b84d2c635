/*
 * Sends a signing request as JSON and uploads an image file as a multipart form. sign follows the
 * same client setup as the other models. uploadImage registers only the Gson converter, which is
 * enough because its parts are already OkHttp RequestBody objects that Retrofit sends as they are.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserSignModel;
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

public class UserSignModel implements IUserSignModel {

    /**
     * The endpoint used is ApiService.orderAcceptance, and json is passed through unchanged.
     */
    @Override
    public void sign(String json, Callback<ResponseEntity> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity> call = apiService.orderAcceptance(json);
        call.enqueue(callback);
    }

    @Override
    public void uploadImage(String fileUrl,Callback<ResponseEntity<GalleryEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        // creates RequestBody instance from files
        File file = FileUtil.getFile(fileUrl);
        // OkHttp reads the file when the request body is written, which happens after enqueue. The
        // file must therefore still exist until the upload actually runs.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The description part carries this same fixed text on every upload, and callers cannot
        // supply their own.
        String descriptionString = "图片描述";
        // add another part within the multipart request
        RequestBody description =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), descriptionString);
        ApiService apiService = retrofit.create(ApiService.class);
        // The description goes first and the file part second; the reply is parsed into
        // GalleryEntity.
        Call<ResponseEntity<GalleryEntity>> call = apiService.uploadImage(description,body);
        call.enqueue(callback);

    }
}
