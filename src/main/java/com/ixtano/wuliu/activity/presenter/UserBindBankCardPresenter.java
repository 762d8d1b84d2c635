/*
 * Runs two bank card requests for its view, verifyBankCard and addBankCard, each taking a JSON
 * string built by the caller. Verification returns only the VerifyBankCardEntity payload, while
 * adding returns the whole envelope. Both send null to the view when the call fails. The presenter
 * does not make addBankCard wait for a verification result.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.VerifyBankCardEntity;
import com.ixtano.wuliu.activity.model.UserBindBankModel;
import com.ixtano.wuliu.activity.model.modelInterface.IUserBindBankModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserBindBankCardView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserBindBankCardPresenter extends BasePresenter<IUserBindBankCardView> {
    private IUserBindBankModel mIUserBindBankModel = new UserBindBankModel();

    public void verifyBankCard(String json) {
        mIUserBindBankModel.verifyBankCard(json, new Callback<ResponseEntity<VerifyBankCardEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<VerifyBankCardEntity>> call, Response<ResponseEntity<VerifyBankCardEntity>> response) {
                if (mView != null) {
                    // A null body from a non-2xx reply and a body without results both reach
                    // responseVerifyBankCard as null.
                    mView.responseVerifyBankCard(response.body() != null ? response.body().results : null);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<VerifyBankCardEntity>> call, Throwable t) {
                if (mView != null) {
                    mView.responseVerifyBankCard(null);
                }
            }
        });
    }

    public void addBankCard(String json) {
        mIUserBindBankModel.addBankCard(json, new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                if (mView != null) {
                    // The envelope is forwarded whole so the view can read it; null covers both
                    // non-2xx replies and failed calls.
                    mView.responseAddBankCard(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                if (mView != null) {
                    mView.responseAddBankCard(null);
                }
            }
        });
    }
}
