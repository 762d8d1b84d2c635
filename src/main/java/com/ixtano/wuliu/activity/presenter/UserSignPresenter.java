/*
 * Presenter for the signing screen. It uploads pictures from local file paths and then submits the
 * sign request as a JSON string. Each upload is answered with the caller's tag, so one view can
 * keep several uploads apart. Failures and missing bodies reach the view as null.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.model.UserSignModel;
import com.ixtano.wuliu.activity.model.modelInterface.IUserSignModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserSignView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserSignPresenter extends BasePresenter<IUserSignView> {
    private IUserSignModel mIUserSignModel = new UserSignModel();

    /**
     * tag comes back unchanged so the view knows which picture was uploaded.
     */
    public void uploadImage(final int tag, String path) {
        // tag is final so the anonymous callback can capture it. Each upload gets its own
        // callback, so replies that arrive out of order still carry their own tag.
        mIUserSignModel.uploadImage(path, new Callback<ResponseEntity<GalleryEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<GalleryEntity>> call, Response<ResponseEntity<GalleryEntity>> response) {
                if (mView != null) {
                    // The gallery entry of the upload, or null. The tag is passed in both cases so
                    // the view can reset the right picture.
                    mView.responseUploadImage(tag, response.body() != null ? response.body().results : null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<GalleryEntity>> call, Throwable t) {
                if (mView != null) {
                    mView.responseUploadImage(tag, null);
                }
            }
        });
    }

    public void sign(String json) {
        // The json is expected to reference the uploaded pictures, but the presenter does not
        // check that. It only forwards the string.
        mIUserSignModel.sign(json, new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                if (mView != null) {
                    // The whole body is forwarded, so success is judged by the view from code and
                    // message.
                    mView.responseSign(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                if (mView != null) {
                    mView.responseSign(null);
                }
            }
        });
    }
}
