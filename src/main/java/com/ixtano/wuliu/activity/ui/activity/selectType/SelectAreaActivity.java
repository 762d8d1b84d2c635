/*
 * Lets the user pick an area from a three-level tree parsed from the bundled address.txt asset and
 * returns it to the caller as the "area" extra with RESULT_OK. The main wheel holds the top level;
 * a selection there refills the sub wheel with its children, and a selection in the sub wheel
 * refills the child wheel. The "type" extra adds the nationwide and whole-region entries and the
 * location row, and the "areaCode" extra preselects a matching entry at any level. Commit returns
 * the deepest selected entry with a positive code, while the location row returns an area matched
 * from the located district.
 */
package com.ixtano.wuliu.activity.ui.activity.selectType;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.ixtano.wuliu.activity.library.wheelview.util.WheelUtils;
import com.ixtano.wuliu.activity.library.wheelview.widget.WheelView;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.SelectAreaPresenter;
import com.ixtano.wuliu.activity.ui.adapter.AreaWheelAdapter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.viewInterface.ISelectAreaTreeView;
import com.ixtano.wuliu.activity.util.CommonUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址
 */
public class SelectAreaActivity extends BaseActivity implements ISelectAreaTreeView {
    @Bind(R.id.main_wheelview)
    WheelView mainWheelView;

    @Bind(R.id.sub_wheelview)
    WheelView subWheelView;

    @Bind(R.id.child_wheelview)
    WheelView childWheelView;

    ////////////////////////////    定位start ////////////////////////////////
    @Bind(R.id.ll_gps)
    LinearLayout llGps;

    @Bind(R.id.tv_gps)
    TextView tvGps;

    ////////////////////////////    定位end ////////////////////////////////

    private List<AreaTreeEntity> areaList;

    /**
     * 1:显示“全国/全省/全市”
     * 其他:不显示“全国/全省/全市”
     * */
    private int type;
    //初始的areaCode
    private int areaCode = 0;

    @Override
    public int getContentLayout() {
        return R.layout.activity_select_area;
    }

    @Override
    public BasePresenter getPresenter() {
        return new SelectAreaPresenter();
    }

    @Override
    public void getIntentValue() {
        type = getIntent().getIntExtra("type",0);
        try {
            // A missing or non-numeric extra makes parseInt throw, which is swallowed and leaves
            // areaCode at 0, so no preselection happens and the main wheel starts at its first
            // entry.
            areaCode = Integer.parseInt(getIntent().getStringExtra("areaCode"));
        } catch (Exception e){
        }

    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initAreaData();
    }

    private void initAreaData(){
        if (type == 1) {
            llGps.setVisibility(View.VISIBLE);
            // The listener writes the located district into tvGps, or a failure text when no
            // location arrives; click later matches this text against areaList.
            MyApplication.getInstance().startLocation(true, new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null){
                        tvGps.setText(aMapLocation.getDistrict());
                    } else {
                        tvGps.setText("定位失败");
                    }
                }
            });
        } else {
            llGps.setVisibility(View.GONE);
        }

        // Runs before the wheels are set up, because setWheelData, both selection listeners and
        // the preselection search below read areaList.
        getAreaList();

        List<AreaTreeEntity> childList;

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = Color.WHITE;
        style.textColor = Color.BLACK;
        style.selectedTextSize = 19;
        style.textSize = 17;
        style.holoBorderColor = Color.parseColor("#d6d6d6");
        style.selectedTextColor = Color.parseColor("#1995fb");

        mainWheelView.setWheelAdapter(new AreaWheelAdapter(mActivity));
        mainWheelView.setSkin(WheelView.Skin.Holo);
        mainWheelView.setWheelSize(7);
        mainWheelView.setWheelData(areaList);
        mainWheelView.setStyle(style);

        // The sub and child wheels start with one blank entry and are filled by the selection
        // listeners below.
        childList = new ArrayList<>();
        childList.add(new AreaTreeEntity());
        subWheelView.setWheelAdapter(new AreaWheelAdapter(mActivity));
        subWheelView.setSkin(WheelView.Skin.Holo);
        subWheelView.setWheelSize(7);
        subWheelView.setWheelData(childList);
        subWheelView.setStyle(style);

        childWheelView.setWheelAdapter(new AreaWheelAdapter(mActivity));
        childWheelView.setSkin(WheelView.Skin.Holo);
        childWheelView.setWheelSize(7);
        childWheelView.setWheelData(childList);
        childWheelView.setStyle(style);

        mainWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // An entry without children still gets one blank row, so this listener never
                // leaves the sub wheel empty.
                if (!WheelUtils.isEmpty(areaList.get(position).childItem)) {
                    subWheelView.resetDataFromTop(areaList.get(position).childItem);
                } else {
                    List<AreaTreeEntity> tempList = new ArrayList<>();
                    tempList.add(new AreaTreeEntity());
                    subWheelView.resetDataFromTop(tempList);
                }
            }
        });
        subWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // The grandchildren are found through the current main and sub positions; both
                // levels must be non-empty, otherwise the child wheel gets one blank row.
                if (!WheelUtils.isEmpty(areaList.get(mainWheelView.getCurrentPosition()).childItem) && !WheelUtils.isEmpty(areaList.get(mainWheelView.getCurrentPosition()).childItem.get(subWheelView.getCurrentPosition()).childItem)) {
                    childWheelView.resetDataFromTop(areaList.get(mainWheelView.getCurrentPosition()).childItem.get(subWheelView.getCurrentPosition()).childItem);
                } else {
                    List<AreaTreeEntity> tempList = new ArrayList<>();
                    tempList.add(new AreaTreeEntity());
                    childWheelView.resetDataFromTop(tempList);
                }
            }
        });

        //选中初始的地址
        if (areaCode > 0) {
            // Searches inside each top-level entry in turn: first its own code, then each child's,
            // then each grandchild's. For a grandchild at indexes i, j, k, the sub and child init
            // indexes are set to j and k before mainWheelView.setSelection(i), the last call in
            // each branch.
            for (int i = 0; i < areaList.size(); i++) {
                if (areaList.get(i).areaCode == areaCode) {
                    mainWheelView.setSelection(i);
                    break;
                } else if (areaList.get(i).childItem != null && areaList.get(i).childItem.size() > 0) {
                    for (int j = 0; j < areaList.get(i).childItem.size(); j++) {
                        if (areaList.get(i).childItem.get(j).areaCode == areaCode) {
                            subWheelView.setInitIndex(j);
                            mainWheelView.setSelection(i);
                            break;
                        } else if (areaList.get(i).childItem.get(j).childItem != null && areaList.get(i).childItem.get(j).childItem.size() > 0) {
                            for (int k = 0; k < areaList.get(i).childItem.get(j).childItem.size(); k++) {
                                if (areaList.get(i).childItem.get(j).childItem.get(k).areaCode == areaCode) {
                                    subWheelView.setInitIndex(j);
                                    childWheelView.setInitIndex(k);
                                    mainWheelView.setSelection(i);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Without an initial code the first top-level entry is chosen; with type 1 that is the
            // added nationwide entry.
            mainWheelView.setSelection(0);
        }

    }

    @Override
    public void responseAreaTree(AreaTreeEntity areaTreeEntity) {
        // A null tree leaves the current wheels unchanged.
        hideLoadingDialog();
        if (areaTreeEntity != null){
            areaList = areaTreeEntity.childItem;
            initAreaData();
        }
    }

    private void getAreaList(){
        String address = "";
        try {
            // The asset is read line by line and the lines are joined without separators into one
            // JSON string; a read error is only printed.
            InputStreamReader inputReader = new InputStreamReader( getResources().getAssets().open("address.txt") );
            BufferedReader bufReader = new BufferedReader(inputReader);
            String Result = "";
            String line="";
            while((line = bufReader.readLine()) != null)
                Result += line;
            bufReader.close();
            address = Result;
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        // Each call parses a fresh tree from the asset, so the entries inserted below are added
        // once per parse.
        areaList = JSON.parseObject(address,new TypeReference<List<AreaTreeEntity>>(){});
        // For type 1, inserts "全国" at the top, then for each top-level entry with children puts a
        // whole-region entry first in its child list and a "全市" entry first in each non-empty
        // grandchild list.
        if(type == 1){
            AreaTreeEntity areaEntity = new AreaTreeEntity();
            areaEntity.areaName = "全国";
            areaList.add(0,areaEntity);
            for (AreaTreeEntity subArea : areaList){
                if (subArea.childItem != null && subArea.childItem.size() > 0){
                    for (AreaTreeEntity childArea : subArea.childItem){
                        if (childArea.childItem != null && childArea.childItem.size() > 0){
                            AreaTreeEntity childAreaEntity = new AreaTreeEntity();
                            childAreaEntity.areaName = "全市";
                            childArea.childItem.add(0,childAreaEntity);
                        }
                    }
                    // Added after the inner loop has finished, so subArea.childItem is not changed
                    // while it is being iterated.
                    AreaTreeEntity subAreaEntity = new AreaTreeEntity();
                    // A top-level name containing 市 gets "全市" as its first child; any other name
                    // gets "全省".
                    subAreaEntity.areaName = subArea.areaName.contains("市") ? "全市" : "全省";
                    subArea.childItem.add(0,subAreaEntity);
                }
            }
        }
    }

    @OnClick({R.id.commit_btn,R.id.back_btn,R.id.ll_gps})
    public void click(View v){
        switch (v.getId()){
            // Back closes without setting a result, so the caller receives RESULT_CANCELED.
            case R.id.back_btn:
                finish();
                break;
            case R.id.ll_gps: {
                // The text in tvGps, a district name or the failure text, is matched against
                // areaList; when no area comes back the screen stays open.
                AreaTreeEntity areaTreeEntity = CommonUtil.selectGpsArea(tvGps.getText().toString(),areaList);
                if (areaTreeEntity != null) {
                    Intent intent = new Intent();
                    intent.putExtra("area", areaTreeEntity);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            }
            case R.id.commit_btn: {
                Intent intent = new Intent();
                // Checks the child wheel, then the sub wheel, and returns the first selection
                // whose areaCode is above 0; the main wheel's item is the fallback and is returned
                // unchecked. E.g. with the child wheel on an entry whose code is 0 and the sub
                // wheel on a city with a positive code, the city is returned.
                if (((AreaTreeEntity)childWheelView.getSelectionItem()).areaCode > 0)
                    intent.putExtra("area", (AreaTreeEntity) childWheelView.getSelectionItem());
                else if(((AreaTreeEntity)subWheelView.getSelectionItem()).areaCode > 0)
                    intent.putExtra("area", (AreaTreeEntity) subWheelView.getSelectionItem());
                else
                    intent.putExtra("area", (AreaTreeEntity) mainWheelView.getSelectionItem());
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
        }
    }

}
