/*
 * A list-row version of the ad display, used for native ads in a feed. The constructor makes the
 * whole row and its image list open the ad link. bind then fills the title, button text, colours
 * and icon for one Ad, and the colour helpers follow the same light/dark rule as AdDialog. The
 * bound view fields must already be set when super(view) returns, because the constructor uses
 * recycler straight away.
 */
package com.dorromex.advertisement;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorromex.Background002a.json.R;
import com.dorromex.support.adapter.BaseViewHolder;
import com.dorromex.support.util.ColorUtils;
import com.dorromex.wallpaper.util.LinkOpener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

public class AdHolder extends BaseViewHolder<Ad> implements View.OnClickListener {

    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.subtitle) TextView sponsored;
    @BindView(R.id.action) AppCompatButton action;

    private AdImageAdapter adapter;

    private Ad ad;

    public AdHolder(View view) {
        super(view);
        // A tap anywhere on the row opens the ad link.
        view.setOnClickListener(this);

        // Starts with no images, which bind supplies. Passing this sends image taps to onClick as
        // well.
        adapter = new AdImageAdapter(this);
        recycler.setAdapter(adapter);
        recycler.setHasFixedSize(true);
        // Stops the image list from taking part in nested scrolling with the enclosing list.
        recycler.setNestedScrollingEnabled(false);
    }

    private int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void bind(Ad object, int adapterPosition) {
        // Ads are equal by link, so rebinding the same link skips reloading the images and icon,
        // even if its other fields changed.
        if (ad != null && ad.equals(object)) return;
        ad = object;

        adapter.setImages(ad.getImages());
        title.setText(ad.formatTitle(" - "));
        action.setText(ad.getActionButton());

        bindTitleColors();
        bindActionColors();

        Glide.with(itemView.getContext())
                .load("https://lh3.googleusercontent.com/u/0/d/" + ad.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(icon);
    }

    /**
     * Recolours only the text. Unlike AdDialog, no background colour is applied, and a colour that
     * parses to 0 keeps the layout defaults.
     */
    @SuppressLint("PrivateResource")
    private void bindTitleColors() {
        int color = parseColor(ad.getColorBackground());
        if (color != 0) {
            title.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorUtils.isLightColor(color) ?
                    R.color.abc_primary_text_material_light :
                    R.color.abc_primary_text_material_dark));
            sponsored.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorUtils.isLightColor(color) ?
                    R.color.abc_secondary_text_material_light :
                    R.color.abc_secondary_text_material_dark));
        }
    }

    /**
     * The accent colour tints the button. The text colour is picked by the same light/dark test as
     * in AdDialog.bindButton.
     */
    @SuppressLint({"RestrictedApi", "PrivateResource"})
    private void bindActionColors() {
        int color = parseColor(ad.getColorAccent());
        if (color != 0) {
            action.setSupportBackgroundTintList(ColorStateList.valueOf(color));
            action.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorUtils.isLightColor(color) ?
                    R.color.abc_secondary_text_material_light :
                    R.color.abc_primary_text_material_dark));
        }
    }

    @Override
    public void onClick(View view) {
        LinkOpener.open(itemView.getContext(), ad.getLink());
        // The "Native" attribute separates row clicks from the dialog's "Interstitial" clicks.
        Answers.getInstance().logCustom(new CustomEvent("Ad Click Event").putCustomAttribute("Native", ad.getTitle()));
    }
}
