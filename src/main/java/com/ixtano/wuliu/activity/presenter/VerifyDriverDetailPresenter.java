/*
 * Drives the driver verification screen: it submits the verification form and uploads images
 * through two model calls, reporting each outcome to the view inherited from BasePresenter. Each
 * image upload carries an int tag that the caller picks and that comes back unchanged with the
 * result, so the view can match answers that arrive in any order to the slot that asked for them.
 * Both upload methods report through the same responseUploadImage, so the tag is also the only way
 * the view can tell which request an answer belongs to.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserMessageCountEntitiy;
import com.ixtano.wuliu.activity.model.VerifyDriverDetail1Model;
import com.ixtano.wuliu.activity.model.modelInterface.IVerifyDriverDetail1Model;
import com.ixtano.wuliu.activity.ui.viewInterface.IVerifyDriverDetail1View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyDriverDetailPresenter extends BasePresenter<IVerifyDriverDetail1View> {
    private IVerifyDriverDetail1Model mIVerifyDriverDetail1Model;

    public VerifyDriverDetailPresenter() {
        mIVerifyDriverDetail1Model = new VerifyDriverDetail1Model();
    }

    /**
     * 请求提交司机认证
     */
    public void requestVerifyCommit(String driverInfoEntity) {
        // The form arrives as a ready-made string and is passed to the model as is; the view gets
        // the whole body, or null for a missing body or a failed call.
        mIVerifyDriverDetail1Model.requestCommitVerify(driverInfoEntity, new Callback<ResponseEntity<UserMessageCountEntitiy>>() {
            @Override
            public void onResponse(Call<ResponseEntity<UserMessageCountEntitiy>> call, Response<ResponseEntity<UserMessageCountEntitiy>> response) {
                if (response.body() != null){
                    mView.responseRequestCommit(response.body());
                }else {
                    mView.responseRequestCommit(null);
                }

            }

            @Override
            public void onFailure(Call<ResponseEntity<UserMessageCountEntitiy>> call, Throwable t) {
                mView.responseRequestCommit(null);
            }
        });

    }

    public void uploadImage(final int tag, String fileName) {
        mIVerifyDriverDetail1Model.uploadImage(fileName, new Callback<ResponseEntity<GalleryEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<GalleryEntity>> call, Response<ResponseEntity<GalleryEntity>> response) {
                if (response.body() != null){
                    // Only the gallery results go to the view; with tag 2, for example, a
                    // successful upload yields responseUploadImage(2, results) and a missing body
                    // or failure yields responseUploadImage(2, null).
                    mView.responseUploadImage(tag,response.body().results);
                }else{
                    mView.responseUploadImage(tag,null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<GalleryEntity>> call, Throwable t) {
                mView.responseUploadImage(tag,null);
            }
        });
    }

    public void authUploadImage(final int tag, String fileName) {
        // Same handling as uploadImage, but through the model's authUploadImage call.
        mIVerifyDriverDetail1Model.authUploadImage(fileName, new Callback<ResponseEntity<GalleryEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<GalleryEntity>> call, Response<ResponseEntity<GalleryEntity>> response) {
                if (response.body() != null){
                    mView.responseUploadImage(tag,response.body().results);
                }else{
                    mView.responseUploadImage(tag,null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<GalleryEntity>> call, Throwable t) {
                mView.responseUploadImage(tag,null);
            }
        });
    }
}
