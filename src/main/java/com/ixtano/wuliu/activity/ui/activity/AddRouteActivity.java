/*
 * Lets the user pick a start and a destination area and submit them as a new route. The area list
 * is parsed from a bundled asset at bind time, and a location fix then pre-fills the start area by
 * matching the reported district against that list. Each area TextView keeps the chosen area code
 * as an Integer tag. requestAddRoute reads the tag, not the text, so the location callback and
 * onActivityResult always set both together. Submitting shows a loading dialog and sends JSON
 * through the presenter, whose reply arrives in responseAddRoute.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.AreaTreeEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.presenter.AddRoutePresenter;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.activity.selectType.SelectAreaActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.viewInterface.IAddRouteView;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class AddRouteActivity extends BaseActivity implements IAddRouteView {
    @Bind(R.id.add_route_starting_area)
    TextView tvStartingArea;//起始地

    @Bind(R.id.add_route_ending_area)
    TextView tvEndingArea;//目的地

    /**
     * Parsed once in getAreaList; it stays null when the asset cannot be read or parsed, and is
     * then passed to the GPS area lookup as is.
     */
    private List<AreaTreeEntity> areaList;

    /**
     * Holds the district from the latest location fix and is overwritten on each callback.
     */
    private String  gpsAreaName;    //当前地区

    @Override
    public int getContentLayout() {
        return R.layout.activity_add_route;
    }

    @Override
    public BasePresenter getPresenter() {
        return new AddRoutePresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // The asset is read synchronously here, so the list is already set when the location
        // callback later matches against it.
        getAreaList();

        MyApplication.getInstance().startLocation(true, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    //解析定位结果
                    gpsAreaName=aMapLocation.getDistrict();
                    // When no entry matches, the start field keeps its current text and tag.
                    AreaTreeEntity areaTreeEntity= CommonUtil.selectGpsArea(gpsAreaName,areaList);
                    if(areaTreeEntity!=null){
                        tvStartingArea.setText(areaTreeEntity.fullAddress);
                        // The code goes into the tag, and requestAddRoute turns it back into a
                        // string with toString.
                        tvStartingArea.setTag(Integer.valueOf(areaTreeEntity.areaCode));
                    }
                } else {
                    Log.e("AmapErr","定位失败");
                }
            }
        });
    }

    private void getAreaList(){
        InputStream in = null;
        try {
            in = getResources().getAssets().open("address.txt");
            // The buffer is sized from available() and filled by a single read before being
            // decoded as UTF-8.
            int length = in.available();
            byte buffer[] = new byte[length];
            in.read(buffer);
            String resultString = EncodingUtils.getString(buffer, "UTF-8");
            areaList = JSON.parseObject(resultString,
                    new TypeReference<List<AreaTreeEntity>>() {
                    });
        } catch (Exception e) {
            // Any read or parse failure is only printed, which leaves areaList unset.
            e.printStackTrace();
        } finally {
            try {
                // Closing is tried even after a failure, and an error while closing is ignored.
                if (in != null)
                    in.close();
            } catch (IOException e) {
            }
        }
    }

    @OnClick({R.id.back_btn, R.id.commit_btn, R.id.add_route_ending_area_rellay, R.id.add_route_starting_area_rellay})
    public void click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.add_route_starting_area_rellay:
                intent = getIntent(SelectAreaActivity.class);
                // The current code, if any, goes to the picker as the "areaCode" extra.
                if (tvStartingArea.getTag() != null) {
                    intent.putExtra("areaCode", tvStartingArea.getTag().toString());
                }
                // Request code 100 marks the start pick and 200 marks the destination pick;
                // onActivityResult uses them to choose which field to update.
                startActivityForResult(intent, 100);
                break;
            case R.id.add_route_ending_area_rellay:
                intent = getIntent(SelectAreaActivity.class);
                if (tvEndingArea.getTag() != null) {
                    intent.putExtra("areaCode", tvEndingArea.getTag().toString());
                }
                startActivityForResult(intent, 200);
                break;
            case R.id.commit_btn:
                requestAddRoute();
                break;
        }
    }

    private void requestAddRoute() {
        String startingArea = tvStartingArea.getTag() == null ? null : tvStartingArea.getTag().toString();
        String endingArea = tvEndingArea.getTag() == null ? null : tvEndingArea.getTag().toString();

        // The start check runs first, so when both fields are empty only the start prompt is
        // shown.
        if (StringUtil.isNullOrEmpty(startingArea)) {
            ToastUtil.showToast("请选择起始地");
        } else if (StringUtil.isNullOrEmpty(endingArea)) {
            ToastUtil.showToast("请选择目的地");
        } else {
            showLoadingDialog();
            // Both values are numeric strings taken from the Integer tags and are placed into the
            // JSON by concatenation.
            String json = "{\"startAddress\":\"" + startingArea + "\",\"endAddress\":\"" + endingArea + "\"}";
            ((AddRoutePresenter) mPresenter).addRoute(json);
        }
    }

    @Override
    public void responseAddRoute(ResponseEntity responseEntity) {
        hideLoadingDialog();
        // A null response counts as failure. Otherwise category "info" means success, and any
        // other category shows the server's message.
        if (responseEntity != null) {
            if (responseEntity.category.equals("info")) {
                // RESULT_OK tells the calling screen that a route was added.
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                ToastUtil.showToast(responseEntity.message);
            }
        } else {
            ToastUtil.showToast("添加路线失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {//选择起始地
            // Only RESULT_OK updates a field, so a cancelled pick leaves the earlier text and tag
            // in place.
            if (resultCode == Activity.RESULT_OK) {
                // The picker returns the chosen AreaTreeEntity as a Serializable extra under the
                // key "area".
                AreaTreeEntity areaTreeEntity = (AreaTreeEntity) data.getSerializableExtra("area");
                tvStartingArea.setText(areaTreeEntity.fullAddress);
                tvStartingArea.setTag(Integer.valueOf(areaTreeEntity.areaCode));
            }
        } else if (requestCode == 200) {//选择目的地
            if (resultCode == Activity.RESULT_OK) {
                AreaTreeEntity areaTreeEntity = (AreaTreeEntity) data.getSerializableExtra("area");
                tvEndingArea.setText(areaTreeEntity.fullAddress);
                tvEndingArea.setTag(Integer.valueOf(areaTreeEntity.areaCode));
            }
        }
    }
}
