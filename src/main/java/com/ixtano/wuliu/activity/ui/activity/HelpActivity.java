/*
 * Static help screen whose only logic is the back button closing it.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;

/**
 * Help page: answers to the common questions, kept in the layout.
 */
public class HelpActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_help;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // No presenter and no requests; the content comes from the layout.
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
