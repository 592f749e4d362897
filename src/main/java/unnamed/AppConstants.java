package unnamed;

import android.graphics.Bitmap;

/**
 * Values handed from one screen to the next.
 */
public class AppConstants {
    /** 100 while the editor waits for a cropped background; the home screen's crop clears it. */
    public static int requestCode;
    /**
     * The field is static, so a value set by one screen stays for the next until it is
     * overwritten.
     */
    public static Bitmap sharedBitmap;
    /** The photo the editor works on, set when the feather screen saves. */
    public static Bitmap baseBitmap;
    /** The last saved picture; empty before the first save. */
    public static String imagePath = "";
}
