package com.ixtano.wuliu.activity.db.eventbus;

import com.ixtano.wuliu.activity.db.entity.CompanyEntity;

/**
 * Event payload wrapping the followed owner to be removed.
 */
public class DeleteFollowOwnerEntity {
    public CompanyEntity companyEntity;

    public DeleteFollowOwnerEntity(CompanyEntity entity) {
        this.companyEntity = entity;
    }
}
