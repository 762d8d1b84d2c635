/*
 * Lists the stations near the user's stored location in pages and shows a balance from the
 * response. The list has two tabs, and the selected tab is kept only in the enabled state of its
 * two buttons. Pulling to refresh empties the adapter and loads the first page, while loading more
 * appends the next page. Each request carries a callback id taken from the tab at send time. The
 * response is applied only if that id still matches the current tab, and either outcome ends both
 * loading indicators.
 */
package com.ixtano.wuliu.activity.ui.activity.oil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.model.OilStationEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.FooterRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.OilStationListHolder;
import com.ixtano.wuliu.activity.util.CommonUtil;

public class OilHomeActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, MyCallBackListener {

    @Bind(R.id.user_account_listview)
    RecyclerView lvStations;

    @Bind(R.id.refresh_layout)
    BGARefreshLayout refreshLayout;

    @Bind(R.id.btn_oil_station)
    TextView btnOilStation;
    @Bind(R.id.btn_gas_station)
    TextView btnGasStation;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.tv_oil_amount)
    TextView tvOilAmount;

    /**
     * Serves as the request's page size and is also handed to the adapter to work out which page
     * number to ask for next.
     */
    private int pageSize = 20;
    private FooterRecyclerAdapter listAdapter;
    private LinearLayoutManager mLayoutManager;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * The delegate and adapter must be set before beginRefreshing. That call leads to
     * onBGARefreshLayoutBeginRefreshing, which clears the adapter and sends the first request.
     */
    @Override
    public void bindView(Bundle savedInstanceState) {
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mActivity, true));
        refreshLayout.setIsShowLoadingMoreView(true);
        mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvStations.setLayoutManager(mLayoutManager);

        listAdapter = new FooterRecyclerAdapter(R.layout.adapter_oil_station_list,OilStationListHolder.class);
        lvStations.setAdapter(listAdapter);
        tvEmpty.setVisibility(View.GONE);

        refreshLayout.beginRefreshing();
    }

    /**
     * Builds a request with a fixed code and a params object holding the location, a 2000 range,
     * paging and the station type, then sends it asynchronously. Any exception while building or
     * sending is caught here and not passed on.
     */
    private void loadData() {
        try {
            JSONObject requestParent = new JSONObject();
            requestParent.put("code", "01");
            JSONObject para = new JSONObject();
            // Latitude and longitude are read from stored user preferences and sent as strings,
            // not numbers.
            para.put("longitude", String.valueOf(UserSp.sharedInstance().Longitude));
            para.put("latitude", String.valueOf(UserSp.sharedInstance().Latitude));
            para.put("ranges", 2000);
            // The page number comes from the adapter, so it depends on how many items are already
            // loaded.
            para.put("pageNo", listAdapter.getPageIndex(pageSize));
            para.put("pageSize", pageSize);
            // the still-enabled button is the tab not currently selected
            if (btnOilStation.isEnabled()) {
                para.put("type", 1);
            } else {
                para.put("type", 2);
            }
            requestParent.put("params", para);

            // Id 10 (oil) or 20 (gas) must match the tab shown in responseSuccess, or the result is
            // ignored: a page still on its way when the tab changed is dropped.
            CommonUtil.getService().getStations(requestParent).enqueue(new MyCallback(btnOilStation.isEnabled() ? 10 : 20, this, OilStationEntity.class));
        } catch (Exception e) {
        }

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_oil_home;
    }

    /**
     * A tab is switched by disabling the pressed button and enabling the other one. The request
     * type and callback id both read this enabled state.
     */
    @OnClick({R.id.btn_gas_station, R.id.btn_oil_station, R.id.btn_detail, R.id.back_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_oil_station:
                v.setEnabled(false);
                btnGasStation.setEnabled(true);
                // Ended first, so a refresh still on its way doesn't swallow this one.
                refreshLayout.endRefreshing();
                refreshLayout.beginRefreshing();
                break;
            case R.id.btn_gas_station:
                v.setEnabled(false);
                btnOilStation.setEnabled(true);
                refreshLayout.endRefreshing();
                refreshLayout.beginRefreshing();
                break;
            case R.id.btn_detail:
                // Opens the detail list screen with a type extra of 7.
                Intent intent = getIntent(OilTotalListActivity.class);
                intent.putExtra("type", 7);
                startActivity(intent);
                break;
        }

    }

    /**
     * The list is cleared before the request, so the refreshed page replaces the old rows instead
     * of being added after them.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        listAdapter.clear();
        loadData();
    }

    /**
     * Returning false tells the layout there is nothing more to load. This happens once a page has
     * come back empty.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (listAdapter.isLoadEnable) {
            loadData();
            return true;
        }
        return false;
    }

    @Override
    public void responseSuccess(int id, ResponseEntity response) {
        // Both indicators end before the id check, so a stale response that is ignored below still
        // stops the spinner.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        if (id == (btnOilStation.isEnabled() ? 10 : 20)) {
            // The cast relies on the callback having parsed the results as OilStationEntity, the
            // class given when the request was sent.
            OilStationEntity stations = (OilStationEntity) response.results;
            tvOilAmount.setText(String.valueOf(stations.balance));
            listAdapter.addAll(stations.data);
            // An empty page turns off loading more. For example, a page of 20 stations keeps it
            // on, and a following page of 0 stops it.
            listAdapter.isLoadEnable = stations.data.size() > 0;
            // The empty message shows only when the adapter holds no items at all after this page
            // is added.
            tvEmpty.setVisibility(listAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A failure changes neither the list nor the load-more flag, so pulling again retries the same
     * page.
     */
    @Override
    public void responseFail(int id, String code, String msg) {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }
}
