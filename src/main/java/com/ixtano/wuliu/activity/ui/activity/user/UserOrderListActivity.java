/*
 * Shows two paged lists, delivery orders and bulletin orders, each in a RecyclerView inside a
 * pull-to-refresh layout, plus an order count and total for a chosen month. A tab click rebuilds a
 * JSON status filter, resets that list's page index and load-more flag, and asks the presenter for
 * page 1. Replies come back through setAdapter or loadMore for the first list and setAdapter2 or
 * loadMore2 for the second. One refresh delegate serves both layouts and tells them apart by id.
 * Item taps and call requests arrive as EventBus events, received only between onResume and
 * onPause; each tap opens a detail screen, and returning from it reloads the list it came from.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.eventbus.CallPhoneNumberEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.UserDeliveryOrderListPresenter;
import com.ixtano.wuliu.activity.ui.activity.OrderDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.BulletinOrderDetailActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.FindDeliveryOrderListHolder;
import com.ixtano.wuliu.activity.ui.holder.UserBulletinListHolder;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserDeliveryListView;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.DateUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;

/**
 * As the IUserDeliveryListView, it receives the presenter's results; as the refresh delegate, it
 * serves both layouts; and as the OnDateSetListener, it receives the month picked in the dialog.
 */
public class UserOrderListActivity extends BaseActivity implements IUserDeliveryListView, BGARefreshLayout.BGARefreshLayoutDelegate, OnDateSetListener {

    /**
     * 列表显示
     */
    @Bind(R.id.user_order_listview)
    RecyclerView lvOrderList;

    @Bind(R.id.delivery_order_list_refreshlayout)
    public BGARefreshLayout refreshLayout;

    @Bind(R.id.user_delivery_order_tab1)
    public TextView btnTab1;

    @Bind(R.id.user_delivery_order_tab2)
    public TextView btnTab2;

    @Bind(R.id.user_delivery_order_tab3)
    public TextView btnTab3;

    @Bind(R.id.user_delivery_order_tab4)
    public TextView btnTab4;



    /**
     * 订单数及交易总额
     */
    @Bind(R.id.order_list_carry_count)
    public TextView tvCarryCount;

    /**
     * 选择日期
     */
    @Bind(R.id.order_list_carry_date)
    public TextView tvCarryDate;


    @Bind(R.id.order_list_carry_count_rellay)
    public RelativeLayout rellayCarryCount;

    /**
     * Replaced with a new adapter on every first-page reply; loadMore appends to whichever adapter
     * is current.
     */
    private BaseRecyclerAdapter listAdapter;
    /**
     * The first page is 1. Each load-more adds 1 before the request, so after one first page and
     * two load-mores it is 3.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * JSON filter text such as {"status":0}, sent to the presenter with every request for the
     * first list.
     */
    private String status;
    /**
     * Cleared when a reply is missing or holds fewer than pageSize rows. While it is false,
     * load-more requests stop until a refresh or tab change sets it back to true.
     */
    private boolean isLoadEnable = true;


    /**
     * The bulletin list keeps its own adapter, page index, filter and flag, so paging one list
     * never changes the other.
     */
    private BaseRecyclerAdapter listAdapter2;
    @Bind(R.id.delivery_order_list_refreshlayout2)
    public BGARefreshLayout refreshLayout2;
    @Bind(R.id.delivery_order_list_listview2)
    public RecyclerView lvOrderList2;

    @Bind(R.id.user_order_linlay1)
    public LinearLayout linlayOrder1;
    @Bind(R.id.user_order_linlay2)
    public LinearLayout linlayOrder2;

    @Bind(R.id.user_bulletin_order_tab1)
    public TextView btnBulletinTab1;
    @Bind(R.id.user_bulletin_order_tab2)
    public TextView btnBulletinTab2;
    @Bind(R.id.user_bulletin_order_tab3)
    public TextView btnBulletinTab3;
    @Bind(R.id.user_bulletin_order_tab4)
    public TextView btnBulletinTab4;
    @Bind(R.id.user_bulletin_order_tab5)
    public TextView btnBulletinTab5;

    private int pageIndex2 = 1;
    private int pageSize2 = 20;
    private String status2;
    private boolean isLoadEnable2 = true;

    private LinearLayoutManager mLayoutManager;
    private LinearLayoutManager mLayoutManager2;

    //时间控件
    private TimePickerDialog timePickerDialog;

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_delivery_order_list;
    }

    @Override
    public BasePresenter getPresenter() {
        // Every request casts mPresenter to UserDeliveryOrderListPresenter, so this must return
        // that type or those casts throw.
        return new UserDeliveryOrderListPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvOrderList.setLayoutManager(mLayoutManager);
        // Both layouts share this as their delegate, so the refresh callbacks below check the
        // layout's id to pick a list.
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mActivity, true));
        refreshLayout.setIsShowLoadingMoreView(true);

        mLayoutManager2 = new LinearLayoutManager(mActivity);
        mLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        lvOrderList2.setLayoutManager(mLayoutManager2);
        refreshLayout2.setDelegate(this);
        refreshLayout2.setRefreshViewHolder(new BGANormalRefreshViewHolder(mActivity, true));
        refreshLayout2.setIsShowLoadingMoreView(true);

        // The disabled tab marks the selected filter. Both lists and this month's totals are
        // requested here.
        btnTab1.setEnabled(false);
        // The first filter, status 0, matches the tab disabled just above. The bulletin filter
        // starts at 1, the value bulletin tab1 selects.
        status = "{\"status\":0}";
        status2="{\"status\":1}";
        initOrderList();
        initOrderList2();
        getCarryCount(DateUtil.getNowString("yyyy-MM"));
    }



    /**
     * The true flag marks a first-page request, unlike the false sent for later pages from
     * onBGARefreshLayoutBeginLoadingMore.
     */
    private void initOrderList() {
        isLoadEnable = true;
        pageIndex = 1;
        ((UserDeliveryOrderListPresenter) mPresenter).getOrderList(pageIndex, pageSize, true, status);
    }

    private void initOrderList2(){
        isLoadEnable2=true;
        pageIndex2=1;
        ((UserDeliveryOrderListPresenter) mPresenter).getBulletinList(pageIndex2, pageSize2, true, status2);
    }

    private void getCarryCount(String date) {
        // The label shows the month followed by two spaces and ">", and tapping it opens the month
        // picker.
        tvCarryDate.setText(date + "  >");
        ((UserDeliveryOrderListPresenter) mPresenter).getCarryCount(date);
    }

    @OnClick({R.id.back_btn, R.id.user_delivery_order_tab1, R.id.user_delivery_order_tab2, R.id.user_delivery_order_tab4, R.id.user_delivery_order_tab3,R.id.user_bulletin_order_tab1,R.id.user_bulletin_order_tab2,R.id.user_bulletin_order_tab4,R.id.user_bulletin_order_tab5
            , R.id.order_list_carry_date, R.id.user_bulletin_order_tab3})

    public void click(View view) {
        // The tab-to-status mapping is not in tab order. Delivery tab3 sends -1 and tab4 sends 4;
        // bulletin tab3 sends 4, tab4 sends -1 and tab5 sends 5.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.user_delivery_order_tab1:
                changeOrderStatus(0);
                break;
            case R.id.user_delivery_order_tab2:
                changeOrderStatus(1);
                break;
            case R.id.user_delivery_order_tab4:
                changeOrderStatus(4);
                break;
            case R.id.user_delivery_order_tab3:
                changeOrderStatus(-1);
                break;
            case R.id.order_list_carry_date:
                showSelectTimeDialog();
                break;

            case R.id.user_bulletin_order_tab1:
                changeOrderStatus2(1);
                break;
            case R.id.user_bulletin_order_tab2:
                changeOrderStatus2(2);
                break;
            case R.id.user_bulletin_order_tab3:
                changeOrderStatus2(4);
                break;
            case R.id.user_bulletin_order_tab5:
                changeOrderStatus2(5);
                break;
            case R.id.user_bulletin_order_tab4:
                changeOrderStatus2(-1);
                break;
        }
    }


    /**
     * Re-enables all five bulletin tabs, then disables the one matching status. Any value other
     * than 1, 2, 4 or 5 lands on tab4: for -1, tab4 is disabled and status2 becomes {"status":-1}.
     */
    private void changeOrderStatus2(int status){
        btnBulletinTab1.setEnabled(true);
        btnBulletinTab2.setEnabled(true);
        btnBulletinTab3.setEnabled(true);
        btnBulletinTab4.setEnabled(true);
        btnBulletinTab5.setEnabled(true);

        if (status == 1)
            btnBulletinTab1.setEnabled(false);
        else if (status == 2)
            btnBulletinTab2.setEnabled(false);
        else if (status == 4)
            btnBulletinTab3.setEnabled(false);
        else if (status == 5)
            btnBulletinTab5.setEnabled(false);
        else
            btnBulletinTab4.setEnabled(false);
        // The filter is built by string concatenation, so status must be a plain integer for the
        // JSON to stay valid.
        status2="{\"status\":" + status + "}";
        initOrderList2();
    }
    /**
     * 显示选择时间对话框
     */
    public void showSelectTimeDialog() {
        // The dialog is built once, on the first tap, and reused. Its range runs from 365 days
        // before that first build up to that moment, and both limits stay fixed while the activity
        // lives.
        if (timePickerDialog == null) {
            TimePickerDialog.Builder builder = new TimePickerDialog.Builder();
            // Passing this makes onDateSet below receive the chosen time.
            builder.setCallBack(this);
            builder.setType(Type.YEAR_MONTH);
            builder.setCyclic(false);
            builder.setTitleStringId("选择装货日期");
            builder.setMinMillseconds(DateUtil.getBeforeAfterDate(new Date(), -365 * 1).getTime());
            builder.setMaxMillseconds(System.currentTimeMillis());
            builder.setCurrentMillseconds(System.currentTimeMillis());
            builder.setWheelItemTextNormalColor(getResources().getColor(R.color.blue_19));
            builder.setWheelItemTextSelectorColor(getResources().getColor(R.color.black));
            builder.setThemeColor(getResources().getColor(R.color.blue_19));
            timePickerDialog = builder.build();
        }
        timePickerDialog.show(getSupportFragmentManager(), "选择装货日期");
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        // The loading dialog opened here is closed in responseGetCarryCount. The first load in
        // bindView opens none.
        showLoadingDialog();
        // The picked milliseconds are cut down to a "yyyy-MM" month string, which both updates the
        // label and becomes the query.
        getCarryCount(DateUtil.toPattern(new Date(millseconds), "yyyy-MM"));
    }


    /**
     * Re-enables all four delivery tabs and hides the totals row, then disables the chosen tab.
     * The totals row is shown again only for status 1, so the monthly count appears only under
     * tab2. Any value other than 0, 1 or 4, such as -1, disables tab3.
     */
    private void changeOrderStatus(int orderStatus) {
        btnTab1.setEnabled(true);
        btnTab2.setEnabled(true);
        btnTab3.setEnabled(true);
        btnTab4.setEnabled(true);
        rellayCarryCount.setVisibility(View.GONE);
        if (orderStatus == 0)
            btnTab1.setEnabled(false);
        else if (orderStatus == 1) {
            btnTab2.setEnabled(false);
            rellayCarryCount.setVisibility(View.VISIBLE);
        } else if (orderStatus == 4)
            btnTab4.setEnabled(false);
        else
            btnTab3.setEnabled(false);


        // Repeats the reset in initOrderList, so paging restarts at page 1 under the new filter.
        status = "{\"status\":" + orderStatus + "}";
        isLoadEnable = true;
        pageIndex = 1;
        ((UserDeliveryOrderListPresenter) mPresenter).getOrderList(pageIndex, pageSize, true, status);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Only the second layout has the id refreshlayout2; a refresh from any other layout
        // reloads the delivery list.
        if (refreshLayout.getId() == R.id.delivery_order_list_refreshlayout2)
            initOrderList2();
        else
            initOrderList();
    }

    /**
     * Returning true tells the layout that a page request has started; returning false, when the
     * flag is off, tells it there is nothing more to load. For example, after a full first page of
     * 20 rows, pageIndex goes from 1 to 2 and page 2 is requested.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (refreshLayout.getId() == R.id.delivery_order_list_refreshlayout2) {
            if (isLoadEnable2) {
                pageIndex2 = pageIndex2 + 1;
                ((UserDeliveryOrderListPresenter) mPresenter).getBulletinList(pageIndex2, pageSize2, false, status2);
                return true;
            }
        } else {
            if (isLoadEnable) {
                pageIndex = pageIndex + 1;
                ((UserDeliveryOrderListPresenter) mPresenter).getOrderList(pageIndex, pageSize, false, status);
                return true;
            }
        }
        return false;
    }


    /**
     * Refreshing ends first, so the spinner stops even on the error path. A first page replaces
     * the adapter instead of clearing it. A page of 12 rows turns load-more off; a page of exactly
     * 20 keeps it on, so the next load-more may come back empty and then turn it off.
     */
    @Override
    public void setAdapter(ResponseListEntity orderListEntity) {
        refreshLayout.endRefreshing();
        if (lvOrderList == null || orderListEntity == null || orderListEntity.rows == null) {
            ToastUtil.showToast("数据加载错误!");
            isLoadEnable = false;
        } else {
            listAdapter = new BaseRecyclerAdapter(orderListEntity.rows, R.layout.adapter_find_delivery_order_list, FindDeliveryOrderListHolder.class);
            lvOrderList.setAdapter(listAdapter);
            if (orderListEntity.rows.size() < pageSize)
                isLoadEnable = false;
        }
    }

    /**
     * Needs the adapter from an earlier setAdapter; without one, this takes the error path and
     * stops further paging.
     */
    @Override
    public void loadMore(ResponseListEntity orderListEntity) {
        refreshLayout.endLoadingMore();
        if (lvOrderList == null || orderListEntity == null || orderListEntity.rows == null || listAdapter == null) {
            ToastUtil.showToast("数据加载错误!");
            isLoadEnable = false;
        } else {
            listAdapter.addAll(orderListEntity.rows);
            if (orderListEntity.rows.size() < pageSize)
                isLoadEnable = false;
        }
    }

    /**
     * The results object is cast to ResponseListEntity, and its rows are taken as
     * BulletinOrderEntity items without a check.
     */
    @Override
    public void setAdapter2(ResponseEntity entity) {
        refreshLayout2.endRefreshing();
        // The null checks run left to right, so results is known to be non-null before the cast
        // runs.
        if (entity == null||entity.results==null||((ResponseListEntity)entity.results).rows==null) {
            ToastUtil.showToast("数据加载错误!");
            isLoadEnable2 = false;
        } else {
            ResponseListEntity bulletinPage=(ResponseListEntity)entity.results;
            List<BulletinOrderEntity> list=bulletinPage.rows;
            listAdapter2 = new BaseRecyclerAdapter(list, R.layout.adapter_user_bulltin_list, UserBulletinListHolder.class);
            lvOrderList2.setAdapter(listAdapter2);
            if (list.size() < pageSize2)
                isLoadEnable2 = false;
        }
    }

    /**
     * Same rules as loadMore, applied to the bulletin list, its adapter and isLoadEnable2.
     */
    @Override
    public void loadMore2(ResponseEntity entity) {
        refreshLayout2.endLoadingMore();
        if (entity==null||entity.results == null||((ResponseListEntity)entity.results).rows == null||listAdapter2 == null) {
            ToastUtil.showToast("数据加载错误!");
            isLoadEnable2 = false;
        } else {
            ResponseListEntity bulletinPage=(ResponseListEntity)entity.results;
            List<BulletinOrderEntity> list=bulletinPage.rows;
            listAdapter2.addAll(list);
            if (list.size() < pageSize2)
                isLoadEnable2 = false;
        }
    }

    /**
     * Call requests posted on the EventBus reach this only while the activity is registered,
     * between onResume and onPause.
     */
    public void onEventMainThread(CallPhoneNumberEntity entity) {
        CommonUtil.callNumber(entity.phoneNumber, mActivity);
    }

    /**
     * With no response or no results, the label shows zero orders and a zero total. Otherwise the
     * count and total are joined into the label text.
     */
    @Override
    public void responseGetCarryCount(ResponseEntity<DeliveryOrderEntity> responseEntity) {
        hideLoadingDialog();
        if (responseEntity == null || responseEntity.results == null)
            tvCarryCount.setText("订单数0，交易总额0");
        else
            tvCarryCount.setText("订单数" + responseEntity.results.carryCount + "交易总额" + responseEntity.results.totalPrice);

    }

    /**
     * A tapped delivery item opens its detail with request code 200; a tapped bulletin item uses
     * 100. onActivityResult reloads the list that matches the code.
     */
    public void onEventMainThread(DeliveryOrderEntity entity) {
        Intent intent = getIntent(OrderDetailActivity.class);
        intent.putExtra("orderId", entity.id);
        startActivityForResult(intent, 200);
    }
    public void onEventMainThread(BulletinOrderEntity entity){
        Intent intent = getIntent(BulletinOrderDetailActivity.class);
        intent.putExtra("orderId", entity.id);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads for either code whatever the resultCode is, so even a cancelled detail
        // screen returns to a fresh first page.
        if (requestCode == 100)
            initOrderList2();
        else if (requestCode == 200) {
            initOrderList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause keeps the two calls paired, so
        // events posted while another screen is in front do not reach this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
