/*
 * Binding class that ButterKnife pairs with AdDialog by its name suffix. The constructor looks up
 * each view by id inside source and writes it into AdDialog's package-private fields, and unbind
 * nulls them again. A missing view or one of the wrong type makes findRequiredViewAsType throw,
 * with the quoted field description in the message.
 */
package com.dorromex.advertisement;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dorromex.Background002a.json.R;

public class AdDialog_ViewBinding implements Unbinder {
    private AdDialog target;

    public AdDialog_ViewBinding(AdDialog target, View source) {
        this.target = target;

        target.recycler = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.cancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
        target.icon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The subtitle id fills the field named sponsored.
        target.sponsored = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'sponsored'", TextView.class);
        target.action = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        AdDialog target = this.target;
        // The stored target is cleared first, so a second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.cancel = null;
        target.icon = null;
        target.title = null;
        target.sponsored = null;
        target.action = null;
    }
}
