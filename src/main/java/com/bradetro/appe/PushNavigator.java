/*
 * Activity whose onCreate only calls the platform implementation; it sets no layout and shows
 * nothing of its own.
 */
package com.bradetro.appe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class PushNavigator extends  AppCompatActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
