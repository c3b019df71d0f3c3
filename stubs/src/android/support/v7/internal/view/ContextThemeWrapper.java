// Stand-in for the old appcompat-v7 android.support.v7.internal.view.ContextThemeWrapper: written
// for this project; only the member the app calls (the (Context, theme) constructor), handed on to
// android.view.ContextThemeWrapper.
package android.support.v7.internal.view;

import android.content.Context;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {

    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }
}
