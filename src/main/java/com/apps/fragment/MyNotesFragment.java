/*
 * Shows note titles as a plain list. The title list is static, so it is shared by all instances
 * and kept across recreations. It is reloaded from the database, in the saved sort order, only on
 * first use or while needToRefreshData is set.
 */
package com.apps.fragment;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.fragment.app.ListFragment;

import com.apps.localdatabase.NotesData;
import com.apps.utils.SessionManager;

import java.util.ArrayList;

public class MyNotesFragment extends ListFragment {

    /**
     * Static flags that other classes set before this fragment is created; the test sets
     * needToRefreshData to force a reload.
     */
    public static boolean isFromSlidingDrawerActivity, needToRefreshData;
    private static ArrayList<String> notesTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needToRefreshData || notesTitles == null) {
            notesTitles = new NotesData(getActivity()).getNotesTitles(new SessionManager(getActivity()).getSortingType());
        }
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, notesTitles));
    }
}
