/*
 * Posts the feedback data string through ApiService.feedback on a newly built Retrofit and
 * delivers the decoded ResponseEntity, or the failure, to the callback asynchronously.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IFeedbackModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class FeedbackModel implements IFeedbackModel {
    @Override
    public void feedback(String data, Callback<ResponseEntity> callback) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://api.logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        // addHeader runs on the builder before build(), so its settings apply to the one Retrofit
        // created for this request.
        CommonUtil.addHeader(retrofitBuilder);
        Retrofit retrofit = retrofitBuilder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity> call = service.feedback(data);
        call.enqueue(callback);
    }
}
