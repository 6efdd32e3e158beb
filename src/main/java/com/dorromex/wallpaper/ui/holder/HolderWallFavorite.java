/*
 * Shows one tile in a favourites list, loading the image with Glide from item plus key and opening
 * DetailActivity with both as extras when tapped. Unlike the plain tile, its icon is fixed to a
 * close drawable and its clicks go to a listener supplied by the owner. bind keeps the row
 * position on the icon, so that one shared listener can tell which row was tapped.
 */
package com.dorromex.wallpaper.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dorromex.Background002a.json.R;
import com.dorromex.support.adapter.BaseViewHolder;
import com.dorromex.wallpaper.ui.activity.DetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

@SuppressWarnings({"unused", "WeakerAccess"})
public class HolderWallFavorite extends BaseViewHolder<String> {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.icon)
    ImageView icon;

    private String item;

    private String key;

    public HolderWallFavorite(View itemView, View.OnClickListener onClickListener, String key) {
        super(itemView);
        itemView.setOnClickListener(v -> openDetail());
        // The same listener can be handed to every row, since it tells rows apart by the tag
        // rather than by which holder set it.
        icon.setOnClickListener(onClickListener);
        // The drawable is set once here, not in bind, because it does not depend on the item.
        icon.setImageResource(R.drawable.ic_close);
        this.key = key;
    }

    @Override
    public void bind(String item, int position) {
        this.item = item;
        // The click listener reads the adapter position from the tag
        icon.setTag(position);
        Glide.with(itemView.getContext())
                .load("https://lh3.googleusercontent.com/u/0/d/" + item + key)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(image);
    }

    private void openDetail() {
        Context context = itemView.getContext();
        context.startActivity(new Intent(context, DetailActivity.class)
                .putExtra("EXTRA_KEY", key)
                .putExtra("EXTRA_ITEM", item)
        );
    }
}
