/*
 * Robolectric tests of the app's screens against a real notes database and the MyDairyPref
 * preferences. Each test first seeds three notes whose title order and creation order differ. The
 * tests cover splash routing with and without a PIN, PIN checking, main-screen theme, note count,
 * service start and search history, drawer-driven sorting, and ad visibility after purchase
 * checks.
 */
package com.apps.mydairy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.*;

import com.android.billingclient.api.Purchase;
import com.apps.fragment.MyNotesFragment;
import com.apps.localdatabase.NotesData;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Same file name that SessionManager opens, so values written here are what the app code
     * reads.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyDairyPref", Context.MODE_PRIVATE);
    /**
     * Built but not created; tests call setup() to run the lifecycle, and clickDrawerItem reuses
     * the same instance.
     */
    private final ActivityController<SlidingDrawerActivity> main = Robolectric.buildActivity(SlidingDrawerActivity.class);

    /**
     * values is a raw SQL VALUES list of (title, date_created) tuples.
     */
    private void addNotes(String values) {
        new NotesData(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("INSERT INTO notes (title, date_created) VALUES " + values);
    }

    @Before
    public void setUp() {
        // Creation order is C(1), B(2), A(3), which is the reverse of title order, so the two
        // sorts are distinguishable.
        addNotes("('B', 2), ('C', 1), ('A', 3)");
        // notesTitles is static, so without this flag a list cached by an earlier test could be
        // shown.
        MyNotesFragment.needToRefreshData = true;
    }

    private String startFromSplash() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Runs delayed UI tasks so that the splash screen's scheduled navigation happens before
        // the checks.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertTrue(splash.isFinishing());
        // Short name relative to the app package, for example ".LockActivity".
        return shadowOf(splash).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void splashAndLock() {
        assertEquals(".SlidingDrawerActivity", startFromSplash());
        // commit writes synchronously, so the next splash run already sees the PIN.
        prefs.edit().putString("pin", "1234").commit();
        assertEquals(".LockActivity", startFromSplash());
        LockActivity lock = Robolectric.setupActivity(LockActivity.class);
        EditText et_pin = lock.findViewById(R.id.et_pin);
        // "123" is wrong and must leave the screen open; "1234" matches. The check at the top of
        // each pass confirms the wrong attempt did not finish the screen.
        for (String pin : new String[]{"123", "1234"}) {
            assertFalse(lock.isFinishing());
            et_pin.setText(pin);
            lock.findViewById(R.id.btn_unlock).performClick();
        }
        // The error from the failed attempt is still on the field after the successful one.
        assertEquals("Wrong PIN", et_pin.getError().toString());
        assertEquals(".SlidingDrawerActivity", shadowOf(lock).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void mainScreen() {
        prefs.edit().putInt("theme_color", 0xFF3F51B5).commit();
        SlidingDrawerActivity activity = main.setup().get();
        TextView count = activity.findViewById(R.id.toolbar_notes_count);
        // Matches the three notes seeded in setUp.
        assertEquals("3", count.getText().toString());
        // The theme colour saved above is applied to the drawer layout's background.
        assertEquals(0xFF3F51B5, ((ColorDrawable) activity.findViewById(R.id.drawer_layout).getBackground()).getColor());
        assertEquals("com.apps.Service.NotificaitonService", shadowOf(activity).getNextStartedService().getComponent().getClassName());
        activity.setSearchNotesCount(1);
        assertEquals("1", count.getText().toString());
        activity.setToolbarTitle("Search");
        assertEquals("Search", activity.getSupportActionBar().getTitle());
        // The first launch stores an empty history; after "A" is saved, a second launch leaves it
        // unchanged.
        assertEquals("[]", prefs.getString("searched_history", null));
        prefs.edit().putString("searched_history", "A").commit();
        Robolectric.setupActivity(SlidingDrawerActivity.class);
        assertEquals("A", prefs.getString("searched_history", null));
    }

    private String clickDrawerItem(int position) {
        ((ListView) main.get().findViewById(R.id.fragment_navigation_drawer).findViewById(android.R.id.list))
                .performItemClick(null, position, 0);
        // Lets posted work, such as the fragment swap, finish before the list is read.
        ShadowLooper.idleMainLooper();
        ListView notes = main.get().findViewById(R.id.container_body).findViewById(android.R.id.list);
        String titles = "";
        // Concatenates titles in display order, for example "ABC".
        for (int i = 0; i < notes.getCount(); i++) titles += notes.getItemAtPosition(i);
        return titles;
    }

    @Test
    public void drawerSortsNotes() {
        main.setup();
        // Row 2 gives title order ascending and row 7 gives descending.
        assertEquals("ABC", clickDrawerItem(2));
        assertEquals("CBA", clickDrawerItem(7));
        // Same sort: the list is kept
        addNotes("('D', 4)");
        assertEquals("CBA", clickDrawerItem(7));
        // Row 6 reloads and includes the newly added D, giving "ABCD".
        assertEquals("ABCD", clickDrawerItem(6));
    }

    @Test
    public void adHiddenForPaidPlan() {
        View adView = main.setup().get().findViewById(R.id.adView);
        // A purchase with this SKU hides the banner.
        main.get().onQueryCurrentPurchases(Arrays.asList(new Purchase("remove.advertisement.yearly")));
        assertEquals(View.INVISIBLE, adView.getVisibility());
        // Pausing and resuming leads to another purchase check that finds no purchases; idling the
        // looper lets its posted callbacks run, so the banner shows again.
        main.pause().resume(); // unpaid
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, adView.getVisibility());
    }
}
