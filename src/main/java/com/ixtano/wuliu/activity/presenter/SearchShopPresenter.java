/*
 * Loads pages of shops that match a ShopFilterEntity and hands each page to its view. The
 * isRefresh flag is final so the anonymous callback, which may run after getShopList has returned,
 * can still tell whether the page replaces the list or extends it. A failed request, a non-2xx
 * reply and a reply without results all reach the view as a null page.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.ShopDetailEntity;
import com.ixtano.wuliu.activity.db.entity.ShopFilterEntity;
import com.ixtano.wuliu.activity.model.SearchShopModel;
import com.ixtano.wuliu.activity.model.modelInterface.ISearchShopModel;
import com.ixtano.wuliu.activity.ui.viewInterface.ISearchShopView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchShopPresenter extends BasePresenter<ISearchShopView> {
    private ISearchShopModel mISearchShopModel = new SearchShopModel();

    /**
     * isRefresh sends the page to setAdapter, otherwise to loadMore; failures take the same route.
     */
    public void getShopList(int pageIndex, int pageSize, ShopFilterEntity filterEntity, final boolean isRefresh) {
        mISearchShopModel.getShopList(pageIndex, pageSize, filterEntity, new Callback<ResponseEntity<ResponseListEntity<ShopDetailEntity>>>() {
            @Override
            public void onResponse(Call<ResponseEntity<ResponseListEntity<ShopDetailEntity>>> call, Response<ResponseEntity<ResponseListEntity<ShopDetailEntity>>> response) {
                if (mView != null) {
                    // Computed once so that setAdapter and loadMore get the same value. When a
                    // non-2xx reply leaves the body null, it falls back to null instead of
                    // throwing.
                    ResponseListEntity<ShopDetailEntity> results = response.body() != null ? response.body().results : null;
                    if (isRefresh) {
                        mView.setAdapter(results);
                    } else {
                        mView.loadMore(results);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<ResponseListEntity<ShopDetailEntity>>> call, Throwable t) {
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
