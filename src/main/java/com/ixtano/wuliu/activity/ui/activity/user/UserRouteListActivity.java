/*
 * Lists the routes that UserRouteListPresenter fetches in a vertical RecyclerView, and shows a
 * no-data panel when the list is empty. bindView subscribes to EventBus and requests the list;
 * replies come back through the IUserRouteListView response methods. An UpdateRouteEntity event
 * opens RouteMatchOrderActivity, while a DeleteRouteEntity event sends a delete request whose
 * successful reply reloads the list. Adding goes through AddRouteActivity under request code 100,
 * and a RESULT_OK return from it also reloads.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.RouteListEntity;
import com.ixtano.wuliu.activity.db.eventbus.DeleteRouteEntity;
import com.ixtano.wuliu.activity.db.eventbus.UpdateRouteEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.UserRouteListPresenter;
import com.ixtano.wuliu.activity.ui.activity.AddRouteActivity;
import com.ixtano.wuliu.activity.ui.activity.RouteMatchOrderActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.UserRouteListHolder;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserRouteListView;
import com.ixtano.wuliu.activity.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class UserRouteListActivity extends BaseActivity implements IUserRouteListView {

    @Bind(R.id.user_route_listview)
    RecyclerView lvRouteList;
    @Bind(R.id.no_data_rellay)
    RelativeLayout rellayNoData;

    /**
     * Replaced by a new adapter on every non-null list response rather than updated in place.
     */
    private BaseRecyclerAdapter listAdapter;
    private LinearLayoutManager mLayoutManager;

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_route_list;
    }


    @Override
    public BasePresenter getPresenter() {
        return new UserRouteListPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Registering lets EventBus deliver to the two onEvent methods below; it is paired with
        // the unregister in onDestroy, without which the finished activity would stay subscribed.
        EventBus.getDefault().register(this);
        rellayNoData.setVisibility(View.GONE);
        mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvRouteList.setLayoutManager(mLayoutManager);
        showLoadingDialog();
        ((UserRouteListPresenter) mPresenter).getRouteList();
    }

    @OnClick({R.id.back_btn, R.id.add_btn, R.id.add_route_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.add_btn:
                // Both add buttons use request code 100, the code onActivityResult checks before
                // reloading.
                startActivityForResult(getIntent(AddRouteActivity.class), 100);
                break;
            case R.id.add_route_btn:
                startActivityForResult(getIntent(AddRouteActivity.class), 100);
                break;
        }
    }

    public void onEvent(UpdateRouteEntity route) {
        Intent intent = getIntent(RouteMatchOrderActivity.class);
        // The whole event object is passed as the extra, so its type must be one putExtra accepts,
        // such as Serializable or Parcelable.
        intent.putExtra("route", route);
        startActivity(intent);
    }

    public void onEvent(DeleteRouteEntity route) {
        showLoadingDialog();
        // For a routeId of 42 this gives {"id":"42"}, the string handed to deleteRoute.
        String params = "{\"id\":\"" + route.routeId + "\"}";
        ((UserRouteListPresenter) mPresenter).deleteRoute(params);
    }

    @Override
    public void responseGetRouteList(List<RouteListEntity> routeList) {
        hideLoadingDialog();
        // A null list leaves the current adapter and no-data panel as they were and only shows an
        // error toast.
        if (routeList == null) {
            ToastUtil.showToast("数据加载错误!");
        } else {
            if (routeList == null || routeList.size() == 0) {
                rellayNoData.setVisibility(View.VISIBLE);
            } else {
                rellayNoData.setVisibility(View.GONE);
            }
            // An empty list still gets a fresh adapter, so rows from an earlier load are cleared.
            listAdapter = new BaseRecyclerAdapter(routeList, R.layout.adapter_user_route_list, UserRouteListHolder.class);
            lvRouteList.setAdapter(listAdapter);
        }
    }

    @Override
    public void responseDeleteRoute(ResponseEntity responseEntity) {
        hideLoadingDialog();
        if (responseEntity == null) {
            ToastUtil.showToast("请求错误");
        } else {
            // Only the info category triggers a reload, and that reload runs without reopening the
            // loading dialog; any other category shows the server's message.
            if (responseEntity.category.equals("info"))
                ((UserRouteListPresenter) mPresenter).getRouteList();
            else
                ToastUtil.showToast(responseEntity.message);
        }
    }

    @Override
    public void responseRouteSetUsed(ResponseEntity responseEntity) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            showLoadingDialog();
            ((UserRouteListPresenter) mPresenter).getRouteList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
