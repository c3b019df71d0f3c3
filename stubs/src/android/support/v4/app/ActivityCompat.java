// Stand-in for the Android support library's ActivityCompat (support-v4): written for this project;
// only the member the app calls (requestPermissions), handed on to Activity.requestPermissions.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    protected ActivityCompat() {
    }

    /** Hands on to {@link Activity#requestPermissions(String[], int)} (API 23 and later). */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
