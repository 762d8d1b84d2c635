/*
 * Contract for submitting feedback text, with the server's reply delivered asynchronously to a
 * Retrofit Callback.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

import retrofit2.Callback;

public interface IFeedbackModel extends BaseModel {
    void feedback(String content, Callback<ResponseEntity> callback);
}
