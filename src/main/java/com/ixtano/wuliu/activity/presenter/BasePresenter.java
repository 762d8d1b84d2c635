package com.ixtano.wuliu.activity.presenter;

/**
 * mView is set by BaseActivity/BaseFragment before bindView and cleared when they are destroyed,
 * so callbacks that arrive later must check it for null.
 */
public class BasePresenter<V> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
