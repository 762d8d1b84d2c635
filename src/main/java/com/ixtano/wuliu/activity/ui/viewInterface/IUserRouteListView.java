/*
 * Receives the saved routes as a plain List, plus the delete and set-used replies as
 * ResponseEntity.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.RouteListEntity;

import java.util.List;

public interface IUserRouteListView {
    void responseGetRouteList(List<RouteListEntity> routeList);
    void responseDeleteRoute(ResponseEntity responseEntity);
    void responseRouteSetUsed(ResponseEntity responseEntity);
}
