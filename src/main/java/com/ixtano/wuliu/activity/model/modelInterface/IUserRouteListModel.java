/*
 * Route list operations: one fetches every route as a typed list, and the other two delete a route
 * or mark it as used by its string id, both reporting through an untyped ResponseEntity.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.RouteListEntity;

import java.util.List;

import retrofit2.Callback;

public interface IUserRouteListModel extends BaseModel {
    void getRouteList(Callback<ResponseEntity<List<RouteListEntity>>> callback);
    void deleteRoute(String id, Callback<ResponseEntity> callback);
    void routeSetUsed(String id, Callback<ResponseEntity> callback);
}
