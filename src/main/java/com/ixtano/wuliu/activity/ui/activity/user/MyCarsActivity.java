/*
 * Lists the driver's cars with pull-to-refresh and lets a row make a car the default or delete it.
 * Loading always goes through the refresh layout. beginRefreshing triggers the delegate, which
 * clears the adapter and requests the list with tag 100, and responseSuccess or responseFail ends
 * the refresh. Row actions arrive as a DriverCarEvent on the EventBus, which is registered in
 * bindView and unregistered in onDestroy. Each action posts to the server and updates the
 * adapter's items in place. An OK result from the add-car screen (request 100) reloads the list.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.DriverCarEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.eventbus.DriverCarEvent;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyListCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.activity.VerifyDriverDetail2Activity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.decoration.OrderListDecoration;
import com.ixtano.wuliu.activity.ui.holder.CarItemHolder;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCarsActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,MyCallBackListener{
    @Bind(R.id.list_refreshlayout)
    public BGARefreshLayout refreshLayout;

    @Bind(R.id.list_recyclerview)
    public RecyclerView recyclerView;

    /**
     * Holds the DriverCarEntity rows drawn by CarItemHolder. Each refresh replaces its contents
     * instead of merging into them.
     */
    private BaseRecyclerAdapter adapter;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new BaseRecyclerAdapter<>(new ArrayList<>(), R.layout.adapter_car_list_item, CarItemHolder.class);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new OrderListDecoration());
        // This first refresh is the initial load. It reaches the network through
        // onBGARefreshLayoutBeginRefreshing, not directly.
        refreshLayout.beginRefreshing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type 0 makes event.car the default, type 1 asks for confirmation and then deletes it, and
     * other types are ignored. Both paths change or remove event.car by reference, so it has to be
     * the same object the adapter holds for the row to reflect the change.
     */
    public void onEvent(final DriverCarEvent event){
        if(event.type == 0){
            showLoadingDialog();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",event.car.id);
            CommonUtil.getService().setDefaultCar(jsonObject).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Only code "10000" moves the default; a refusal shows its message and the
                    // rows are redrawn from their own flags.
                    ResponseEntity responseEntity = JSONObject.parseObject(response.body(),ResponseEntity.class);
                    if(responseEntity != null && "10000".equals(responseEntity.code)){
                        // Every listed car's flag is cleared first so that exactly one row ends up
                        // marked default. For example, with three cars where the second was
                        // default and the third was tapped, the flags become 0, 0, 1.
                        for(int i=0;i<adapter.getItemCount();i++){
                            DriverCarEntity entity = (DriverCarEntity) adapter.getItem(i);
                            entity.isDefault = 0;
                        }
                        event.car.isDefault = 1;
                    }else if(responseEntity != null){
                        ToastUtil.showToast(responseEntity.message);
                    }
                    // Runs whatever the parsed result, so the dialog opened in onEvent is closed
                    // on every response.
                    adapter.notifyDataSetChanged();
                    hideLoadingDialog();
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The tapped row is redrawn from its unchanged flag.
                    adapter.notifyDataSetChanged();
                    hideLoadingDialog();
                }
            });
        }else if(event.type == 1){
            // The delete request is attached to the negative button. The positive button has no
            // listener and only closes the dialog.
            new AlertDialog.Builder(this)
                    .setMessage("确认要删除车辆"+event.car.carNo)
                    .setNegativeButton("确定", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            showLoadingDialog();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("id",event.car.id);
                            CommonUtil.getService().deleteCar(jsonObject).enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {

                                    hideLoadingDialog();
                                    // The body is parsed as a ResponseEntity. Code "10000" removes
                                    // the car locally without refetching; any other code shows the
                                    // server message. A reply without a body leaves the list as it is.
                                    ResponseEntity responseEntity = JSONObject.parseObject(response.body(),ResponseEntity.class);
                                    if(responseEntity == null){
                                        return;
                                    }
                                    if(responseEntity.code.equals("10000")){
                                        adapter.delete(event.car);
                                        adapter.notifyDataSetChanged();
                                    }else{
                                        ToastUtil.showToast(responseEntity.message);
                                    }
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    hideLoadingDialog();
                                }
                            });
                        }
                    })
                    .setPositiveButton("取消", null)
                    .show();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_cars;
    }

    @OnClick({
            R.id.back_btn,
            R.id.btn_add
    })

    public void btnClicked(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_add:
                // Request code 100 is matched in onActivityResult to reload the list.
                startActivityForResult(getIntent(VerifyDriverDetail2Activity.class),100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including leaving with the back button, skips the
        // reload.
        if(resultCode != RESULT_OK){
            return;
        }
        switch (requestCode){
            case 100:
                refreshLayout.beginRefreshing();
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing before the request removes the last load's rows while the new list is loading.
        adapter.clear();
        // An empty JSON body is sent, and MyListCallback reports back to this activity with tag
        // 100.
        CommonUtil.getService().getDriverCars(new JSONObject()).enqueue(new MyListCallback<>(100,this));
    }

    /**
     * Returning false tells the layout there is nothing more to load, so only the single list
     * fetched by a refresh is shown.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void responseFail(int tag, String code, String message) {
        // On failure only the spinner stops. The list cleared at the start of the refresh stays
        // empty.
        refreshLayout.endRefreshing();
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity responseEntity) {
        refreshLayout.endRefreshing();
        if(tag == 100){
            // results is cast to a list wrapper of DriverCarEntity. Its rows are appended to the
            // adapter that was emptied when the refresh began.
            ResponseListEntity<DriverCarEntity> entity = (ResponseListEntity<DriverCarEntity>) responseEntity.results;
            adapter.addAll(entity.rows);
        }
    }
}
