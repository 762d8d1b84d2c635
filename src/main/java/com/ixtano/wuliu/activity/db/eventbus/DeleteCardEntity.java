/*
 * Carries one bank card entity, set by the constructor and exposed as a public field, with no
 * other behaviour.
 */
package com.ixtano.wuliu.activity.db.eventbus;

import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;

public class DeleteCardEntity {
    public UserBankCardEntity cardEntity;

    public DeleteCardEntity(UserBankCardEntity entity) {
        this.cardEntity = entity;
    }
}
