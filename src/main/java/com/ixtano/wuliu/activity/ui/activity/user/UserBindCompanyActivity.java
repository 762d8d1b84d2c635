/*
 * Screen where the user sees the company they are bound to, or searches for a company and binds to
 * it. bindView registers on the default EventBus and asks the presenter for the current binding.
 * The presenter answers through responseGetBindCompanyDetail, responseSearchCompany and
 * responseBindCompany, and each of these hides the loading dialog shown before the request. A
 * search keeps only its first hit in companyEntity, which the commit button then sends as the bind
 * request. A CompanyEntity posted on the bus opens that company in OwnerDetailActivity.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.CompanyEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.UserBindCompanyPresenter;
import com.ixtano.wuliu.activity.ui.activity.OwnerDetailActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.UserBindCompanyHolder;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserBindCompanyView;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UserBindCompanyActivity extends BaseActivity implements IUserBindCompanyView {
    @Bind(R.id.user_bind_company_search_edittext)
    EditText etSearch;
    @Bind(R.id.user_bind_company_listview)
    RecyclerView lvCompany;
    @Bind(R.id.user_bind_company_search_linlay)
    RelativeLayout linlaySearch;
    @Bind(R.id.commit_btn)
    TextView btnCommit;
    @Bind(R.id.user_bind_company_text)
    TextView tvBindText;
    /**
     * First row of the latest non-empty search result. It stays null until such a search returns,
     * and commit does nothing while it is null.
     */
    private CompanyEntity companyEntity;
    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter listAdapter;
    
    
    @Override
    public int getContentLayout() {
        return R.layout.activity_user_bind_company;
    }

    @Override
    public BasePresenter getPresenter() {
        return new UserBindCompanyPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Registration is undone in onDestroy; without it, onEventMainThread would never receive
        // CompanyEntity events.
        EventBus.getDefault().register(this);
        
        // Search box and hint start out visible; responseGetBindCompanyDetail hides them when a
        // binding already exists.
        tvBindText.setVisibility(View.VISIBLE);
        linlaySearch.setVisibility(View.VISIBLE);

        mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvCompany.setLayoutManager(mLayoutManager);

        // The dialog is closed by whichever response callback the presenter invokes.
        showLoadingDialog();
        ((UserBindCompanyPresenter) mPresenter).getBindCompanyList();
    }

    @Override
    public void responseBindCompany(ResponseEntity responseEntity) {
        hideLoadingDialog();
        if(responseEntity != null) {
            // A category of "info" counts as success: the app jumps home and this screen closes.
            // Any other category shows the server's message instead.
            if(responseEntity.category.equals("info")) {
                CommonUtil.jumpToHome(mActivity, 0);
                finish();
            }else {
                ToastUtil.showToast(responseEntity.message);
            }
        }else {
            ToastUtil.showToast("绑定失败");
        }
    }

    @Override
    public void responseSearchCompany(ResponseListEntity<CompanyEntity> companyList) {
        hideLoadingDialog();
        // A null or empty result leaves the list, the hint and companyEntity unchanged, so an
        // earlier result stays shown and bindable.
        if (companyList !=null && companyList.rows.size() > 0) {
            tvBindText.setVisibility(View.GONE);
            // The rows are cut down to the first one, so for example three matches become one.
            // Only that company is shown, and only that company is bound on commit.
            companyEntity = companyList.rows.get(0);
            companyList.rows.clear();
            companyList.rows.add(companyEntity);
            listAdapter = new BaseRecyclerAdapter<>(companyList.rows, R.layout.adapter_user_bind_company, 
                    UserBindCompanyHolder.class);
            lvCompany.setAdapter(listAdapter);
        }
    }
    
    @OnClick({R.id.back_btn, R.id.commit_btn, R.id.search_driver_btn})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                // Commit is ignored until a search has produced a company.
                if(companyEntity != null) {
                    requestCommit();
                }
                break;
            case R.id.search_driver_btn:
                // The raw search text, which may be empty, goes to the presenter, and the answer
                // arrives in responseSearchCompany.
                showLoadingDialog();
                ((UserBindCompanyPresenter)mPresenter).searchCompany(etSearch.getText().toString());
                break;
        }
    }
    
    private void requestCommit() {
        // Builds the JSON body by concatenation; for example, an id of abc gives
        // {"companyId":"abc"}.
        String params = "{\"companyId\":\"" + companyEntity.id + "\"}";
        showLoadingDialog();
        ((UserBindCompanyPresenter)mPresenter).bindCompany(params);
    }

    @Override
    public void responseGetBindCompanyDetail(CompanyEntity companyEntity) {
        hideLoadingDialog();
        // An entity with an empty id counts as no binding, which leaves the search UI in place.
        if(companyEntity != null && !StringUtil.isNullOrEmpty(companyEntity.id)) {
            // When a binding exists, the hint, search box and commit button are all hidden, so the
            // screen only displays the bound company.
            tvBindText.setVisibility(View.GONE);
            linlaySearch.setVisibility(View.GONE);
            btnCommit.setVisibility(View.GONE);
            List<CompanyEntity> companyEntityList = new ArrayList<>();
            companyEntityList.add(companyEntity);
            listAdapter = new BaseRecyclerAdapter<>(companyEntityList, R.layout.adapter_user_bind_company,
                    UserBindCompanyHolder.class);
            lvCompany.setAdapter(listAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each CompanyEntity posted while this activity is
     * registered. It builds an intent for OwnerDetailActivity through getIntent and passes the
     * company's id under the extra companyId.
     */
    public void onEventMainThread(CompanyEntity company) {
        Intent intent = getIntent(OwnerDetailActivity.class);
        intent.putExtra("companyId", company.id);
        startActivity(intent);
    }
}
