// Stand-in for the Google Mobile Ads SDK's AdSize (ad service, not rebuilt here).
package b3;

import android.content.Context;

public class g_2 {
    /** Height in dp of a banner. */
    public static final int BANNER_HEIGHT = 50;

    /** An anchored adaptive banner for the given width in dp; the stand-in's banners all look alike. */
    public static g_2 a(Context context, int width) {
        return new g_2();
    }
}
