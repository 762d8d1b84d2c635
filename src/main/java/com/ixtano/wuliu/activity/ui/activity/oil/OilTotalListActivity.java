/*
 * Shows a paged account list for the type given in the intent extra "type", which defaults to 1,
 * with pull-to-refresh and load-more from BGARefreshLayout. Starting a refresh clears the adapter
 * and calls loadData, which asks UserTotalListPresenter for a page derived from the adapter and
 * pageSize. The answer arrives in responseAccountList, which appends rows, ends both loading
 * states and updates the load-more flag and the empty text. Load-more keeps requesting pages until
 * a response comes back with no rows.
 */
package com.ixtano.wuliu.activity.ui.activity.oil;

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
import com.ixtano.wuliu.activity.db.entity.AccountListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.UserTotalListPresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.FooterRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.UserAccountListHolder;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserTotalListView;

public class OilTotalListActivity extends BaseActivity implements IUserTotalListView, BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.user_account_listview)
    RecyclerView lvUserAccount;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout refreshLayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    private LinearLayoutManager mLayoutManager;
    private FooterRecyclerAdapter listAdapter;

    /**
     * Rows per request; also the argument from which the adapter works out the page index.
     */
    private int pageSize = 20;
    /**
     * Account type sent in the request filter; the value 7 also switches the title to the oil fee
     * text.
     */
    private int type = 1;

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_total_list;
    }

    @Override
    public BasePresenter getPresenter() {
        return new UserTotalListPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type",1);
        if (type == 7){
            tvTitle.setText("油费明细");
        }
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(mActivity, true);
        refreshLayout.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        refreshLayout.setIsShowLoadingMoreView(true);

        mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvUserAccount.setLayoutManager(mLayoutManager);
        listAdapter = new FooterRecyclerAdapter<>(R.layout.adapter_user_account_list, UserAccountListHolder.class);
        lvUserAccount.setAdapter(listAdapter);

        tvEmpty.setVisibility(View.GONE);

        // Starting the refresh runs onBGARefreshLayoutBeginRefreshing, and that callback makes the
        // first load, so bindView never calls loadData itself.
        refreshLayout.beginRefreshing();
    }

    /**
     * The filter is a hand-built JSON string, so type 7 gives {"type":7}. The page index is read
     * from the adapter at call time, which is why a refresh clears the adapter before calling
     * this.
     */
    private void loadData() {
        ((UserTotalListPresenter) mPresenter).accountList("{\"type\":" + type + "}", listAdapter.getPageIndex(pageSize), pageSize);
    }

    @Override
    public void responseAccountList(ResponseListEntity<AccountListEntity> responseListEntity) {
        // Both indicators are ended whichever gesture started the request, including when the
        // response is null.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();

        if (responseListEntity != null && responseListEntity.rows != null) {
            listAdapter.addAll(responseListEntity.rows);
            // A page with any rows keeps load-more on, so the end of the list is found by one
            // extra request that returns no rows.
            listAdapter.isLoadEnable = responseListEntity.rows.size()>0;
            // The empty text appears only when the adapter holds nothing after the append; a null
            // response leaves the list and the empty text unchanged.
            tvEmpty.setVisibility(listAdapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick({R.id.back_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing first means loadData computes its page from an empty adapter and the fresh rows
        // replace the old ones.
        listAdapter.clear();
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that nothing more will load, so no request is made.
        if (listAdapter.isLoadEnable) {
            loadData();
            return true;
        }
        return false;
    }
}
