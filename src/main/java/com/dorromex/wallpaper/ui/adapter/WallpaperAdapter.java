/*
 * Feed adapter whose items are link strings. Positions whose string contains "Advertisement" get
 * the FeedAdapter parent's item type and holder, while all others use holder_wallpaper. Wallpaper
 * rows become HolderWallFavorite when a click listener was given and HolderWall when it is null;
 * both receive the current width suffix.
 */
package com.dorromex.wallpaper.ui.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorromex.Background002a.json.R;
import com.dorromex.advertisement.FeedAdapter;
import com.dorromex.support.adapter.BaseViewHolder;
import com.dorromex.wallpaper.ui.holder.HolderWall;
import com.dorromex.wallpaper.ui.holder.HolderWallFavorite;

import java.util.ArrayList;

public class WallpaperAdapter extends FeedAdapter {

    private String sizeParameter;
    private View.OnClickListener clickListener;

    public WallpaperAdapter(Resources resources, View.OnClickListener clickListener) {
        super(new ArrayList<>());
        updateSizeParameter(resources);
        this.clickListener = clickListener;
    }

    // Image width suffix: a third of the screen width
    public void updateSizeParameter(Resources resources) {
        // A 1080-pixel-wide screen gives "=w360", and integer division truncates, so 1081 also
        // gives 360. Holders created earlier keep the string they already received.
        sizeParameter = "=w" + resources.getDisplayMetrics().widthPixels / 3;
    }

    @Override
    protected int getItemType(int position) {
        // Any item containing "Advertisement" is handed to the feed adapter's own type.
        if (getItems().get(position).contains("Advertisement"))
            return super.getItemType(position);
        else
            return R.layout.holder_wallpaper;
    }

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, ViewGroup container, int type) {
        if (type == R.layout.holder_wallpaper) {
            View view = inflater.inflate(type, container, false);
            return clickListener != null ?
                    new HolderWallFavorite(view, clickListener, sizeParameter) :
                    new HolderWall(view, sizeParameter);
        }
        // Any type other than holder_wallpaper, including the advertisement type, is built by
        // FeedAdapter.
        return super.createViewHolder(inflater, container, type);
    }
}
