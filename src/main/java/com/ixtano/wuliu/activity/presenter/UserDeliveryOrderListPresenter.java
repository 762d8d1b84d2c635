/*
 * Feeds two paged lists and a monthly count to the delivery view. getOrderList and getBulletinList
 * share one pattern: a final isRefresh flag, captured by the anonymous callback, decides whether
 * the reply replaces the list or extends it, and a failure follows the same branch with null. They
 * differ in what the view gets: results for delivery pages, the whole envelope for bulletin pages.
 * getCarryCount builds its own JSON body. Every callback is dropped once mView is cleared.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.model.UserOrderListModel;
import com.ixtano.wuliu.activity.model.modelInterface.IUserOrderListModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserDeliveryListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserDeliveryOrderListPresenter extends BasePresenter<IUserDeliveryListView> {
    private IUserOrderListModel mIUserOrderListModel = new UserOrderListModel();

    /**
     * Delivery orders: the view gets results; isRefresh picks setAdapter or loadMore.
     */
    public void getOrderList(int pageIndex, int pageSize, final boolean isRefresh, String status) {
        // The model takes status first and the page arguments after, while getOrderList receives
        // status last, so this reordering must be kept if either signature changes.
        mIUserOrderListModel.getOrderList(status, pageIndex, pageSize, new Callback<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>>() {
            @Override
            public void onResponse(Call<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> call, Response<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> response) {
                if (mView != null) {
                    // This is null when the body is missing, as Retrofit leaves it for a non-2xx
                    // reply, or when the body carries no results.
                    ResponseListEntity<DeliveryOrderEntity> results = response.body() != null ? response.body().results : null;
                    if (isRefresh) {
                        mView.setAdapter(results);
                    } else {
                        mView.loadMore(results);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> call, Throwable t) {
                if (mView != null) {
                    if (isRefresh) {
                        mView.setAdapter(null);
                    } else {
                        mView.loadMore(null);
                    }
                }
            }
        });
    }

    /**
     * Bulletin orders: unlike getOrderList, the whole envelope goes to the view.
     */
    public void getBulletinList(int pageIndex, int pageSize, final boolean isRefresh, String status) {
        // Here status goes last, which matches getBulletinList's own parameter order, unlike the
        // call in getOrderList.
        mIUserOrderListModel.getBulletinList(pageIndex, pageSize, status, new Callback<ResponseEntity<ResponseListEntity<BulletinOrderEntity>>>() {
            @Override
            public void onResponse(Call<ResponseEntity<ResponseListEntity<BulletinOrderEntity>>> call, Response<ResponseEntity<ResponseListEntity<BulletinOrderEntity>>> response) {
                if (mView != null) {
                    if (isRefresh) {
                        // The envelope itself may be null, so setAdapter2 and loadMore2 must test
                        // it before reading results.
                        mView.setAdapter2(response.body());
                    } else {
                        mView.loadMore2(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<ResponseListEntity<BulletinOrderEntity>>> call, Throwable t) {
                if (mView != null) {
                    if (isRefresh) {
                        mView.setAdapter2(null);
                    } else {
                        mView.loadMore2(null);
                    }
                }
            }
        });
    }

    /**
     * The month ("yyyy-MM") is sent as {"months":"<month>"}.
     */
    public void getCarryCount(String month) {
        // month is concatenated into the body without escaping, unlike the JSONObject used in
        // UserBindCompanyPresenter, and a null month gives {"months":"null"}.
        mIUserOrderListModel.getCarryCount("{\"months\":\"" + month + "\"}", new Callback<ResponseEntity<DeliveryOrderEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<DeliveryOrderEntity>> call, Response<ResponseEntity<DeliveryOrderEntity>> response) {
                if (mView != null) {
                    // The whole envelope is forwarded, or null for a failed call; a non-2xx reply
                    // also arrives as null.
                    mView.responseGetCarryCount(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<DeliveryOrderEntity>> call, Throwable t) {
                if (mView != null) {
                    mView.responseGetCarryCount(null);
                }
            }
        });
    }
}
