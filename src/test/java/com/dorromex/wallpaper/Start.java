/*
 * Drives the app's start end to end. LauncherActivity runs with ads.json served and must finish;
 * MainActivity is then built from the intent the launcher started. The test waits for the grid and
 * for every visible thumbnail, draws the whole window into target/start.png, and prints counts of
 * wallpapers, ad rows and visible cells.
 */
package com.dorromex.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.dorromex.Background002a.json.R;
import com.dorromex.wallpaper.ui.activity.LauncherActivity;
import com.dorromex.wallpaper.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start: the launcher loads the ads, then the main screen shows the grid. Run with
 * mvn -B test -Dtest=Start; the screen is saved as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        content.serve("ads.json");
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // Finishing marks the launcher as done; the intent it started is read back below.
        waitFor(launcher::isFinishing);

        // Android would now start the activity the launcher asked for
        content.serve("wallpapers.json");
        // Building from the launcher's started intent hands MainActivity exactly what the launcher
        // sent, extras included.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        ViewFlipper pager = (ViewFlipper) main.findViewById(R.id.pager);
        RecyclerView recycler = (RecyclerView) main.findViewById(R.id.recycler);
        // Child 1 of the pager is the grid.
        waitFor(() -> pager.getDisplayedChild() == 1);
        // Every thumbnail on screen has arrived
        waitFor(() -> {
            // Only laid-out children, the cells on screen, are checked.
            for (int i = 0; i < recycler.getChildCount(); i++) {
                ImageView cell = (ImageView) recycler.getChildAt(i).findViewById(R.id.image);
                // Rows without an image view are skipped; only a cell whose image is still null
                // holds the wait.
                if (cell != null && cell.getDrawable() == null) return false;
            }
            return true;
        });

        View screen = main.getWindow().getDecorView();
        // Drawing the decor view captures the whole window at its own size, toolbar included.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // try-with-resources closes the file even if compress throws; opening fails unless the
        // target folder already exists.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        int items = recycler.getAdapter().getItemCount();
        int ads = 0;
        for (int i = 0; i < items; i++) {
            // Every view type other than the wallpaper layout counts here, so a loading row would
            // be counted among the ad rows.
            if (recycler.getAdapter().getItemViewType(i) != R.layout.holder_wallpaper) ads++;
        }
        System.out.println("Started " + main.getClass().getSimpleName() + " (" + main.getTitle() + "): "
                + (items - ads) + " wallpapers, " + ads + " ad rows, " + recycler.getChildCount()
                + " cells on screen; screen saved as target/start.png");
    }
}
