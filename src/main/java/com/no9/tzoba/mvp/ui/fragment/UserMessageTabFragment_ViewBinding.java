/*
 * Binds the list and swipe-refresh views of UserMessageTabFragment into its fields through
 * ButterKnife's Unbinder contract, and nulls them again on unbind.
 */
package com.no9.tzoba.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.no9.tzoba.R;

public class UserMessageTabFragment_ViewBinding implements Unbinder {
  private UserMessageTabFragment target;

  /**
   * Both views must exist in source with the expected types. A missing id or wrong type fails here
   * rather than later inside the fragment.
   */
  @UiThread
  public UserMessageTabFragment_ViewBinding(UserMessageTabFragment target, View source) {
    this.target = target;

    target.fragUserMessageRecycler = Utils.findRequiredViewAsType(source, R.id.frag_user_message_recycler, "field 'fragUserMessageRecycler'", RecyclerView.class);
    target.fragUserMessageSwipe = Utils.findRequiredViewAsType(source, R.id.frag_user_message_swipe, "field 'fragUserMessageSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMessageTabFragment target = this.target;
    // unbind may run only once: the target reference is cleared right after this check, so a
    // repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragUserMessageRecycler = null;
    target.fragUserMessageSwipe = null;
  }
}
