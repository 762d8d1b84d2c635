package com.ixtano.wuliu.activity.inter;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

/**
 * Receives the results of MyCallback and MyListCallback. tag is the value the caller passed when
 * sending, and code "00000" means a network or parse error.
 */
public interface MyCallBackListener {
    void responseSuccess(int tag, ResponseEntity response);

    void responseFail(int tag, String code, String message);
}
