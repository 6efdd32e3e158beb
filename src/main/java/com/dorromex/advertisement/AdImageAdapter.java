/*
 * Adapter that shows an ad's image ids as a list of images loaded by Glide. Every item view gets
 * the owner's click listener, so image taps reach the same onClick that opens the ad link.
 */
package com.dorromex.advertisement;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorromex.Background002a.json.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AdImageAdapter extends RecyclerView.Adapter<AdImageAdapter.ImageHolder> {

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(View source, View.OnClickListener listener) {
            super(source);
            source.setOnClickListener(listener);
        }
    }

    private View.OnClickListener listener;
    private String[] images;

    /**
     * For callers that supply images later through setImages.
     */
    public AdImageAdapter(View.OnClickListener listener) {
        this(null, listener);
    }

    public AdImageAdapter(String[] images, View.OnClickListener listener) {
        this.images = images;
        this.listener = listener;
    }

    /**
     * Keeps the array reference as given and redraws every item.
     */
    public void setImages(String[] images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero items.
        return images == null ? 0 : images.length;
    }

    @Override
    public AdImageAdapter.ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_ad_image, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(AdImageAdapter.ImageHolder holder, int position) {
        // A view whose tag already equals this image id is left as it is.
        if (holder.itemView.getTag() != null &&
                holder.itemView.getTag().equals(images[position])) return;

        // The cast requires holder_ad_image's root view to be an ImageView.
        ImageView image = (ImageView) holder.itemView;
        Glide.with(image.getContext())
                .load("https://lh3.googleusercontent.com/u/0/d/" + images[position])
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(image);
    }
}
