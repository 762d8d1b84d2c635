/*
 * Reads the user's account entries and account totals from the driver API through two independent
 * asynchronous calls. getAccountList posts the caller's json together with fixed values, and
 * getUserTotal takes no input. Each call returns through its own callback, so a caller that shows
 * both must handle either one arriving first.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.AccountListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.UserAccountEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserDepositModel;
import com.ixtano.wuliu.activity.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserDepositModel implements IUserDepositModel {
    @Override
    public void getAccountList(String json, Callback<ResponseEntity<ResponseListEntity<AccountListEntity>>> callback) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        // addHeader runs on the builder before build(), the only point where this Retrofit
        // configuration can still change.
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        // The first two arguments are always 1 and 100, so only json changes what each call asks
        // for. Nothing here issues further requests for more entries.
        Call<ResponseEntity<ResponseListEntity<AccountListEntity>>> call =retrofit.create(ApiService.class).
                getAccountList(1,100 ,json);
        call.enqueue(callback);
    }

    @Override
    public void getUserTotal(Callback<ResponseEntity<UserAccountEntity>> callback) {
        // This repeats the setup from getAccountList rather than sharing it, so a change to the
        // base URL or converters must be made in both methods.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.freight-app.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // getUserTotal sends no arguments, and its reply carries one UserAccountEntity payload
        // decoded by Gson.
        Call<ResponseEntity<UserAccountEntity>> call = service.getUserTotal();
        call.enqueue(callback);
    }
}
