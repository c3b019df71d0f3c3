package com.bradetro.appe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.LinkedList;
import java.util.List;

/**
 * A Spinner that opens a multi-choice dialog when tapped and shows the chosen items joined by
 * commas. New items clear the selection.
 */
public class MultiSelectSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener
{
	private String[] items = new String[0];
	private boolean[] selection = new boolean[0];
	private final ArrayAdapter<String> adapter;

	public MultiSelectSpinner(Context context)
	{
		super(context);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
		setAdapter(adapter);
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked)
	{
		selection[which] = isChecked;
		showSelection();
	}

	@Override
	public boolean performClick()
	{
		new AlertDialog.Builder(getContext())
				.setMultiChoiceItems(items, selection, this)
				.setPositiveButton("OK", null)
				.show();
		return true;
	}

	public void setItems(String[] items)
	{
		this.items = items;
		selection = new boolean[items.length];
		showSelection();
	}

	public void setItems(List<String> items)
	{
		setItems(items.toArray(new String[items.size()]));
	}

	public String[] getItems()
	{
		return items;
	}

	/** Selects exactly the items whose text is in the list. */
	public void setSelection(List<String> values)
	{
		for (int i = 0; i < items.length; i++)
			selection[i] = values.contains(items[i]);
		showSelection();
	}

	/** A new list of the selected items in item order; empty when none. */
	public List<String> getSelectedStrings()
	{
		List<String> list = new LinkedList<String>();
		for (int i = 0; i < items.length; i++)
			if (selection[i])
				list.add(items[i]);
		return list;
	}

	private void showSelection()
	{
		adapter.clear();
		adapter.add(TextUtils.join(", ", getSelectedStrings()));
	}
}
