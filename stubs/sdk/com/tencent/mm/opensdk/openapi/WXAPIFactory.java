// Stand-in for the WeChat open SDK's WXAPIFactory. No WeChat app is at hand, so the IWXAPI made
// here plays it, with one WeChat user per install:
// - sign-in (SendAuth.Req): the user agrees at once. The answer goes, as WeChat sends it, to the
//   app's <package>.wxapi.WXEntryActivity: an Intent with the extras
//   "_wxapi_command_type" = 1 (int), "_wxapi_baseresp_errcode" = 0 (int),
//   "_wxapi_sendauth_resp_token" = the code, "_wxapi_sendauth_resp_state" = the request's state;
//   handleIntent turns them into a SendAuth.Resp for the handler's onResp.
//   The code is "wx-<user>-<nonce>": <user> is 16 hex digits made once per install (kept in
//   SharedPreferences, the WeChat account of this device), <nonce> 16 fresh hex digits. The
//   stand-in server's sns/oauth2/access_token accepts any code of this form and takes the
//   WeChat user (openid) from <user>.
// - pay (PayReq): never paid. WeChat Pay's answer goes to <package>.wxapi.WXPayEntryActivity,
//   which this app does not have, so nothing comes back, as when the user leaves the payment.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendAuth.Req)) {
                    return true;
                }
                String pkg = context.getPackageName();
                Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    return false;
                }
                intent.putExtra("_wxapi_command_type", SendAuth.COMMAND);
                intent.putExtra("_wxapi_baseresp_errcode", 0);
                intent.putExtra("_wxapi_sendauth_resp_token", "wx-" + user() + "-" + hex());
                intent.putExtra("_wxapi_sendauth_resp_state", ((SendAuth.Req) req).state);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent.getIntExtra("_wxapi_command_type", 0) != SendAuth.COMMAND) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", -1);
                resp.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
                resp.state = intent.getStringExtra("_wxapi_sendauth_resp_state");
                handler.onResp(resp);
                return true;
            }

            private String user() {
                SharedPreferences sp = context.getSharedPreferences("wx_stand_in", Context.MODE_PRIVATE);
                String user = sp.getString("user", null);
                if (user == null) {
                    user = hex();
                    sp.edit().putString("user", user).apply();
                }
                return user;
            }
        };
    }

    private static String hex() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }
}
