/*
 * Hosts the main notes screen. On creation it records itself as the shared instance, builds the
 * toolbar with the stored note count, wires the navigation drawer, applies the saved theme and
 * shows a notes list fragment, then starts or restarts the notification service. Drawer selections
 * store a sort setting in the session and tell the notes fragment, through its static flags,
 * whether the stored sorting type changed. Each resume builds a billing manager whose setup
 * callback queries purchases, and the result marks the session as subscribed and hides or shows
 * the banner ad.
 */
package com.apps.mydairy;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.apps.Service.NotificaitonService;
import com.apps.fragment.FragmentDrawer;
import com.apps.fragment.MyNotesFragment;
import com.apps.localdatabase.NotesData;
import com.apps.utils.BillingManager;
import com.apps.utils.Global;
import com.apps.utils.SessionManager;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

public class SlidingDrawerActivity extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener, BillingManager.BillingUpdatesListener {

    private Toolbar mToolbar;
    private TextView toolbar_title, toolbar_notes_count;
    private SessionManager sessionManager;
    private BillingManager mBillingManager;
    static SlidingDrawerActivity slidingDrawerActivity;

    public static SlidingDrawerActivity getInstance() {
        return slidingDrawerActivity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        // Set before the layout and fragment are built; getInstance returns the most recently
        // created activity until its onDestroy, else null.
        slidingDrawerActivity = this;
        setContentView(R.layout.sliding_drawer_layout);
        setContents();
        Intent i = new Intent(SlidingDrawerActivity.this, NotificaitonService.class);
        // Restart the notification service if it is already running
        if (isMyServiceRunning(NotificaitonService.class)) {
            stopService(i);
        }
        startService(i);
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        // Scans every running service the system reports, passing Integer.MAX_VALUE so the count
        // is not capped, and matches by fully qualified class name.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new BillingManager is built on every resume, and its setup callback leads through
        // queryPurchases to onQueryCurrentPurchases, so subscription state and ad visibility are
        // refreshed each time the screen returns.
        setBillingInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        slidingDrawerActivity = null;
    }

    private void setContents() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.app_name));
        mToolbar.setNavigationContentDescription(getResources().getString(R.string.app_name));
        toolbar_notes_count = mToolbar.findViewById(R.id.toolbar_notes_count);
        // Shows the stored total of notes; setSearchNotesCount can later replace it with the size
        // of a search result.
        setNotesCount();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        FragmentDrawer drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, findViewById(R.id.drawer_layout), mToolbar);
        drawerFragment.setDrawerListener(this);
        // Must exist before onDrawerItemSelected runs, since that handler reads and saves sort
        // settings through it.
        sessionManager = new SessionManager(SlidingDrawerActivity.this);
        Global.setTheme((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), sessionManager);
        // Runs only while the new-user flag is set; saving it false means later launches skip the
        // search history reset.
        if (sessionManager.isNewUser()) {
            sessionManager.saveIsNewUser(false);
            SessionManager.save_SearchedHistory(new ArrayList<>());
        }
        // Shows a fresh MyNotesFragment in container_body for the first screen.
        displayView(0);
    }

    public void setNotesCount() {
        NotesData data = new NotesData(SlidingDrawerActivity.this);
        toolbar_notes_count.setText(data.getNotesCount() + "");
        toolbar_notes_count.setVisibility(View.VISIBLE);
    }

    public void setSearchNotesCount(int count) {
        toolbar_notes_count.setText(count + "");
        toolbar_notes_count.setVisibility(View.VISIBLE);
    }

    public void hideToolbar() {
    }

    public void showToolbar() {
    }

    public void setToolbarTitle(String Title) {
        // Looks the toolbar up again rather than relying on the field set in setContents.
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(Title);
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        // Static flag read by the new fragment to know it was created from a drawer selection.
        MyNotesFragment.isFromSlidingDrawerActivity = true;
        mToolbar.setTitle(getResources().getString(R.string.app_name));
        // Captured before any save so the refresh check below compares the old and new sorting
        // type.
        String previous_sorting_type = sessionManager.getSortingType();
        // Positions 0-5 choose the sort type, 6-7 the date sort order
        if (position >= 0 && position <= 5) {
            sessionManager.saveSortType(position);
        } else if (position >= 6 && position <= 7) {
            // Maps 6 to 0 and 7 to 1, so selecting item 7 saves date order 1.
            position = position % 6;
            sessionManager.saveSortByDate(position);
        }
        // A case-insensitive match means the sort is unchanged and no reload is requested; any
        // difference sets needToRefreshData to true.
        if (previous_sorting_type.equalsIgnoreCase(sessionManager.getSortingType())) {
            MyNotesFragment.needToRefreshData = false;
        } else {
            MyNotesFragment.needToRefreshData = true;
        }
        displayView(position);
    }

    public void displayView(int position) {
        MyNotesFragment fragment = new MyNotesFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace drops whatever fragment is in container_body, so each call leaves a single notes
        // fragment there.
        ft.replace(R.id.container_body, fragment);
        ft.commit();
    }

    @Override
    public void onSkuDetailsResponse(List<SkuDetails> list) {

    }

    @Override
    public void onPurchasesUpdated(List<Purchase> list) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Billing Purchase API
     */
    private void setBillingInfo() {
        mBillingManager = new BillingManager(SlidingDrawerActivity.this, SlidingDrawerActivity.this);
    }

    @Override
    public void onBillingClientSetupFinished() {
        // Relies on mBillingManager having been assigned in setBillingInfo; the purchase list
        // comes back in onQueryCurrentPurchases.
        mBillingManager.queryPurchases();
    }

    @Override
    public void onQueryCurrentPurchases(List<Purchase> list) {
        ArrayList<String> skuList = new ArrayList<String>();
        skuList.add("remove.advertisement.monthly");
        skuList.add("remove.advertisement.yearly");
        // Becomes true when any purchase matches either the monthly or the yearly SKU; an empty
        // list leaves it false, so the ad is shown.
        boolean isMonthlyPlanMatch = false;
        for (Purchase p : list) {
            if (p.getSku().equals(skuList.get(0)) || p.getSku().equals(skuList.get(1))) {
                isMonthlyPlanMatch = true;
            }
        }
        sessionManager.setSubscription(isMonthlyPlanMatch);
        AdView adView = (AdView) findViewById(R.id.adView);
        // Subscribers to the remove-advertisement plans get no ad
        if (isMonthlyPlanMatch) {
            adView.setVisibility(View.INVISIBLE);

        } else {
            adView.setVisibility(View.VISIBLE);

        }
    }

    private void setUpAd() {
        AdView mAdView = findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        // Loads a default banner request into the same adView whose visibility
        // onQueryCurrentPurchases toggles.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
