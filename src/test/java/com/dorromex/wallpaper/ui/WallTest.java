/*
 * Exercises the main wallpaper grid under Robolectric against the test's content server: wallpaper
 * ids mixed with ad rows, their column spans, thumbnail widths, the empty state on an empty list,
 * an HTTP 500 or a dropped connection, refresh while a call hangs, rotation, the first-start
 * consent dialog, and WallpaperAdapter.addItems on its own. Each test sets the document the server
 * answers before starting MainActivity and reads progress through the pager's displayed child (0
 * loading, 1 grid, 2 empty) and the request paths the server saw.
 */
package com.dorromex.wallpaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorromex.Background002a.json.R;
import com.dorromex.wallpaper.AppTest;
import com.dorromex.wallpaper.ui.activity.MainActivity;
import com.dorromex.wallpaper.ui.adapter.WallpaperAdapter;
import com.dorromex.wallpaper.ui.fragment.FragmentWall;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WallTest extends AppTest {

    /**
     * Builds ids padded to two digits: ids(3) gives wall01, wall02, wall03.
     */
    private static List<String> ids(int count) {
        List<String> ids = new ArrayList<>();
        for (int i = 1; i <= count; i++) ids.add(String.format("wall%02d", i));
        return ids;
    }

    private static RecyclerView recycler(MainActivity main) {
        return (RecyclerView) main.findViewById(R.id.recycler);
    }

    private static int pager(MainActivity main) {
        return ((ViewFlipper) main.findViewById(R.id.pager)).getDisplayedChild();
    }

    @Test
    public void showsTheGridWithAdRowsAndThumbnails() throws Exception {
        loadAds();
        requests();
        MainActivity main = startMain().get();

        List<String> expected = ids(30);
        // An ad row follows each nine wallpapers, alternating between two ads: 30 ids gain rows at
        // 9, 19 and 29 for 33 items.
        expected.add(9, "Advertisement0");
        expected.add(19, "Advertisement1");
        expected.add(29, "Advertisement0");
        WallpaperAdapter adapter = (WallpaperAdapter) recycler(main).getAdapter();
        assertEquals(expected, adapter.getItems());
        GridLayoutManager grid = (GridLayoutManager) recycler(main).getLayoutManager();
        // Ad rows span all three columns; wallpaper cells take one.
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(9));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(8));

        // Thumbnails are a third of the 320 pixel screen wide
        ImageView first = (ImageView) recycler(main).getChildAt(0).findViewById(R.id.image);
        waitFor(() -> first.getDrawable() != null);
        // 320 / 3 = 106 after integer division, hence the =w106 size suffix on the image path.
        assertTrue(requests().contains("/u/0/d/wall01=w106"));
    }

    @Test
    public void showsTheEmptyStateForAnEmptyListOrAFailedCall() throws Exception {
        // Each answer starts a fresh MainActivity: an empty JSON array, status 500 and a
        // connection dropped before any response all end in the empty state.
        for (MockResponse answer : Arrays.asList(new MockResponse().setBody("[]"), new MockResponse().setResponseCode(500),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))) {
            content.document = answer;
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            waitFor(() -> pager(main) == 2);
            assertEquals("No wallpapers", ((TextView) main.findViewById(R.id.title)).getText().toString());
        }
    }

    @Test
    public void pullToRefreshCancelsTheCallAndLoadsAgain() throws Exception {
        // NO_RESPONSE keeps the first call open, so the refresh below has a pending call to
        // cancel.
        content.document = new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> requests().size() == 1);
        FragmentWall fragment = (FragmentWall) main.getSupportFragmentManager().findFragmentById(R.id.fragment);

        fragment.onRefresh();
        // The cancelled call does not replace the loading child
        long end = System.currentTimeMillis() + 500;
        // waitFor serves as a 500 ms pause here, giving the cancelled call time to change the
        // pager.
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(0, pager(main));

        content.serve("wallpapers.json");
        fragment.onRefresh();
        waitFor(() -> pager(main) == 1);
        // No ads were loaded, so the grid holds exactly the 30 wallpapers.
        assertEquals(30, recycler(main).getAdapter().getItemCount());
    }

    @Test
    public void rotationRereadsTheSizeAndTheSpanCount() throws Exception {
        ActivityController<MainActivity> main = startMain();
        requests();
        RuntimeEnvironment.setQualifiers("+land");
        // The landscape qualifier and configurationChange make the activity reread the screen:
        // four columns and a wider thumbnail size in the request path.
        main.configurationChange();

        assertEquals(4, ((GridLayoutManager) recycler(main.get()).getLayoutManager()).getSpanCount());
        waitFor(() -> recycler(main.get()).getChildCount() > 0);
        waitFor(() -> requests().contains("/u/0/d/wall01=w156"));
    }

    @Test
    public void consentShowsOnTheFirstStartOnly() throws Exception {
        startMain();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your consent", dialog.getTitleView().getText().toString());
        assertTrue(dialog.getContentView().getText().toString().startsWith("This app shows its own ads"));
        assertEquals("ACCEPT", dialog.getActionButton(DialogAction.POSITIVE).getText().toString().toUpperCase());
        assertEquals("IGNORE", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString().toUpperCase());
        // first_start stays true while the dialog is open; the default of true also covers an
        // unset key.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(dialog.getContext()).getBoolean("first_start", true));

        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        // Ignore still clears first_start, which is written after the click returns, hence the
        // poll.
        waitFor(() -> !PreferenceManager.getDefaultSharedPreferences(dialog.getContext()).getBoolean("first_start", true));
        assertFalse(dialog.isShowing());
        startMain();
        // A second start shows no new dialog, so the latest one is still the first.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void addItemsPutsAnAdAfterEachFullChunkOfNine() throws Exception {
        // Without ads loaded, addItems leaves the ids as given.
        WallpaperAdapter plain = new WallpaperAdapter(RuntimeEnvironment.getApplication().getResources(), null);
        plain.addItems(ids(20), true);
        assertEquals(ids(20), plain.getItems());

        loadAds();
        WallpaperAdapter adapter = new WallpaperAdapter(RuntimeEnvironment.getApplication().getResources(), null);
        // 20 ids: two chunks with an ad each, then the last two ids with none
        adapter.addItems(ids(20), true);
        List<String> expected = ids(20);
        // The second ad is Advertisement1, so ads alternate as in the full grid.
        expected.add(9, "Advertisement0");
        expected.add(19, "Advertisement1");
        assertEquals(expected, adapter.getItems());
    }
}
