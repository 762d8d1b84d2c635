/*
 * Lists the user's orders under three status tabs, with pull-to-refresh and paged loading. showTab
 * records the chosen tab and calls refreshView. If authStatus is below 1, refreshView shows only
 * the verify button; otherwise it starts the refresh layout's refresh. The refresh delegate then
 * clears the adapter, requests the tab counts under tag 20 and the first page under tag 10, and
 * responseSuccess fills the list and the tab labels. EventBus handlers and visibility changes run
 * refreshView again; the fragment registers in bindView and unregisters in onDestroy.
 */
package com.ixtano.wuliu.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.UserMessageCountEntitiy;
import com.ixtano.wuliu.activity.db.eventbus.DriverInfoEvent;
import com.ixtano.wuliu.activity.db.eventbus.LoginEvent;
import com.ixtano.wuliu.activity.db.eventbus.MainTabEntity;
import com.ixtano.wuliu.activity.db.eventbus.RefreshCompanyDetailEntity;
import com.ixtano.wuliu.activity.db.eventbus.RefreshMainEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.inter.MyListCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.activity.MainActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.BulletinOrderDetailActivity;
import com.ixtano.wuliu.activity.ui.base.BaseFragment;
import com.ixtano.wuliu.activity.ui.base.FooterRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.decoration.OrderListDecoration;
import com.ixtano.wuliu.activity.ui.holder.UserBulletinListHolder;
import com.ixtano.wuliu.activity.util.CommonUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MainOrderFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, MyCallBackListener {
    @Bind(R.id.order_section1)
    TextView orderSection1;
    @Bind(R.id.order_section2)
    TextView orderSection2;
    @Bind(R.id.order_section3)
    TextView orderSection3;

    @Bind(R.id.delivery_order_verify_btn)
    TextView btnVerify;

    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    @Bind(R.id.delivery_order_list_refreshlayout)
    public BGARefreshLayout refreshLayout;
    @Bind(R.id.delivery_order_list_listview)
    public RecyclerView lvOrderList;

    private FooterRecyclerAdapter adapter;
    /**
     * Rows per page; the value is also passed to adapter.getPageIndex to work out which page to
     * fetch.
     */
    private int pageSize = 20;
    private int index;
    /**
     * Tab shown when bindView runs; only bindView reads it, so changing it later has no effect.
     */
    public int initIndex;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Refreshes on becoming visible only if refreshPending is set. refreshView sets it when it had to
     * skip because MainActivity was not on top, so the skipped refresh runs here.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            if (!refreshPending) {
                return;
            }
            refreshPending = false;
            refreshView();
        }
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Registration lasts from here until onDestroy, and the onEventMainThread handlers below
        // receive events only during that span.
        EventBus.getDefault().register(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvOrderList.setLayoutManager(mLayoutManager);

        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
        refreshLayout.setIsShowLoadingMoreView(true);
        // The adapter must exist before showTab, because the refresh it can start clears the
        // adapter and reads its page index.
        adapter = new FooterRecyclerAdapter<BulletinOrderEntity>(R.layout.adapter_user_bulltin_list, UserBulletinListHolder.class);
        lvOrderList.setAdapter(adapter);
        lvOrderList.addItemDecoration(new OrderListDecoration());
        showTab(initIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void refreshView() {
        // Acts only while MainActivity is the top activity. Otherwise it just marks refreshPending so
        // the next visibility change retries.
        if (MyApplication.getInstance().topActivity instanceof MainActivity) {
            // With authStatus below 1, the list and the empty view are hidden, the verify button
            // is shown and no request is sent.
            if (UserSp.sharedInstance().authStatus < 1) {
                refreshLayout.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
                btnVerify.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                btnVerify.setVisibility(View.GONE);
                // Starting the refresh calls onBGARefreshLayoutBeginRefreshing through the
                // delegate set in bindView, and that method does the actual loading.
                refreshLayout.beginRefreshing();
            }
        } else {
            refreshPending = true;
        }
    }

    public void onEventMainThread(RefreshCompanyDetailEntity event) {
        if (event.type == 2) {
            refreshView();
        }
    }

    public void onEventMainThread(RefreshMainEntity event) {
        refreshView();
    }

    public void onEventMainThread(DriverInfoEvent event) {
        refreshView();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_user_order;
    }

    @OnClick({R.id.delivery_order_verify_btn, R.id.order_section1,
            R.id.order_section2, R.id.order_section3, R.id.iv_empty})
    public void btnClicked(View view) {
        switch (view.getId()) {
            case R.id.delivery_order_verify_btn:
                EventBus.getDefault().post(new LoginEvent());
                break;
            case R.id.order_section1:
                showTab(0);
                break;
            case R.id.order_section2:
                showTab(1);
                break;
            case R.id.order_section3:
                showTab(2);
                break;
            case R.id.iv_empty:
                // The empty-state image posts a MainTabEntity with 5 and leaves any tab switch to
                // whatever receives that event.
                EventBus.getDefault().post(new MainTabEntity(5));
                break;
        }
    }

    public void showTab(int index) {
        // The selected section is disabled and the other two are enabled; for example, showTab(1)
        // leaves only sections 1 and 3 clickable.
        orderSection1.setEnabled(index != 0);
        orderSection2.setEnabled(index != 1);
        orderSection3.setEnabled(index != 2);
        this.index = index;
        // Every tab change goes through refreshView, so a change made while MainActivity is not on
        // top is deferred like any other refresh.
        refreshView();
    }

    private void loadData() {
        // Tab 0 sends status 13, tab 1 sends 24 and tab 2 sends 51; any other index falls back to
        // 13. For example, tab 2 builds {"status":"51"}.
        int statusCode = 13;
        if (index == 1) {
            statusCode = 24;
        }
        if (index == 2) {
            statusCode = 51;
        }
        String status = "{\"status\":\"" + statusCode + "\"}";
        llEmpty.setVisibility(View.GONE);
        // adapter.getPageIndex(pageSize) picks the page number, so the adapter's current contents
        // decide which page is fetched; the result comes back under tag 10.
        CommonUtil.getService().myOrderList(status, adapter.getPageIndex(pageSize), pageSize).enqueue(new MyListCallback<>(10, this));
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing before loadData makes a pull-to-refresh start the list over instead of adding
        // to the old rows.
        adapter.clear();
        // The tab counts are fetched together with the list on every refresh and come back under
        // tag 20.
        CommonUtil.getService().getOrderCount().enqueue(new MyCallback(20, this, UserMessageCountEntitiy.class));
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout that no more loading happens; isLoadEnable
        // turns false once a page comes back empty.
        if (adapter.isLoadEnable) {
            loadData();
            return true;
        }
        return false;
    }


    @Override
    public void responseSuccess(int tag, ResponseEntity response) {
        if (tag == 10) {
            // Both indicators are stopped because this response may answer either a refresh or a
            // load-more.
            refreshLayout.endLoadingMore();
            refreshLayout.endRefreshing();
            List<BulletinOrderEntity> orders = ((ResponseListEntity) response.results).rows;
            // An empty page turns load-more off; any non-empty page, even one shorter than
            // pageSize, keeps it on.
            adapter.isLoadEnable = orders.size() > 0;
            adapter.addAll(orders);
            // The empty view appears only when the adapter holds no rows after adding, such as
            // after an empty first page; an empty later page leaves the existing list visible.
            if (adapter.isEmpty()) {
                llEmpty.setVisibility(View.VISIBLE);
            }
            // On the first tab-0 result while orderFirstLoad is set, the flag is cleared even if
            // no rows came back, and the first order's detail screen opens only when a row exists.
            if (MyApplication.getInstance().orderFirstLoad && index == 0) {
                MyApplication.getInstance().orderFirstLoad = false;
                if (orders.size() > 0) {
                    Intent intent = getIntent(BulletinOrderDetailActivity.class);
                    intent.putExtra("orderId", orders.get(0).id);
                    startActivity(intent);
                }
            }
        }
        if (tag == 20) {
            UserMessageCountEntitiy countEntity = (UserMessageCountEntitiy) response.results;
            // Each label is reset to its plain text before the count check, so a count that drops
            // to zero removes the bracketed number. For example, conduct 3 adds (3) and conduct 0
            // leaves the plain text; section 3 is never relabelled.
            if (countEntity != null) {
                orderSection1.setText("进行中");
                if (countEntity.conduct > 0) {
                    orderSection1.setText("进行中(" + countEntity.conduct + ")");
                }
                orderSection2.setText("待收款");
                if (countEntity.pending > 0) {
                    orderSection2.setText("待收款(" + countEntity.pending + ")");
                }
            }
        }

    }

    @Override
    public void responseFail(int tag, String code, String message) {
        // A failure with either tag stops both indicators but leaves the list and the labels as
        // they were.
        refreshLayout.endLoadingMore();
        refreshLayout.endRefreshing();
    }
}
