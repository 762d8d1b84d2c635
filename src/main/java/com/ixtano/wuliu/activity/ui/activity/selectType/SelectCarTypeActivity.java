/*
 * Edits an order search filter that arrives as the "filter" extra: a keyword, a multi-select goods
 * type, and a price that is either a picked chip or a typed range. bindView sets up two grids and
 * asks the service for two enum lists, tagged 10 for prices and 20 for goods types.
 * responseSuccess puts a "不限" entry first in each list, checks the entries that match the saved
 * filter, and hands the list to its adapter. On commit, non-empty inputs are written into the same
 * filter object, which goes back as the "filter" result with RESULT_OK.
 */
package com.ixtano.wuliu.activity.ui.activity.selectType;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.CarTypeEntity;
import com.ixtano.wuliu.activity.db.entity.FindOrderFilterEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyListCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.SelectCarTypePresenter;
import com.ixtano.wuliu.activity.ui.adapter.CarTypeListAdapter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.holder.SelectCarTypeHolder;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;

import java.util.Arrays;
import java.util.List;

public class SelectCarTypeActivity extends BaseActivity implements MyCallBackListener {

    @Bind(R.id.select_goods_type_listview)
    RecyclerView rvGoodsType;
    @Bind(R.id.select_price_listview)
    RecyclerView rvPrice;
    @Bind(R.id.et_keywords)
    EditText etKeywords;
    @Bind(R.id.et_price1)
    EditText etPrice1;
    @Bind(R.id.et_price2)
    EditText etPrice2;

    private CarTypeListAdapter priceAdapter;
    private CarTypeListAdapter typeAdapter;

    /**
     * Read and written in place: bindView and responseSuccess read its keyword, price and
     * goodsType, and commit writes into it. The "filter" extra must therefore be present, or
     * bindView fails on its first field access.
     */
    private FindOrderFilterEntity filterEntity;


    @Override
    public int getContentLayout() {
        return R.layout.activity_select_car_type;
    }

    @Override
    public void getIntentValue() {
        filterEntity = (FindOrderFilterEntity) getIntent().getSerializableExtra("filter");
    }

    @Override
    public BasePresenter getPresenter() {
        return new SelectCarTypePresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {

        if(!StringUtil.isNullOrEmpty(filterEntity.keyword)){
            etKeywords.setText(filterEntity.keyword);
        }
        // Each list gets its own five-column GridLayoutManager because a layout manager can be
        // attached to only one RecyclerView at a time.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 5);
        rvGoodsType.setLayoutManager(gridLayoutManager);

        gridLayoutManager = new GridLayoutManager(mActivity, 5);
        rvPrice.setLayoutManager(gridLayoutManager);

        priceAdapter = new CarTypeListAdapter(R.layout.adapter_select_car_type, SelectCarTypeHolder.class);
        typeAdapter = new CarTypeListAdapter(R.layout.adapter_select_car_type, SelectCarTypeHolder.class);
        // Only the goods-type list sets isMulti; the price list keeps the adapter default.
        typeAdapter.isMulti = true;

        rvGoodsType.setAdapter(typeAdapter);
        rvPrice.setAdapter(priceAdapter);

        etPrice1.addTextChangedListener(watcher);
        etPrice2.addTextChangedListener(watcher);

        // One loading dialog covers both requests, and each reply hides it, so it closes on
        // whichever reply comes first. The tags 10 and 20 are how the callbacks tell the price
        // list from the goods-type list.
        showLoadingDialog();
        CommonUtil.getService().getEnums("app_driver_priceType").enqueue(new MyListCallback<>(10, SelectCarTypeActivity.this));

        CommonUtil.getService().getEnums("coalTyes").enqueue(new MyListCallback<>(20, SelectCarTypeActivity.this));
    }

    @OnClick({R.id.back_btn, R.id.commit_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                // Only non-empty values overwrite the filter, so clearing a box or picking nothing
                // keeps the value the filter came in with.
                if(!StringUtil.isNullOrEmpty(etKeywords.getText().toString().trim())){
                    filterEntity.keyword = etKeywords.getText().toString().trim();
                }
                if(!StringUtil.isNullOrEmpty(typeAdapter.getSelStr())){
                    filterEntity.goodsType = typeAdapter.getSelStr();
                }

                if(!StringUtil.isNullOrEmpty(getPriceStr())){
                    filterEntity.price = getPriceStr();
                }

                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("filter", filterEntity);
                resultIntent.putExtras(bundle);
                this.setResult(RESULT_OK, resultIntent);
                finish();
                break;
        }
    }

    /**
     * Starts from the picked price chip and lets the typed boxes override it. With both boxes
     * filled, the smaller number goes first: "300" and "100" give "100-300", and if either fails
     * to parse the order is kept as typed. With only the first box filled, "200" gives "200以上";
     * with only the second, "500" gives "500以下". With both empty, the chip string is returned
     * unchanged.
     */
    private String getPriceStr(){
        String priceStr = priceAdapter.getSelStr();

        String str1 = etPrice1.getText().toString().trim();
        String str2 = etPrice2.getText().toString().trim();

        if(str1.length()>0 && str2.length()>0){
            try{
                if(Double.parseDouble(str1) > Double.parseDouble(str2)){
                    priceStr = str2 + "-" + str1;
                }else{
                    priceStr = str1 + "-" + str2;
                }
            }catch (Exception e){
                priceStr = str1 + "-" + str2;
            }
        }else if(str1.length()>0 && str2.length()==0){
            priceStr = str1 + "以上";
        }else if(str1.length()==0 && str2.length()>0){
            priceStr = str2 + "以下";
        }
        return priceStr;
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity response) {
        hideLoadingDialog();
        // The raw cast relies on the response holding CarTypeEntity items. add(0, …) inserts into
        // the response's own list, so that list must accept additions.
        List<CarTypeEntity> list = (List) response.results;
        if (list != null && list.size()>0) {
            // The extra first entry starts checked and is unchecked below whenever a saved value
            // matches a real entry.
            CarTypeEntity unlimited = new CarTypeEntity();
            unlimited.fieldName = "不限";
            unlimited.checked = true;
            list.add(0, unlimited);
            if(tag==10){

                //如果设置过的
                if(!StringUtil.isNullOrEmpty(filterEntity.price)){
                    String priceStr = filterEntity.price;
                    for (int i=0; i<list.size(); i++){
                        // A chip matches only the whole saved string ("1200以上" is not "200以上").
                        if(priceStr.equals(list.get(i).fieldName)){
                            list.get(i).checked = true;
                            list.get(0).checked = false;
                        }
                    }
                    // With no chip matching, the saved price is split back into the boxes. "200以上"
                    // puts "200" in the first box, "500以下" puts "500" in the second, and "100-300"
                    // fills both and unchecks the first entry. Each setText fires the shared
                    // watcher, which sets priceAdapter to type 1 before the list is added.
                    if(list.get(0).checked){

                        if(priceStr.contains("以上")){
                            etPrice1.setText(priceStr.replaceAll("以上",""));
                        }
                        if(priceStr.contains("以下")){
                            etPrice2.setText(priceStr.replaceAll("以下",""));
                        }
                        if(priceStr.contains("-")){
                            String [] prices = priceStr.split("-");
                            if(prices.length > 1){
                                etPrice1.setText(prices[0]);
                                etPrice2.setText(prices[1]);
                                list.get(0).checked = false;
                            }
                        }

                    }
                }

                priceAdapter.addAll(list);
            }

            if(tag==20){
                if(!StringUtil.isNullOrEmpty(filterEntity.goodsType)){
                    String typeStr = filterEntity.goodsType;
                    // Starts at 1 to skip the inserted entry. The saved goodsType is split on
                    // commas, and every entry whose fieldName equals one of the parts gets
                    // checked; for example, "A,B" checks both A and B.
                    for (int i=1; i<list.size(); i++){
                        if(Arrays.asList(typeStr.split(",")).contains(list.get(i).fieldName)){
                            list.get(i).checked = true;
                            list.get(0).checked = false;
                        }
                    }
                }

                typeAdapter.addAll(list);
            }

        }

    }

    @Override
    public void responseFail(int tag, String returnCode, String returnMessage) {
        // A failed request only closes the dialog, so that list's adapter gets no items.
        hideLoadingDialog();
    }

    /**
     * Shared by both price boxes. After any edit, including setText in responseSuccess, it puts
     * priceAdapter in type 1 while either box has non-blank text, and back in type 0 when both are
     * blank.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(etPrice1.getText().toString().trim().length()>0 || etPrice2.getText().toString().trim().length()>0){
                priceAdapter.setType(1);
            }else{
                priceAdapter.setType(0);
            }
        }
    };
}
