// Stand-in for the Google Mobile Ads SDK's AdView (ad service, not rebuilt here): a grey banner-sized box once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import b3.c_2;
import b3.f_2;
import b3.g_2;

public class AdView extends FrameLayout {
    private c_2 adListener;
    private String adUnitId;
    private g_2 adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad; the listener set at the time the result arrives hears it. */
    public void b(f_2 request) {
        request.load(getContext(), () -> {
            setMinimumHeight((int) (g_2.BANNER_HEIGHT * getResources().getDisplayMetrics().density));
            setBackgroundColor(Color.LTGRAY);
            if (adListener != null) {
                adListener.m();
            }
        }, error -> {
            if (adListener != null) {
                adListener.e(error);
            }
        });
    }
}
