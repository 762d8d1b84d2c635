/*
 * Fills the header from the shop entity passed in, then requests the product list and, only when
 * an answer arrives, installs a BaseRecyclerAdapter with ShopDetailFileListHolder over the rows.
 * The recycler has its layout manager at once but no adapter until then. tv_empty is toggled only
 * on a usable answer, so an error leaves it as the layout sets it.
 */
package com.ixtano.wuliu.activity.ui.activity.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.ShopDetailEntity;
import com.ixtano.wuliu.activity.db.entity.ShopProductEntity;
import com.ixtano.wuliu.activity.model.ShopDetailModel;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.ShopDetailFileListHolder;
import com.ixtano.wuliu.activity.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A shop (the "shop" extra from the shop search) with its products and their prices in points,
 * from product/list {"shopId"}.
 */
public class ShopDetailActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Its id keys the product request below.
        ShopDetailEntity shop = (ShopDetailEntity) getIntent().getSerializableExtra("shop");
        ((TextView) findViewById(R.id.tv_title)).setText(shop.shopName);
        ((TextView) findViewById(R.id.tv_shop_address)).setText("地址：" + shop.address
                + (shop.distance == null ? "" : "\n距离您" + shop.distance.distance + "km"));
        // The distance line is added only when the shop carries a distance object; a distance
        // value of 3.2 adds a second line ending in 3.2km.
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // final so the anonymous callback can set its adapter.
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        showLoadingDialog();
        // The filter JSON is built by hand with shop.id placed between quotes, so the id is sent
        // as a string value.
        new ShopDetailModel().getProductList("{\"shopId\":\"" + shop.id + "\"}", new Callback<ResponseEntity<ResponseListEntity<ShopProductEntity>>>() {
            @Override
            public void onResponse(Call<ResponseEntity<ResponseListEntity<ShopProductEntity>>> call, Response<ResponseEntity<ResponseListEntity<ShopProductEntity>>> response) {
                hideLoadingDialog();
                ResponseEntity<ResponseListEntity<ShopProductEntity>> body = response.body();
                // Any missing layer counts as failure; the toast shows the server's message when a
                // body exists, or a generic load error when it does not.
                if (body == null || body.results == null || body.results.rows == null) {
                    ToastUtil.showToast(body == null ? "数据加载错误!" : body.message);
                    return;
                }
                // A fresh adapter is built over the rows list of each response.
                recyclerView.setAdapter(new BaseRecyclerAdapter<>(body.results.rows, R.layout.adapter_shop_detail_file_list, ShopDetailFileListHolder.class));
                // An empty but present rows list is still a success: the adapter is set and the
                // empty hint shown.
                findViewById(R.id.tv_empty).setVisibility(body.results.rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseEntity<ResponseListEntity<ShopProductEntity>>> call, Throwable t) {
                hideLoadingDialog();
                ToastUtil.showToast("数据加载错误!");
            }
        });
    }
}
