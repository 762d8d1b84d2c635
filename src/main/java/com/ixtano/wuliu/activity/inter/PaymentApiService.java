package com.ixtano.wuliu.activity.inter;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Payment endpoints, relative to the same driver base URL as ApiService.
 */
public interface PaymentApiService {

    /**
     * 余额转积分
     */
    @Headers({"Content-Type: application/json"})
    @POST("pay/balance2Points")
    Call<ResponseEntity> balance2Points(@Body String c);
}
