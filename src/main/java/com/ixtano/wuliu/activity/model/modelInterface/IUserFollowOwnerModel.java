/*
 * Pages through the owners the user follows, by page index and size, and follows an owner from a
 * request body string with an untyped reply.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.CompanyEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;

import retrofit2.Callback;

public interface IUserFollowOwnerModel extends BaseModel {
    void getFollowOwnerList(int pageIndex, int pageSize, Callback<ResponseEntity<ResponseListEntity<CompanyEntity>>> callback);
    void followOwner(String body, Callback<ResponseEntity> callback);
}
