/*
 * Adapts Retrofit's callback for ResponseEntity bodies into MyCallBackListener's success and
 * failure methods, passing the constructor's tag with every outcome so one listener can tell
 * several requests apart.
 */
package com.ixtano.wuliu.activity.inter;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyListCallback<T> implements Callback<ResponseEntity<T>> {
    private MyCallBackListener listener;

    private int tag;

    @Override
    public void onResponse(Call<ResponseEntity<T>> call, Response<ResponseEntity<T>> response) {
        // Retrofit leaves body() null for non-2xx replies, so HTTP errors land in the "00000"
        // failure branch alongside network failures.
        ResponseEntity result = response.body();
        if (result == null) {
            listener.responseFail(tag, "00000", "请求错误！");
        } else {
            if (result.code.equals("10000")) {
                listener.responseSuccess(tag, result);
            } else {
                listener.responseFail(tag, result.code, result.message);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseEntity<T>> call, Throwable t) {
        listener.responseFail(tag, "00000", "请求错误");
    }

    public MyListCallback(int tag, MyCallBackListener listener) {
        this.tag = tag;
        this.listener = listener;
    }
}
