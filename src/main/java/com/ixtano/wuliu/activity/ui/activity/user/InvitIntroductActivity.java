/*
 * Shows the referral rules page in a web view for the current user. bindView needs tvTitle and
 * activeContent already bound. It sets the title, shows the loading dialog, enables JavaScript and
 * DOM storage with caching off, then loads a page built from the stored uid. The WebViewClient
 * hides the dialog once the page finishes loading and keeps tapped links from navigating away.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;

public class InvitIntroductActivity extends BaseActivity {


    @Bind(R.id.active_content)
    WebView activeContent;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        tvTitle.setText("活动规则");
        // The dialog is hidden again only in onPageFinished below.
        showLoadingDialog();
        WebSettings webSettings = activeContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The stored uid fills the id query parameter through String.format. For example, uid 42
        // gives …/account/recommandRole?id=42&isApp=1, and a null uid would be written as the text
        // null.
        String url = String.format("%s/account/recommandRole?id=%s&isApp=1","https://app.example", UserSp.sharedInstance().uid);
        Log.d("tag", url);
        activeContent.loadUrl(url);
        activeContent.setWebViewClient(new WebViewClient(){
            public void onPageFinished(WebView view, String url) {
                hideLoadingDialog();
                super.onPageFinished(view, url);
            }

            // Returning true cancels every navigation started from inside the page, so links never
            // open. A URL equal to the current one only triggers a reload.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("tag", "reload:"+url);
                try {
                    // Any exception from the comparison or the reload is ignored, and navigation
                    // is still cancelled by the return below.
                    if (url.equals(activeContent.getUrl()))
                        activeContent.reload();
                } catch (Exception e) {
                }

                return true;
            }

        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_invit;
    }

    @OnClick({
            R.id.back_btn
    })

    public void btnClicked(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
