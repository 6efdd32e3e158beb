/*
 * Binding class that ButterKnife pairs with AdHolder. The constructor finds five views by id
 * within source and assigns them to the holder's fields, and unbind nulls them. Unlike AdDialog's
 * binding there is no cancel view. A missing or mistyped view makes the lookup throw, naming the
 * quoted field.
 */
package com.dorromex.advertisement;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dorromex.Background002a.json.R;

public class AdHolder_ViewBinding implements Unbinder {
    private AdHolder target;

    public AdHolder_ViewBinding(AdHolder target, View source) {
        this.target = target;

        target.recycler = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.icon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The subtitle id fills the field named sponsored.
        target.sponsored = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'sponsored'", TextView.class);
        target.action = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        AdHolder target = this.target;
        // The stored target is nulled right after this check, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.icon = null;
        target.title = null;
        target.sponsored = null;
        target.action = null;
    }
}
