/*
 * Shows one type of user message as a paged list with pull-to-refresh and load-more.
 * MessagePresenter loads the pages and reports back through queryMessageSuccess and
 * queryMessageFailed. The type must be set through setMessageType before initData, because
 * initData passes it to the adapter and to the first query. currentPage is shared by refresh,
 * load-more and the failure path, and whether the swipe indicator is showing decides if a result
 * replaces the list or is appended. An event subscriber opens a tapped message and marks it read.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.no9.tzoba.R;
import com.no9.tzoba.app.utils.SharedPreferencesHelper;
import com.no9.tzoba.app.utils.ToastUtils;
import com.no9.tzoba.mvp.contract.MessageContract;
import com.no9.tzoba.mvp.model.entity.MessageEntry;
import com.no9.tzoba.mvp.presenter.MessagePresenter;
import com.no9.tzoba.mvp.ui.activity.MessageDetailActivity;
import com.no9.tzoba.mvp.ui.activity.WebActivity;
import com.no9.tzoba.mvp.ui.adapter.UserMessageAdapter;
import com.no9.tzoba.mvp.ui.event.UserMessageEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class UserMessageTabFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MessageContract.View {

  @BindView(R.id.frag_user_message_recycler)
  RecyclerView fragUserMessageRecycler;
  @BindView(R.id.frag_user_message_swipe)
  SwipeRefreshLayout fragUserMessageSwipe;
  /**
   * Defaults to 1. It is compared with each UserMessageEvent so that only the tab showing that
   * type reacts.
   */
  private int messageType = 1;
  private MessagePresenter messagePresenter;
  private UserMessageAdapter adapter;
  private String userId;
  /**
   * True only between the first inflation and the first initData, so list setup runs once even
   * when the view is reused.
   */
  private boolean isFirstLoaded;
  /**
   * The 1-based page number sent with every query.
   */
  private int currentPage = 1;
  private LayoutInflater inflater;
  private View rootView;

  public void setMessageType(int messageType) {
    this.messageType = messageType;
  }

  @Subscribe
  public void lookUserMessage(UserMessageEvent userMessageEvent) {
    // Events carrying another message type are ignored, so only the matching tab acts on a tap.
    if (userMessageEvent.getMessageType() == messageType) {
      // An unread message (read status 0) is passed to the presenter's readMessage. It is also set
      // to 1 locally right away, and only its row is redrawn, without waiting for an answer.
      if (userMessageEvent.getRowsBean().getReadStatus() == 0) {
        messagePresenter.readMessage(userId, userMessageEvent.getRowsBean().getMessageGeneral().getId());
        adapter.getItem(userMessageEvent.getPosition()).setReadStatus(1);
        adapter.notifyItemChanged(userMessageEvent.getPosition());
      }
      int businessType = userMessageEvent.getRowsBean().getMessageGeneral().getBusinessType();
      // Business types 9, 10 and 11 open a web page built from the business id. Any other type
      // opens MessageDetailActivity with the message content, type and business id.
      if (businessType == 9 || businessType == 10 || businessType == 11) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.setAction("https://203.0.113.10:9090/skip.html?index=drop&id=");
        intent.putExtra("web_url", "https://203.0.113.10:9090/skip.html?index=drop&id=" + userMessageEvent.getRowsBean().getMessageGeneral().getBusinessId());
        intent.putExtra("deliver_id", userMessageEvent.getRowsBean().getMessageGeneral().getBusinessId());
        intent.putExtra("deliver_action", "决绝邀约");
        intent.putExtra("deliver_apply_entry", "");
        getActivity().startActivity(intent);
      } else {
        Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
        intent.setAction("message_detail");
        intent.putExtra("message_content", userMessageEvent.getRowsBean().getMessageContent());
        intent.putExtra("message_type", businessType);
        intent.putExtra("message_id", userMessageEvent.getRowsBean().getMessageGeneral().getBusinessId());
        getActivity().startActivity(intent);
      }
    }
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    this.inflater = inflater;
    // The inflated root is kept across view recreation. If it is still attached to an earlier
    // parent it is detached first, because a view can have only one parent.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.frag_user_message_recycler, null);
      isFirstLoaded = true;
    }
    ViewGroup parent = (ViewGroup) rootView.getParent();
    if (parent != null) {
      parent.removeView(rootView);
    }
    return rootView;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // Only the first call sets up the list and starts loading. Later calls just stop the refresh
    // indicator and keep the existing adapter and data.
    if (isFirstLoaded) {
      userId = SharedPreferencesHelper.getInstance(getContext()).get("id");
      fragUserMessageSwipe.setColorSchemeColors(getActivity().getResources().getColor(R.color.login));
      messagePresenter = new MessagePresenter(this);
      fragUserMessageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
      adapter = new UserMessageAdapter(getActivity(), null, messageType);
      fragUserMessageRecycler.setAdapter(adapter);
      adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
      // The empty view is inflated against the recycler's parent to get layout params, but it is
      // not attached. The adapter shows it when the list has no rows.
      View emptyView = inflater.inflate(R.layout.frag_no_message_view, (ViewGroup) fragUserMessageRecycler.getParent(), false);
      adapter.setEmptyView(emptyView);
      adapter.setOnLoadMoreListener(this, fragUserMessageRecycler);
      adapter.disableLoadMoreIfNotFullPage(fragUserMessageRecycler);
      adapter.isFirstOnly(false);
      fragUserMessageSwipe.setOnRefreshListener(this);
      // Turning the indicator on before the first query makes its result take the replace path in
      // queryMessageSuccess.
      fragUserMessageSwipe.setRefreshing(true);
      messagePresenter.queryUserMessage(userId, messageType, currentPage);
      isFirstLoaded = false;
    } else {
      fragUserMessageSwipe.setRefreshing(false);
    }
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {

  }

  @Override
  public void setData(@Nullable Object data) {

  }

  @Override
  public void onRefresh() {
    // A refresh always restarts from page 1, so the next load-more asks for page 2.
    currentPage = 1;
    messagePresenter.queryUserMessage(userId, messageType, currentPage);
  }

  @Override
  public void onLoadMoreRequested() {
    // The page is advanced before the query so that the request asks for the next page.
    // queryMessageFailed undoes this step if the request fails.
    currentPage++;
    messagePresenter.queryUserMessage(userId, messageType, currentPage);
  }

  @Override
  public void queryMessageSuccess(List<MessageEntry.RowsBean> messageList) {
    // A showing indicator means this result answers a refresh or the first load, so the list is
    // replaced. Otherwise it answers a load-more. For example, a refresh returning 10 rows
    // replaces the list with those 10, while a load-more returning 0 rows ends paging through
    // loadMoreEnd.
    if (fragUserMessageSwipe.isRefreshing()) {
      fragUserMessageSwipe.setRefreshing(false);
      adapter.removeAllFooterView();
      adapter.setNewData(messageList);
      adapter.loadMoreComplete();
    } else {
      if (messageList.size() == 0) {
        adapter.loadMoreEnd();
      } else {
        adapter.addData(messageList);
        adapter.loadMoreComplete();
      }
    }
  }

  @Override
  public void queryMessageFailed(String errorMsg) {
    // A failed refresh only hides the indicator and keeps the old list. A failed load-more steps
    // currentPage back, so the retry asks for the same page: page 3 failing sets it to 2, and the
    // next load-more requests 3 again.
    if (fragUserMessageSwipe.isRefreshing()) {
      fragUserMessageSwipe.setRefreshing(false);
    } else {
      currentPage--;
      adapter.loadMoreFail();
    }
    ToastUtils.toast(getActivity(), errorMsg);
  }
}
