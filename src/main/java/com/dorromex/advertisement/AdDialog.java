/*
 * Shows one Ad as a full-screen popup fragment. show() stores the ad in the arguments, and
 * onCreateDialog reads it back before createView builds the view. createView inflates a wrapper
 * once, resolves four text colours and calls populate. populate swaps a fresh inner layout into
 * the wrapper, rebinds the views and applies the ad's colours, button text and icon. It runs again
 * on an orientation change. A tap on the wrapper or on an image opens the ad link and logs a click
 * event.
 */
package com.dorromex.advertisement;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorromex.Background002a.json.R;
import com.dorromex.support.util.ColorUtils;
import com.dorromex.support.util.DrawableUtils;
import com.dorromex.wallpaper.util.LinkOpener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

public class AdDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set by ButterKnife in populate, so after each re-inflation these point at the newest inner
     * layout.
     */
    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.cancel) ImageView cancel;
    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.title) TextView title;
    /**
     * Bound to the subtitle view but only recoloured here, since the subtitle text goes into the
     * title through formatTitle.
     */
    @BindView(R.id.subtitle) TextView sponsored;
    @BindView(R.id.action) AppCompatButton action;

    /**
     * Resolved once in createView. The light-theme variants are used on light backgrounds and the
     * dark-theme ones on dark backgrounds.
     */
    private int titleColorLight;
    private int titleColorDark;
    private int subtitleColorLight;
    private int subtitleColorDark;

    /**
     * Inflated once. Child 0 is the inner layout that populate replaces.
     */
    private FrameLayout container;
    /**
     * Built once and reattached to each new recycler, so the images survive re-inflation.
     */
    private AdImageAdapter adapter;
    private Ad ad;

    /**
     * Holds the binding from the most recent populate call, which onDestroyView releases.
     */
    private Unbinder unbinder;

    /**
     * The ad is handed over in the fragment arguments, so a restored fragment has it too. "AdDialog"
     * is the tag the fragment manager uses for this fragment.
     */
    public static void show(AppCompatActivity activity, Ad ad) {
        AdDialog dialog = new AdDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("ad", ad);
        dialog.setArguments(arguments);
        dialog.show(activity.getSupportFragmentManager(), "AdDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must run before createView, which reads ad's images and colours.
        ad = (Ad) getArguments().getSerializable("ad");
        Dialog dialog = new Dialog(getActivity(), R.style.AppStyle_DialogOverlay);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(createView());
        // Back and outside touches do not dismiss; the cancel icon is the only way out.
        // Set on the fragment, which hands it to its dialog; the dialog's own flag would be overwritten.
        setCancelable(false);
        return dialog;
    }

    @SuppressLint({"InflateParams", "PrivateResource"})
    private View createView() {
        // Inflated with no parent, hence the InflateParams suppression. The cast requires
        // dialog_ad_wrapper's root to be a FrameLayout.
        container = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_ad_wrapper, null);
        // Passing this routes image taps to onClick.
        adapter = new AdImageAdapter(ad.getImages(), this);

        titleColorLight = colorOf(R.color.abc_primary_text_material_light);
        titleColorDark = colorOf(R.color.abc_primary_text_material_dark);
        subtitleColorLight = colorOf(R.color.abc_secondary_text_material_light);
        subtitleColorDark = colorOf(R.color.abc_secondary_text_material_dark);

        container.setOnClickListener(this);
        populate();
        return container;
    }

    /**
     * Re-inflates so resources for the new orientation apply. Undefined or square orientations
     * leave the views as they are.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ||
            newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) populate();
    }

    private void populate() {
        // An old inner layout is recognised by the id R.id.item and removed. The new one goes in
        // at index 0, so any other wrapper children stay drawn above it.
        View item = container.getChildAt(0);
        if (item.getId() == R.id.item) container.removeViewAt(0);
        container.addView(LayoutInflater.from(container.getContext())
                .inflate(R.layout.dialog_ad, container, false), 0);

        // Must follow the inflation and precede any use of recycler, title or the other bound
        // fields.
        unbinder = ButterKnife.bind(this, container);

        recycler.setAdapter(adapter);
        title.setText(ad.formatTitle("\n"));

        // parseColor returns 0 for null or unparseable text, and 0 keeps the layout's defaults. A
        // colour that parses to 0, such as "#00000000", is also treated as absent.
        int color = parseColor(ad.getColorBackground());
        if (color != 0) {
            if (ColorUtils.isLightColor(color)) {
                title.setTextColor(titleColorLight);
                sponsored.setTextColor(subtitleColorLight);
                cancel.setImageDrawable(DrawableUtils.tint(cancel.getDrawable(), subtitleColorLight));
            } else {
                title.setTextColor(titleColorDark);
                sponsored.setTextColor(subtitleColorDark);
                cancel.setImageDrawable(DrawableUtils.tint(cancel.getDrawable(), titleColorDark));
            }
            container.setBackgroundColor(color);
        }

        bindButton();

        // Appends the icon id to a fixed base path. SOURCE makes Glide cache the downloaded
        // original on disk.
        Glide.with(getActivity())
                .load("https://lh3.googleusercontent.com/u/0/d/" + ad.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(icon);
    }

    @SuppressLint("RestrictedApi")
    private void bindButton() {
        // Tints the button with the accent colour. Text on a light accent uses the light-theme
        // secondary colour, and on a dark accent the dark-theme primary colour.
        int color = parseColor(ad.getColorAccent());
        if (color != 0) {
            action.setSupportBackgroundTintList(ColorStateList.valueOf(color));
            action.setTextColor(ColorUtils.isLightColor(color) ? subtitleColorLight : titleColorDark);
        }

        action.setText(ad.getActionButton());
        // Because setCancelable(false) blocks back and outside touches, this listener is the
        // dialog's only close path.
        cancel.setOnClickListener(view -> dismiss());
    }

    /**
     * Catching Exception covers both null input and unknown colour formats.
     */
    private int parseColor(String colorString) {
        try {
            return Color.parseColor(colorString);
        } catch (Exception e) {
            return 0;
        }
    }

    private int colorOf(int res) {
        return ContextCompat.getColor(getActivity(), res);
    }

    /**
     * The event attribute "Interstitial" separates popup clicks from AdHolder's "Native" clicks.
     */
    @Override
    public void onClick(View view) {
        LinkOpener.open(view.getContext(), ad.getLink());
        Answers.getInstance().logCustom(new CustomEvent("Ad Click Event").putCustomAttribute("Interstitial", ad.getTitle()));
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields before the fragment's views go away. A second unbind
        // throws.
        unbinder.unbind();
        super.onDestroyView();
    }
}
