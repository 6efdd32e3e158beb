/*
 * Holder for the loading row; it has no item, and bind leaves the inflated view as it is.
 */
package com.dorromex.support.adapter;

import android.view.View;

public class LoadingViewHolder extends BaseViewHolder<Void> {

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Void item, int position) {
        // Do nothing
    }
}
