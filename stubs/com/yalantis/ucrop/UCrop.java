// Stand-in for the uCrop library (not served by any registry here): starts UCropActivity and reads its result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 609;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

    static final String EXTRA_INPUT_URI = "ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "ucrop.OutputUri";
    static final String EXTRA_ERROR = "ucrop.Error";

    private final Intent cropIntent = new Intent();

    private UCrop(Uri source, Uri destination) {
        cropIntent.putExtra(EXTRA_INPUT_URI, source);
        cropIntent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        cropIntent.putExtras(options.bundle);
        return this;
    }

    /** Starts the crop screen; its result comes to onActivityResult under REQUEST_CROP. */
    public void e(Activity activity) {
        cropIntent.setClass(activity, UCropActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /** The cropped image's Uri from a RESULT_OK result. */
    public static Uri c(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** The error from a RESULT_ERROR result. */
    public static Throwable a(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    public static class Options {
        static final String FORMAT = "ucrop.CompressionFormat";
        static final String QUALITY = "ucrop.CompressionQuality";
        static final String TOOLBAR_COLOR = "ucrop.ToolbarColor";
        static final String STATUS_BAR_COLOR = "ucrop.StatusBarColor";
        static final String ACTIVE_COLOR = "ucrop.ActiveColor";
        static final String FRAME_COLOR = "ucrop.FrameColor";
        static final String TOOLBAR_WIDGET_COLOR = "ucrop.ToolbarWidgetColor";
        static final String BACKGROUND_COLOR = "ucrop.BackgroundColor";
        static final String FREE_STYLE_CROP = "ucrop.FreeStyleCrop";

        final Bundle bundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            bundle.putSerializable(FORMAT, format);
        }

        public void d(int quality) {
            bundle.putInt(QUALITY, quality);
        }

        public void i(int color) {
            bundle.putInt(TOOLBAR_COLOR, color);
        }

        public void h(int color) {
            bundle.putInt(STATUS_BAR_COLOR, color);
        }

        /** Colour of the Done button. */
        public void e(int color) {
            bundle.putInt(ACTIVE_COLOR, color);
        }

        /** Colour of the frame around the image. */
        public void b(int color) {
            bundle.putInt(FRAME_COLOR, color);
        }

        public void j(int color) {
            bundle.putInt(TOOLBAR_WIDGET_COLOR, color);
        }

        public void g(int color) {
            bundle.putInt(BACKGROUND_COLOR, color);
        }

        /** Kept for the caller; the stand-in always crops to the whole frame. */
        public void f(boolean enabled) {
            bundle.putBoolean(FREE_STYLE_CROP, enabled);
        }
    }
}
