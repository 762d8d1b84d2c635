/*
 * Binds an IUserAddressView and adds nothing to BasePresenter's attach and detach.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.ui.viewInterface.IUserAddressView;

public class UserAddressPresenter extends BasePresenter<IUserAddressView> {
}
