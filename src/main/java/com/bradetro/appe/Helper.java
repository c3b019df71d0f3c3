package com.bradetro.appe;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Static hand-offs between screens. Every String starts as "" because some are trimmed before
 * anything is written to them.
 */
public class Helper
{
	/** "design@childName*NA*cols*flag" for ChildFormCreateActivity. */
	public static String childDataStr = "";
	/** The '*'-separated child-form part of PROP.DATA; linkStr is its field 1. */
	public static String childStr = "", linkStr = "";
	/** Push registration id sent as DeviceID. */
	public static String REG_DeviceID = "";
	/** Query result screens: title, title column, comma list of listed columns, "Horizontal" or not. */
	public static String headertitle = "", headercol = "", IndexingColums = "", tableType = "";
	public static String tablename = "";
	/** One record, "label=value;label=value". */
	public static String singleRecord = "";
	/** Query rows, each "label=value;...". */
	public static Vector<String> tabledataVec = new Vector<String>();

	/** The whole raw resource as text (platform default charset). */
	public static String readTxt(Context ctx, int res)
	{
		InputStream inputStream = ctx.getResources().openRawResource(res);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try {
			int i = inputStream.read();
			while (i != -1) {
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();
		}
		catch (IOException e) {e.printStackTrace();}
		return byteArrayOutputStream.toString();
	}
}
