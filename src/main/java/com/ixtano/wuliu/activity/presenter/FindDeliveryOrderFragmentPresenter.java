/*
 * Loads one page of demand bulletins that match a filter and routes the reply to the view. The
 * isRefresh flag is final so the anonymous callback can capture it, and it picks the destination:
 * setAdapter2 when true, loadMore2 when false. On either path a null argument means an empty body
 * or a failed request.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.db.entity.FindOrderFilterEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.model.FindDeliveryOrderFragmentModel;
import com.ixtano.wuliu.activity.model.modelInterface.IFindDeliveryOrderFragmentModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IFindDeliveryOrderFragmentView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindDeliveryOrderFragmentPresenter extends BasePresenter<IFindDeliveryOrderFragmentView> {
    private IFindDeliveryOrderFragmentModel mIFindDeliveryOrderFragmentModel = new FindDeliveryOrderFragmentModel();


    /**
     * page, pageSize and the filter are passed to the model unchanged. For example,
     * getBulletinList(1, 20, filter, true) delivers to setAdapter2, and getBulletinList(2, 20,
     * filter, false) delivers to loadMore2.
     */
    public void getBulletinList(int page, int pageSize, FindOrderFilterEntity filterEntity, final boolean isRefresh) {
        mIFindDeliveryOrderFragmentModel.getBulletinList(page, pageSize, filterEntity, new Callback<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>>() {
            @Override
            public void onResponse(Call<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>> call, Response<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>> response) {
                if (mView != null) {
                    if (isRefresh) {
                        if (response.body() != null) {
                            // The whole envelope is passed, so the view reads the list and the
                            // status fields itself.
                            mView.setAdapter2(response.body());
                        } else {
                            mView.setAdapter2(null);
                        }
                    } else {
                        if (response.body() != null) {
                            mView.loadMore2(response.body());
                        } else {
                            mView.loadMore2(null);
                        }
                    }
                }
            }

            // Failure follows the same split as success, so the caller's isRefresh choice decides
            // which view method receives the null.
            @Override
            public void onFailure(Call<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>> call, Throwable t) {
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
}
