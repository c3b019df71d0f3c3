/*
 * Bundles Android helper routines behind one object bound to a Context: toasts and dialogs,
 * raw-resource and private-file I/O, bounded image decoding with JPEG/Base64 encoding, URL
 * fetches, connectivity checks and cleanup of server reply text. Nearly every method first resets
 * the shared errorMessage field and, on a caught exception, stores the exception text there
 * instead of throwing, so callers inspect errorMessage right after a call. Image decoding depends
 * on reqWidth and reqHeight, and getPopupWidth refreshes the width field through
 * loadScreenResolution before using it. Server errors are turned into readable text through the
 * index-paired key and values arrays.
 */
package srd.gshelp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Helper class containing common functions.
 */
@SuppressWarnings({"unused", "ResultOfMethodCallIgnored"})
public class GSHelper {
    // Log tag for Log.e calls; the String overload of isConnectingToInternet shadows it with its
    // own parameter.
    private final String pageTag = "GSHelp";
    public final String IMGKEY = "<IMG>";
    // Each character is tested on its own by checkSPCharacters; setting this to null makes that
    // check return false.
    public String specialCharacters = "*^$@#";
    // Shared result channel overwritten by each call: empty after a clean run, exception text
    // after a caught failure, and CONNECTION_OK or a reason after isConnectingToInternet.
    public String errorMessage = "";
    public int quality = 100;
    // Paired by index with values; checkException returns on the first substring match, so the
    // "Permission denied" entry sits before the bare SocketException entry to win for that case.
    public final String[] key = {"java.net.ConnectException",
            "java.io.FileNotFoundException",
            "java.net.SocketException: Permission denied",
            "java.net.SocketException"};
    // Must keep the same length and order as key, since both lookups use one index for the two
    // arrays.
    public final String[] values = {"GPRS Connection Error..!\nPlease Check your Internet Connection.",
            "Server Error..!\nRequest page not found in server.",
            "Please add Permission :\"android.permission.INTERNET\"",
            "Server is Busy.\nPlease try again."};
    // Target size for getImageBitmap and getImageString: output is scaled to exactly reqWidth x
    // reqHeight (320x240 by default), so the source aspect ratio is not kept.
    public int reqWidth = 320;
    public int reqHeight = 240;
    // Screen size in pixels, filled by loadScreenResolution; both stay 0 until it succeeds.
    public int height = 0;
    public int width = 0;
    final String CONNECTION_OK = "OK";
    private Context mContext;

    public GSHelper(Context context) {
        mContext = context;
    }

    // Returns the text after the first '-', e.g. "$200-Saved" gives "Saved"; with no '-' indexOf
    // is -1, so substring(0) returns the whole string.
    public String remove$200(String str) {
        return str.substring(str.indexOf("-") + 1);
    }

    // Returns true at the first listed character found in str; false for null input or when none
    // match.
    public boolean checkSPCharacters(String str) {
        boolean isExist = false;
        errorMessage = "";
        try {
            if (specialCharacters == null || str == null) return false;

            for (int i = 0; i < specialCharacters.length(); i++) {
                // Appending "" turns the char into a one-character String so String.contains can
                // be used.
                if (str.contains(specialCharacters.charAt(i) + "")) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e(pageTag, e.toString());
            errorMessage = e.toString();
        }
        return isExist;
    }


    // Toast.makeText needs a thread with a Looper; calling from a plain worker thread throws,
    // which lands in errorMessage rather than propagating.
    public void showLongToast(String msg) {
        errorMessage = "";
        try {
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e(pageTag, e.toString());
            errorMessage = e.toString();

        }
    }

    public void showShortToast(String msg) {
        errorMessage = "";
        try {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(pageTag, e.toString());
            errorMessage = e.toString();
        }
    }

    // time goes straight to Toast as the duration, so pass Toast.LENGTH_SHORT or
    // Toast.LENGTH_LONG.
    public void showToast(String msg, int time) {
        errorMessage = "";
        try {
            Toast.makeText(mContext, msg, time).show();
        } catch (Exception e) {
            Log.e(pageTag, e.toString());
            errorMessage = e.toString();
        }
    }

    public void showAlertBox(String Title, String msg) {
        errorMessage = "";
        try {
            // The empty listener still gives an OK button; clicking it dismisses the dialog. A
            // non-Activity mContext makes show() throw, recorded in errorMessage.
            new AlertDialog.Builder(mContext).setTitle(Title).setMessage(msg).setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                }

            }).show();
        } catch (Exception e) {
            errorMessage = e.toString();
        }
    }

    // Empty paths are skipped; a null list or null entry throws here and stops the loop, while
    // per-file failures are handled inside deleteImage.
    public void deleteImages(List<String> filePath) {
        errorMessage = "";
        try {
            for (int i = 0; i < filePath.size(); i++) {
                if (filePath.get(i).length() > 0) {
                    deleteImage(filePath.get(i));
                }
            }
        } catch (Exception e) {
            errorMessage = e.toString();
        }
    }

    // Splits on the literal "<tag>" and cuts each later piece at its first "</"; for
    // "<a>1</a><a>2</a>" and tag "a" the split gives ["", "1</a>", "2</a>"] and the result is
    // ["1","2"]. Opening tags with attributes do not match, an absent tag yields an empty array,
    // and a piece with no "</" makes the method return null.
    public String[] getValueFromXML(String str, String tag) {
        errorMessage = "";
        String[] fValues = null;
        try {
            // for getting element value
            String[] strValues = str.split("\\<" + tag + ">");
            fValues = new String[strValues.length - 1];
            for (int i = 1; i < strValues.length; i++) {
                fValues[i - 1] = strValues[i].substring(0, strValues[i].indexOf("</"));
            }
        } catch (Exception e) {
            errorMessage = e.toString();
            return null;
        }
        return fValues;
    }

    // Outcome goes to standard output only; a missing file or a failed delete leaves errorMessage
    // empty.
    public void deleteImage(String filePath) {
        errorMessage = "";
        try {
            File file = new File(filePath);
            if (file.exists()) {
                if (file.delete())
                    System.out.println("Image Deleted at :" + filePath);
                else
                    System.out.println("not able to delete Image at :" + filePath);
            } else {
                System.out.println("Image not exist at :" + filePath);
            }
        } catch (Exception e) {
            errorMessage = e.toString();
        }
    }

    // Leaves errorMessage untouched and returns null when no key occurs in the exception text.
    public String checkException(Exception e) {
        for (int i = 0; i < key.length; i++) {
            if (e.toString().contains(key[i])) {
                return values[i];
            }
        }
        return null;
    }

    @SuppressLint("DefaultLocale")
    public String trimServerResponse(String str) {
        errorMessage = "";
        try {
            boolean isOwnErrors = true;
            str = str.trim();
            if (str.startsWith("$")) {
                if (str.contains("<")) {
                    str = str.substring(str.indexOf("-") + 1, str.indexOf("<"));
                } else {
                    str = str.substring(str.indexOf("-") + 1);
                }
            } else {
                if (str.contains("<")) {
                    str = str.substring(0, str.indexOf("<"));
                } else if (str.contains(":")) {
                    for (int i = 0; i < key.length; i++) {
                        // Lower-casing both sides makes the key match ignore case in the reply
                        // text.
                        if (str.toLowerCase().contains(key[i].toLowerCase())) {
                            str = values[i];
                            isOwnErrors = false;
                        }
                    }
                    // Still true only when no key matched, so the raw prefix before ':' is shown
                    // instead.
                    if (isOwnErrors) {
                        str = "Error..!\n\n" + str.substring(0, str.indexOf(":"));
                    }
                }
            }
        } catch (Exception e) {
            errorMessage = e.toString();
            return null;
        }
        return str;
    }

    public void setFocus(View view) {
        errorMessage = "";
        try {
            // Enabling focus in touch mode first lets requestFocus succeed while the device is in
            // touch mode.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        } catch (Exception e) {
            errorMessage = e.toString();
        }
    }

    // Returns the trimmed text, or null if reading the EditText throws, e.g. for a null view.
    public String getET(EditText editText) {
        errorMessage = "";
        String data = null;
        try {
            data = editText.getText().toString().trim();
        } catch (Exception e) {
            errorMessage = e.toString();
        }
        return data;
    }

    public boolean isCameraExist(Context context) {
        boolean isExist = false;
        errorMessage = "";
        try {
            // Uses the passed context, not mContext.
            if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
                isExist = true;
        } catch (Exception e) {
            errorMessage = e.toString();
        }
        return isExist;
    }

    public void setOrientation(ContentResolver contentResolver, boolean enabled) {
        errorMessage = "";
        int value = enabled ? 1 : 0;
        try {
            // Writes the system auto-rotate setting as 1 or 0; without the write-settings
            // permission putInt throws and the text is kept in errorMessage.
            Settings.System.putInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, value);
        } catch (Exception e) {
            errorMessage = e.toString();
        }
    }

    // Two-pass decode: read only the bounds, pick a sample size, decode the reduced bitmap, then
    // scale it to reqWidth x reqHeight. An unreadable file decodes to null, the scale step throws,
    // and null is returned.
    public Bitmap getImageBitmap(final String path) {
        errorMessage = "";
        Bitmap bitmap = null;
        try {
            if (path == null) return bitmap;
            BitmapFactory.Options bfOptions = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without
            // allocating pixels.
            bfOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bfOptions);
            bfOptions.inSampleSize = calculateInSampleSize(bfOptions, reqWidth, reqHeight);
            bfOptions.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeFile(path, bfOptions);

            bitmap = Bitmap.createScaledBitmap(bmp, reqWidth, reqHeight, true);
        } catch (Exception e) {
            errorMessage = e.toString();
        }
        return bitmap;
    }

    // Same decode pipeline as getImageBitmap, then JPEG compression at the given quality (0 to
    // 100; the quality field is not used) and Base64.encodeBytes on the bytes.
    public String getImageString(final String path, int quality) {
        errorMessage = "";
        String encodedImage = null;
        try {
            BitmapFactory.Options bfOptions = new BitmapFactory.Options();
            bfOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bfOptions);
            bfOptions.inSampleSize = calculateInSampleSize(bfOptions, reqWidth, reqHeight);
            bfOptions.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeFile(path, bfOptions);

            bmp = Bitmap.createScaledBitmap(bmp, reqWidth, reqHeight, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            byte[] byte_arr = baos.toByteArray();
            encodedImage = Base64.encodeBytes(byte_arr);

        } catch (Exception e) {
            errorMessage = e.toString();
        }
        return encodedImage;
    }

    // Takes the smaller of the rounded height and width ratios so the decoded image stays roughly
    // at least the requested size. For 2560x1920 against 320x240 both ratios are 8; for 1000x300
    // the ratios are 3 and 1, giving 1. Returns 0 if an exception is caught.
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        errorMessage = "";
        int scaleFactor = 0;
        try {
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;

            if (height > reqHeight || width > reqWidth) {
                final int heightRatio = Math.round((float) height / (float) reqHeight);
                final int widthRatio = Math.round((float) width / (float) reqWidth);
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }
            scaleFactor = inSampleSize;

        } catch (Exception e) {
            errorMessage = e.toString();
        }
        return scaleFactor;
    }

    public String readTxt(Context context, int txtId) {
        errorMessage = "";
        // Sits outside the try, so a missing resource id throws to the caller instead of setting
        // errorMessage.
        InputStream inputStream = context.getResources().openRawResource(txtId);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            errorMessage = e.toString();
            e.printStackTrace();
        }
        // Bytes read before any IOException are still returned, decoded with the platform default
        // charset.
        return byteArrayOutputStream.toString();
    }

    public boolean writeToFile(Context context, String fileName, String data) {
        boolean success = false;
        errorMessage = "";
        FileOutputStream fileOutputStream = null;
        try {
            // MODE_PRIVATE puts the file in app-private storage and replaces any existing content.
            fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fileOutputStream.write(data.getBytes());
            // Set only after the full write; a later close failure records errorMessage but still
            // returns true.
            success = true;
        } catch (FileNotFoundException e) {
            errorMessage = e.toString();
            e.printStackTrace();
        } catch (IOException e) {
            errorMessage = e.toString();
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null)
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    errorMessage = e.toString();
                    e.printStackTrace();
                }
        }
        return success;
    }

    public void loadScreenResolution(Activity activity) {
        errorMessage = "";
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Metrics of the default display; the pixel sizes follow the current orientation.
            activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            height = displayMetrics.heightPixels;
            width = displayMetrics.widthPixels;
        } catch (Exception e) {
            errorMessage = e.toString();
            e.printStackTrace();
        }
    }

    public int getPopupWidth(Activity activity) {
        errorMessage = "";
        loadScreenResolution(activity);
        // Integer division runs first: width 1080 gives 108 * 9 = 972, and 1085 also gives 972.
        return width / 10 * 9;
    }

    // Performs blocking network I/O, so it must run off the main thread; on the main thread
    // Android throws, which is caught here. Only spaces are URL-encoded. Returns true once the
    // bitmap update is posted.
    public boolean loadImageFromServerAndSet(String path, final ImageView iv) {
        boolean success = false;
        errorMessage = "";
        try {
            if (path.contains(" ")) path = path.replace(" ", "%20");
            final URL url = new URL(path);
            InputStream in = url.openConnection().getInputStream();
            final Bitmap bmp;
            try {
                bmp = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }

            // Views may only be touched on the UI thread, so setImageBitmap is posted to the main
            // looper's queue.
            Handler refresh = new Handler(Looper.getMainLooper());
            refresh.post(new Runnable() {
                public void run() {
                    iv.setImageBitmap(bmp);
                }
            });
            success = true;
        } catch (NullPointerException e) {
            showShortToast("Image not retrieved from Server");
            errorMessage = e.toString();
            e.printStackTrace();
        } catch (Exception e) {
            errorMessage = e.toString();
            e.printStackTrace();
        }
        return success;
    }

    // Blocking fetch like loadImageFromServerAndSet, returning the decoded bitmap or null on
    // failure.
    public Bitmap loadImageFromServer(String path) {
        Bitmap bmp = null;
        errorMessage = "";
        try {
            if (path.contains(" ")) path = path.replace(" ", "%20");
            URL url = new URL(path);
            InputStream in = url.openConnection().getInputStream();
            // The finally closes the connection stream even when decoding throws.
            try {
                bmp = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (NullPointerException e) {
            showShortToast("Image Not Retrieved from Server");
            errorMessage = e.toString();
            e.printStackTrace();
        } catch (Exception e) {
            errorMessage = e.toString();
            e.printStackTrace();
        }
        return bmp;
    }

    // Returns the open connection stream; the caller must read and close it. Null when opening
    // fails.
    public InputStream loadItemFromServer(String path) {
        InputStream is = null;
        errorMessage = "";
        try {
            if (path.contains(" ")) path = path.replace(" ", "%20");
            URL url = new URL(path);
            is = url.openConnection().getInputStream();
        } catch (NullPointerException e) {
            Log.e(pageTag, "Item Not Retrieved from Server");
            errorMessage = e.toString();
            e.printStackTrace();
        } catch (Exception e) {
            errorMessage = e.toString();
            e.printStackTrace();
        }
        return is;
    }

    /**
     * Checking for all possible internet providers
     *
     * @param _context - Context
     * @return true if any network is connected
     */
    public boolean isConnectingToInternet(Context _context) {
        boolean isConnected = false;
        // Preset to CONNECTION_OK so an early true return leaves "OK" in errorMessage for the
        // String overload.
        errorMessage = CONNECTION_OK;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                // getAllNetworkInfo needs the ACCESS_NETWORK_STATE permission; without it the
                // SecurityException is turned into a message below.
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null)
                    for (NetworkInfo aNetInfo : info) {
                        if (aNetInfo.getState() == NetworkInfo.State.CONNECTED) return true;
                    }
            }
            errorMessage = "You don't have internet connection.";
        } catch (SecurityException e) {
            errorMessage = "SecurityException ACCESS_NETWORK_STATE permission";
        }
        return isConnected;
    }

    // Returns errorMessage from the Context overload: "OK" when connected, otherwise the reason,
    // logging the missing-permission hint under the caller's tag.
    String isConnectingToInternet(String pageTag) {
        boolean isConnection = isConnectingToInternet(mContext.getApplicationContext());
        if (!isConnection && errorMessage.startsWith("SecurityException"))
            Log.e(pageTag, "Please add Permission :\"android.permission.ACCESS_NETWORK_STATE\"");
        return errorMessage;
    }

    public String getIMEI(Activity activity) {
        errorMessage = "";
        String data = null;
        //proceed if only phone state permission is available
        try {
            TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId throws SecurityException without phone-state permission; the text goes
            // to errorMessage and null is returned.
            data = telephonyManager.getDeviceId();
        } catch (Exception e) {
            errorMessage = e.toString();
        }
        return data;
    }

}
