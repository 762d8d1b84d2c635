/*
 * Loads pages of notifications for its view. The caller's JSON and page arguments go straight to
 * the model, and the final isRefresh flag lets the anonymous callback send the page to setAdapter
 * on a refresh and to loadMore otherwise. A failed call follows the same branch with null, so the
 * view handles one value per request, and a detached view gets nothing.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.NotificationEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.model.UserNotificationModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserNotificationModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserNotificationView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserNotificationPresenter extends BasePresenter<IUserNotificationView> {
    /**
     * IUserNotificationModel is imported from the ui.viewInterface package, not from
     * modelInterface where the other presenters' models come from.
     */
    private IUserNotificationModel mIUserNotificationModel = new UserNotificationModel();

    /**
     * pageSize comes before pageIndex here, the reverse of SearchShopPresenter.getShopList, and
     * both are forwarded in that order, so callers must match it.
     */
    public void getNotificationList(String json, int pageSize, int pageIndex, final boolean isRefresh) {
        mIUserNotificationModel.getNotificationList(json, pageSize, pageIndex, new Callback<ResponseEntity<ResponseListEntity<NotificationEntity>>>() {
            @Override
            public void onResponse(Call<ResponseEntity<ResponseListEntity<NotificationEntity>>> call, Response<ResponseEntity<ResponseListEntity<NotificationEntity>>> response) {
                if (mView != null) {
                    ResponseListEntity<NotificationEntity> results = response.body() != null ? response.body().results : null;
                    if (isRefresh) {
                        mView.setAdapter(results);
                    } else {
                        mView.loadMore(results);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<ResponseListEntity<NotificationEntity>>> call, Throwable t) {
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
}
