/*
 * Binds an ISelectAreaTreeView and adds nothing to BasePresenter's attach and detach.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.ui.viewInterface.ISelectAreaTreeView;

public class SelectAreaPresenter extends BasePresenter<ISelectAreaTreeView> {
}
