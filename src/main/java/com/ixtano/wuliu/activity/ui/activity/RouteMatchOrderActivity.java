/*
 * A saved route passed in the "route" extra becomes the start and end filter of a paged delivery
 * order query. The pull-to-refresh layout drives loading: a refresh clears the adapter and loads
 * again, and a pull-up loads the next page while the adapter allows it. This activity is the
 * Retrofit callback for every page, appending rows and deciding from the page size whether more
 * exist. Row taps and call taps arrive as EventBus events while the screen is resumed.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.FindOrderFilterEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.RouteListEntity;
import com.ixtano.wuliu.activity.db.eventbus.CallPhoneNumberEntity;
import com.ixtano.wuliu.activity.db.eventbus.UpdateRouteEntity;
import com.ixtano.wuliu.activity.model.RouteMatchModel;
import com.ixtano.wuliu.activity.model.modelInterface.IRouteMatchModel;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.FooterRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.FindDeliveryOrderListHolder;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivery orders on a saved route (the "route" extra): order/list filtered by the route's start
 * and end area codes, paged by pulling. A row opens the order detail, its call button dials.
 */
public class RouteMatchOrderActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,
        Callback<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> {

    private BGARefreshLayout refreshLayout;
    private TextView tvEmpty;
    private FooterRecyclerAdapter<DeliveryOrderEntity> listAdapter;
    /**
     * Only startArea and endArea are set, once in bindView, so every page uses the same filter.
     */
    private FindOrderFilterEntity filterEntity = new FindOrderFilterEntity();
    private IRouteMatchModel model = new RouteMatchModel();
    /**
     * Both the requested page size and the threshold for a full page. A change here affects both.
     */
    private int pageSize = 20;

    @Override
    public int getContentLayout() {
        return R.layout.public_refresh_list;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // The extra is an UpdateRouteEntity wrapping the route, not the route itself, and it must
        // be present.
        RouteListEntity route = ((UpdateRouteEntity) getIntent().getSerializableExtra("route")).route;
        // The filter takes the route's startAddress and endAddress values, while the title uses
        // the area names.
        filterEntity.startArea = route.startAddress;
        filterEntity.endArea = route.endAddress;
        ((TextView) findViewById(R.id.tv_title)).setText((route.startArea == null ? "" : route.startArea.areaName)
                + " → " + (route.endArea == null ? "" : route.endArea.areaName));
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mActivity, true));
        refreshLayout.setIsShowLoadingMoreView(true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        listAdapter = new FooterRecyclerAdapter<>(R.layout.adapter_find_delivery_order_list, FindDeliveryOrderListHolder.class);
        recyclerView.setAdapter(listAdapter);
        // Starting the refresh calls onBGARefreshLayoutBeginRefreshing, which loads the first
        // page. No direct loadData call is needed.
        refreshLayout.beginRefreshing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only while on top, so a row tap is not also handled by a list screen further back.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering in onPause mirrors the register in onResume, so each resume registers
        // exactly once.
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        tvEmpty.setVisibility(View.GONE);
        // The page index is asked from the adapter. A refresh clears the adapter first, so it asks
        // with an empty list.
        model.getOrderList(listAdapter.getPageIndex(pageSize), pageSize, filterEntity, this);
    }

    @Override
    public void onResponse(Call<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> call, Response<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> response) {
        // The same callback serves both refresh and load-more, so both indicators are ended
        // whichever one started.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        ResponseEntity<ResponseListEntity<DeliveryOrderEntity>> body = response.body();
        // On an error, nothing is added and isLoadEnable keeps its old value. The empty label
        // stays hidden because loadData hid it.
        if (body == null || body.results == null || body.results.rows == null) {
            // The server message is shown when there is a body, and a fixed text when there is
            // none.
            ToastUtil.showToast(body == null ? "数据加载错误!" : body.message);
            return;
        }
        // Rows are appended, so page order depends on the adapter being cleared before each
        // refresh.
        listAdapter.addAll(body.results.rows);
        // A short page is the last one.
        listAdapter.isLoadEnable = body.results.rows.size() >= pageSize;
        listAdapter.notifyDataSetChanged();
        // Checked after the append, so the label shows only when no rows have arrived at all.
        tvEmpty.setVisibility(listAdapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(Call<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> call, Throwable t) {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        ToastUtil.showToast("数据加载错误!");
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing first lets the new rows replace the old list and resets the page index used by
        // loadData.
        listAdapter.clear();
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no loading started, so it does not show the
        // loading-more view.
        if (listAdapter.isLoadEnable) {
            loadData();
            return true;
        }
        return false;
    }

    /**
     * The DeliveryOrderEntity event opens the order detail by id only. The entity is not passed
     * along.
     */
    public void onEventMainThread(DeliveryOrderEntity entity) {
        Intent intent = getIntent(OrderDetailActivity.class);
        intent.putExtra("orderId", entity.id);
        startActivity(intent);
    }

    /**
     * Dials the number carried by the event. Any empty check is left to callNumber.
     */
    public void onEventMainThread(CallPhoneNumberEntity entity) {
        CommonUtil.callNumber(entity.phoneNumber, mActivity);
    }
}
