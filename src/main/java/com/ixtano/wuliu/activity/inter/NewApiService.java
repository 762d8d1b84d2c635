/*
 * Declares HTTP endpoints as Retrofit calls: a caller builds a Retrofit instance, creates this
 * interface from it and enqueues the returned Call. Relative paths resolve against that instance's
 * base URL, except downloadLatestFeature, whose @Url argument supplies the address. Call<String>
 * endpoints hand back the raw body text for the caller to parse, while ResponseEntity-typed ones
 * need a JSON converter on the instance.
 */
package com.ixtano.wuliu.activity.inter;

import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.db.entity.CarTypeEntity;
import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.db.entity.DriverCarEntity;
import com.ixtano.wuliu.activity.db.entity.FindOrderFilterEntity;
import com.ixtano.wuliu.activity.db.entity.LoginEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface NewApiService {

    /**
     * String bodies and Call<String> results need a scalar converter registered ahead of any JSON
     * converter, otherwise a String body would be serialized as a quoted JSON string.
     */
    @Headers("Content-Type: application/json")
    @POST("driver/auth")
    Call<String> requestAuth(@Body String body);

    @Headers("Content-Type: application/json")
    @POST("driver/info")
    Call<String> getDriverInfo();

    @Headers("Content-Type: application/json")
    @POST("message/latestNews")
    Call<String> getLatestNews();

    @Headers("Content-Type: application/json")
    @POST("message/count")
    Call<String> getMessageCount();

    /**
     * T for MyListCallback here is ResponseListEntity<DriverCarEntity>, since the list arrives
     * wrapped inside ResponseEntity.
     */
    @Headers("Content-Type: application/json")
    @POST("driver/mycars")
    Call<ResponseEntity<ResponseListEntity<DriverCarEntity>>> getDriverCars(@Body JSONObject data);

    /**
     * name is URL-encoded into the path, so passing carType requests
     * system/content/mapToList/carType.json.
     */
    @Headers("Content-Type: application/json")
    @POST("system/content/mapToList/{name}.json")
    Call<ResponseEntity<List<CarTypeEntity>>> getEnums(@Path("name") String name);

    @Headers("Content-Type: application/json")
    @POST("driver/authCar")
    Call<String> requestAuthCar(@Body String body);

    @Headers("Content-Type: application/json")
    @POST("driver/authDriver")
    Call<String> requestAuthDriver(@Body String body);

    @Headers("Content-Type: application/json")
    @POST("driver/deleteMyCar")
    Call<String> deleteCar(@Body JSONObject data);

    @Headers("Content-Type: application/json")
    @POST("driver/setDefaultCar")
    Call<String> setDefaultCar(@Body JSONObject data);

    @Headers("Content-Type: application/json")
    @POST("sms/send/code")
    Call<String> sendVCode(@Body JSONObject data);

    @Headers("Content-Type: application/json")
    @POST("account/cancellation")
    Call<String> unRegist(@Body JSONObject data);

    @Headers("Content-Type: application/json")
    @POST("account/vcode")
    Call<String> getVCode(@Body JSONObject data);

    /**
     * The pid part carries the text RequestBody, and the unnamed Part must carry its own form-data
     * name and filename, as MultipartBody.Part.createFormData gives it.
     */
    @Multipart
    @POST("system/upload/cardDiscern")
    Call<String> orcImage(@Part("pid") RequestBody description, @Part MultipartBody.Part file);

    /**
     * Both values fill single path segments, so a path containing slashes is percent-encoded
     * rather than split, and the trailing /.do is sent literally.
     */
    @GET("system/upload/cardDiscernUrl/{pid}/{path}/.do")
    @Headers("Content-Type: application/json")
    Call<String> orcImageUrl(@Path("pid") String platId, @Path("path") String path);

    /**
     * Query parameters are appended in declaration order, and a null argument is left out of the
     * URL instead of sent empty.
     */
    @GET("sns/oauth2/access_token")
    @Headers("Content-Type: application/json")
    Call<JSONObject> getWxToken(
            @Query("appid") String appid,
            @Query("secret") String secret,
            @Query("code") String code,
            @Query("grant_type") String grant_type
    );

    @GET("sns/oauth2/refresh_token")
    @Headers("Content-Type: application/json")
    Call<JSONObject> refreshWxToken(
            @Query("appid") String appid,
            @Query("grant_type") String grant_type,
            @Query("refresh_token") String refresh_token
    );

    /**
     * The reply is decoded into ResponseEntity<JSONObject> rather than returned as text.
     */
    @Headers("Content-Type: application/json")
    @POST("account/wxAppLogin")
    Call<ResponseEntity<JSONObject>> wxAppLogin(@Body String openId);

    @Headers("Content-Type: application/json")
    @POST("account/wxBind")
    Call<String> wxBind(@Body String user);

    @Headers("Content-Type: application/json")
    @POST("account/wxUnbind")
    Call<String> wxUnbind(@Body JSONObject data);

    @Headers("Content-Type: application/json")
    @POST("account/updatepsvc")
    Call<String> getChangePhoneVCode(@Body JSONObject data);

    @Headers("Content-Type: application/json")
    @POST("account/updatephone")
    Call<String> changePhone(@Body JSONObject data);

    @Headers("Content-Type: application/json")
    @POST("member/bank/list")
    Call<ResponseEntity<ResponseListEntity<UserBankCardEntity>>> getBankCardList();

    @Headers("Content-Type: application/json")
    @POST("user/wallet")
    Call<String> userWallet();

    @Headers("Content-Type: application/json")
    @POST("system/content/get/{name}.json")
    Call<String> getContentValue(@Path("name") String key);

    @Headers("Content-Type: application/json")
    @POST("account/update/payPwd")
    Call<String> updatePayPwd(@Body JSONObject entity);

    @Headers("Content-Type: application/json")
    @POST("account/PayPwdCheck")
    Call<String> checkPayPwd(@Body JSONObject data);

    @Headers("Content-Type: application/json")
    @POST("member/bank/del")
    Call<String> deleteCard(@Body String id);

    @Headers("Content-Type: application/json")
    @POST("longWay/public")
    Call<String> getStations(@Body JSONObject data);

    /**
     * Paging goes in the query string while the filter is serialized as the body, e.g.
     * pageNumber=1&pageSize=20 alongside the filter JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("bulletinOrder/list")
    Call<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>> getOrders(@Query("pageNumber") int pageNo, @Query("pageSize") int size, @Body FindOrderFilterEntity filter);

    /**
     * The body is a bare orderState string, so with a scalar converter it is posted verbatim, not
     * wrapped in a JSON object.
     */
    @Headers("Content-Type: application/json")
    @POST("bulletinOrder/myOrderList")
    Call<ResponseEntity<ResponseListEntity<BulletinOrderEntity>>> myOrderList(@Body String orderState, @Query("pageNumber") int pageNo, @Query("pageSize") int size);

    @Headers("Content-Type: application/json")
    @POST("bulletinOrder/myKindsOrderNum")
    Call<String> getOrderCount();

    /**
     * LoginEntity goes through the body converter, while the reply comes back as raw text.
     */
    @Headers("Content-Type: application/json")
    @POST("account/login")
    Call<String> login(@Body LoginEntity loginEntity);

    @Streaming
    @GET
    Call<ResponseBody> downloadLatestFeature(@Url String url);
}
