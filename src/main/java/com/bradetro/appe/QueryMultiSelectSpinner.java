package com.bradetro.appe;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Multi-select spinner of the query screens. Mode 1 (DynamicQueryCreateActivity) and mode 3
 * (OpenDynamicQueryActivity) hold the display columns: each change the user makes is passed to
 * the screen's SetHeaderCOl, which rebuilds the header and index column choices. Mode 2 is a plain
 * multi-select. Selections set from code do not call back.
 */
public class QueryMultiSelectSpinner extends MultiSelectSpinner
{
	private final int mode;

	public QueryMultiSelectSpinner(Context context, int mode)
	{
		super(context);
		this.mode = mode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked)
	{
		super.onClick(dialog, which, isChecked);
		if (mode == 1)
			((DynamicQueryCreateActivity) getContext()).SetHeaderCOl(getSelectedStrings());
		else if (mode == 3)
			((OpenDynamicQueryActivity) getContext()).SetHeaderCOl(getSelectedStrings());
	}
}
