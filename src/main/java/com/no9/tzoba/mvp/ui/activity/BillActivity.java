/*
 * Shows the user's account bill: income and expenditure totals plus a paged list of account flow
 * rows. getBillInfo posts the stored user id and currentPage, and the response goes to
 * queryBillSuccess or queryBillFailed. Whether the swipe spinner is showing decides how a response
 * is used. While refreshing, the totals are set and the list is replaced; otherwise the rows are
 * appended as the next page. Pull-to-refresh and up-fetch reset currentPage to 1, load-more
 * advances it, and a failed load-more steps it back.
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
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.HttpUtil;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.model.entity.BillEntry;
import com.no9.tzoba.mvp.ui.adapter.BillAdapter;

public class BillActivity extends TzobaBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, BaseQuickAdapter.UpFetchListener {
    @BindView(R.id.act_bill_back)
    ImageView actBillBack;
    @BindView(R.id.act_bill_expend)
    TextView actBillExpend;
    @BindView(R.id.act_bill_incom)
    TextView actBillIncom;
    @BindView(R.id.act_bill_recycler)
    RecyclerView actBillRecycler;
    @BindView(R.id.act_bill_swipe)
    SwipeRefreshLayout billSwipe;
    private BillAdapter billAdapter;
    /**
     * The page number sent with the next request, starting at 1.
     */
    private int currentPage = 1;
    private String userId;
    private LayoutInflater layoutInflater;

    /**
     * Also handles the empty view's button, which initData connects to this listener by hand. That
     * button opens MainActivity with tab 0.
     */
    @OnClick(R.id.act_bill_back)
    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.act_bill_back:
               finish();
               break;
           case R.id.item_empty_bill_deliver_resume:
               Intent intent = new Intent(this,MainActivity.class);
               intent.putExtra("tab",0);
               startActivity(intent);
               break;
       }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        billSwipe.setColorSchemeColors(getResources().getColor(R.color.login));
        billSwipe.setOnRefreshListener(this);
        billAdapter = new BillAdapter(this,null);
        billAdapter.setUpFetchEnable(false);
        billAdapter.setUpFetchListener(this);
        billAdapter.setOnLoadMoreListener(this,actBillRecycler);
        actBillRecycler.setAdapter(billAdapter);
        actBillRecycler.setLayoutManager(new LinearLayoutManager(this));
        SharedPreferencesHelper.getInstance(this);
        userId = SharedPreferencesHelper.get("id");
        layoutInflater = LayoutInflater.from(this);
        // Inflated against the recycler's parent to get layout params, but not attached. The
        // adapter shows it while the list is empty.
        View view = layoutInflater.inflate(R.layout.item_empty_bill, (ViewGroup) actBillRecycler.getParent(), false);
        view.findViewById(R.id.item_empty_bill_deliver_resume).setOnClickListener(this);
        billAdapter.setEmptyView(view);
        // Setting refreshing before the first fetch makes its response take the replace path in
        // queryBillSuccess.
        billSwipe.setRefreshing(true);
        getBillInfo();
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_bill;
    }


    public void getBillInfo(){
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.add("id",userId);
        httpUtil.add("page",currentPage);
        httpUtil.setOnPostHttpDataAsyncListnener("https://203.0.113.10:9090/account/selectPersonAcc", new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String response) {
                BillEntry billEntry = new Gson().fromJson(response, BillEntry.class);
                // Only this code counts as success. Any other code shows the server message and
                // goes to the failure path.
                if("RBT_000000".equals(billEntry.getCode())){
                    queryBillSuccess(billEntry.getData());
                }else{
                    ToastUtils.toast(BillActivity.this,billEntry.getMessage());
                    queryBillFailed(billEntry.getMessage());
                }
            }
            @Override
            public void onFailed(int code) {
                // The HTTP failure code is ignored, and a fixed network-error message is shown
                // instead.
                queryBillFailed("请检查网络连接");
            }
        });
    }
    /**
     * A refresh response clears the footers, sets the totals and replaces the list when rows
     * exist; if no rows came back, the old rows stay. A load-more response with missing or empty
     * rows calls loadMoreEnd to stop paging; otherwise the rows are appended.
     */
    public void queryBillSuccess(BillEntry.DataBean dataBean){
        if (billSwipe.isRefreshing()) {
            billSwipe.setRefreshing(false);
            if (dataBean != null) {
                actBillExpend.setText(""+dataBean.getExpenditure());
                actBillIncom.setText(""+dataBean.getIncome());
            }
            billAdapter.removeAllFooterView();
            if(dataBean!=null&&dataBean.getPersonAccFlow()!=null&&dataBean.getPersonAccFlow().getRows()!=null){
                billAdapter.setNewData(dataBean.getPersonAccFlow().getRows());
            }
            billAdapter.loadMoreComplete();
        }else{
            if(dataBean==null
            ||dataBean.getPersonAccFlow()==null
            ||dataBean.getPersonAccFlow().getRows()==null
            ||dataBean.getPersonAccFlow().getRows().size()==0){
                billAdapter.loadMoreEnd();
            }else{
                if(dataBean!=null&&dataBean.getPersonAccFlow()!=null&&dataBean.getPersonAccFlow().getRows()!=null){
                    billAdapter.addData(dataBean.getPersonAccFlow().getRows());
                }
                billAdapter.loadMoreComplete();
            }
        }
    }
    public void queryBillFailed(String msg){
        // billSwipe is null once the bindings are cleared, so a response that arrives after unbind
        // stops here.
        if(billSwipe==null){
            return;
        }
        if (billSwipe.isRefreshing()) {
            billSwipe.setRefreshing(false);
        }else{
            // roll back the page advanced by onLoadMoreRequested
            currentPage--;
            // loadMoreFail lets the user retry. For example, if page 3 fails, currentPage goes
            // back to 2, so the retry asks for page 3 again.
            billAdapter.loadMoreFail();
        }
        ToastUtils.toast(this,msg);
    }

    @Override
    public void onRefresh() {
        // Refresh starts over from page 1. The swipe layout is already spinning, so the response
        // replaces the list.
        currentPage=1;
        getBillInfo();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before fetching; queryBillFailed undoes this if the request fails.
        currentPage++;
        getBillInfo();
    }

    @Override
    public void onUpFetch() {
        currentPage=1;
        getBillInfo();
    }
}
