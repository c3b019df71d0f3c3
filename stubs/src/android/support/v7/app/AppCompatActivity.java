// Stand-in for the Android support library's AppCompatActivity (appcompat-v7): written for this
// project; the app only subclasses it and calls inherited Activity methods, so it is a plain
// android.app.Activity.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
