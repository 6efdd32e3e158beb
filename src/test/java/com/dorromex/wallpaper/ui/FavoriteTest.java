/*
 * Exercises favourites under Robolectric: the heart icon on main grid rows, the toolbar entry that
 * opens the favourites screen, that screen's list, removal, refresh, clear and empty state, its up
 * navigation, and the store's own toggle, order and clear rules. Every test works on the store
 * from FavoriteStoreProvider.getInstance(), seeding it through store() and checking UI clicks
 * against it afterwards. The favourites screen is read through its ViewFlipper, whose displayed
 * child is 0 while a read is pending, 1 for the list and 2 for the empty state, polled with
 * waitFor where the change comes later.
 */
package com.dorromex.wallpaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dorromex.Background002a.json.R;
import com.dorromex.wallpaper.AppTest;
import com.dorromex.wallpaper.database.FavoriteStore;
import com.dorromex.wallpaper.database.FavoriteStoreProvider;
import com.dorromex.wallpaper.ui.activity.FavoriteActivity;
import com.dorromex.wallpaper.ui.activity.MainActivity;
import com.dorromex.wallpaper.ui.adapter.WallpaperAdapter;
import com.dorromex.wallpaper.ui.fragment.FragmentFavorite;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class FavoriteTest extends AppTest {

    /**
     * The same store the screens read and write, so a click in the UI shows up in containsFavorite
     * and getIds here.
     */
    private final FavoriteStore store = FavoriteStoreProvider.getInstance();

    /**
     * Toggles each id into the Favorite table with 0 for both message ids, so seeding shows no
     * toast; an id already stored would be removed instead. Later ids sort first, so store("a",
     * "b") reads back as b, a.
     */
    private void store(String... ids) throws InterruptedException {
        for (String id : ids) {
            store.toggleFavorite("Favorite", id, 0, 0);
            // Each favourite gets its own timestamp
            Thread.sleep(5);
        }
    }

    /**
     * Returns the drawable resource id the row's heart was created from, read through its shadow,
     * so icons compare as ids such as ic_favorite.
     */
    private static int icon(View cell) {
        return shadowOf(((ImageView) cell.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theIconOnAWallpaperTogglesTheFavourite() throws Exception {
        store("wall02");
        RecyclerView recycler = (RecyclerView) startMain().get().findViewById(R.id.recycler);
        // With only wall02 stored, row 0 (wall01) shows the plain heart and row 1 the checked one.
        assertEquals(R.drawable.ic_favorite, icon(recycler.getChildAt(0)));
        assertEquals(R.drawable.ic_favorite_checked, icon(recycler.getChildAt(1)));

        // The click toggles wall01 in the store and updates toast and icon before it returns, so
        // nothing is awaited.
        recycler.getChildAt(0).findViewById(R.id.icon).performClick();
        assertTrue(store.containsFavorite("Favorite", "wall01"));
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite_checked, icon(recycler.getChildAt(0)));

        recycler.getChildAt(0).findViewById(R.id.icon).performClick();
        assertFalse(store.containsFavorite("Favorite", "wall01"));
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite, icon(recycler.getChildAt(0)));
    }

    @Test
    public void theMenuOpensTheFavourites() throws Exception {
        MainActivity main = startMain().get();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.favorites, 0);
        // Robolectric does not launch the activity; the intent is read from the shadow's record of
        // started activities.
        assertEquals(FavoriteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFavouritesScreenListsRemovesAndClears() throws Exception {
        store("wall01", "wall02", "wall03");
        FavoriteActivity activity = Robolectric.setupActivity(FavoriteActivity.class);
        ViewFlipper pager = (ViewFlipper) activity.findViewById(R.id.pager);
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        WallpaperAdapter adapter = (WallpaperAdapter) recycler.getAdapter();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        waitFor(() -> pager.getDisplayedChild() == 1);
        assertEquals(Arrays.asList("wall03", "wall02", "wall01"), adapter.getItems());
        assertTrue(toolbar.getMenu().findItem(R.id.clear).isEnabled());

        // Removal is immediate: adapter, store and toast change before the click returns.
        recycler.getChildAt(0).findViewById(R.id.icon).performClick();
        assertEquals(Arrays.asList("wall02", "wall01"), adapter.getItems());
        assertEquals(Arrays.asList("wall02", "wall01"), store.getIds("Favorite"));
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        // The close icon on the row that moved up removes that row
        waitFor(() -> !recycler.hasPendingAdapterUpdates() && !recycler.isAnimating());
        // Looks the row up by adapter position, so the view now bound to wall02 is clicked
        // whatever the order of the recycler's children.
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon).performClick();
        assertEquals(Arrays.asList("wall01"), store.getIds("Favorite"));

        // Pull to refresh reads the store again
        store("wall04");
        ((FragmentFavorite) activity.getSupportFragmentManager().findFragmentById(R.id.fragment)).onRefresh();
        // onRefresh switches back to the loading child at once; the list returns only when the
        // read finishes, here with wall04 and wall01.
        assertEquals(0, pager.getDisplayedChild());
        waitFor(() -> adapter.getItems().size() == 2);
        assertEquals(1, pager.getDisplayedChild());

        toolbar.getMenu().performIdentifierAction(R.id.clear, 0);
        // An emptied table reads back as null, not an empty list.
        assertNull(store.getIds("Favorite"));
        // Clear empties the store at once; the empty state, the disabled clear item, its title and
        // the hidden action follow only after the wait.
        waitFor(() -> pager.getDisplayedChild() == 2);
        assertFalse(toolbar.getMenu().findItem(R.id.clear).isEnabled());
        assertEquals("No favorites yet", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.action).getVisibility());
    }

    @Test
    public void removingTheLastShowsTheEmptyState() throws Exception {
        store("wall01");
        FavoriteActivity activity = Robolectric.setupActivity(FavoriteActivity.class);
        ViewFlipper pager = (ViewFlipper) activity.findViewById(R.id.pager);
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        waitFor(() -> pager.getDisplayedChild() == 1);
        recycler.getChildAt(0).findViewById(R.id.icon).performClick();
        // Removing the only favourite shows the empty state synchronously, while the clear item is
        // disabled later and has to be polled.
        assertEquals(2, pager.getDisplayedChild());
        waitFor(() -> !((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.clear).isEnabled());
        assertEquals("Tap the heart on a wallpaper to keep it here.", ((TextView) activity.findViewById(R.id.subtitle)).getText().toString());
    }

    /**
     * Robolectric's host has no task to go up in: this records where the activity goes up to.
     */
    public static class Up extends FavoriteActivity {
        /**
         * Null until supportNavigateUpTo runs; the override keeps the intent rather than
         * navigating.
         */
        Intent up;

        @Override
        public void supportNavigateUpTo(Intent upIntent) {
            up = upIntent;
        }
    }

    @Test
    public void theBackArrowGoesUpToMain() throws Exception {
        // Up stands in the manifest as FavoriteActivity does
        PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        // Copies FavoriteActivity's manifest entry under Up's class name, so Up is started with
        // the same settings.
        ActivityInfo info = new ActivityInfo(manager.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), FavoriteActivity.class), 0));
        info.name = Up.class.getName();
        shadowOf(manager).addOrUpdateActivity(info);
        Up activity = Robolectric.setupActivity(Up.class);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The navigation arrow has no id, so every ImageButton child of the toolbar is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertEquals(MainActivity.class.getName(), activity.up.getComponent().getClassName());
    }

    @Test
    public void theStoreTogglesOrdersAndClears() throws Exception {
        assertNull(store.getIds("Favorite"));
        // toggleFavorite returns true when it adds; the non-zero message id shows one toast.
        assertTrue(store.toggleFavorite("Favorite", "a", R.string.notif_added_to_favorite, 0));
        assertEquals(1, ShadowToast.shownToastCount());
        store("b");
        assertEquals(Arrays.asList("b", "a"), store.getIds("Favorite"));
        // A message id of 0 shows no toast
        assertFalse(store.toggleFavorite("Favorite", "a", R.string.notif_added_to_favorite, 0));
        assertEquals(1, ShadowToast.shownToastCount());

        store.clearTable("Favorite");
        assertNull(store.getIds("Favorite"));
        store("c");
        assertEquals(Arrays.asList("c"), store.getIds("Favorite"));
    }
}
