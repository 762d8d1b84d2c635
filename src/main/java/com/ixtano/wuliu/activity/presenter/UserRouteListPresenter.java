/*
 * Presenter for the saved-route list. It fetches the user's routes and deletes one route described
 * by a JSON string, each through the model. Every reply is forwarded to the attached view, with
 * null for failures and missing bodies.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.RouteListEntity;
import com.ixtano.wuliu.activity.model.UserRouteListModel;
import com.ixtano.wuliu.activity.model.modelInterface.IUserRouteListModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserRouteListView;

import java.util.List;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRouteListPresenter extends BasePresenter<IUserRouteListView> {
    private IUserRouteListModel mIUserRouteListModel = new UserRouteListModel();

    /**
     * The full list comes in one request, with no paging arguments.
     */
    public void getRouteList() {
        mIUserRouteListModel.getRouteList(new Callback<ResponseEntity<List<RouteListEntity>>>() {
            @Override
            public void onResponse(Call<ResponseEntity<List<RouteListEntity>>> call, Response<ResponseEntity<List<RouteListEntity>>> response) {
                if (mView != null) {
                    // Only results is forwarded. An empty list and a failed request therefore
                    // differ only as empty list versus null.
                    mView.responseGetRouteList(response.body() != null ? response.body().results : null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<List<RouteListEntity>>> call, Throwable t) {
                if (mView != null) {
                    mView.responseGetRouteList(null);
                }
            }
        });
    }

    public void deleteRoute(String json) {
        // The json string is passed to the model as is. The presenter does not build or check it.
        mIUserRouteListModel.deleteRoute(json, new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                if (mView != null) {
                    // The whole body is forwarded so the view can read the code and message of the
                    // delete.
                    mView.responseDeleteRoute(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                if (mView != null) {
                    mView.responseDeleteRoute(null);
                }
            }
        });
    }
}
