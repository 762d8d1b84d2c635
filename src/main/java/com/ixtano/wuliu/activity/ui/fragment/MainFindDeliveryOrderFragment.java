/*
 * Shows a paged, filterable list of delivery orders from the service in a pull-to-refresh
 * RecyclerView. bindView builds the list, adapter and sort dialog, requests the sort options, and
 * starts location so that a location callback triggers the first refresh. Each filter change
 * (start or end area, sort, extra conditions, deleting one chip, or clearing) writes into the
 * shared filterEntity and calls beginRefreshing, which clears the adapter and calls loadData. Both
 * requests report back through responseSuccess or responseFail, told apart by tag 10 for orders
 * and tag 20 for sort options.
 */
package com.ixtano.wuliu.activity.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.AreaTreeEntity;
import com.ixtano.wuliu.activity.db.entity.CarTypeEntity;
import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.db.entity.FindOrderFilterEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyListCallback;
import com.ixtano.wuliu.activity.presenter.FindDeliveryOrderFragmentPresenter;
import com.ixtano.wuliu.activity.ui.activity.selectType.SelectAreaActivity;
import com.ixtano.wuliu.activity.ui.activity.selectType.SelectCarTypeActivity;
import com.ixtano.wuliu.activity.ui.base.BaseFragment;
import com.ixtano.wuliu.activity.ui.base.FooterRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.decoration.FindDeliveryDecoration;
import com.ixtano.wuliu.activity.ui.dialog.OrderSortDialog;
import com.ixtano.wuliu.activity.ui.holder.FindBulletinListHolder;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.LayoutUtil;
import com.ixtano.wuliu.activity.util.StringUtil;

import java.util.List;

public class MainFindDeliveryOrderFragment extends BaseFragment
        implements BGARefreshLayout.BGARefreshLayoutDelegate, MyCallBackListener {
    @Bind(R.id.find_delivery_list_refreshlayout2)
    public BGARefreshLayout refreshLayout2;
    @Bind(R.id.find_delivery_list_listview2)
    public RecyclerView lvOrderList2;
    @Bind(R.id.find_delivery_filter_type_btn1)
    public TextView btnFilterType1;
    @Bind(R.id.find_delivery_filter_type_btn2)
    public TextView btnFilterType2;
    @Bind(R.id.find_delivery_filter_type_btn3)
    public TextView btnFilterType3;
    @Bind(R.id.find_delivery_filter_type_btn4)
    public TextView btnFilterType4;
    @Bind(R.id.ll_filters_conatiner)
    LinearLayout llFilterContainer;      //筛选条件容器
    @Bind(R.id.ll_filters)
    LinearLayout llFilters;
    @Bind(R.id.dialog_cover)
    public View dialogCover;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    private FooterRecyclerAdapter adapter;

    /**
     * Rows per page; sent as the page size and also given to adapter.getPageIndex to work out
     * which page to request next.
     */
    private int pageSize = 20;
    /**
     * Sort dialog; its options are filled from the tag 20 response, and selValue is read on
     * dismiss as the chosen sort.
     */
    private OrderSortDialog dialog;
    /**
     * Query state sent with every getOrders call; it is changed in place by most handlers but
     * replaced whole by a request-400 result.
     */
    private FindOrderFilterEntity filterEntity;//筛选条件

    @Override
    public int getContentLayout() {
        return R.layout.fragment_find_delivery_order;
    }

    @Override
    public FindDeliveryOrderFragmentPresenter getPresenter() {
        return new FindDeliveryOrderFragmentPresenter();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        Log.d("tag", "货源：" + isVisible);
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvOrderList2.setLayoutManager(mLayoutManager);

        refreshLayout2.setDelegate(this);
        refreshLayout2.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
        refreshLayout2.setIsShowLoadingMoreView(true);

        // Must exist before any refresh, because loadData and every click and result handler read
        // it.
        filterEntity = new FindOrderFilterEntity();

        // Each row is inflated from this layout and bound by FindBulletinListHolder.
        adapter = new FooterRecyclerAdapter(R.layout.adapter_find_delivery_order_list2, FindBulletinListHolder.class);
        lvOrderList2.setAdapter(adapter);
        lvOrderList2.addItemDecoration(new FindDeliveryDecoration());

        //排序选项
        dialog = new OrderSortDialog(getActivity());
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The cover is visible exactly while the dialog is shown and is hidden again on
                // dismiss.
                dialogCover.setVisibility(View.VISIBLE);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogCover.setVisibility(View.GONE);
                // A dismissal with no selection leaves the filters and the list untouched.
                if (StringUtil.isNullOrEmpty(dialog.selValue)) return;

                //排序没变
                if (filterEntity.sortRule != null
                        && filterEntity.sortRule.equals(dialog.selValue)) return;

                // Store the new sort, show its label on the sort button, then reload from the
                // first page.
                filterEntity.sortRule = dialog.selValue;
                btnFilterType3.setText(dialog.getSelText());

                refreshLayout2.beginRefreshing();
            }
        });

        // Sort options are requested once; tag 20 routes the reply to dialog.setDatas.
        CommonUtil.getService().getEnums("app_driver_sortRule")
                .enqueue(new MyListCallback(20, this));

        MyApplication.getInstance().startLocation(true, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The location itself is not read here; every call of this listener just reloads
                // the list.
                refreshLayout2.beginRefreshing();
            }
        });
    }

    private void loadData() {
        // The empty hint is hidden while a request is pending; responseSuccess decides whether to
        // show it again.
        tvEmpty.setVisibility(View.GONE);
        // Tag 10 marks this as the order request; the page index comes from the adapter's current
        // contents.
        CommonUtil.getService().getOrders(adapter.getPageIndex(pageSize), pageSize, filterEntity)
                .enqueue(new MyListCallback(10, this));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing first drops rows loaded under the old filters, so the page index is computed
        // from an empty list.
        adapter.clear();
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout that no load-more started; isLoadEnable turns
        // false after an empty page.
        if (!adapter.isLoadEnable) return false;

        loadData();
        return true;
    }

    @OnClick({R.id.find_delivery_filter_type_btn1, R.id.find_delivery_filter_type_btn2,
            R.id.find_delivery_filter_type_btn3, R.id.find_delivery_filter_type_btn4,
            R.id.btn_clear})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.find_delivery_filter_type_btn1: {
                Intent intent = getIntent(SelectAreaActivity.class);
                // Both area pickers use type 1 and are told apart by request codes 100 and 200;
                // the current area code is passed as the preselection.
                intent.putExtra("type", 1);
                intent.putExtra("areaCode", filterEntity.startArea);
                startActivityForResult(intent, 100);
                break;
            }
            case R.id.find_delivery_filter_type_btn2: {
                Intent intent = getIntent(SelectAreaActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("areaCode", filterEntity.endArea);
                startActivityForResult(intent, 200);
                break;
            }
            case R.id.find_delivery_filter_type_btn3: {
                //排序
                dialog.show();
                break;
            }
            case R.id.find_delivery_filter_type_btn4: {
                Intent intent = getIntent(SelectCarTypeActivity.class);
                //设置已选中的筛选条件
                Bundle bundle = new Bundle();
                // The whole filter entity is passed so the picker opens with the current
                // conditions; it comes back under the same "filter" key.
                bundle.putSerializable("filter", filterEntity);
                intent.putExtras(bundle);
                startActivityForResult(intent, 400);
                break;
            }
            case R.id.btn_clear:
                //清空选中的筛选条件
                clearFilters();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //选择出发地
        if (requestCode == 100) {
            // A cancelled picker returns without changing filters or refreshing.
            if (resultCode == Activity.RESULT_OK) {
                AreaTreeEntity areaTreeEntity = (AreaTreeEntity) data.getSerializableExtra("area");
                //不限
                if (areaTreeEntity.areaCode == 0) {
                    filterEntity.startArea = "";
                    btnFilterType1.setText("全国");
                } else {
                    //设置出发地
                    filterEntity.startArea = "" + areaTreeEntity.areaCode;
                    btnFilterType1.setText(areaTreeEntity.areaName);
                }

                refreshLayout2.beginRefreshing();
            }

            return;
        }

        //选择目的地
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                AreaTreeEntity areaTreeEntity = (AreaTreeEntity) data.getSerializableExtra("area");
                //不限
                if (areaTreeEntity.areaCode == 0) {
                    filterEntity.endArea = "";
                    btnFilterType2.setText("全国");
                } else {
                    //设置终点地
                    filterEntity.endArea = "" + areaTreeEntity.areaCode;
                    btnFilterType2.setText(areaTreeEntity.areaName);
                }

                refreshLayout2.beginRefreshing();
            }

            return;
        }

        // Request code 300 is accepted and ignored.
        if (requestCode == 300) {
            return;
        }

        //选择车辆类型
        if (requestCode == 400) {
            if (resultCode != Activity.RESULT_OK) return;

            // Chips are rebuilt from scratch from the returned entity, so earlier chips never pile
            // up.
            llFilters.removeAllViews();
            //更新筛选条件
            filterEntity = (FindOrderFilterEntity) data.getExtras().get("filter");
            //关键字
            if (!StringUtil.isNullOrEmpty(filterEntity.keyword)) {
                renderFilterItem(filterEntity.keyword, 1);
            }
            if (!StringUtil.isNullOrEmpty(filterEntity.goodsType)) {
                // Each comma-separated goods type gets its own chip, so "a,b" gives two chips of
                // type 2.
                String[] goodsTypes = filterEntity.goodsType.split(",");
                for (int i = 0; i < goodsTypes.length; i++) {
                    renderFilterItem(goodsTypes[i], 2);
                }
            }

            if (!StringUtil.isNullOrEmpty(filterEntity.price)) {
                renderFilterItem(filterEntity.price, 3);
            }

            // The container is shown only while at least one chip exists.
            llFilterContainer.setVisibility(llFilters.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            refreshLayout2.beginRefreshing();

            return;
        }
    }

    /**
     * 清空筛选条件，点击清空按钮的时候
     */
    private void clearFilters() {
        // Only keyword, goods type and price are cleared; start area, end area, sort rule and
        // their button labels stay as they are.
        llFilters.removeAllViews();
        llFilterContainer.setVisibility(View.GONE);

        filterEntity.keyword = "";
        filterEntity.goodsType = "";
        filterEntity.price = "";

        refreshLayout2.beginRefreshing();
    }

    /**
     * 渲染已选条件
     */
    private void renderFilterItem(final String txt, final int type) {
        // type selects which field the chip's delete button clears: 1 keyword, 2 one goods type
        // entry, 3 price.
        final LinearLayout filterItem = (LinearLayout) LayoutUtil.inflate(mContext, R.layout.public_filter_item);
        TextView tvContent = (TextView) filterItem.findViewById(R.id.tv_content);
        tvContent.setText(txt);
        TextView btnDel = (TextView) filterItem.findViewById(R.id.btn_delete);
        // The tag keeps the chip's text so the delete handler knows which goods type entry to
        // remove.
        btnDel.setTag(txt);
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关键字
                if (type == 1) filterEntity.keyword = "";
                //货物类型
                if (type == 2) {
                    // Only the entry equal to the tag goes, e.g. removing "b" from "a,b,c" gives
                    // "a,c" and leaves "bc" in "a,bc" alone.
                    filterEntity.goodsType = ("," + filterEntity.goodsType + ",").replace("," + view.getTag() + ",", ",");
                    // Strips the commas added by the wrapping, so ",a,c," becomes "a,c"; removing
                    // the only entry "a" leaves ",", which becomes "".
                    filterEntity.goodsType = filterEntity.goodsType.replaceAll("^,|,$", "");
                }
                //配载价
                if (type == 3) filterEntity.price = "";

                // Only this chip is removed; the container hides once the last one is gone.
                llFilters.removeView(filterItem);
                llFilterContainer.setVisibility(llFilters.getChildCount() > 0 ? View.VISIBLE : View.GONE);

                //加载数据
                refreshLayout2.beginRefreshing();
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Gives each chip a left margin so chips in the row are spaced apart.
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.divider_5dp), 0, 0, 0);
        llFilters.addView(filterItem, params);
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity response) {
        //刷新列表
        refreshLayout2.endRefreshing();
        // Both states are ended whichever request answered, since either a refresh or a load-more
        // may have started it.
        refreshLayout2.endLoadingMore();

        //订单列表
        if (tag == 10) {
            List<DemandBulletinEntity> bulletins = ((ResponseListEntity) response.results).rows;
            // Any non-empty page keeps load-more enabled, so 20 rows allows another request and 0
            // rows stops further ones.
            adapter.isLoadEnable = bulletins.size() > 0;
            adapter.addAll(bulletins);
            // The empty hint depends on the whole adapter, so an empty later page does not show it
            // while earlier rows remain.
            tvEmpty.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        }

        //排序选项
        if (tag == 20) {
            // For tag 20 the results are the list of sort options passed to the dialog.
            List<CarTypeEntity> items = ((List<CarTypeEntity>) response.results);
            dialog.setDatas(items);
        }
    }

    @Override
    public void responseFail(int tag, String code, String message) {
        // On failure only the spinners stop; the rows and isLoadEnable are unchanged, so pulling
        // again retries.
        refreshLayout2.endRefreshing();
        refreshLayout2.endLoadingMore();
    }
}
