package blue.tenmin.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

import srd.gshelp.GSDates;
import srd.gshelp.GSHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Static helpers shared by the form screens. Most methods hand over to the instance helper
 * GSHelper; the ones used here never touch its context, so one instance without a context serves
 * them all.
 */
public class GSLocHelper
{
	/** Ids of the spinner just built, in adapter order; index 0 is the placeholder. */
	public static Vector<String> L_SPN_VAL = new Vector<String>();
	/** Image paths inlined by getStringwithImage since the sender last cleared it, to be deleted once sent. */
	public static Vector<String> L_Sel_IMGPaths = new Vector<String>();
	/** Full id and name lists of dependent custom drop-downs, keyed by control id. */
	public static HashMap<String, Vector<String>> hash_cust_spnIds = new HashMap<String, Vector<String>>();
	public static HashMap<String, Vector<String>> hash_cust_spnNames = new HashMap<String, Vector<String>>();

	// Size of the designer's mobile panel that stored positions and widths refer to.
	private static final double DESIGN_WIDTH = 320, DESIGN_HEIGHT = 480;

	private static final GSHelper GS = new GSHelper(null);

	public static boolean checkCameraHardware(Context ctx)
	{
		return GS.isCameraExist(ctx);
	}

	/** True when the text holds one of the record separators "*^$@#". */
	public static boolean checkSPCharacters(String text)
	{
		return GS.checkSPCharacters(text);
	}

	public static void deleteImage(String path)
	{
		GS.deleteImage(path);
	}

	public static void deleteImages(List<String> paths)
	{
		GS.deleteImages(paths);
	}

	/** The photo scaled down for display, or null when it cannot be decoded. */
	public static Bitmap getImage(String path)
	{
		return GS.getImageBitmap(path);
	}

	/** The photo as a Base64 JPEG, or "" when it cannot be read, since callers concatenate it. */
	public static String getImageString(String path)
	{
		String str = GS.getImageString(path, GS.quality);
		return str == null ? "" : str;
	}

	/**
	 * Saved records keep each photo as PROP.IMGKEY + path + PROP.IMGKEY. This puts the Base64 image
	 * in place of each such marked path and adds the paths to L_Sel_IMGPaths, which the sender clears
	 * for each record (a saved record's photo slots are marked too).
	 */
	public static String getStringwithImage(String savedData)
	{
		String key = PROP.IMGKEY;
		StringBuilder sb = new StringBuilder();
		int from = 0, start, end;
		while ((start = savedData.indexOf(key, from)) >= 0
				&& (end = savedData.indexOf(key, start + key.length())) >= 0)
		{
			String path = savedData.substring(start + key.length(), end);
			sb.append(savedData, from, start).append(getImageString(path));
			L_Sel_IMGPaths.add(path);
			from = end + key.length();
		}
		return sb.append(savedData.substring(from)).toString();
	}

	/** Stores the screen-to-designer scale factors used by getMyWidth and getMyHeight. */
	public static void setControlsAsperScreen(int height, int width)
	{
		PROP.common_X_POS = width / DESIGN_WIDTH;
		PROP.common_Y_POS = height / DESIGN_HEIGHT;
	}

	public static int getMyWidth(int designX)
	{
		return (int) Math.round(designX * PROP.common_X_POS);
	}

	public static int getMyHeight(int designY)
	{
		return (int) Math.round(designY * PROP.common_Y_POS);
	}

	public static String getTodayDate(String pattern)
	{
		return new GSDates().getTodayDate(pattern);
	}

	/** The message of a reply such as "$100-text<...>": the "$code-" prefix and any tail from "<" go. */
	public static String responseFromServer(String serverReply)
	{
		return GS.trimServerResponse(serverReply);
	}

	public static void setFocus(View v)
	{
		GS.setFocus(v);
	}

	/** The system family for a design font name; unknown or empty names give the default one. */
	public static Typeface setFont(Context ctx, String fontName)
	{
		return Typeface.create(fontName, Typeface.NORMAL);
	}

	/** kind ("ok", "error", "no", "Alert") is not shown: this is a plain toast. */
	public static void showCustomToast(Context ctx, String kind, String message, int duration)
	{
		Toast.makeText(ctx, message, duration).show();
	}
}
