/*
 * Shows withdrawal records through UserWithDrawListPresenter, which getPresenter creates and
 * BaseActivity attaches before bindView. bindView sets up the refresh layout and adapter and calls
 * beginRefreshing. That triggers onBGARefreshLayoutBeginRefreshing, which asks the presenter for
 * the type 5 account list. The presenter answers through responseAccountList, which replaces the
 * rows and sets the empty text. Loading more is turned off, so every pull-down reloads the whole
 * list.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.AccountListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.UserWithDrawListPresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.UserAccountListHolder;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserWithDrawListView;
import com.ixtano.wuliu.activity.util.ToastUtil;

import java.util.ArrayList;

/**
 * Withdrawal records: account records of type 5, the latest 100 (the presenter asks one page).
 * Pulling down reloads.
 */
public class UserWithDrawListActivity extends BaseActivity implements IUserWithDrawListView, BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARefreshLayout refreshLayout;
    private TextView tvEmpty;
    private BaseRecyclerAdapter<AccountListEntity> listAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.public_refresh_list;
    }

    @Override
    public BasePresenter getPresenter() {
        return new UserWithDrawListPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("提现记录");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setDelegate(this);
        // false leaves the pull-up view off, in line with onBGARefreshLayoutBeginLoadingMore
        // returning false.
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mActivity, false));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter owns this new list; clear and addAll change it in place.
        listAdapter = new BaseRecyclerAdapter<>(new ArrayList<AccountListEntity>(), R.layout.adapter_user_account_list, UserAccountListHolder.class);
        recyclerView.setAdapter(listAdapter);
        refreshLayout.beginRefreshing();
    }

    @Override
    public void responseAccountList(ResponseListEntity<AccountListEntity> responseListEntity) {
        refreshLayout.endRefreshing();
        // On a null response or row list the old rows stay on screen and only a message is shown.
        if (responseListEntity == null || responseListEntity.rows == null) {
            ToastUtil.showToast("数据加载错误!");
            return;
        }
        // Clearing before adding replaces the rows instead of appending them, since every refresh
        // fetches the same set again.
        listAdapter.clear();
        listAdapter.addAll(responseListEntity.rows);
        tvEmpty.setVisibility(listAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The cast holds because getPresenter returns a UserWithDrawListPresenter; the JSON body
     * filters on account type 5.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        ((UserWithDrawListPresenter) mPresenter).accountList("{\"type\":5}");
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // No paging: the layout is told that no load-more started.
        return false;
    }
}
