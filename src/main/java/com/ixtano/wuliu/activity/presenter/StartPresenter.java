package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.ui.viewInterface.IStartView;

public class StartPresenter extends BasePresenter<IStartView> {

    /**
     * No request is made; the view runs its own permission chain and opens home.
     */
    public void jumpToHome() {
        if (mView != null) {
            mView.jumpToHome();
        }
    }
}
