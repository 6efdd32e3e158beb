package com.dorromex.wallpaper.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.Background002a.json.R;

/**
 * Fills the fragment's pager, swipe and recycler fields from the inflated view by id, failing if
 * one is missing or of the wrong type, and nulls them on unbind.
 */
public class FragmentWall_ViewBinding implements Unbinder {
  private FragmentWall target;

  public FragmentWall_ViewBinding(FragmentWall target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewFlipper.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentWall target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulled fields are why stopRefreshing checks swipe before use.
    target.pager = null;
    target.swipe = null;
    target.recycler = null;
  }
}
