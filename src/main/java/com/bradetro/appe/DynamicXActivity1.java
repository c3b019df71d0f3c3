package com.bradetro.appe;

import android.app.Activity;

// Not written yet: see its issue.
public class DynamicXActivity1 extends Activity {
}
