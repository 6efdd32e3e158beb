/*
 * Shows one wallpaper tile in a list. bind stores the item string, sets the favourite icon from
 * the shared favourite store, and loads the image with Glide from an address built by appending
 * the constructor's key to the item. Tapping the tile opens DetailActivity with key and item as
 * extras. Tapping the icon toggles the item in the "Favorite" store and redraws the icon from the
 * flag that comes back. Both click handlers read item only at tap time, so they act on whatever
 * bind last stored.
 */
package com.dorromex.wallpaper.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dorromex.Background002a.json.R;
import com.dorromex.support.adapter.BaseViewHolder;
import com.dorromex.wallpaper.database.FavoriteStoreProvider;
import com.dorromex.wallpaper.ui.activity.DetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

@SuppressWarnings({"unused", "WeakerAccess"})
public class HolderWall extends BaseViewHolder<String> {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.icon)
    ImageView icon;

    // Assigned only in bind, so it stays null if the tile is tapped before the first bind.
    private String item;

    private String key;

    public HolderWall(View itemView, String key) {
        super(itemView);
        itemView.setOnClickListener(v -> openDetail());
        // This relies on icon being assigned by the time super returns; otherwise the call fails
        // here.
        icon.setOnClickListener(v -> updateIcon(FavoriteStoreProvider.getInstance().toggleFavorite(
                "Favorite", item,
                R.string.notif_added_to_favorite, R.string.notif_removed_from_favorite)));
        this.key = key;
    }

    @Override
    public void bind(String item, int position) {
        this.item = item;
        updateIcon(FavoriteStoreProvider.getInstance().containsFavorite(
                "Favorite", item));
        Glide.with(itemView.getContext())
                .load("https://lh3.googleusercontent.com/u/0/d/" + item + key)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(image);
    }

    private void updateIcon(boolean isFavorite) {
        icon.setImageResource(isFavorite ? R.drawable.ic_favorite_checked : R.drawable.ic_favorite);
    }

    private void openDetail() {
        Context context = itemView.getContext();
        context.startActivity(new Intent(context, DetailActivity.class)
                .putExtra("EXTRA_KEY", key)
                .putExtra("EXTRA_ITEM", item)
        );
    }

}
