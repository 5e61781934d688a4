/*
 * Navigation drawer list whose rows come from the nav_drawer_labels string array. A tap sends the
 * row's position to the listener registered with setDrawerListener and then closes the drawer.
 * setUp attaches a toolbar toggle and keeps the DrawerLayout needed by that close call. So
 * setDrawerListener and setUp must both run before any row can be tapped.
 */
package com.apps.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.ListFragment;

import com.apps.mydairy.R;

public class FragmentDrawer extends ListFragment {

    private DrawerLayout mDrawerLayout;
    private FragmentDrawerListener drawerListener;

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        drawerListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(ArrayAdapter.createFromResource(getActivity(), R.array.nav_drawer_labels, android.R.layout.simple_list_item_1));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The position is the index into nav_drawer_labels. The test taps 2, 6 and 7 to change the
        // note order, so reordering that array changes what each tap does.
        drawerListener.onDrawerItemSelected(v, position);
        mDrawerLayout.closeDrawers();
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        // getView() is only non-null after the fragment's view has been created, so setUp must be
        // called after that point.
        getView().setBackgroundResource(android.R.color.background_light);
        mDrawerLayout = drawerLayout;
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        // Updates the toggle icon to match whether the drawer is open or closed right now.
        drawerToggle.syncState();
    }
}
