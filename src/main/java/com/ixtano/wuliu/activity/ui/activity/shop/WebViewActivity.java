/*
 * Chooses between two sources: a non-empty url is loaded directly, otherwise the content key for
 * the type is fetched through MyCallback with tag 10 and the returned text is rendered as HTML.
 * responseSuccess and responseFail serve only that fetch, so they play no part for url pages.
 */
package com.ixtano.wuliu.activity.ui.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

/**
 * Web page screen. A "url" extra (type 5, banner links) is loaded as is. Without one, the type
 * names a page kept as a content value: 1 the points rules, 6 the software-use agreement.
 */
public class WebViewActivity extends BaseActivity implements MyCallBackListener {

    private WebView webView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        // Defaults to 0; any type other than 1 and 6 gets the generic title.
        int type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 1 ? "积分规则" : type == 6 ? "软件使用协议" : "详情");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage apply to url pages and to the HTML loaded from content alike.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        if (!StringUtil.isNullOrEmpty(url)) {
            webView.loadUrl(url);
        } else {
            showLoadingDialog();
            // Type 1 requests point_rule; every other type, 6 included, requests user_protocol.
            CommonUtil.getService().getContentValue(type == 1 ? "point_rule" : "user_protocol")
                    .enqueue(new MyCallback(10, this, String.class));
        }
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity response) {
        hideLoadingDialog();
        // With a null base URL, relative links in the content have no base to resolve against; the
        // text is read as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, String.valueOf(response.results), "text/html", "utf-8", null);
    }

    @Override
    public void responseFail(int tag, String code, String message) {
        hideLoadingDialog();
        // The page stays blank on failure; only the toast reports it.
        ToastUtil.showToast(message);
    }
}
