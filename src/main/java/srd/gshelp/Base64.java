package srd.gshelp;

/**
 * Base64 encoding for GSHelper, on top of the platform codec.
 */
public class Base64 {

    // NO_WRAP keeps the encoded image on one line inside the submitted record.
    public static String encodeBytes(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }
}
