/*
 * Declares the app's HTTP endpoints as a Retrofit service. Retrofit generates the implementation,
 * and each method only builds a Call, which sends nothing until execute or enqueue is invoked.
 * Every endpoint is a POST to a path relative to the Retrofit base URL, and all but the two
 * multipart uploads declare a JSON Content-Type header. Most responses are typed as
 * ResponseEntity, either parameterized with the payload type or raw when only the status matters.
 * login, getOrderDetail and getAreaStr instead return the body as a String and payReceipt returns
 * bytes, which leaves parsing to the caller.
 */
package com.ixtano.wuliu.activity.inter;

import com.ixtano.wuliu.activity.db.entity.AccountListEntity;
import com.ixtano.wuliu.activity.db.entity.AreaTreeEntity;
import com.ixtano.wuliu.activity.db.entity.CarLengthEntity;
import com.ixtano.wuliu.activity.db.entity.CarTypeEntity;
import com.ixtano.wuliu.activity.db.entity.CompanyEntity;
import com.ixtano.wuliu.activity.db.entity.CompanyListEntity;
import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.FindOrderFilterEntity;
import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.HomeOrderListEntity;
import com.ixtano.wuliu.activity.db.entity.LoginEntity;
import com.ixtano.wuliu.activity.db.entity.NotificationEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.RouteListEntity;
import com.ixtano.wuliu.activity.db.entity.ShopDetailEntity;
import com.ixtano.wuliu.activity.db.entity.ShopFilterEntity;
import com.ixtano.wuliu.activity.db.entity.ShopProductEntity;
import com.ixtano.wuliu.activity.db.entity.UpdatePwdEntity;
import com.ixtano.wuliu.activity.db.entity.UserAccountEntity;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;
import com.ixtano.wuliu.activity.db.entity.UserDetailEntity;
import com.ixtano.wuliu.activity.db.entity.UserEntity;
import com.ixtano.wuliu.activity.db.entity.UserMessageCountEntitiy;
import com.ixtano.wuliu.activity.db.entity.VerifyBankCardEntity;
import com.ixtano.wuliu.activity.db.entity.WechatPaymentEntity;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Paged endpoints send pageNumber and pageSize as query parameters next to the POST body, and
 * getShopList also sends longitude and latitude as request headers. Many endpoints take their body
 * as a plain String rather than an entity, so the caller assembles that content. Two paths are
 * shared: pay/create backs both wxPayCreate and aliPayCreate with different response types, and
 * area/tree backs getAreaStr for raw text and getAreaTree for a parsed tree. The uploads send a
 * "description" part plus one file part.
 */
public interface ApiService {

    /**
     * 账号登陆
     */
    @Headers({"Content-Type: application/json"})
    @POST("account/login")
    Call<String> login(@Body LoginEntity u);


    /**
     * 手机号码验证
     */
    @Headers({"Content-Type: application/json"})
    @POST("account/vcode")
    Call<ResponseEntity<Boolean>> getVCode(@Body String c);

    /**
     * 发送验证码
     */
    @Headers({"Content-Type: application/json"})
    @POST("sms/send/code")
    Call<ResponseEntity<String>> sendVCode(@Body String c);

    /**
     * 重置密码
     */
    @Headers({"Content-Type: application/json"})
    @POST("account/rest/pwd")
    Call<ResponseEntity> resetPwd(@Body LoginEntity bean);

    /**
     * 获取微信支付的信息
     */
    @Headers({"Content-Type: application/json"})
    @POST("pay/create")
    Call<ResponseEntity<WechatPaymentEntity>> wxPayCreate(@Body String c);

    /**
     * 获取驾驶员信息
     */
    @Headers({"Content-Type: application/json"})
    @POST("driver/info")
    Call<ResponseEntity<DriverInfoEntity>> getDriverInfo();

    /**
     * 获取用户信息
     */
    @Headers({"Content-Type: application/json"})
    @POST("user/detail")
    Call<ResponseEntity<UserDetailEntity>> getUserProfile();

    /**
     * 更新用户信息
     */
    @Headers({"Content-Type: application/json"})
    @POST("user/update")
    Call<ResponseEntity<UserEntity>> updateUserProfile(@Body String c);


    /**
     * 修改密码
     */
    @Headers({"Content-Type: application/json"})
    @POST("account/update/pwd")
    Call<ResponseEntity> updatePwd(@Body UpdatePwdEntity bean);

    /**
     * 推送订单位置Log
     */
    @Headers({"Content-Type: application/json"})
    @POST("order/log/create")
    Call<ResponseEntity> orderLogCreate(@Body String bean);

    /**
     * 获取承运单数量
     */
    @Headers({"Content-Type: application/json"})
    @POST("order/historyData")
    Call<ResponseEntity<DeliveryOrderEntity>> getCarryCount(@Body String c);

    /**
     * 获取最新的订单列表
     */
    @Headers({"Content-Type: application/json"})
    @POST("order/news")
    Call<ResponseEntity<HomeOrderListEntity>> getNewsOrderList(@Query("pageNumber") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取个人订单列表
     */
    @Headers({"Content-Type: application/json"})
    @POST("order/mylist")
    Call<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> getUserOrderList(@Body String c, @Query("pageNumber") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * 获取关注的货主
     */
    @Headers({"Content-Type: application/json"})
    @POST("enterprise/follow/list")
    Call<ResponseEntity<ResponseListEntity<CompanyEntity>>> getUserFollowOwner(@Query("pageNumber") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取货物列表
     */
    @Headers({"Content-Type: application/json"})
    @POST("order/list")
    Call<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> getOrderList(@Query("pageNumber") int pageIndex, @Query("pageSize") int pageSize, @Body FindOrderFilterEntity bean);


    /**
     * 获取账户列表
     */
    @Headers({"Content-Type: application/json"})
    @POST("account/list")
    Call<ResponseEntity<ResponseListEntity<AccountListEntity>>> getAccountList(@Query("pageNumber") int pageIndex, @Query("pageSize") int pageSize, @Body String c);


    /**
     * 获取绑定公司详情
     */
    @Headers({"Content-Type: application/json"})
    @POST("enterprise/myOwner")
    Call<ResponseEntity<CompanyEntity>> getBindCompanyDetail();


    /**
     * 绑定公司
     */
    @Headers({"Content-Type: application/json"})
    @POST("driver/bind")
    Call<ResponseEntity> bindCompany(@Body String c);


    /**
     * 搜索公司
     */
    @Headers({"Content-Type: application/json"})
    @POST("enterprise/search")
    Call<ResponseEntity<ResponseListEntity<CompanyEntity>>> searchCompany(@Body String c);


    /**
     * 获取物流公司详情
     */
    @Headers({"Content-Type: application/json"})
    @POST("enterprise/datail")
    Call<ResponseEntity<CompanyListEntity>> getIssuerDetail(@Body String c, @Query("pageNumber") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * 关注货主
     */
    @Headers({"Content-Type: application/json"})
    @POST("enterprise/follow")
    Call<ResponseEntity> followOwner(@Body String c);


    /**
     * 获取货物详情
     */
    @Headers({"Content-Type: application/json"})
    @POST("order/detail")
    Call<String> getOrderDetail(@Body String c);



    /**
     * 接单
     */
    @Headers({"Content-Type: application/json"})
    @POST("order/receive")
    Call<ResponseEntity> orderReceive(@Body String c);

    /**
     * 订单验收
     */
    @Headers({"Content-Type: application/json"})
    @POST("order/acceptance")
    Call<ResponseEntity> orderAcceptance(@Body String c);

    /**
     * 获取消息数量
     */
    @Headers({"Content-Type: application/json"})
    @POST("message/count")
    Call<ResponseEntity<UserMessageCountEntitiy>> getMessageCount();


    /**
     * 获取消息列表
     */
    @Headers({"Content-Type: application/json"})
    @POST("message/list")
    Call<ResponseEntity<ResponseListEntity<NotificationEntity>>> getNotificationList(@Body String c, @Query("pageNumber") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * 图片上传接口
     */
    @Multipart
    @POST("system/upload/file")
    Call<ResponseEntity<GalleryEntity>> uploadImage(@Part("description") RequestBody description, @Part MultipartBody.Part file);


    /**
     * 获取路线列表
     */
    @Headers({"Content-Type: application/json"})
    @POST("user/address/list")
    Call<ResponseEntity<List<RouteListEntity>>> getRouteList();


    /**
     * 将某个地址设置为常用
     */
    @Headers({"Content-Type: application/json"})
    @POST("user/address/setUsed")
    Call<ResponseEntity> routeSetUsed(@Body String c);


    /**
     * 删除路线
     */
    @Headers({"Content-Type: application/json"})
    @POST("user/address/remove")
    Call<ResponseEntity> deleteRoute(@Body String c);



    /**
     * 增加路线
     */
    @Headers({"Content-Type: application/json"})
    @POST("user/address/add")
    Call<ResponseEntity> addRoute(@Body String c);

    /**
     * 获取车辆类型
     */
    @Headers({"Content-Type: application/json"})
    @POST("system/content/mapToList/carShape.json")
    Call<ResponseEntity<List<CarTypeEntity>>> getCarTypeList();

    /**
     * 获取车辆长度
     */
    @Headers({"Content-Type: application/json"})
    @POST("system/content/mapToList/carLength.json")
    Call<ResponseEntity<List<CarLengthEntity>>> getCarLengthList();


    /**
     * 认证
     */
    @Headers({"Content-Type: application/json"})
    @POST("driver/auth")
    Call<ResponseEntity<UserMessageCountEntitiy>> requestAuth(@Body String c);



    /**
     * 转账
     */
    @Headers({"Content-Type: application/json"})
    @POST("pay/scanPay")
    Call<ResponseEntity> payTransfer(@Body String c);


    /**
     * 收款
     */
    @Headers({"Content-Type: application/json"})
    @POST("pay/receipt")
    Call<byte[]> payReceipt(@Body String c);



    /**
     * 意见返回
     */
    @Headers({"Content-Type: application/json"})
    @POST("system/feedback/add")
    Call<ResponseEntity> feedback(@Body String c);


    /**
     * 获取商场主页滚动图片
     */
    @Headers({"Content-Type: application/json"})
    @POST("system/content/get/shop_index_scroll.json")
    Call<ResponseEntity<String>> getScrollviewImage();



    /**
     * 商场列表
     */
    @Headers({"Content-Type: application/json"})
    @POST("shop/list")
    Call<ResponseEntity<ResponseListEntity<ShopDetailEntity>>> getShopList(@Query("pageNumber") int pageIndex, @Query("pageSize") int pageSize, @Body ShopFilterEntity c, @Header("longitude") double lng, @Header("latitude") double lat);


    /**
     * 商品列表
     */

    @Headers({"Content-Type: application/json"})
    @POST("product/list")
    Call<ResponseEntity<ResponseListEntity<ShopProductEntity>>> getProductList(@Body String c);


    /**
     * 退出登陆
     */
    @Headers({"Content-Type: application/json"})
    @POST("account/logout")
    Call<ResponseEntity> logout();


    /**
     * 提现
     */
    @Headers({"Content-Type: application/json"})
    @POST("pay/withdraw")
    Call<ResponseEntity> withDraw(@Body String c);


    /**
     * 获取提现每天上限和每日提现的次数
     */
    @Headers({"Content-Type: application/json"})
    @POST("system/content/get/point-transfer.json")
    Call<ResponseEntity> getTransferPoint();


    /**
     * 获取交易密码相信息
     */
    @Headers({"Content-Type: application/json"})
    @POST("user/signed")
    Call<ResponseEntity<UserAccountEntity>> userSigned();

    /**
     * 确认订单
     */
    @Headers({"Content-Type: application/json"})
    @POST("order/confirm")
    Call<ResponseEntity> orderConfirm(@Body String c);


    /**
     * 获取用户账户统计
     */
    @Headers({"Content-Type: application/json"})
    @POST("user/total")
    Call<ResponseEntity<UserAccountEntity>> getUserTotal();


    /**
     * 获取银行卡列表
     */
    @Headers({"Content-Type: application/json"})
    @POST("member/bank/list")
    Call<ResponseEntity<ResponseListEntity<UserBankCardEntity>>> getBankCardList();


    /**
     * 验证银行卡
     */
    @Headers({"Content-Type: application/json"})
    @POST("system/bank/verify")
    Call<ResponseEntity<VerifyBankCardEntity>> verifyBankCard(@Body String c);


    /**
     * 删除银行卡
     */
    @Headers({"Content-Type: application/json"})
    @POST("member/bank/del")
    Call<ResponseEntity<UserBankCardEntity>> deleteCard(@Body String c);


    /**
     * 增加银行卡
     */
    @Headers({"Content-Type: application/json"})
    @POST("member/bank/save")
    Call<ResponseEntity> addBankCard(@Body String c);


    /**
     * 阿里支付
     */
    @Headers({"Content-Type: application/json"})
    @POST("pay/create")
    Call<ResponseEntity<String>> aliPayCreate(@Body String c);


    /**
     * 上传图片
     */
    @Multipart
    @POST("system/upload/auth/file")
    Call<ResponseEntity<GalleryEntity>> authUploadImage(@Part("description") RequestBody description, @Part MultipartBody.Part file);


    /**
     * 获取所有区域
     */
    @Headers({"Content-Type: application/json"})
    @POST("area/tree")
    Call<String> getAreaStr();


    /**
     * 获取所有区域
     */
    @Headers({"Content-Type: application/json"})
    @POST("area/tree")
    Call<ResponseEntity<AreaTreeEntity>> getAreaTree();


}
