/*
 * The order passed in is shown as its loading and unloading places, contacts and optional
 * distance. Each navigation button opens a sheet to pick a map app. The choice builds an
 * app-specific URI from the chosen place and, for AMap, its coordinates. An app counts as
 * installed when its data folder exists; otherwise a toast is shown.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.AreaTreeEntity;
import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DistanceEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.LayoutUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

import java.io.File;
import java.net.URISyntaxException;

/**
 * Loading and unloading places of the "order" extra. Navigation is handed to an installed map app
 * (AMap or Baidu), as BulletinOrderDetailActivity does.
 */
public class OrderDetailMapActivity extends BaseActivity implements View.OnClickListener {

    private DeliveryOrderEntity order;
    private String startPlace;
    private String endPlace;
    /**
     * Sheet entries by index: 0 builds the AMap URI, 1 the Baidu URI, and 2 only closes the sheet.
     */
    private String[] selectOptions = new String[]{"高德地图", "百度地图", "取消"};

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_detail_map;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // The extra is required. bindView reads its fields right away, with no null check on order
        // itself.
        order = (DeliveryOrderEntity) getIntent().getSerializableExtra("order");
        startPlace = place(order.startArea, order.startAddress);
        endPlace = place(order.endArea, order.endAddress);
        ((TextView) findViewById(R.id.tv_start)).setText("装货地：" + startPlace + "\n联系人：" + order.contactName + " " + order.contactPhone);
        ((TextView) findViewById(R.id.tv_end)).setText("卸货地：" + endPlace + "\n收货人：" + order.receiveName + " " + order.receivePhone);
        // The distance line keeps its layout text when the order has no distance block.
        if (order.distance != null) {
            ((TextView) findViewById(R.id.tv_distance)).setText("全程约" + order.distance.distance / 1000 + "km");
        }
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.btn_nav_start).setOnClickListener(this);
        findViewById(R.id.btn_nav_end).setOnClickListener(this);
    }

    /**
     * An area adds its fullAddress followed by a space. For example, area "X" with address "Y"
     * gives "X Y", a null area gives "Y", and both null give "".
     */
    private String place(AreaTreeEntity area, String address) {
        return (area == null ? "" : area.fullAddress + " ") + (address == null ? "" : address);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
            return;
        }
        // Every view other than back_btn is treated as a navigation button, and only btn_nav_start
        // chooses the start place.
        final boolean isStart = v.getId() == R.id.btn_nav_start;
        Dialog dialog = LayoutUtil.alertSheet(this, selectOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Without a distance block there are no coordinates, and point stays null.
                DistanceEntity.PointEntity point = order.distance == null ? null : isStart ? order.distance.start : order.distance.end;
                String address = isStart ? startPlace : endPlace;
                // AMap gets coordinates, which fall back to 0 and 0 when point is null, together
                // with the place text as dname.
                if (which == 0) {
                    startMap("androidamap://route?sourceApplication=示例应用&sname=我的位置&dlat="
                            + (point == null ? 0 : point.latitude) + "&dlon=" + (point == null ? 0 : point.longitude)
                            + "&dname=" + address + "&dev=0&m=0&t=0", "com.autonavi.minimap", "没有安装高德地图");
                } else if (which == 1) {
                    // Baidu gets only the place text as destination and no coordinates. The place
                    // is put into the URI as is.
                    startMap("intent://map/direction?origin=我的位置&destination=" + address
                            + "&mode=driving&src=示例应用#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", "com.baidu.BaiduMap", "没有安装百度地图");
                }
            }
        });
        dialog.show();
    }

    private void startMap(String uri, String packageName, String notInstalled) {
        // Installed is judged by the app's data folder, as BulletinOrderDetailActivity does.
        if (!new File("/data/data/" + packageName).exists()) {
            ToastUtil.showToast(notInstalled);
            return;
        }
        try {
            startActivity(Intent.getIntent(uri));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
}
