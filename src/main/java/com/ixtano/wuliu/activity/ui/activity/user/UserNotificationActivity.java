/*
 * Paged notification list with pull-to-refresh and load-more, optionally limited to one info type
 * taken from the launching intent. A refresh starts in bindView, on a pull, or on any MessageEvent
 * from EventBus. It resets to page 1, and the presenter answers through setAdapter, which replaces
 * the adapter. Loading more requests the next page, and loadMore appends the answer. isLoadEnable
 * stops paging once a page comes back shorter than pageSize or a response is unusable.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.NotificationEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.eventbus.MessageEvent;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.UserNotificationPresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.NotificationListHolder;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserNotificationView;
import com.ixtano.wuliu.activity.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class UserNotificationActivity extends BaseActivity implements IUserNotificationView, BGARefreshLayout.BGARefreshLayoutDelegate {
   
    @Bind(R.id.user_notification_refreshlayout)
    BGARefreshLayout refreshLayout;
    @Bind(R.id.user_notification_listview)
    RecyclerView lvUserNotification;
    private BaseRecyclerAdapter listAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * One-based number of the last requested page; each refresh resets it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Set to false once a short page or an unusable response shows there is nothing more to load;
     * a refresh sets it back to true.
     */
    private boolean isLoadEnable = true;
    private String infoType = "";
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    
    @Override
    public int getContentLayout() {
        return R.layout.activity_user_notification;
    }

    @Override
    public BasePresenter getPresenter() {
        return new UserNotificationPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        
        // Without the extra infoType stays "", which lists every type.
        if (getIntent().hasExtra("type")) infoType = getIntent().getStringExtra("type");
        
        mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvUserNotification.setLayoutManager(mLayoutManager);

        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mActivity, true));
        refreshLayout.setIsShowLoadingMoreView(true);
        
        // This triggers onBGARefreshLayoutBeginRefreshing, which loads the first page; no request
        // is made directly here.
        refreshLayout.beginRefreshing();
    }

    private void initNotificationList() {
        tvEmpty.setVisibility(View.GONE);
        isLoadEnable = true;
        pageIndex = 1;
        // For example, an infoType of "2" yields {"infoType":"2"}, and the default "" yields
        // {"infoType":""}.
        String jsonString = "{\"infoType\":\"" + infoType + "\"}";
        ((UserNotificationPresenter) mPresenter).getNotificationList(jsonString, pageSize, pageIndex, true);
    }

    /**
     * Reloads from page 1 whenever any MessageEvent is posted. As a plain onEvent handler, it runs
     * on the poster's thread.
     */
    public void onEvent(MessageEvent messageEvent) {
        refreshLayout.beginRefreshing();
    }
    
    @OnClick(R.id.back_btn)
    public void click(View view) {

        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        initNotificationList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Returning false tells the layout that no more loading is happening. For example, after a
        // 12-row first page with pageSize 20, isLoadEnable is false and no request is sent.
        boolean result = false;
        if (isLoadEnable) {
            result = true;
            // The index advances before the answer arrives. A failed answer turns loading off
            // until a refresh resets the index.
            pageIndex += 1;
            // Further pages use the same type filter as the first page
            String jsonString = "{\"infoType\":\"" + infoType + "\"}";
            ((UserNotificationPresenter) mPresenter).getNotificationList(jsonString, pageSize, pageIndex, false);
        }
        return result;

    }

    @Override
    public void setAdapter(ResponseListEntity<NotificationEntity> notificationList) {
        // endRefreshing runs first so the spinner stops even on the error path.
        refreshLayout.endRefreshing();
        // Any missing piece is treated as an error: a toast is shown and further paging stops.
        if (lvUserNotification == null || notificationList == null || notificationList.rows == null) {
            ToastUtil.showToast("数据加载错误!");
            isLoadEnable = false;
            return;
        }
        listAdapter = new BaseRecyclerAdapter<>(notificationList.rows, R.layout.adapter_notification_list, NotificationListHolder.class);

        lvUserNotification.setAdapter(listAdapter);

        // A page shorter than pageSize means the last page was reached; for example, 7 rows with a
        // pageSize of 20.
        if (notificationList.rows.size() < pageSize) {
            isLoadEnable = false;
        }
        
        // The empty label shows only when the first page has no rows.
        tvEmpty.setVisibility(listAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(ResponseListEntity<NotificationEntity> notificationList) {
        refreshLayout.endLoadingMore();
        // A null listAdapter means no first page was installed, so there is nothing to append to.
        if (lvUserNotification == null || notificationList == null || notificationList.rows == null || null == listAdapter) {
            ToastUtil.showToast("数据加载错误!");
            isLoadEnable = false;
            return;
        }
        // Appends to the adapter created by setAdapter, so earlier pages remain in the list.
        listAdapter.addAll(notificationList.rows);

        // The same short-page rule as setAdapter ends paging here.
        if (notificationList.rows.size() < pageSize) {
            isLoadEnable = false;
        }
        
        tvEmpty.setVisibility(listAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means no MessageEvent is delivered during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
