/*
 * Forwards a route submission from the view to AddRouteModel and reports the outcome through
 * IAddRouteView.responseAddRoute. The view gets null when no body was parsed or the request
 * failed. Otherwise it gets the whole ResponseEntity and must read the status itself.
 */
package com.ixtano.wuliu.activity.presenter;

import android.util.Log;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.model.AddRouteModel;
import com.ixtano.wuliu.activity.model.modelInterface.IAddRouteModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IAddRouteView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddRoutePresenter extends BasePresenter<IAddRouteView>{

    private IAddRouteModel mIAddRouteModel = new AddRouteModel();

    public void addRoute(String routes){
        mIAddRouteModel.addRoute(routes, new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                if(response.body()!=null) {
                    // mView is used without a null check, so a view must be attached when the
                    // reply arrives.
                    mView.responseAddRoute(response.body());
                }else{
                    mView.responseAddRoute(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                // A failure gives the view the same null as an empty body, so the view cannot tell
                // the two apart; only the log keeps the cause.
                mView.responseAddRoute(null);
                Log.e("response", t.getMessage());
            }
        });
    }
}
