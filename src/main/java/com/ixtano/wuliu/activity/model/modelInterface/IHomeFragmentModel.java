/*
 * Supplies the data behind a home screen: paged order and demand news lists, the route list, the
 * message count, driver info, the user's orders filtered by a status string, and the user's demand
 * list. No method returns a value. Each result arrives through its Retrofit Callback, whose body
 * is a ResponseEntity wrapping the typed payload. Only the order and news lists take page index
 * and size; the user's order and demand lists come whole in a ResponseListEntity.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.HomeDemandNewsEntity;
import com.ixtano.wuliu.activity.db.entity.HomeOrderListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.RouteListEntity;
import com.ixtano.wuliu.activity.db.entity.UserMessageCountEntitiy;

import java.util.List;

import retrofit2.Callback;

public interface IHomeFragmentModel extends BaseModel {
    void getOrderList(int pageIndex, int pageSize, Callback<ResponseEntity<HomeOrderListEntity>> callback);
    void getDemandNews(int pageIndex, int pageSize, Callback<ResponseEntity<HomeDemandNewsEntity>> callback);
    void getRouteList(Callback<ResponseEntity<List<RouteListEntity>>> callback);
    void getMessageCount(Callback<ResponseEntity<UserMessageCountEntitiy>> callback);
    void getDriverInfo(Callback<ResponseEntity<DriverInfoEntity>> callback);
    void getUserOrderList(String status, Callback<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> callback);
    void userDemandList(Callback<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>> callback);
}
