package com.dorromex.wallpaper.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.Background002a.json.R;

/**
 * Connects the fragment's bound fields to views found by id in the inflated layout and clears them
 * again on unbind; the constructor fails if a required view is missing or of the wrong type.
 */
public class FragmentFavorite_ViewBinding implements Unbinder {
  private FragmentFavorite target;

  public FragmentFavorite_ViewBinding(FragmentFavorite target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewFlipper.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentFavorite target = this.target;
    // A second unbind throws instead of running again, since target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the view hierarchy be released while the fragment lives on; code
    // that runs afterwards, such as a delayed load, must check for null.
    target.pager = null;
    target.swipe = null;
    target.recycler = null;
    target.title = null;
    target.subtitle = null;
  }
}
