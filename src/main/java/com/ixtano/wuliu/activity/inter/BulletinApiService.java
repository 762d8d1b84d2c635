package com.ixtano.wuliu.activity.inter;

import com.ixtano.wuliu.activity.db.entity.BulletinDetailEntity;
import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.db.entity.FindOrderFilterEntity;
import com.ixtano.wuliu.activity.db.entity.HomeDemandNewsEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Bulletin (货源/运单) endpoints, relative to the same driver base URL as ApiService. Every call is
 * a POST with a JSON body built by the caller; paging goes in the pageNumber and pageSize query
 * parameters. demandDetail, checkDemand and confirm return the raw body for the caller to parse.
 */
public interface BulletinApiService {

    /**
     * 货源详情
     */
    @Headers({"Content-Type: application/json"})
    @POST("bulletinOrder/demandDetail")
    Call<String> demandDetail(@Body String c);

    /**
     * 扫码校验货源
     */
    @Headers({"Content-Type: application/json"})
    @POST("bulletinOrder/checkDemand")
    Call<String> checkDemand(@Body String c);

    /**
     * 确认接单
     */
    @Headers({"Content-Type: application/json"})
    @POST("bulletinOrder/confirm")
    Call<String> confirm(@Body String c);

    /**
     * 运单详情
     */
    @Headers({"Content-Type: application/json"})
    @POST("bulletinOrder/orderDetail")
    Call<ResponseEntity<BulletinDetailEntity>> orderDetail(@Body String c);

    /**
     * 取消运单
     */
    @Headers({"Content-Type: application/json"})
    @POST("bulletinOrder/cancel")
    Call<ResponseEntity> orderCancel(@Body String c);

    /**
     * 上传回单
     */
    @Headers({"Content-Type: application/json"})
    @POST("bulletinOrder/acceptance")
    Call<ResponseEntity> acceptance(@Body String c);

    /**
     * 我的运单列表
     */
    @Headers({"Content-Type: application/json"})
    @POST("bulletinOrder/myOrderList")
    Call<ResponseEntity<ResponseListEntity<BulletinOrderEntity>>> myOrderList(@Body String c, @Query("pageNumber") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 货源列表
     */
    @Headers({"Content-Type: application/json"})
    @POST("bulletinOrder/list")
    Call<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>> findList(@Query("pageNumber") int pageIndex, @Query("pageSize") int pageSize, @Body FindOrderFilterEntity bean);

    /**
     * 首页最新货源
     */
    @Headers({"Content-Type: application/json"})
    @POST("bulletinOrder/demandNews")
    Call<ResponseEntity<HomeDemandNewsEntity>> demandNews(@Query("pageNumber") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 我的货源列表
     */
    @Headers({"Content-Type: application/json"})
    @POST("bulletinOrder/myDemandList")
    Call<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>> myDemandList(@Body String c, @Query("pageNumber") int pageIndex, @Query("pageSize") int pageSize);
}
