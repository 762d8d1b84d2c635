/*
 * Holds the single bank card entity passed to the constructor in a public field and has no other
 * behaviour.
 */
package com.ixtano.wuliu.activity.db.eventbus;

import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;

public class EditCardEntity {
    public UserBankCardEntity cardEntity;

    public EditCardEntity(UserBankCardEntity entity) {
        cardEntity = entity;
    }
}
