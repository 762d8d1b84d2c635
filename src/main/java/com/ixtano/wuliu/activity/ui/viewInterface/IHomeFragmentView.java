/*
 * Gathers the home screen's callbacks: demand news pages, saved routes, message counts, driver
 * info and a user-demand reply.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.HomeDemandNewsEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.RouteListEntity;
import com.ixtano.wuliu.activity.db.entity.UserMessageCountEntitiy;

import java.util.List;

public interface IHomeFragmentView {
    /**
     * setAdapter2 and loadMore2 both take a ResponseEntity wrapping HomeDemandNewsEntity.
     */
    void setAdapter2(ResponseEntity<HomeDemandNewsEntity> responseEntity);
    void loadMore2(ResponseEntity<HomeDemandNewsEntity> responseEntity);
    /**
     * Routes arrive as a plain List, unlike the wrapped replies around it.
     */
    void responseGetRouteList(List<RouteListEntity> routeList);
    void responseGetMessageCount(ResponseEntity<UserMessageCountEntitiy> responseEntity);
    void responseGetDriverInfo(DriverInfoEntity driverInfoEntity);
    void responseUserDemand(ResponseEntity entity);
}
