/*
 * Shows a refreshable list from which the user picks either a company or a post, and returns the
 * choice as the activity result. The intent action picks the mode in initData: company mode lists
 * companies for the stored user id, post mode lists posts of the companyId extra. The presenter's
 * success callbacks fill the adapter for that mode, and onItemClick tells the modes apart by
 * adapter type. At most one of the two adapters is created per launch.
 */
package com.no9.tzoba.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.contract.SelectEntryContract;
import com.no9.tzoba.mvp.model.entity.SelectCompanyEntry;
import com.no9.tzoba.mvp.model.entity.SelectPostEntry;
import com.no9.tzoba.mvp.presenter.SelectEntryCompanyOrPresenter;
import com.no9.tzoba.mvp.ui.adapter.SelectEntryAdapter;
import com.no9.tzoba.mvp.ui.adapter.SelectPostAdapter;

import java.util.List;

public class SelectEntryCompanyOrPostActivity extends TzobaBaseActivity
        implements SelectEntryContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.act_select_recycler)
    RecyclerView actSelectRecycler;
    @BindView(R.id.act_select_swipe)
    SwipeRefreshLayout actSelectSwipe;
    private LayoutInflater layoutInflater;
    /**
     * Created only in company mode; null otherwise.
     */
    private SelectEntryAdapter selectEntryAdapter;
    /**
     * Created only in post mode; null otherwise.
     */
    private SelectPostAdapter selectPostAdapter;

    @BindView(R.id.act_web_back)
    ImageView actWebBack;

    private SelectEntryCompanyOrPresenter selectEntryCompanyOrPresenter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_select_entry;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        layoutInflater = LayoutInflater.from(this);
        actSelectSwipe.setColorSchemeColors(getResources().getColor(R.color.login));
        // The list starts in the refreshing state; the success callbacks apply data only while it
        // is still set.
        actSelectSwipe.setRefreshing(true);
        actSelectRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the recycler's parent for layout parameters but not attached; the
        // adapter shows it when its list is empty.
        View emptyView = layoutInflater.inflate(R.layout.frag_no_message_view, (ViewGroup) actSelectRecycler.getParent(), false);
        TextView textView = emptyView.findViewById(R.id.frag_no_empty_message);
        Intent intent = getIntent();
        // The action decides the mode; an action matching neither string below leaves both
        // adapters null and sends no request.
        String action = intent.getAction();

        selectEntryCompanyOrPresenter = new SelectEntryCompanyOrPresenter(this);
        SharedPreferencesHelper.getInstance(this);
        // The stored "id" goes with both requests.
        String id = SharedPreferencesHelper.get("id");
        if ("https://203.0.113.10:9090/work/selectCompany".equals(action)) {
            //获取公司名
            selectEntryAdapter = new SelectEntryAdapter(this, null);
            selectEntryAdapter.setOnItemClickListener(this);
            selectEntryAdapter.setUpFetchEnable(false);
            selectEntryAdapter.setEmptyView(emptyView);
            textView.setText("什么都没有...");
            actSelectRecycler.setAdapter(selectEntryAdapter);
            selectEntryCompanyOrPresenter.selectCompany(id);
        } else if ("https://203.0.113.10:9090/work/selectPost".equals(action)) {
            // Post mode needs the "companyId" extra from the caller.
            String companyId = intent.getStringExtra("companyId");
            //根据公司id获取职位
            selectEntryCompanyOrPresenter.selectPost(id, companyId);
            selectPostAdapter = new SelectPostAdapter(this, null);
            selectPostAdapter.setOnItemClickListener(this);
            selectPostAdapter.setEmptyView(emptyView);
            textView.setText("什么都没有...");
            selectPostAdapter.setUpFetchEnable(false);
            actSelectRecycler.setAdapter(selectPostAdapter);
        }
    }

    @Override
    public void searchCompanySuccess(List<SelectCompanyEntry.DataBean> data) {
        // The swipe field is null once unbind has cleared the bindings, so a late callback stops
        // here.
        if (actSelectSwipe == null) return;
        // Data is applied only while the indicator is on, and it is switched off first: a first
        // result with 3 companies replaces the list, while a second arrival finds refreshing false
        // and is dropped.
        if (actSelectSwipe.isRefreshing()) {
            actSelectSwipe.setRefreshing(false);
            selectEntryAdapter.removeAllFooterView();
            selectEntryAdapter.setNewData(data);
            selectEntryAdapter.loadMoreComplete();
        }
    }

    @Override
    public void searchPostSuccess(List<SelectPostEntry.DataBean> data) {
        if (actSelectSwipe == null) return;
        if (actSelectSwipe.isRefreshing()) {
            actSelectSwipe.setRefreshing(false);
            selectPostAdapter.removeAllFooterView();
            selectPostAdapter.setNewData(data);
            selectPostAdapter.loadMoreComplete();
        }
    }

    @Override
    public void searchFailed(String error) {
        // Failure stops the refresh indicator if it is on and always shows the error as a toast.
        if (actSelectSwipe == null) return;
        if (actSelectSwipe.isRefreshing()) {
            actSelectSwipe.setRefreshing(false);
        } else {
            selectEntryAdapter.loadMoreFail();
        }
        ToastUtils.toast(this, error);


    }


    @OnClick(R.id.act_web_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The activity listens to both adapters, so the adapter type decides how the item is read
        // and which keys go back with RESULT_OK: company name and id, or post name and id.
        if (adapter instanceof SelectEntryAdapter) {
            SelectCompanyEntry.DataBean dataBean = (SelectCompanyEntry.DataBean) adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("companyName", dataBean.getCompanyFullName());
            intent.putExtra("companyId", dataBean.getId());
            setResult(RESULT_OK, intent);
            finish();

        } else if (adapter instanceof SelectPostAdapter) {
            SelectPostEntry.DataBean dataBean = (SelectPostEntry.DataBean) adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("postName", dataBean.getPostName());
            intent.putExtra("postId", dataBean.getId());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
