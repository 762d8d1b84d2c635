/*
 * Lists the user's bank cards and deletes one card by id, each through an asynchronous Retrofit
 * call that reports only via its callback. The two methods build separate clients and keep no
 * state, so a list fetched earlier is not refreshed when deleteCard finishes; the caller must call
 * getBankCardList again to see the change.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserBankCardListModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserBankCardListModel implements IUserBankCardListModel {
    @Override
    public void getBankCardList(Callback<ResponseEntity<ResponseListEntity<UserBankCardEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        // addHeader must run before build(), since the resulting Retrofit instance cannot be
        // changed afterwards.
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity<ResponseListEntity<UserBankCardEntity>>> call = service.getBankCardList();
        call.enqueue(callback);
    }

    @Override
    public void deleteCard(String id, Callback<ResponseEntity<UserBankCardEntity>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // id is passed to deleteCard as given, with no empty or format check, and the reply is
        // typed as a single UserBankCardEntity payload.
        Call<ResponseEntity<UserBankCardEntity>> call = service.deleteCard(id);
        call.enqueue(callback);
    }
}
