/*
 * Full-screen wallpaper viewer that takes an item id and a size suffix from the launching Intent,
 * shows a zoomable preview, then swaps in the full image and lets the user set it as wallpaper.
 * onCreate starts the preview load at once and the full load one second later; both pass through
 * loadImage into one of two Glide targets that write the shared bitmap field. Only the full-image
 * target enables menu item 0, hides the progress bar and cancels the preview. On Android N and
 * later a dialog chooses which screens get the wallpaper; older versions show a wait dialog and
 * set the system wallpaper.
 */
package com.dorromex.wallpaper.ui.activity;

import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.dorromex.Background002a.json.R;
import com.dorromex.support.util.ThemeUtils;
import com.dorromex.wallpaper.App;
import com.dorromex.wallpaper.ui.base.BaseActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.io.IOException;

public class DetailActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    /**
     * Indexed by the position chosen in the set dialog: 0 is FLAG_SYSTEM, 1 is FLAG_LOCK and 2 is
     * both, so the entries of R.array.array_set must follow that order. The constants only exist
     * from API 24.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static final int[] wallpaperFlags = new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK};

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The last image delivered by either target; it is used both for setting the wallpaper and for
     * redrawing on orientation change.
     */
    private Bitmap bitmap;
    private String itemId;
    private PhotoViewAttacher photoAttacher;

    /**
     * The preview target only shows the image; it leaves the menu and the progress bar as they
     * are.
     */
    private final SimpleTarget<Bitmap> imageLoadCallback = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
            bitmap = resource;
            image.setImageBitmap(bitmap);
            // Recomputes PhotoView's zoom and position for the new drawable, or the old image's
            // bounds would still apply.
            photoAttacher.update();
        }
    };
    private final SimpleTarget<Bitmap> toolbarImageLoadCallback = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
            bitmap = resource;
            // Menu item 0 becomes usable only once the full image has arrived.
            toolbar.getMenu().getItem(0).setEnabled(true);
            image.setImageBitmap(bitmap);
            // A preview still on its way is cleared, so it cannot replace the original.
            Glide.clear(imageLoadCallback);
            photoAttacher.update();
            progress.setVisibility(View.GONE);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            // On failure only the spinner is hidden; the preview stays on screen if it loaded.
            progress.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // From KitKat on, the content is laid out under the system bars; from Lollipop on, both
        // bars are also made transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setNavigationBarColor(Color.TRANSPARENT);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
        super.onCreate(savedInstanceState);
        App.getInstance().getAdManager().showPeriodicPopup(this);

        itemId = getIntent().getStringExtra("EXTRA_ITEM");
        photoAttacher = new PhotoViewAttacher(image);
        photoAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setupToolbar();

        // Show the sized preview first, then load the original image
        loadImage(imageLoadCallback, itemId + getIntent().getStringExtra("EXTRA_KEY"));
        // The full image uses the bare id: with id "abc" and key "=w360", the preview loads
        // .../d/abc=w360 and then the original loads .../d/abc.
        getWindow().getDecorView().postDelayed(() -> loadImage(toolbarImageLoadCallback, itemId), 1000);
    }

    private void setupToolbar() {
        // Pads the toolbar by the status bar height so that its content sits below the transparent
        // status bar.
        int statusBarHeight = ThemeUtils.getStatusBarHeight(getResources(), Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT);
        toolbar.setPadding(0, statusBarHeight, 0, 0);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        toolbar.inflateMenu(R.menu.menu_detail);
        toolbar.setOnMenuItemClickListener(this);
    }

    private void loadImage(SimpleTarget<Bitmap> callback, String url) {
        // The delayed load can run after the user has already left; returning early starts no
        // request for a finishing activity.
        if (isFinishing())
            return;
        Glide
                .with(this)
                .load("https://lh3.googleusercontent.com/u/0/d/" + url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(callback);
    }

    private void showToast(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            new MaterialDialog.Builder(this)
                    .title(R.string.action_set_wall)
                    .items(R.array.array_set)
                    .itemsCallbackSingleChoice(-1, (dialog, view, which, sequence) -> {
                        try {
                            // A null crop hint uses the whole bitmap, and false sets allowBackup
                            // off.
                            WallpaperManager.getInstance(this).setBitmap(bitmap, null, false, wallpaperFlags[which]);
                            showToast(R.string.notif_set_wall_success);
                        } catch (IOException ignored) {
                            showToast(R.string.notif_error_unknown);
                        } finally {
                            // Runs after both success and failure, so the ad popup follows every
                            // attempt.
                            App.getInstance().getAdManager().showPopup(this);
                        }
                        return false;
                    })
                    .show();
        } else {
            // The 500 ms delay lets the non-cancelable wait dialog appear before setBitmap runs on
            // the main thread.
            new MaterialDialog.Builder(this)
                    .content(R.string.notif_please_wait)
                    .progress(true, 0)
                    .cancelable(false)
                    .showListener(dialog -> new Handler().postDelayed(() -> {
                        try {
                            WallpaperManager.getInstance(this).setBitmap(bitmap);
                            showToast(R.string.notif_set_wall_success);
                        } catch (IOException ignored) {
                            showToast(R.string.notif_error_unknown);
                        } finally {
                            dialog.dismiss();
                            App.getInstance().getAdManager().showPopup(this);
                        }
                    }, 500))
                    .show();
        }
        return false;
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        // bitmap stays null until either image arrives; after that it is shown again and PhotoView
        // is refitted to the new layout.
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
            photoAttacher.update();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }
}
