/*
 * Reads and writes app settings in the MyDairyPref preferences file: the new-user flag, PIN, theme
 * colour, subscription flag, search history and note sort order. pref is static, so each new
 * instance rebinds it. The static save_SearchedHistory therefore works only after some
 * SessionManager has been constructed.
 */
package com.apps.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import org.json.JSONArray;

import java.util.ArrayList;

public class SessionManager {

    /**
     * The saved sort_type is an index into this array, so the order must stay fixed; a stored
     * value outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] SORT_COLUMNS = {"date_created", "date_modified", "title", "note", "color", "_id"};
    private static SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences("MyDairyPref", Context.MODE_PRIVATE);
    }

    public boolean isNewUser() {
        return pref.getBoolean("is_new_user", true);
    }

    public void saveIsNewUser(boolean isNewUser) {
        pref.edit().putBoolean("is_new_user", isNewUser).apply();
    }

    public static void save_SearchedHistory(ArrayList<String> searched_history) {
        // Stored as a JSON array string, for example ["A","B"]; an empty list is stored as "[]".
        pref.edit().putString("searched_history", new JSONArray(searched_history).toString()).apply();
    }

    public void saveSortType(int sortType) {
        pref.edit().putInt("sort_type", sortType).apply();
    }

    public void saveSortByDate(int sortByDate) {
        pref.edit().putInt("sort_by_date", sortByDate).apply();
    }

    public String getSortingType() {
        // sort_by_date only chooses the direction, 0 for ASC and anything else for DESC. For
        // example, sort_type 2 with sort_by_date 1 gives "title DESC", and the defaults give
        // "date_created ASC".
        return SORT_COLUMNS[pref.getInt("sort_type", 0)] + (pref.getInt("sort_by_date", 0) == 0 ? " ASC" : " DESC");
    }

    public void setSubscription(boolean isSubscribed) {
        pref.edit().putBoolean("subscription", isSubscribed).apply();
    }

    public String getPin() {
        return pref.getString("pin", null);
    }

    public boolean getPinLock() {
        // Any stored PIN string, even an empty one, counts as the lock being on.
        return getPin() != null;
    }

    public int getThemeColor() {
        return pref.getInt("theme_color", Color.WHITE);
    }
}
