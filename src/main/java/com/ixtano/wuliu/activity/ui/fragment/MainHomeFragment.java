/*
 * Runs the home screen: a pull-to-refresh list with the user's in-progress orders first and paged
 * nearby supply after them, plus two counters, a message badge and a verification banner. A
 * refresh takes two requests: initOrderList2 resets paging and asks the presenter for the user's
 * demands, responseUserDemand stores them in orderList3 and requests the first news page, and
 * setAdapter2 merges both into a new adapter. Load-more asks for pageIndex2 + 1, and loadMore2
 * appends the rows or rolls the page back. Reloads start when the fragment becomes visible, in
 * onResume after a RefreshMainEntity event, and on activity results, with EventBus registered from
 * bindView until onDestroy.
 */
package com.ixtano.wuliu.activity.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.HomeDemandNewsEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.RouteListEntity;
import com.ixtano.wuliu.activity.db.entity.UserMessageCountEntitiy;
import com.ixtano.wuliu.activity.db.eventbus.RefreshCompanyDetailEntity;
import com.ixtano.wuliu.activity.db.eventbus.RefreshMainEntity;
import com.ixtano.wuliu.activity.presenter.HomeFragmentPresenter;
import com.ixtano.wuliu.activity.ui.activity.VerifyDriverDetail1Activity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.BulletinOrderDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.shop.CheckQRCodeActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserNotificationActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserOrderListActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserRouteListActivity;
import com.ixtano.wuliu.activity.ui.base.BaseFragment;
import com.ixtano.wuliu.activity.ui.base.BaseRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.HomeDemandNewsHolder;
import com.ixtano.wuliu.activity.ui.viewInterface.IHomeFragmentView;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:首页
 */
public class MainHomeFragment extends BaseFragment implements IHomeFragmentView, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * These view fields are filled by the view binder and are valid only between bind and unbind.
     */
    @Bind(R.id.delivery_order_list_refreshlayout)
    public BGARefreshLayout refreshLayout;
    @Bind(R.id.delivery_order_list_refreshlayout2)
    public BGARefreshLayout refreshLayout2;
    @Bind(R.id.delivery_order_list_listview2)
    public RecyclerView lvOrderList2;
    @Bind(R.id.home_user_route_count)
    public TextView tvRouteCount;
    @Bind(R.id.home_delivery_order_count)
    public TextView tvOrderCount;
    @Bind(R.id.main_message_red_icon)
    public ImageView ivMessageRed;
    @Bind(R.id.delivery_order_verify_rellay)
    public RelativeLayout rellayVerify;
    @Bind(R.id.scan_btn)
    ImageView btnScan;

    private BaseRecyclerAdapter listAdapter;
    private BaseRecyclerAdapter listAdapter2;
    /**
     * pageIndex is never changed here, so every refresh requests the first news page with 1 and
     * 20.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private boolean isLoadEnable = true;
    /**
     * pageIndex2 is the last page loaded by load-more. It is reset to 1 on refresh, raised before
     * each load-more request and lowered again when that request fails.
     */
    private int pageIndex2 = 1;
    private int pageSize2 = 20;
    /**
     * isLoadEnable2 turns false once a page returns fewer than pageSize2 rows or malformed data,
     * and only a refresh turns it back on.
     */
    private boolean isLoadEnable2 = true;
    private LinearLayoutManager mLayoutManager;
    private LinearLayoutManager mLayoutManager2;

    /**
     * dataChanged is set by a RefreshMainEntity event and consumed once in onResume.
     */
    private boolean dataChanged = false;
    /**
     * isFirst limits the automatic jump to the first in-progress order's detail to one time. It is
     * cleared after the jump or by onPause.
     */
    private boolean isFirst = true;
    private DriverInfoEntity driverInfoEntity;
    private List<DeliveryOrderEntity> orderList1 = new ArrayList<DeliveryOrderEntity>();
    private List<DeliveryOrderEntity> orderList2 = new ArrayList<DeliveryOrderEntity>();
    /**
     * orderList3 is replaced with the server rows in responseUserDemand and may become null, which
     * is why setAdapter2 checks it before use.
     */
    private List<DemandBulletinEntity> orderList3 = new ArrayList<DemandBulletinEntity>();

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public HomeFragmentPresenter getPresenter() {
        return new HomeFragmentPresenter();
    }

   //viewpager切换fragment时父类统一处理的逻辑
    @Override
    protected void onFragmentVisibleChange(boolean isVisible){
        Log.d("tag", "首页："+ isVisible);
        // Each time the fragment becomes visible, it reloads the list, the driver info and the
        // unread message count.
        if (isVisible == true){//设置加载数据
            initOrderList2();
            getDriverInfo();
            //获取消息
            ((HomeFragmentPresenter) mPresenter).getMessageCount();
        }
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // This registration pairs with the unregister in onDestroy, and events reach the onEvent
        // methods only while registered.
        EventBus.getDefault().register(this);

        // The cast assumes the scan button's drawable is an AnimationDrawable, and it starts the
        // animation.
        AnimationDrawable aDraw = (AnimationDrawable) btnScan.getDrawable();
        aDraw.start();

        // 设置下拉刷新、上拉加载更多的风格
        mLayoutManager2 = new LinearLayoutManager(mContext);
        mLayoutManager2.setOrientation(OrientationHelper.VERTICAL);
        lvOrderList2.setLayoutManager(mLayoutManager2);
        // Only refreshLayout2 is given this fragment as its delegate and refresh header here.
        refreshLayout2.setDelegate(this);
        refreshLayout2.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
        refreshLayout2.setIsShowLoadingMoreView(true);
    }

    public void getDriverInfo(){
        ((HomeFragmentPresenter) mPresenter).getDriverInfo();
    }

    /**
     * Paging is reset before the request, so load-more starts again from page 2 after the
     * refreshed first page.
     */
    private void initOrderList2() {
        isLoadEnable2 = true;
        pageIndex2 = 1;
        refreshLayout2.beginRefreshing();
        ((HomeFragmentPresenter) mPresenter).userDemandList();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The delegate callback checks the layout id so that only the second list reacts.
        if (refreshLayout.getId() == R.id.delivery_order_list_refreshlayout2) {
            initOrderList2();

        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns true only when a next-page request was sent. For example, after a first page of
        // 20 rows pageIndex2 goes from 1 to 2 and page 2 is requested. It returns false once
        // loading is disabled or for another layout.
        boolean isHandle = false;
        if (refreshLayout.getId() == R.id.delivery_order_list_refreshlayout2) {
            if (isLoadEnable2) {
                pageIndex2 += 1;
                ((HomeFragmentPresenter) mPresenter).getDemandNews(pageIndex2, pageSize2, false);
                isHandle = true;
            }
        }
        return isHandle;
    }

    @OnClick({R.id.notification_btn, R.id.scan_btn,
            R.id.home_user_route_count, R.id.home_delivery_order_count,R.id.delivery_order_verify_btn})
    public void click(View view) {
        // Request codes 100 and 400 used here are read back in onActivityResult to refresh the
        // route list or the message count.
        switch (view.getId()) {
            case R.id.notification_btn:
                //消息中心
                ivMessageRed.setVisibility(View.GONE);
                startActivityForResult(getIntent(UserNotificationActivity.class), 400);
                break;
            case R.id.scan_btn:
                //扫描二维码
                initPermission();
                break;
            case R.id.home_user_route_count:  //司机路线规划
                startActivityForResult(getIntent(UserRouteListActivity.class), 100);
                break;
            case R.id.home_delivery_order_count: //用户运单详情
                startActivity(getIntent(UserOrderListActivity.class));
                break;
            case R.id.delivery_order_verify_btn: //用户实名认证界面
                // The verification screen receives type 2 and the last driver info, which stays
                // null until responseGetDriverInfo has received a non-null entity.
                Intent newpage = getIntent(VerifyDriverDetail1Activity.class);
                newpage.putExtra("type", 2);
                newpage.putExtra("driver", driverInfoEntity);
                startActivityForResult(newpage, 100);
                break;
            default:
                break;
        }
    }

    /**
     * 设置列表适配器2
     * @param responseEntity
     */
    @Override
    public void setAdapter2(ResponseEntity<HomeDemandNewsEntity> responseEntity){
        // The refresh header is ended first, whatever the outcome.
        refreshLayout2.endRefreshing();
        if (responseEntity == null) {
            ToastUtil.showToast("请求错误");
        } else if (responseEntity.category.equals("info")) {
            if (lvOrderList2 != null
                    && responseEntity.results != null
                    && responseEntity.results.items != null
                    && responseEntity.results.items.rows != null) {
                // In-progress orders come first, then the nearby rows, and typeTitle on the first
                // item of each group marks its section. For example, 2 orders plus 20 rows gives
                // 22 items with headers at positions 0 and 2.
                List<DemandBulletinEntity> orderList = new ArrayList<DemandBulletinEntity>();

                //进行中的运单在最前面
                if(orderList3 != null && orderList3.size() > 0){
                    orderList3.get(0).typeTitle = "进行中的运单";
                    orderList.addAll(orderList3);

                    //第一次加载数据跳转到在运单详情中
                    if(isFirst){
                        isFirst = false;
                        Intent newpage = getIntent(BulletinOrderDetailActivity.class);
                        newpage.putExtra("orderId", orderList.get(0).id);
                        startActivity(newpage);
                    }
                }

                // The orders already added to the new list are the same objects, so setting
                // homeStatus here also marks those list items.
                if(orderList3 != null){
                    for(int i = 0;i<orderList3.size();i++){
                        orderList3.get(i).homeStatus = 1;
                    }
                }

                if(responseEntity.results.items.rows.size() > 0){
                    responseEntity.results.items.rows.get(0).typeTitle = "附近货源";
                    orderList.addAll(responseEntity.results.items.rows);
                }

                // A new adapter replaces the old one on every refresh, and loadMore2 appends to
                // it.
                listAdapter2 = new BaseRecyclerAdapter<DemandBulletinEntity>(orderList, R.layout.adapter_home_demand_news, HomeDemandNewsHolder.class);
                listAdapter2.setTag(R.id.tag_first,1);
                lvOrderList2.setAdapter(listAdapter2);
                tvOrderCount.setText( StringUtil.getOrderCountStr(responseEntity.results.processCount));
                tvRouteCount.setText(StringUtil.getOrderCountStr(responseEntity.results.addressCount));//附近货单数

                // A short page means there are no further pages. For example, 12 rows is fewer
                // than 20, so load-more is switched off.
                if (responseEntity.results.items.rows.size() < pageSize2) {
                    isLoadEnable2 = false;
                }


            } else {
                ToastUtil.showToast("数据加载错误!");
                isLoadEnable2 = false;
            }

        } else {
            ToastUtil.showToast(responseEntity.message);
        }
    }

    @Override
    public void loadMore2(ResponseEntity<HomeDemandNewsEntity> responseEntity) {
        refreshLayout2.endLoadingMore();
        if (responseEntity == null) {
            ToastUtil.showToast("请求错误");
            // Undoing the increment makes the next load-more ask for the same page again.
            pageIndex2 -= 1;
        } else if (responseEntity.category.equals("info")) {
            if (lvOrderList2 != null
                    && responseEntity.results != null
                    && responseEntity.results.items != null
                    && responseEntity.results.items.rows != null) {
                // Appends to the adapter created by setAdapter2, so a refresh must have succeeded
                // before load-more can work.
                listAdapter2.addAll(responseEntity.results.items.rows);
                if (responseEntity.results.items.rows.size() < pageSize2) {
                    isLoadEnable2 = false;
                }
            } else {
                ToastUtil.showToast("数据加载错误!");
                // Malformed data stops further load-more without rolling back the page index.
                isLoadEnable2 = false;
            }
        } else {
            ToastUtil.showToast(responseEntity.message);
            pageIndex2 -= 1;
        }
    }

    @Override
    public void responseGetRouteList(List<RouteListEntity> routeList) {
        hideLoadingDialog();
        if (routeList != null) {
            // After returning from the route or verification screens, the route count shows the
            // size of the returned route list.
            tvRouteCount.setText(StringUtil.getOrderCountStr(routeList.size()));
        }
    }

    @Override
    public void responseGetMessageCount(ResponseEntity<UserMessageCountEntitiy> responseEntity) {
        hideLoadingDialog();
        if (responseEntity == null) {
            ToastUtil.showToast("请求错误");
        } else if (responseEntity.category.equals("info")) {
            // The red badge is shown only when the unread count is above zero.
            if(responseEntity.results.count > 0){
                ivMessageRed.setVisibility(View.VISIBLE);
            }else{
                ivMessageRed.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showToast(responseEntity.message);
        }
    }

    @Override
    public void responseGetDriverInfo(DriverInfoEntity driverInfoEntity) {
        hideLoadingDialog();
        if(driverInfoEntity != null){
            this.driverInfoEntity = driverInfoEntity;
            // Status 1 hides the verification banner, and any other status shows it. A null
            // response leaves both the banner and the stored entity unchanged.
            if(driverInfoEntity.status == 1){
                //审核通过，无需用户提示
                rellayVerify.setVisibility(View.GONE);
            }else{
                //审核没通过，需要用户提示实名认证
                rellayVerify.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 返回获取需求的所有状态信息
     */
    @Override
    public void responseUserDemand(ResponseEntity entity) {
        // On success it stores the demands and chains the first news request with the refresh flag
        // set. Otherwise it ends the refresh here, because setAdapter2 will not run.
        if (entity != null && entity.results != null) {
            // Assumes results holds a ResponseListEntity whose rows are demand bulletins.
            orderList3 = ((ResponseListEntity)entity.results).rows;

            //再加载附近货源
            ((HomeFragmentPresenter) mPresenter).getDemandNews(pageIndex, pageSize, true);
        } else {
            refreshLayout2.endRefreshing();
        }
    }

    public void onEvent(RefreshCompanyDetailEntity entity) {
        // This event only turns on the message badge.
        ivMessageRed.setVisibility(View.VISIBLE);
    }

    public void onEvent(RefreshMainEntity entity) {
        dataChanged = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 comes from the route list and verification screens and reloads routes, and code
        // 400 comes from the notification screen and recounts messages.
        if (requestCode == 100) {
            ((HomeFragmentPresenter) mPresenter).getRouteList();
        }else if (requestCode == 400) {
            ((HomeFragmentPresenter) mPresenter).getMessageCount();
        }
    }

    @Override
    public void onResume() {
        Log.d("tag", "resume");
        //当前界面数据有更改
        if (dataChanged) {
            //初始化运单列表2
            initOrderList2();
            // The flag is cleared after the reload, so one event causes at most one reload.
            dataChanged = false;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("tag", "pause");
        // Leaving the screen before the first load finishes stops the later automatic jump to
        // order detail.
        isFirst = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    //扫码获取权限控制
    private void initPermission() {
        // Without camera permission it only sends the request with code 1, and the scanner is
        // opened only when permission is already granted.
        int permission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //没权限，请求权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
        }else{
            //有权限
            Intent newpage = getIntent(CheckQRCodeActivity.class );
            // The scanner screen is started with type 1.
            newpage.putExtra("type", 1);
            startActivity(newpage);
        }
    }

    //权限请求过后，没勾选不在提示，如果勾选不在提示，不在提示。
    private boolean shouldRequest() {
        // Shows the explanation dialog and returns true only when the system reports that a
        // rationale should be shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                explainDialog();
                return true;
        }
        return false;
    }

    //提示框
    private void explainDialog() {
        // The positive button asks for camera permission again with the same request code 1, and
        // the negative button just closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
            .setMessage("应用需要获取您的相机权限,是否授权？")
                    //正向点击事件
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //请求权限
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
                }
            })
                    //负向点击事件
            .setNegativeButton("取消", null).create();
        dialog.show();
    }
}
