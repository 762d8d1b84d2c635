/*
 * Holds the signed-in user's session keys, profile, vehicle and account details in one shared
 * object mirrored to the private "userInfo" preferences file. sharedInstance loads it once. The
 * logout and entity-copy methods change fields and then call saveToPreference, so every persisted
 * change goes through that one writer. Login state depends on apiKey alone, and checkAuth builds
 * on it to send a signed-out user to WxLoginActivity or an unverified user to a verification
 * dialog.
 */
package com.ixtano.wuliu.activity.db.sp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.UserEntity;
import com.ixtano.wuliu.activity.ui.activity.WxLoginActivity;
import com.ixtano.wuliu.activity.util.LayoutUtil;
import com.ixtano.wuliu.activity.util.StringUtil;

public class UserSp {

    private static UserSp userSp = null;
    private static final String fileName = "userInfo";//sharedPreferences的文件名

    public boolean isAgree;  //同意送货协议

    public String apiKey;
    public String apiSecurity;
    public String uid;
    public String RealName; //用户名
    public double Latitude;
    public double Longitude;
    public String UserPhone;
    public String UserEmail;
    public String Address;   //客户地址
    public String UserIconUrl;   //用户头像
    public int Gender; //用户性别
    public int isPayPwd;//用户支付密码是否设置了
    public String phone;//用户手机号
    public String OpenId;
    public String registId;
    public String Token;  //验证Id
    public double balance;//钱包余额
    public int authStatus;//用户是否认证
    public String carNo;//认证车辆车牌
    public String carShape;//认证的车辆类型
    public String carLength;//车辆长度
    public String DriverId;//用户id，通过它获取其他个人信息
    public String refreshToken;//刷新Token
    public int hasExtractPwd;//是否有密码 1是，0否


    /**
     * Some keys differ in case from their fields ("Balance", "IsAgree", "AuthStatus", "CarNo",
     * "RefreshToken"), and saveToPreference uses the identical strings, so both sides must change
     * together. Latitude, Longitude and balance are stored as floats and widened to double here,
     * so only about seven significant digits survive a round trip. For example, a balance of
     * 1234567.89 comes back as 1234567.875.
     */
    public static synchronized UserSp sharedInstance() {
        if (userSp == null) {
            synchronized (UserSp.class) {
                userSp = new UserSp();
                Context ctx = MyApplication.getInstance();
                SharedPreferences sp = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                userSp.Token = sp.getString("Token", "");
                userSp.apiKey = sp.getString("apiKey", "");
                userSp.apiSecurity = sp.getString("apiSecurity", "");
                userSp.uid = sp.getString("uid", "");
                userSp.Gender = sp.getInt("Gender", 0);
                userSp.isPayPwd = sp.getInt("isPayPwd", 0);
                userSp.phone = sp.getString("phone", "");
                userSp.Latitude = sp.getFloat("Latitude", 0);
                userSp.Longitude = sp.getFloat("Longitude", 0);
                userSp.UserPhone = sp.getString("UserPhone", "");
                userSp.UserEmail = sp.getString("UserEmail", "");
                userSp.Address = sp.getString("Address", "");
                userSp.RealName = sp.getString("RealName", "");
                userSp.UserIconUrl = sp.getString("UserIconUrl", "");
                userSp.OpenId = sp.getString("OpenId", "");
                userSp.registId = sp.getString("registId", "");
                userSp.balance = sp.getFloat("Balance", 0);
                userSp.isAgree = sp.getBoolean("IsAgree", false);
                userSp.authStatus = sp.getInt("AuthStatus", 0);
                userSp.carNo = sp.getString("CarNo", "");
                userSp.carShape = sp.getString("CarShape", "");
                userSp.carLength = sp.getString("CarLength", "");
                userSp.refreshToken = sp.getString("RefreshToken", "");
                userSp.DriverId = sp.getString("DriverId", "");
            }

        }
        return userSp;
    }

    public void saveToPreference() {
        Context ctx = MyApplication.getInstance();
        SharedPreferences sp = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("Token", this.Token);
        editor.putString("apiKey", this.apiKey);
        editor.putString("apiSecurity", this.apiSecurity);
        editor.putString("uid", this.uid);
        editor.putInt("Gender", this.Gender);
        editor.putInt("isPayPwd", this.isPayPwd);
        editor.putString("phone", this.phone);
        editor.putFloat("Latitude", (float) this.Latitude);
        editor.putFloat("Longitude", (float) this.Longitude);
        editor.putString("UserPhone", this.UserPhone);
        editor.putString("UserEmail", this.UserEmail);
        editor.putString("Address", this.Address);
        editor.putString("RealName", this.RealName);
        editor.putString("UserIconUrl", this.UserIconUrl);
        editor.putString("OpenId", this.OpenId);
        editor.putString("registId", this.registId);
        editor.putFloat("Balance", (float) this.balance);
        editor.putBoolean("IsAgree", this.isAgree);
        editor.putInt("AuthStatus", this.authStatus);
        editor.putString("CarNo", this.carNo);
        editor.putString("CarShape", this.carShape);
        editor.putString("CarLength", this.carLength);
        editor.putString("RefreshToken", this.refreshToken);
        editor.putString("DriverId", this.DriverId);
        editor.commit();
    }

    /*
     * 是否登录
     */
    public boolean isUserLogin() {
        // Login state depends only on apiKey, whatever Token or uid hold. userLogout sets apiKey
        // to "", which is what turns this false.
        return !StringUtil.isNullOrEmpty(apiKey);
    }

    /*
    退出登录
    */
    public void userLogout() {

        // Blanks identity, location and vehicle fields but leaves isPayPwd, phone, balance,
        // isAgree and refreshToken as they were, and the save below writes those back unchanged.
        this.Address = "";
        this.apiKey = "";
        this.apiSecurity = "";
        this.Longitude = 0;
        this.Latitude = 0;
        this.UserPhone = "";
        this.uid = "";
        this.UserEmail = "";
        this.RealName = "";
        this.registId = "";
        this.Token = "";
        this.UserIconUrl = "";
        this.OpenId = "";
        this.Gender = 0;
        this.authStatus = 0;
        this.carNo = "";
        this.carShape = "";
        this.carLength = "";
        this.DriverId = "";
        //防止退出登录后没有退出定位
        MyApplication.getInstance().stopTrace();
        // Saving last makes the cleared values survive a restart.
        saveToPreference();
    }

    public void saveDriverEntity(DriverInfoEntity driver) {

        // A null driver changes nothing and skips the save. A null name keeps the previous
        // RealName, while id is copied even when it is null.
        if (driver != null) {
            if (driver.name != null) this.RealName = driver.name;
            this.DriverId = driver.id;
            saveToPreference();
        }
    }

    public void saveUserEntity(UserEntity user) {
        // user must not be null, because it is dereferenced without a check.
        this.isPayPwd = user.isPayPwd;
        this.phone = user.phone;
        saveToPreference();
    }

    /*
        用户状态判断授权
     */
    public boolean checkAuth() {

        Intent intent;
        // There are three outcomes. When not logged in, it opens WxLoginActivity from the
        // application's topActivity. When logged in with authStatus below 1, including the default
        // 0, it shows the verify dialog. Otherwise it returns true. Both redirect paths return
        // false, so callers can simply stop when the result is false.
        if (!this.isUserLogin()) {
            intent = new Intent(MyApplication.getInstance().topActivity, WxLoginActivity.class);
            MyApplication.getInstance().topActivity.startActivity(intent);
        } else if (this.authStatus < 1) {
            LayoutUtil.showVerifyDialog(MyApplication.getInstance().topActivity);
        } else {
            return true;
        }

        return false;
    }

}
