/*
 * Handles signing for a delivery: submits the acceptance JSON and uploads proof images through
 * BulletinSignModel, with results sent to IBulletinSignView. Acceptance replies are passed on
 * whole, while uploads pass only the GalleryEntity results. The view gets null when no body was
 * parsed or the call failed. mView is used without a null check, so the view must stay attached
 * until each reply arrives.
 */
package com.ixtano.wuliu.activity.presenter;

import android.util.Log;

import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.model.BulletinSignModel;
import com.ixtano.wuliu.activity.model.modelInterface.IBulletinSignModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IBulletinSignView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BulletinSignPresenter extends BasePresenter<IBulletinSignView> {

    private IBulletinSignModel mIBulletinSignModel = new BulletinSignModel();

    public void sign(String json){
        mIBulletinSignModel.acceptance(json, new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                if(response.body()!=null){
                    mView.responseAcceptance(response.body());
                }else{
                    mView.responseAcceptance(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                mView.responseAcceptance(null);
            }
        });
    }

    /**
     * tag is captured and echoed back unchanged in every callback, so the view can match replies
     * to requests. For example, uploads started with tags 1 and 2 may finish in either order, and
     * each reply still carries its own tag.
     */
    public void uploadImage(final int tag, String fileName){
        mIBulletinSignModel.uploadImage(fileName, new Callback<ResponseEntity<GalleryEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<GalleryEntity>> call, Response<ResponseEntity<GalleryEntity>> response) {
                if(response.body() != null) {
                    mView.responseUploadImage(tag,response.body().results);
                }else{
                    mView.responseUploadImage(tag,null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<GalleryEntity>> call, Throwable t) {
                // Failure reports the same null as an empty body for this tag; only the log keeps
                // the cause.
                mView.responseUploadImage(tag,null);
                Log.e("response", t.getMessage());
            }
        });
    }
}
