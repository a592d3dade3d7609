package util;

import android.os.Environment;

import java.io.File;

/**
 * Request codes and the folder the editor saves creations into.
 */
public class Constants {
    public static final int REQUEST_READ_MEDIA_IMAGES = 101;
    public static final int REQUEST_READ_EXTERNAL_STORAGE = 102;

    /**
     * The editor saves here and My Creations lists this folder.
     */
    public static File getCreationDir() {
        // Not created here: MainActivity.saveImage makes it before writing, and My Creations shows
        // a missing folder as an empty grid.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Tattoo My Photo");
    }
}
