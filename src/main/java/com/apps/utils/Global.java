/*
 * Paints a root view with the saved theme colour, or white if none is saved.
 */
package com.apps.utils;

import android.view.ViewGroup;

public class Global {

    public static void setTheme(ViewGroup rootView, SessionManager sessionManager) {
        rootView.setBackgroundColor(sessionManager.getThemeColor());
    }
}
