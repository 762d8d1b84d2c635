/*
 * Shows a company's detail (avatar, name, masked phone, rating, order counts) with a
 * pull-to-refresh, pageable list of its orders, and lets the user follow it or call it.
 * getIntentValue reads companyId, and bindView sets up the refresh layout and list and starts the
 * first load. The presenter answers through responseGetIssuerModel, which stores the result in
 * companyListEntity and fills the header and the list. That stored entity is shared state: the
 * follow and call taps read it, and responseFollowOwner flips its follow flag after a successful
 * follow request. Pulling down clears the list and reloads, and load-more requests another page
 * only while the adapter's isLoadEnable is set.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.CompanyListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.OwnerDetailPresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.FooterRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.decoration.FindDeliveryDecoration;
import com.ixtano.wuliu.activity.ui.holder.IssuerOrderListHolder;
import com.ixtano.wuliu.activity.ui.viewInterface.IOwnerDetailView;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class OwnerDetailActivity extends BaseActivity implements IOwnerDetailView,
        BGARefreshLayout.BGARefreshLayoutDelegate {


    @Bind(R.id.publish_issuer_detail_icon)
    SimpleDraweeView ivIcon;
    @Bind(R.id.publish_issuer_detail_name)
    TextView tvName;
    @Bind(R.id.publish_issuer_detail_phone)
    TextView tvPhone;
    @Bind(R.id.publish_issuer_detail_ratingbar)
    RatingBar ratingBar;
    @Bind(R.id.publish_issuer_detail_order_count)
    TextView tvOrderCount;
    @Bind(R.id.publish_issuer_detail_successed_count)
    TextView tvSuccessedCount;
    @Bind(R.id.publish_issuer_detail_feedback_rate)
    TextView tvFeedBackRate;
    @Bind(R.id.follow_btn)
    TextView btnFollow;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout refreshLayout;
    @Bind(R.id.publish_issuer_detail_delivery_listview)
    RecyclerView lvOrders;
    private LinearLayoutManager mLayoutManager;
    private FooterRecyclerAdapter listAdapter;
    /**
     * Rows asked for per request; the adapter turns it into the page index sent with each load.
     */
    private int pageSize = 20;

    /**
     * Read from the launching intent; without it bindView starts no load and the screen stays
     * empty.
     */
    private String companyId;
    /**
     * Set only by a non-null detail response, so until then the follow and call taps return early.
     */
    private CompanyListEntity companyListEntity;

    @Override
    public int getContentLayout() {
        return R.layout.activity_delivery_publish_issuer_detail;
    }

    @Override
    public BasePresenter getPresenter() {
        return new OwnerDetailPresenter();
    }

    @Override
    public void getIntentValue() {
        companyId = this.getIntent().getStringExtra("companyId");
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // The activity itself handles both pull-to-refresh and load-more, and both lead to
        // loadData.
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mActivity, true));
        refreshLayout.setIsShowLoadingMoreView(true);
        mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvOrders.setLayoutManager(mLayoutManager);

        listAdapter = new FooterRecyclerAdapter(R.layout.adapter_publish_issuer_delivery_list, IssuerOrderListHolder.class);
        lvOrders.setAdapter(listAdapter);
        lvOrders.addItemDecoration(new FindDeliveryDecoration());
        // bindView relies on getIntentValue having already read companyId.
        if(!StringUtil.isNullOrEmpty(companyId)){
            showLoadingDialog();
            loadData();
        }
    }

    private void loadData() {
        // Builds the request body by hand: companyId 42 gives {"companyId":"42"}. The page index
        // comes from the adapter for pages of pageSize rows.
        String body = "{\"companyId\":\"" + companyId + "\"}";
        ((OwnerDetailPresenter)mPresenter).getIssuerDetail(body, listAdapter.getPageIndex(pageSize), pageSize);
    }

    private void initIssuerData() {
        if (companyListEntity.datail != null && companyListEntity.datail.isFollow == 1) {
            btnFollow.setText("取消关注");
        } else {
            btnFollow.setText("关注");
        }
        if (companyListEntity != null) {
            if (companyListEntity.datail != null) {
                if (!StringUtil.isNullOrEmpty(companyListEntity.datail.avatarFile)) {
                    FrescoUtil.loadUrl(companyListEntity.datail.avatarFile, ivIcon);
                }
                tvName.setText(companyListEntity.datail.name);
                // The phone is shown masked, but the call button dials the unmasked contactPhone.
                tvPhone.setText(StringUtil.getMaskPhoneStr(companyListEntity.datail.contactPhone));
                // The evaluation is halved before it reaches the rating bar, so an evaluation of 8
                // shows as 4.
                ratingBar.setRating(companyListEntity.datail.evaluation / 2);
                tvOrderCount.setText("" + companyListEntity.datail.carryOrder);
                tvSuccessedCount.setText("" + companyListEntity.datail.historyOrder);
                tvFeedBackRate.setText(companyListEntity.datail.payCycle);
            }
            if (companyListEntity.orders != null) {
                // Rows are passed to addAll on every response. A refresh clears the adapter first,
                // so only load-more stacks pages.
                listAdapter.addAll(companyListEntity.orders.rows);
                // Any non-empty page keeps load-more on, whether it has 20 rows or 5; only an
                // empty page turns it off.
                listAdapter.isLoadEnable = companyListEntity.orders.rows.size() > 0;
            }
        }
    }

    @Override
    public void responseGetIssuerModel(CompanyListEntity companyListEntity) {
        // Ends the dialog and both the refresh and load-more indicators, whichever one started the
        // request. A null result keeps what is already shown.
        hideLoadingDialog();
        refreshLayout.endLoadingMore();
        refreshLayout.endRefreshing();

        if (companyListEntity != null) {
            this.companyListEntity = companyListEntity;
            initIssuerData();
        }
    }

    @Override
    public void responseFollowOwner(ResponseEntity responseEntity) {
        hideLoadingDialog();
        if (responseEntity == null) {
            ToastUtil.showToast("请求错误");
        } else if (responseEntity.category.equals("info")) {
            if(companyListEntity.datail.isFollow == 1){
                companyListEntity.datail.isFollow = 0;
                btnFollow.setText("关注");
            }else{
                companyListEntity.datail.isFollow = 1;
                btnFollow.setText("取消关注");
            }

        } else {
            // Any other category carries a server message, which is shown as is.
            ToastUtil.showToast(responseEntity.message);
        }
    }


    @OnClick({R.id.back_btn, R.id.follow_btn, R.id.call_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.follow_btn:
                if (companyListEntity == null) {
                    return;
                }
                showLoadingDialog();
                // The same body, built from the detail's memberId, is sent to follow and to
                // unfollow; the label shown next is set by responseFollowOwner.
                String body = "{\"ownerId\":\"" + companyListEntity.datail.memberId + "\"}";
                ((OwnerDetailPresenter)mPresenter).followOwner(body);
                break;
            case R.id.call_btn:
                if (companyListEntity == null) {
                    return;
                }
                CommonUtil.callNumber(companyListEntity.datail.contactPhone, this);
                break;
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing first means the reloaded page replaces the old rows instead of joining them.
        listAdapter.clear();
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        boolean isSuccess = false;
        // Returning false once the last page came back empty tells the refresh layout there is
        // nothing more to load.
        if (listAdapter.isLoadEnable) {
            loadData();
            isSuccess = true;
        } else {
            isSuccess = false;
        }
        return isSuccess;
    }
}
