/*
 * A Retrofit callback that turns each request into exactly one listener call, tagged with the int
 * given at construction so one listener can tell requests apart. A response succeeds only when its
 * parsed code is "10000". In that case the results are re-read as the supplied class and passed to
 * responseSuccess. Every other code, any parse error and any network failure goes to responseFail.
 */
package com.ixtano.wuliu.activity.inter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCallback implements Callback {

    private MyCallBackListener listener;
    private Class mClass;
    private int tag;

    @Override
    public void onResponse(Call call, Response response) {


        String responseStr = String.valueOf(response.body());

        try{
            // Reads any body type through its string form. A body that parses to nothing takes the
            // null branch, while malformed JSON or a null code lands in the outer catch, and both
            // report code "00000".
            ResponseEntity re= JSON.parseObject(responseStr,ResponseEntity.class);
            if(re==null) {
                //发生错误
                listener.responseFail(tag,"00000","请求错误！");
                return;
            }

            if (re.code.equals("10000")) {
                try {
                    Gson gson = new Gson();
                    // Relies on the toString text of results being JSON that Gson can bind to
                    // mClass. A success with null results throws again inside the inner catch, so
                    // it reaches the outer catch and is reported as a failure.
                    re.results = gson.fromJson(re.results.toString(), mClass);
                } catch (Exception e) {
                    //注：这里是为了处理返单纯的响应信息,result为这个时候为String
                    re.results = re.results.toString();
                }
                //获取成功
                listener.responseSuccess(tag, re);
            } else {
                //发生错误
                listener.responseFail(tag,re.code,re.message);
            }


        }catch (Exception e){
            //发生错误
            listener.responseFail(tag,"00000","请求错误");
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Log.e("tag",String.valueOf(t.getMessage()));
        listener.responseFail(tag,"00000","请求错误");
    }


    public MyCallback(int tag, MyCallBackListener listener, Class mClass) {
        this.tag = tag;
        this.listener = listener;
        this.mClass = mClass;
    }
}
