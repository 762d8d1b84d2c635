/*
 * Shows the bank cards from the service's getBankCardList call in a vertical RecyclerView, with an
 * empty-state text when there are none. Network results arrive through the MyCallBackListener
 * methods, told apart by tag: 10 for a list load and 20 for a delete. Card actions arrive as
 * EventBus events. Choosing a card returns it to the caller, a delete event asks for confirmation
 * before calling deleteCard, and an edit event opens the bind screen. Adding or editing with a
 * RESULT_OK outcome reloads the list.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;
import com.ixtano.wuliu.activity.db.eventbus.DeleteCardEntity;
import com.ixtano.wuliu.activity.db.eventbus.EditCardEntity;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.inter.MyListCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.UserBankCardListPresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.UserBankListHolder;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class UserBankCardListActivity extends BaseActivity implements MyCallBackListener {
    @Bind(R.id.user_bank_card_listview)
    RecyclerView lvUserBank;
    @Bind(R.id.btn_edit)
    TextView btnEdit;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    private BaseRecyclerAdapter listAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Read from the "type" extra, 0 when absent, and handed to every adapter as its R.id.tag_first
     * tag; this class never reads it otherwise.
     */
    private int type;

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_bank_card;
    }

    @Override
    public void getIntentValue() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public BasePresenter getPresenter() {
        return new UserBankCardListPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Registers for the select, delete and edit events handled below; onDestroy unregisters,
        // so the pair must stay matched.
        EventBus.getDefault().register(this);

        mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvUserBank.setLayoutManager(mLayoutManager);

        // Tag 10 routes the result to the list branch of responseSuccess or to the toast in
        // responseFail.
        CommonUtil.getService().getBankCardList().enqueue(new MyListCallback<>(10, this));
    }

    @OnClick({R.id.back_btn, R.id.btn_edit, R.id.add_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_edit:
                // The button's selected flag is the edit mode, and the label switches between the
                // cancel and manage captions to match.
                btnEdit.setSelected(!btnEdit.isSelected());
                btnEdit.setText(btnEdit.isSelected() ? "取消" : "管理");
                // Before the first list arrives there is no adapter; responseSuccess applies the mode.
                if (listAdapter != null) {
                    listAdapter.setmType(btnEdit.isSelected());
                    listAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.add_btn:
                // Request code 100 is shared with the edit flow, so one onActivityResult branch
                // reloads after either.
                startActivityForResult(getIntent(UserBindBankCardActivity.class), 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Hidden while the reload runs; responseSuccess sets it again from the new row count.
            tvEmpty.setVisibility(View.GONE);
            CommonUtil.getService().getBankCardList().enqueue(new MyListCallback<>(10, this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread. It returns the chosen card to the caller as the
     * "bankcard" extra with RESULT_OK and closes the list.
     */
    public void onEventMainThread(UserBankCardEntity cardEntity) {
        Intent intent = new Intent();
        intent.putExtra("bankcard", cardEntity);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Card last offered for deletion. The dialog's request and the tag 20 success branch both use
     * it, so a newer delete event replaces it.
     */
    private UserBankCardEntity selCard;

    public void onEvent(DeleteCardEntity event) {
        if (event != null) {
            selCard = event.cardEntity;
            new AlertDialog.Builder(this).setMessage("确定要删除该银行卡？")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The body is built by hand; for example, id 42 gives {"id":"42"}.
                            String json = "{\"id\":\"" + selCard.id + "\"}";
                            CommonUtil.getService().deleteCard(json).enqueue(
                                    new MyCallback(20, UserBankCardListActivity.this, UserBankCardEntity.class));
                        }
                    }).setPositiveButton("取消", null).show();
        }
    }

    public void onEvent(EditCardEntity event) {
        if (event != null) {
            Intent intent = getIntent(UserBindBankCardActivity.class);
            intent.putExtra("card", event.cardEntity);
            startActivityForResult(intent, 100);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void responseSuccess(int tag, ResponseEntity responseEntity) {
        if (tag == 10) {
            ResponseListEntity<UserBankCardEntity> entity = (ResponseListEntity<UserBankCardEntity>) responseEntity.results;
            // Each load builds a fresh adapter and reapplies the current edit mode from the
            // button, so a reload keeps the mode the user chose.
            listAdapter = new BaseRecyclerAdapter<>(entity.rows, R.layout.adapter_user_bank_list, UserBankListHolder.class);
            listAdapter.setTag(R.id.tag_first, type);
            listAdapter.setmType(btnEdit.isSelected());
            lvUserBank.setAdapter(listAdapter);
            tvEmpty.setVisibility(listAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
        if (tag == 20) {
            // Removes the card locally instead of reloading the list.
            listAdapter.delete(selCard);
            listAdapter.notifyDataSetChanged();
            tvEmpty.setVisibility(listAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void responseFail(int tag, String code, String errorMessage) {
        if (tag == 20) {
            new AlertDialog.Builder(this).setMessage(errorMessage).setPositiveButton("关闭", null).show();
            // After a failed delete, the message is shown and the list is fetched again; other
            // failures only show a toast.
            CommonUtil.getService().getBankCardList().enqueue(new MyListCallback<>(10, this));
        } else ToastUtil.showToast(errorMessage);
    }
}
