/*
 * Shows the user's wallet: each time the fragment becomes visible it requests the wallet data, and
 * when the reply for call type 10 arrives responseSuccess writes amounts, counts and
 * week-over-week arrows into the bound views. A selected flag on btnTab switches between two
 * panels, and refreshView derives every panel's visibility from that one flag, so bindView and the
 * tab click both end by calling it. btnClicked handles every clickable view, either opening a
 * screen or posting a MainTabEntity on the default EventBus.
 */
package com.ixtano.wuliu.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.eventbus.MainTabEntity;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.activity.user.InvitActivity;
import com.ixtano.wuliu.activity.ui.activity.user.InvitDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserBankCardListActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserTotalListActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserWithDrawActivity;
import com.ixtano.wuliu.activity.ui.base.BaseFragment;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

public class MainWalletFragment extends BaseFragment implements MyCallBackListener{

    @Bind(R.id.tv_amount_payed)
    TextView tvPayed;
    @Bind(R.id.tv_amount_pending)
    TextView tvPaying;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_recommand_authed)
    TextView tvAuthed;
    @Bind(R.id.tv_recommand_unauth)
    TextView tvUnauth;
    @Bind(R.id.tv_week)
    TextView tvWeek;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.tv_recommand)
    TextView tvRecommand;
    @Bind(R.id.btn_recommand_gift)
    SimpleDraweeView ivRecommand;
    @Bind(R.id.tv_week2)
    TextView tvWeek2;
    @Bind(R.id.iv_arrow2)
    ImageView ivArrow2;
    @Bind(R.id.btn_tab)
    ImageView btnTab;
    @Bind(R.id.ll_tab1)
    LinearLayout llTab1;
    @Bind(R.id.ll_tab2)
    LinearLayout llTab2;
    @Bind(R.id.rl_bill_detail)
    RelativeLayout rlBillDetail;
    @Bind(R.id.rl_recommand_detail)
    RelativeLayout rlRecommandDetail;
    @Bind(R.id.rl_order_list)
    RelativeLayout rlOrderList;

    /**
     * Only gates the loading dialog; later visibility changes reload silently while the old values
     * stay shown.
     */
    private boolean firstLoad = true;

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if(isVisible){
            if(firstLoad){
                showLoadingDialog();
            }
            firstLoad = false;
            // The request runs on every change to visible, not just the first. The 10 passed here
            // is the call type that responseSuccess checks, and this fragment is passed as the
            // listener for the reply.
            CommonUtil.getService().userWallet().enqueue(new MyCallback(10,this,JSONObject.class));
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Starts unselected so the first panel shows: llTab1, tvWeek with its arrow, and the
        // order-list row.
        btnTab.setSelected(false);
        refreshView();
    }

    /**
     * One flag drives both groups in opposite directions, so exactly one panel is visible.
     * Selected shows llTab2, tvWeek2, ivArrow2 and the recommend-detail row; unselected shows the
     * other four.
     */
    private void refreshView(){
        llTab1.setVisibility(btnTab.isSelected() ? View.GONE : View.VISIBLE);
        llTab2.setVisibility(btnTab.isSelected() ? View.VISIBLE : View.GONE);
        tvWeek.setVisibility(btnTab.isSelected() ? View.GONE : View.VISIBLE);
        ivArrow.setVisibility(btnTab.isSelected() ? View.GONE : View.VISIBLE);
        tvWeek2.setVisibility(btnTab.isSelected() ? View.VISIBLE : View.GONE);
        ivArrow2.setVisibility(btnTab.isSelected() ? View.VISIBLE : View.GONE);
        rlRecommandDetail.setVisibility(btnTab.isSelected() ? View.VISIBLE : View.GONE);
        rlOrderList.setVisibility(btnTab.isSelected() ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.rl_bank_card,R.id.ll_pending,R.id.rl_recommand_detail,R.id.btn_detail,R.id.btn_chargeout,R.id.ll_payed,R.id.btn_tab,R.id.rl_bill_detail,R.id.ll_paying,R.id.rl_order_list,R.id.btn_recommand_gift,R.id.ll_recommand})
    public void btnClicked(View v){
        // Stays null for the cases that post an event or flip the tab, so the check at the end
        // starts an activity only for the cases that set it.
        Intent intent = null;
        switch (v.getId()){
            case R.id.rl_order_list:
                EventBus.getDefault().post(new MainTabEntity(0));
                break;
            case R.id.btn_recommand_gift:
                intent = getIntent(InvitActivity.class);
                break;
            case R.id.btn_tab:
                // Flips the flag, for example from unselected to selected, and then refreshView
                // swaps the panels to match.
                btnTab.setSelected(btnTab.isSelected() ? false : true);
                refreshView();
                break;
            case R.id.ll_payed:
            case R.id.ll_paying:
            case R.id.ll_recommand:
            case R.id.rl_recommand_detail:
            intent = getIntent(InvitDetailActivity.class);
                break;
            case R.id.btn_detail:
            case R.id.rl_bill_detail:
                intent = getIntent(UserTotalListActivity.class);
                break;
            case R.id.btn_chargeout:
                intent = getIntent(UserWithDrawActivity.class);
                break;
            case R.id.ll_pending:
                // Differs from the order-list case only by the second argument given to
                // MainTabEntity.
                EventBus.getDefault().post(new MainTabEntity(0,1));
                break;
            case R.id.rl_bank_card:
                intent = getIntent(UserBankCardListActivity.class);
                break;
        }
        if(intent != null){
            startActivity(intent);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_wallet;
    }

    @Override
    public void responseSuccess(int callType, ResponseEntity entity) {
        // Runs for any call type, so the dialog shown on first load closes on whichever reply
        // comes first.
        hideLoadingDialog();
        if(callType == 10){
            JSONObject result = (JSONObject) entity.results;
            tvPayed.setText(result.getString("payed"));
            tvPaying.setText(result.getString("paying"));
            tvBalance.setText(result.getString("balance"));
            tvAuthed.setText(String.valueOf(result.getIntValue("recommandAuthedUser")));
            tvUnauth.setText(String.valueOf(result.getIntValue("recommandUnauthUser")));
            tvWeek.setText(result.getString("week"));
            tvRecommand.setText(result.getString("recommand"));

            // The week values are read twice: as strings for display and as doubles for
            // comparison. With lastWeek 120.5 and week 98 the down arrow is set, and equal values
            // set a transparent image so no arrow shows.
            double lastWeek = result.getDouble("lastWeek");
            double week = result.getDouble("week");
            if(lastWeek > week){
                ivArrow.setImageResource(R.drawable.wallet_week_arrow_down);
            }else if(lastWeek < week){
                ivArrow.setImageResource(R.drawable.wallet_week_arrow_up);
            }else{
                ivArrow.setImageResource(R.drawable.background_transparent);
            }
            // The second panel follows the same rule, comparing lastWeekIn with weekIn to pick the
            // image for ivArrow2.
            tvWeek2.setText(result.getString("weekIn"));
            double lastWeekIn = result.getDouble("lastWeekIn");
            double weekIn = result.getDouble("weekIn");
            if(lastWeekIn > weekIn){
                ivArrow2.setImageResource(R.drawable.wallet_week_arrow_down);
            }else if(lastWeekIn < weekIn){
                ivArrow2.setImageResource(R.drawable.wallet_week_arrow_up);
            }else{
                ivArrow2.setImageResource(R.drawable.background_transparent);
            }

            FrescoUtil.loadUrl(result.getString("recommand_pic"), ivRecommand);
        }
    }

    @Override
    public void responseFail(int callType, String errorCode, String errorMessage) {
        // Failure only closes the dialog, so the views keep whatever values they already had.
        hideLoadingDialog();
    }
}
