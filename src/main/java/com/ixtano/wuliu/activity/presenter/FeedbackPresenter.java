/*
 * Submits feedback text through the feedback model and reports the typed reply to the view. Null
 * stands for both an empty body and a transport failure.
 */
package com.ixtano.wuliu.activity.presenter;

import android.util.Log;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.model.FeedbackModel;
import com.ixtano.wuliu.activity.model.modelInterface.IFeedbackModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IFeedbackView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackPresenter extends BasePresenter<IFeedbackView> {
    private IFeedbackModel mIFeedbackModel=new FeedbackModel();

    public void feedback(String feedback) {
        // The early returns skip the view when none is attached. The body is forwarded without
        // looking at its category or code.
        mIFeedbackModel.feedback(feedback, new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                if (mView == null) {
                    return;
                }
                if(response.body()!=null){
                    mView.responseAddFeedback(response.body());
                }else{
                    mView.responseAddFeedback(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                // String.valueOf hands the log call a non-null string even when the throwable has
                // no message. The failure is logged even when no view is attached.
                Log.e("response",String.valueOf(t.getMessage()));
                if (mView == null) {
                    return;
                }
                mView.responseAddFeedback(null);
            }
        });
    }
}
