/*
 * Pages through the owners the driver follows, using a BGARefreshLayout and a
 * FooterRecyclerAdapter, and reacts to row events posted on EventBus. Pull-down clears the adapter
 * and loads again, and pull-up loads the next page while isLoadEnable is set. Both go through
 * loadData, and the same onResponse appends the returned rows. A CompanyEntity event opens
 * OwnerDetailActivity. A DeleteFollowOwnerEntity event sends the owner's memberId to followOwner
 * and, on success, restarts the refresh so the list is rebuilt from the start.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.CompanyEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.eventbus.DeleteFollowOwnerEntity;
import com.ixtano.wuliu.activity.model.UserFollowOwnerModel;
import com.ixtano.wuliu.activity.model.modelInterface.IUserFollowOwnerModel;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.activity.OwnerDetailActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.FooterRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.UserFollowOwnerHolder;
import com.ixtano.wuliu.activity.util.ToastUtil;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Owners the driver follows, paged by pulling. A row opens the owner's detail; its button
 * unfollows (enterprise/follow toggles) and reloads the list.
 */
public class UserFollowOwnerActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,
        Callback<ResponseEntity<ResponseListEntity<CompanyEntity>>> {

    private BGARefreshLayout refreshLayout;
    private TextView tvEmpty;
    private FooterRecyclerAdapter<CompanyEntity> listAdapter;
    /**
     * One model instance makes both the list request and the follow toggle.
     */
    private IUserFollowOwnerModel model = new UserFollowOwnerModel();
    /**
     * Rows asked for per request; also the size below which a page counts as the last.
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
        ((TextView) findViewById(R.id.tv_title)).setText("关注的货主");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setDelegate(this);
        // The true argument and setIsShowLoadingMoreView turn on the pull-up view that drives
        // onBGARefreshLayoutBeginLoadingMore.
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mActivity, true));
        refreshLayout.setIsShowLoadingMoreView(true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        listAdapter = new FooterRecyclerAdapter<>(R.layout.adapter_user_follow_owner_list, UserFollowOwnerHolder.class);
        recyclerView.setAdapter(listAdapter);
        // beginRefreshing calls onBGARefreshLayoutBeginRefreshing, which makes the first request;
        // there is no separate initial load.
        refreshLayout.beginRefreshing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only while on top: other screens also take CompanyEntity taps.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register in onResume, so the activity is never registered twice and gets
        // no events while covered.
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        tvEmpty.setVisibility(View.GONE);
        // Both gestures come here; the adapter gives the page index for pageSize, and a pull-down
        // has already cleared the adapter just before.
        model.getFollowOwnerList(listAdapter.getPageIndex(pageSize), pageSize, this);
    }

    @Override
    public void onResponse(Call<ResponseEntity<ResponseListEntity<CompanyEntity>>> call, Response<ResponseEntity<ResponseListEntity<CompanyEntity>>> response) {
        // One callback serves both gestures, so both indicators are ended whichever one started
        // the request.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        ResponseEntity<ResponseListEntity<CompanyEntity>> body = response.body();
        // A missing body, results or row list counts as a failure: rows already shown stay, and
        // the server's message is shown when a body exists.
        if (body == null || body.results == null || body.results.rows == null) {
            ToastUtil.showToast(body == null ? "数据加载错误!" : body.message);
            return;
        }
        // Rows are appended, so a refresh depends on the clear done in
        // onBGARefreshLayoutBeginRefreshing.
        listAdapter.addAll(body.results.rows);
        // A short page is the last one.
        listAdapter.isLoadEnable = body.results.rows.size() >= pageSize;
        listAdapter.notifyDataSetChanged();
        // The empty text shows only when the adapter holds no rows after the append, for example
        // when the first page comes back with zero rows.
        tvEmpty.setVisibility(listAdapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(Call<ResponseEntity<ResponseListEntity<CompanyEntity>>> call, Throwable t) {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        // isLoadEnable keeps its value, so a later pull-up asks for the same page again.
        ToastUtil.showToast("数据加载错误!");
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        listAdapter.clear();
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no load started, so it does not stay in the
        // loading-more state.
        if (listAdapter.isLoadEnable) {
            loadData();
            return true;
        }
        return false;
    }

    /**
     * While registered, each CompanyEntity event arrives on the main thread and opens the detail
     * screen with the company's id as companyId.
     */
    public void onEventMainThread(CompanyEntity company) {
        Intent intent = getIntent(OwnerDetailActivity.class);
        intent.putExtra("companyId", company.id);
        startActivity(intent);
    }

    public void onEventMainThread(DeleteFollowOwnerEntity entity) {
        showLoadingDialog();
        // The request body is a hand-built JSON object whose ownerId is the company's memberId,
        // not its id.
        model.followOwner("{\"ownerId\":\"" + entity.companyEntity.memberId + "\"}", new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                hideLoadingDialog();
                // Success means a body whose category is info; beginRefreshing then clears the
                // list and loads it again from the start.
                if (response.body() != null && "info".equals(response.body().category)) {
                    ToastUtil.showToast("已取消关注");
                    refreshLayout.beginRefreshing();
                } else {
                    ToastUtil.showToast(response.body() == null ? "请求错误" : response.body().message);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                hideLoadingDialog();
                ToastUtil.showToast("请求错误");
            }
        });
    }
}
