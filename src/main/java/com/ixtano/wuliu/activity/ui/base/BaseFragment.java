/*
 * Base for fragments that can have a presenter. onCreateView inflates the layout, binds
 * ButterKnife, attaches the presenter and then calls bindView, like BaseActivity but without
 * getIntentValue. Visibility reports combine the ViewPager's user-visible hint with whether the
 * view exists, and isFragmentVisible remembers the last report so that a hide is reported only
 * after a show. onDestroyView detaches the presenter, unbinds, and resets rootView and the flag,
 * so hints that arrive while the view is gone are ignored.
 */
package com.ixtano.wuliu.activity.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtano.wuliu.activity.presenter.BasePresenter;

import butterknife.ButterKnife;

/**
 * Page of a ViewPager. onFragmentVisibleChange reports when the page is shown or left, once the
 * view exists. Subclasses register EventBus themselves.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected BasePresenter mPresenter;
    protected boolean refreshPending;
    private View rootView;
    private boolean isFragmentVisible;

    public abstract int getContentLayout();

    public abstract BasePresenter getPresenter();

    public abstract void bindView(Bundle savedInstanceState);

    /**
     * viewpager切换fragment时父类统一处理的逻辑
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentLayout(), container, false);
        ButterKnife.bind(this, rootView);
        // mContext is the host activity when the view is created; onDestroyView does not clear it.
        mContext = getActivity();
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        bindView(savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hint may have turned true before the view existed, e.g. for the first page.
        if (getUserVisibleHint()) {
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onCreateView or after onDestroyView are dropped; onViewCreated
        // reports a true hint later.
        if (rootView == null) {
            return;
        }
        // A true hint reports visible every time, even when already visible; a false hint reports
        // hidden only once after a show.
        if (isVisibleToUser) {
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        ButterKnife.unbind(this);
        rootView = null;
        isFragmentVisible = false;
    }

    public Intent getIntent(Class<?> cls) {
        return new Intent(getActivity(), cls);
    }

    /**
     * The loading dialog belongs to the host; with any other kind of host activity these two calls
     * do nothing.
     */
    public void showLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog();
        }
    }

    public void hideLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoadingDialog();
        }
    }
}
