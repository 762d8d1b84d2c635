package com.ixtano.wuliu.activity.presenter;

/**
 * UserBankCardListActivity loads and deletes cards through CommonUtil.getService() and implements
 * no view interface, so nothing is called here.
 */
public class UserBankCardListPresenter extends BasePresenter<Object> {
}
