/*
 * Backs the home view with five independent requests: routes, message count, driver info, paged
 * demand news and the user's own demands. Each starts through the home model and answers on a
 * matching view method. The answer is dropped when no view is attached, and it is null when the
 * body is empty or the request fails. getDriverInfo also stores the fetched driver through UserSp,
 * and getDemandNews splits delivery between setAdapter2 and loadMore2 according to its isRefresh
 * flag. No method here depends on another, so the calls can be made in any order.
 */
package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.HomeDemandNewsEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.RouteListEntity;
import com.ixtano.wuliu.activity.db.entity.UserMessageCountEntitiy;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.model.HomeFragmentModel;
import com.ixtano.wuliu.activity.model.modelInterface.IHomeFragmentModel;
import com.ixtano.wuliu.activity.ui.viewInterface.IHomeFragmentView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragmentPresenter extends BasePresenter<IHomeFragmentView> {
    private IHomeFragmentModel mIHomeFragmentModel = new HomeFragmentModel();

    public void getRouteList() {
        mIHomeFragmentModel.getRouteList(new Callback<ResponseEntity<List<RouteListEntity>>>() {
            @Override
            public void onResponse(Call<ResponseEntity<List<RouteListEntity>>> call, Response<ResponseEntity<List<RouteListEntity>>> response) {
                if (mView != null) {
                    if (response.body() != null) {
                        // Only the results list is passed on, so the reply's category and code
                        // never reach the view.
                        mView.responseGetRouteList(response.body().results);
                    } else {
                        mView.responseGetRouteList(null);
                    }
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

    public void getMessageCount() {
        mIHomeFragmentModel.getMessageCount(new Callback<ResponseEntity<UserMessageCountEntitiy>>() {
            @Override
            public void onResponse(Call<ResponseEntity<UserMessageCountEntitiy>> call, Response<ResponseEntity<UserMessageCountEntitiy>> response) {
                if (mView != null) {
                    if (response.body() != null) {
                        // The whole envelope is passed on, unlike getRouteList, which leaves
                        // reading results and status to the view.
                        mView.responseGetMessageCount(response.body());
                    } else {
                        mView.responseGetMessageCount(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<UserMessageCountEntitiy>> call, Throwable t) {
                if (mView != null) {
                    mView.responseGetMessageCount(null);
                }
            }
        });
    }


    /**
     * The view is updated first, then UserSp stores the same results. Storing happens only when a
     * body arrived and a view is attached.
     */
    public void getDriverInfo() {
        mIHomeFragmentModel.getDriverInfo(new Callback<ResponseEntity<DriverInfoEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<DriverInfoEntity>> call, Response<ResponseEntity<DriverInfoEntity>> response) {
                if (mView != null) {
                    if (response.body() != null) {
                        mView.responseGetDriverInfo(response.body().results);
                        UserSp.sharedInstance().saveDriverEntity(response.body().results);
                    } else {
                        mView.responseGetDriverInfo(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<DriverInfoEntity>> call, Throwable t) {
                if (mView != null) {
                    mView.responseGetDriverInfo(null);
                }
            }
        });
    }

    /**
     * isRefresh chooses the view method on both success and failure. For example, page 1 with
     * isRefresh true reaches setAdapter2, and page 3 with false reaches loadMore2.
     */
    public void getDemandNews(int page, int pageSize, final boolean isRefresh) {
        mIHomeFragmentModel.getDemandNews(page, pageSize, new Callback<ResponseEntity<HomeDemandNewsEntity>>() {
            @Override
            public void onResponse(Call<ResponseEntity<HomeDemandNewsEntity>> call, Response<ResponseEntity<HomeDemandNewsEntity>> response) {
                if (mView != null) {
                    if (isRefresh) {
                        if (response.body() != null) {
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

            @Override
            public void onFailure(Call<ResponseEntity<HomeDemandNewsEntity>> call, Throwable t) {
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

    /**
     * Takes no paging arguments. The whole envelope, with its ResponseListEntity, goes to
     * responseUserDemand.
     */
    public void userDemandList() {
        mIHomeFragmentModel.userDemandList(new Callback<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>>() {
            @Override
            public void onResponse(Call<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>> call, Response<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>> response) {
                if (mView != null) {
                    if (response.body() != null) {
                        mView.responseUserDemand(response.body());
                    } else {
                        mView.responseUserDemand(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>> call, Throwable t) {
                if (mView != null) {
                    mView.responseUserDemand(null);
                }
            }
        });
    }
}
