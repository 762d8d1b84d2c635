/*
 * Shows a paged shop list filled by SearchShopPresenter and filtered by a ShopFilterEntity built
 * from intent extras and the search box. Opening the screen, pull-to-refresh and a search all go
 * through initShopList, which resets paging to page 1. Pulling up asks for the next page while
 * isLoadEnable is set. Replies come back through setAdapter, which replaces the adapter, and
 * loadMore, which appends to it. A short page or a bad reply stops paging, and list taps arrive
 * over EventBus.
 */
package com.ixtano.wuliu.activity.ui.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.ShopDetailEntity;
import com.ixtano.wuliu.activity.db.entity.ShopFilterEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.SearchShopPresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.SearchShopListHolder;
import com.ixtano.wuliu.activity.ui.viewInterface.ISearchShopView;
import com.ixtano.wuliu.activity.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class SearchShopActivity extends BaseActivity implements ISearchShopView, BGARefreshLayout.BGARefreshLayoutDelegate
{

    @Bind(R.id.search_shop_refreshlayout)
    public BGARefreshLayout refreshLayout;
    @Bind(R.id.search_shop_listview)
    public RecyclerView lvShopList;
    @Bind(R.id.shop_search_edittext)
    public EditText etSearch;

    private BaseRecyclerAdapter listAdapter;


    private LinearLayoutManager mLayoutManager;

    /**
     * Pages are counted from 1 and fetched pageSize rows at a time. A reply with fewer rows than
     * pageSize is treated as the last page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    //当没有数据请求的时候设为false
    private boolean isLoadEnable = true;
    private ShopFilterEntity shopFilterEntity;


    @Override
    public int getContentLayout()
    {
        return R.layout.activity_search_shop;
    }

    @Override
    public BasePresenter getPresenter()
    {
        return new SearchShopPresenter();
    }

    @Override
    public void getIntentValue()
    {
        // Defaults are type "-1", order "1" and an empty query. The "type" and "q" extras replace
        // the first and last when present; order is never taken from the intent.
        shopFilterEntity = new ShopFilterEntity();
        shopFilterEntity.type = "-1";
        shopFilterEntity.order = "1";
        shopFilterEntity.q = "";

        if(getIntent().hasExtra("type")){
            shopFilterEntity.type = getIntent().getStringExtra("type");
        }
        if(getIntent().hasExtra("q")){
            shopFilterEntity.q = getIntent().getStringExtra("q");
        }


    }

    @Override
    public void bindView(Bundle savedInstanceState)
    {
        // Registered here and unregistered in onDestroy, so onEventMainThread receives list taps
        // only while the activity exists.
        EventBus.getDefault().register(this);
        mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvShopList.setLayoutManager(mLayoutManager);

        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mActivity, true));
        refreshLayout.setIsShowLoadingMoreView(true);

        initShopList();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                boolean flag = false;
                // On the keyboard's search action, the raw untrimmed text becomes the query and
                // the list reloads from page 1. Returning true consumes the action; any other
                // action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                { //判断是否是“SEARCH”键

                    shopFilterEntity.q = etSearch.getText().toString();
                    initShopList();

                    flag = true;
                }
                return flag;
            }
        });

    }

    private void initShopList()
    {
        // Reset before either branch, so a new query starts at page 1 with paging allowed again.
        isLoadEnable = true;
        pageIndex = 1;
        // When not refreshing yet, beginRefreshing runs the delegate, which comes back here and
        // sends the request once.
        if (refreshLayout.getCurrentRefreshStatus() != BGARefreshLayout.RefreshStatus.REFRESHING)
        {
            refreshLayout.beginRefreshing();
        } else
        {
            ((SearchShopPresenter) mPresenter).getShopList(pageIndex, pageSize, shopFilterEntity, true);
        }
    }

    @OnClick({R.id.search_shop_tab1_btn, R.id.search_shop_tab2_btn, R.id.back_btn})
    public void click(View v)
    {
        switch (v.getId())
        {
            case R.id.back_btn:
                finish();
                break;

            default:
                break;
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout)
    {
        initShopList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout)
    {
        // pageIndex is raised before the request. Returning true lets the layout show its
        // loading-more view; returning false tells it there is nothing more to load.
        if (isLoadEnable)
        {
            pageIndex++;
            ((SearchShopPresenter) mPresenter).getShopList(pageIndex, pageSize, shopFilterEntity, false);
            return true;
        } else
        {
            return false;
        }

    }

    @Override
    public void setAdapter(ResponseListEntity shopListEntity)
    {
        // Stops the refresh header before the checks, so it is dismissed even when the reply is
        // unusable.
        refreshLayout.endRefreshing();
        if (lvShopList != null && shopListEntity != null && shopListEntity.rows != null)
        {
            // A new adapter replaces the old one, so earlier pages are dropped. For example, a
            // reply of 20 rows leaves paging on, while 12 rows turn it off.
            listAdapter = new BaseRecyclerAdapter<ShopDetailEntity>(shopListEntity.rows, R.layout.adapter_search_shop_list, SearchShopListHolder.class);
            lvShopList.setAdapter(listAdapter);
            if (shopListEntity.rows.size() < pageSize)
            {
                isLoadEnable = false;
            }
        } else
        {
            ToastUtil.showToast("数据加载错误!");
            isLoadEnable = false;
        }
    }

    @Override
    public void loadMore(ResponseListEntity shopListEntity)
    {
        refreshLayout.endLoadingMore();
        // listAdapter must already exist from a first page. A later page with no adapter, or with
        // no rows, shows the error toast and turns paging off.
        if (lvShopList != null && shopListEntity != null && shopListEntity.rows != null && listAdapter != null)
        {
            listAdapter.addAll(shopListEntity.rows);
            if (shopListEntity.rows.size() < pageSize)
            {
                isLoadEnable = false;
            }
        } else
        {
            ToastUtil.showToast("数据加载错误!");
            isLoadEnable = false;
        }
    }

    /**执行点击列表事件*/
    public void onEventMainThread(ShopDetailEntity shopDetailEntity)
    {
        // EventBus calls this on the main thread for each posted ShopDetailEntity. The tapped shop
        // is passed to the detail screen as the "shop" extra.
        Intent intent = getIntent(ShopDetailActivity.class);
        intent.putExtra("shop", shopDetailEntity);
        startActivity(intent);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
