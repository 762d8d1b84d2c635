package com.ixtano.wuliu.activity.model.modelInterface;

import retrofit2.Callback;

public interface IBulletinConfirmModel extends BaseModel {
    void orderConfirm(String id, Callback<String> callback);
}
