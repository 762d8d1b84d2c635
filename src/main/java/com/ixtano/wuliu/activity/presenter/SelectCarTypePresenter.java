package com.ixtano.wuliu.activity.presenter;

/**
 * SelectCarTypeActivity loads its lists through CommonUtil.getService() and implements no view
 * interface, so nothing is called here.
 */
public class SelectCarTypePresenter extends BasePresenter<Object> {
}
