package app.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content URIs for saved images, readable by other apps through the app's FileProvider.
 */
public class UriUtils {

    public static Uri getImageUri(Context context, String path) {
        // The authority is the package name plus ".provider". A path outside the provider's
        // configured roots makes getUriForFile throw.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
    }
}
