/*
 * Fetches the driver profile, the driver's verification status and an area string for the main
 * view. Driver info is stored through UserSp only when a body arrives whose code is not "40001".
 * That code reaches the view as null, just like an empty body or a failure. Verification status
 * uses the same driver entity type but is never stored, and the area string is forwarded raw.
 */
package com.ixtano.wuliu.activity.presenter;

import android.util.Log;

import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.model.MainModel;
import com.ixtano.wuliu.activity.model.modelInterface.IMainModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IMainView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenter extends BasePresenter<IMainView> {
    private IMainModel mIMainModel=new MainModel();
    public void getDriverInfo(){
        mIMainModel.getDriverInfo(new Callback<ResponseEntity<DriverInfoEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<DriverInfoEntity>> call, Response<ResponseEntity<DriverInfoEntity>> response) {
               if(response.body()!=null){
                   // code 40001 is reported to the view as no driver info
                   if(response.body().code.equals("40001")){
                       mView.responseGetDriverInfo(null);
                   }else{
                       // The view is updated before the driver is saved, so both receive the same
                       // results object.
                       mView.responseGetDriverInfo(response.body().results);
                       UserSp.sharedInstance().saveDriverEntity(response.body().results);
                   }

               }else{
                   mView.responseGetDriverInfo(null);
               }
            }

            @Override
            public void onFailure(Call<ResponseEntity<DriverInfoEntity>> call, Throwable t) {
                mView.responseGetDriverInfo(null);
                Log.e("response",t.getMessage());
            }
        });
    }

    /**
     * Only results is passed on, so the view reads the status from the DriverInfoEntity fields.
     * Unlike getDriverInfo, there is no code check here.
     */
    public void getDriverVerifyStatus(){
        mIMainModel.getDriverVerifyStatus(new Callback<ResponseEntity<DriverInfoEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<DriverInfoEntity>> call, Response<ResponseEntity<DriverInfoEntity>> response) {
                if(response.body()!=null){
                    mView.responseGetDriverVerifyStatus(response.body().results);
                }else{
                    mView.responseGetDriverVerifyStatus(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<DriverInfoEntity>> call, Throwable t) {
                mView.responseGetDriverVerifyStatus(null);
                Log.e("response",t.getMessage());
            }
        });

    }

    /**
     * The area text is passed on unparsed. A null body and a failure both reach the view as null.
     */
    public void getAreaStr(){
        mIMainModel.getAreaStr(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.body()!=null){
                    mView.responseAreaStr(response.body());
                }else{
                    mView.responseAreaStr(null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mView.responseAreaStr(null);
            }
        });
    }
}
