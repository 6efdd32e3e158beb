/*
 * Does the same for HolderWall: it looks up image and icon by id at construction, and unbind
 * clears both fields and the target.
 */
package com.dorromex.wallpaper.ui.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.Background002a.json.R;

public class HolderWall_ViewBinding implements Unbinder {
  private HolderWall target;

  public HolderWall_ViewBinding(HolderWall target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not an ImageView, so every
    // layout used with this holder must contain both ids.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    HolderWall target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.icon = null;
  }
}
