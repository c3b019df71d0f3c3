/*
 * Launches StartActivity and lets 1000 ms of simulated time pass, so it moves on to
 * CreateOTPActivity. It then prints that screen's class name and its visible text depth-first, so
 * the first screen can be read from the test output.
 */
package com.bradetro.appe;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** README's start example: starts the stand-in, launches StartActivity, lets its 1000 ms pass and prints the screen it reaches. */
public class StartExample extends AppTestBase {
	@Test
	public void start() {
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		pass(1000);
		// next fails unless the activity StartActivity started is CreateOTPActivity.
		Activity screen = next(start, CreateOTPActivity.class);
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View v) {
		// A hidden view ends the walk for its whole subtree.
		if (!v.isShown()) return;
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			// An empty text view prints its hint in brackets instead.
			if (t.getText().length() > 0) System.out.println("  " + t.getText());
			else if (t.getHint() != null) System.out.println("  [" + t.getHint() + "]");
		}
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
	}
}
