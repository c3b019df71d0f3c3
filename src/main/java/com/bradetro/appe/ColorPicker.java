package com.bradetro.appe;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import blue.tenmin.helper.PROP;

/**
 * Label colour chooser opened from the label-properties dialog: a palette of swatches. Picking
 * one sets PROP.lblColor (which the dialog's OK stores in the label or heading record), paints the
 * caller's btn_getcolor (caller 1 = NewFormActivity1, 2 = OpenFormActivity) and dismisses. The
 * listener is not told: the callers' colorChanged repaints their whole screen, which is not what a
 * label colour means. The initial and default colours and the button id are accepted for the
 * callers but not needed by this palette.
 */
public class ColorPicker extends Dialog
{
	public interface OnColorChangedListener
	{
		void colorChanged(String key, int color);
	}

	private static final int[] COLORS = {
			Color.BLACK, Color.DKGRAY, Color.GRAY, Color.WHITE,
			Color.RED, 0xFFFF9800, Color.YELLOW, 0xFF795548,
			Color.GREEN, 0xFF388E3C, Color.CYAN, 0xFF0288D1,
			Color.BLUE, 0xFF9C27B0, Color.MAGENTA, 0xFFE91E63 };
	private static final int COLUMNS = 4;

	private final int caller;

	public ColorPicker(Context context, OnColorChangedListener listener, String key,
			int initialColor, int defaultColor, int viewId, int caller)
	{
		super(context);
		this.caller = caller;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle("Pick a Color");
		int size = (int) (48 * getContext().getResources().getDisplayMetrics().density);

		LinearLayout grid = new LinearLayout(getContext());
		grid.setOrientation(LinearLayout.VERTICAL);
		LinearLayout row = null;
		for (int i = 0; i < COLORS.length; i++) {
			if (i % COLUMNS == 0) {
				row = new LinearLayout(getContext());
				grid.addView(row);
			}
			final int color = COLORS[i];
			View swatch = new View(getContext());
			swatch.setBackgroundColor(color);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(4, 4, 4, 4);
			swatch.setLayoutParams(lp);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PROP.lblColor = color;
					(caller == 1 ? NewFormActivity1.btn_getcolor : OpenFormActivity.btn_getcolor)
							.setBackgroundColor(color);
					dismiss();
				}
			});
			row.addView(swatch);
		}
		setContentView(grid);
	}
}
