package com.bradetro.appe;

import android.app.Activity;

// Not written yet: see its issue.
public class OpenChildFormActivity extends Activity {
}
