/*
 * acceptance posts the data string through BulletinApiService, and uploadImage sends a local file
 * as a multipart upload through ApiService. Each call builds its own Retrofit and enqueues, so
 * results arrive asynchronously on the supplied callbacks.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.inter.BulletinApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IBulletinSignModel;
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

public class BulletinSignModel implements IBulletinSignModel {
    @Override
    public void acceptance(String data, Callback<ResponseEntity> callback) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://api.logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(retrofitBuilder);
        Retrofit retrofit = retrofitBuilder.build();
        BulletinApiService bulletinService = retrofit.create(BulletinApiService.class);
        Call<ResponseEntity> call = bulletinService.acceptance(data);
        call.enqueue(callback);
    }

    @Override
    public void uploadImage(String data, Callback<ResponseEntity<GalleryEntity>> callback) {
        // Only Gson is registered: the parts are OkHttp RequestBody objects that Retrofit sends
        // without conversion, and Gson decodes the ResponseEntity<GalleryEntity> reply.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://api.logistics.example/driver/")
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(retrofitBuilder);
        Retrofit retrofit = retrofitBuilder.build();

        // data is turned into a File by FileUtil.getFile, and that file's name becomes the part's
        // filename.
        File file = FileUtil.getFile(data);

        // The file is read when the request is written, not here, so it must still exist when the
        // enqueued call runs.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // The part's field name is file, e.g. a path ending in a.jpg yields field file with
        // filename a.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        String descriptionString = "图片描述";
        // A fixed description text goes as the separate description part.
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), descriptionString);

        ApiService apiService = retrofit.create(ApiService.class);
        Call<ResponseEntity<GalleryEntity>> call = apiService.uploadImage(description, body);
        call.enqueue(callback);
    }
}
