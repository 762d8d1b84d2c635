/*
 * Accepts a posted order whose id arrives in the "orderId" intent extra. Commit first asks the
 * application for a location fix. The confirm request goes through the presenter only once a fix
 * arrives. The presenter replies through responseOrderConfirm. On success that method plays an
 * acceptance sound, opens the order detail screen for the id the server returned, posts a refresh
 * event and closes with RESULT_OK. On failure it shows the server message or a generic toast.
 */
package com.ixtano.wuliu.activity.ui.activity.bulletin;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.eventbus.RefreshMainEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.BulletinConfirmPresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.viewInterface.IBulletinConfirmView;
import com.ixtano.wuliu.activity.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class BulletinConfirmActivity extends BaseActivity implements IBulletinConfirmView{
    /**
     * Read once in getIntentValue and placed as "demandId" in the confirm request body.
     */
    private String  orderId;
    @Bind(R.id.set_offer_price_edittext)
    EditText        etOfferPrice;

    @Override
    public int getContentLayout() {
        return R.layout.activity_bulletin_confirm;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BulletinConfirmPresenter();
    }

    @Override
    public void getIntentValue() {
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
    }

    @OnClick({R.id.back_btn, R.id.commit_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                // The request is sent only from this location callback, so a commit tap does
                // nothing further until a fix is delivered; a null location shows a toast instead
                // of committing.
                MyApplication.getInstance().startLocation(true, new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        if(amapLocation!=null){
                            requestCommit();
                        }else{
                            ToastUtil.showToast("由于接单有距离限制，无法获取当前位置，请检查位置信息设置");
                        }
                    }
                });
                break;
        }
    }

    private void requestCommit() {
        // The loading dialog is closed in responseOrderConfirm. The body is built by string
        // concatenation with a fixed weight of "0", e.g. orderId "A1" gives
        // {"demandId":"A1","weight":"0"}.
        showLoadingDialog();
        ((BulletinConfirmPresenter) mPresenter).orderConfirm("{\"demandId\":\"" + orderId + "\",\"weight\":\"0\"}");
    }

    @Override
    public void responseOrderConfirm(String data) {
        // The dialog is hidden before any branch, so every outcome closes it.
        hideLoadingDialog();
        // This first, untyped parse only reads category and message; a null result takes the
        // generic-failure branch.
        ResponseEntity response= JSON.parseObject(data,ResponseEntity.class);
        if(response!=null){
            // "info" is the success category; any other category shows the message the server
            // sent.
            if(response.category.equals("info")){
                // The second parse uses a TypeReference so that results is a JSONObject and the
                // new order's "id" can be read from it.
                ResponseEntity<JSONObject> responseConfirmInfo=JSON.parseObject(data,new TypeReference<ResponseEntity<JSONObject>>(){});
                ToastUtil.showToast("接单成功");
                // The sound is created and started on a separate thread rather than in this
                // response callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The raw resource is looked up by name at run time.
                                int songid = mActivity.getResources().getIdentifier("bulletin_driver_acceptance2", "raw", mActivity.getPackageName());
                                final MediaPlayer mp = MediaPlayer.create(mActivity, songid);
                                // The player releases itself after one full play, so nothing here
                                // keeps a reference to free later.
                                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer player) {
                                        player.release();
                                    }
                                });
                                mp.start();
                            }
                        }).start();
                    }
                }).start();
                if(responseConfirmInfo!=null){
                    // The detail screen gets the id from the server response, not the original
                    // orderId.
                    Intent intent=getIntent(BulletinOrderDetailActivity.class);
                    intent.putExtra("orderId",responseConfirmInfo.results.getString("id"));
                    startActivityForResult(intent, 200);
                }
                // Subscribers to RefreshMainEntity on the default EventBus can reload. The caller
                // then receives RESULT_OK, and this screen closes.
                EventBus.getDefault().post(new RefreshMainEntity());
                setResult(RESULT_OK);
                finish();
            }else{
                ToastUtil.showToast(response.message);
            }
        }else {
            // Reached when the first parse produced no object.
            ToastUtil.showToast("请求失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
