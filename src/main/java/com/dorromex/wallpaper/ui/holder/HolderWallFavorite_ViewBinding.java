/*
 * Fills HolderWallFavorite's image and icon fields by looking up their ids in the given view, and
 * fails if either view is missing or is not an ImageView. unbind clears both fields again.
 */
package com.dorromex.wallpaper.ui.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.Background002a.json.R;

public class HolderWallFavorite_ViewBinding implements Unbinder {
    private HolderWallFavorite target;

    public HolderWallFavorite_ViewBinding(HolderWallFavorite target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        HolderWallFavorite target = this.target;
        // target is nulled after the first unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.icon = null;
    }
}
