package com.ixtano.wuliu.activity.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixtano.wuliu.activity.db.entity.AreaTreeEntity;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.DriverValidateEntity;
import com.ixtano.wuliu.activity.db.sp.SystemSp;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.NewApiService;
import com.ixtano.wuliu.activity.ui.activity.GuideActivity;
import com.ixtano.wuliu.activity.ui.activity.MainActivity;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Shared helpers: the HTTP client and services, navigation home, phone calls and text styling.
 */
public class CommonUtil {

    private static OkHttpClient client;
    private static NewApiService service;
    private static NewApiService wxService;

    /**
     * Gives the builder the shared client. Its interceptor reads UserSp on every request, so login
     * and logout take effect without rebuilding. When the system property "wuliu.server" is set
     * (e.g. http://127.0.0.1:8080), requests go to that scheme, host and port with path and query
     * kept. Must be called before build().
     */
    public static void addHeader(Retrofit.Builder builder) {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Request.Builder requestBuilder = request.newBuilder();
                    UserSp userSp = UserSp.sharedInstance();
                    putHeader(requestBuilder, "apiKey", userSp.apiKey);
                    putHeader(requestBuilder, "apiSecurity", userSp.apiSecurity);
                    putHeader(requestBuilder, "uid", userSp.uid);
                    putHeader(requestBuilder, "Token", userSp.Token);
                    putHeader(requestBuilder, "registId", userSp.registId);
                    // Methods that pass the position themselves keep theirs.
                    if (request.header("longitude") == null) {
                        requestBuilder.header("longitude", String.valueOf(userSp.Longitude));
                    }
                    if (request.header("latitude") == null) {
                        requestBuilder.header("latitude", String.valueOf(userSp.Latitude));
                    }
                    String server = System.getProperty("wuliu.server");
                    HttpUrl target = StringUtil.isNullOrEmpty(server) ? null : HttpUrl.parse(server);
                    if (target != null) {
                        requestBuilder.url(request.url().newBuilder()
                                .scheme(target.scheme()).host(target.host()).port(target.port()).build());
                    }
                    return chain.proceed(requestBuilder.build());
                }
            }).build();
        }
        builder.client(client);
        // Answers are handled on the main thread, as Retrofit does on Android (also under a JVM).
        builder.callbackExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                new Handler(Looper.getMainLooper()).post(command);
            }
        });
    }

    private static void putHeader(Request.Builder builder, String name, String value) {
        if (!StringUtil.isNullOrEmpty(value)) {
            builder.header(name, value);
        }
    }

    /**
     * Scalars comes before Gson so that String bodies and Call<String> replies pass unchanged.
     */
    public static NewApiService getService() {
        if (service == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl("https://api.freight-app.example/driver/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create());
            addHeader(builder);
            service = builder.build().create(NewApiService.class);
        }
        return service;
    }

    /**
     * For the WeChat OAuth calls (sns/oauth2/...), which answer plain JSON objects.
     */
    public static NewApiService getWxService() {
        if (wxService == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl("https://api.weixin.qq.com/")
                    .addConverterFactory(GsonConverterFactory.create());
            addHeader(builder);
            wxService = builder.build().create(NewApiService.class);
        }
        return wxService;
    }

    /**
     * type 0 opens the app home in a new task that replaces the current one: the guide on first
     * run, else MainActivity. type 1 leaves the app for the launcher without finishing anything.
     */
    public static void jumpToHome(Context ctx, int type) {
        Intent intent;
        if (type == 0) {
            intent = new Intent(ctx, SystemSp.sharedInstance().isFirstLoad ? GuideActivity.class : MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ctx.startActivity(intent);
            if (ctx instanceof Activity) {
                ((Activity) ctx).finish();
            }
        } else {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }
    }

    /**
     * Calls directly when hands-free dialing (SystemSp.isCallRequest) is on and CALL_PHONE is
     * granted, else opens the dialer with the number.
     */
    public static void callNumber(String phone, Context ctx) {
        boolean canCall = SystemSp.sharedInstance().isCallRequest
                && ContextCompat.checkSelfPermission(ctx, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /**
     * Joins parts; the part at colorIndex gets colorRes, e.g. (1, red, "a", "b", "c") colors "b".
     */
    public static CharSequence getColorStr(int colorIndex, int colorRes, String... parts) {
        return getColorStr(new int[]{colorIndex}, new int[]{colorRes}, parts);
    }

    /**
     * As above, with the colored part scaled by relSize.
     */
    public static CharSequence getColorStr(int colorIndex, int colorRes, float relSize, String... parts) {
        SpannableStringBuilder builder = (SpannableStringBuilder) getColorStr(colorIndex, colorRes, parts);
        int start = 0;
        for (int i = 0; i < colorIndex; i++) {
            start += textOf(parts[i]).length();
        }
        builder.setSpan(new RelativeSizeSpan(relSize), start, start + textOf(parts[colorIndex]).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Part indexes[i] gets colorRes[i]. A null part shows as empty.
     */
    public static CharSequence getColorStr(int[] indexes, int[] colorRes, String... parts) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < parts.length; i++) {
            int start = builder.length();
            builder.append(textOf(parts[i]));
            for (int j = 0; j < indexes.length; j++) {
                if (indexes[j] == i) {
                    builder.setSpan(new ForegroundColorSpan(LayoutUtil.getColor(colorRes[j])), start, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }

    private static String textOf(String part) {
        return part == null ? "" : part;
    }

    /**
     * True when none of the driver's reviewed items is rejected ("-1"), so nothing has to be
     * submitted again. driver.validate must not be null.
     */
    public static boolean verifyUserStatus(DriverInfoEntity driver) {
        DriverValidateEntity v = driver.validate;
        DriverValidateEntity.ValidateItem[] items = {v.name, v.idCard, v.avatarFile, v.driverPhoto, v.posidCardFile};
        for (DriverValidateEntity.ValidateItem item : items) {
            if (item != null && "-1".equals(item.status)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Depth-first search for the first area whose name equals districtName; null if none.
     */
    public static AreaTreeEntity selectGpsArea(String districtName, List<AreaTreeEntity> tree) {
        if (tree == null || StringUtil.isNullOrEmpty(districtName)) {
            return null;
        }
        for (AreaTreeEntity area : tree) {
            if (districtName.equals(area.areaName)) {
                return area;
            }
            AreaTreeEntity found = selectGpsArea(districtName, area.childItem);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * True when v is an EditText and the touch lies outside it.
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            return !(event.getX() > left && event.getX() < left + v.getWidth()
                    && event.getY() > top && event.getY() < top + v.getHeight());
        }
        return false;
    }

    /**
     * Installed versionName, "" when unknown.
     */
    public static String getVersion(Context ctx) {
        try {
            String name = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
