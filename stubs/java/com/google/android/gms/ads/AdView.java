// Stand-in for the ads library's banner view: an empty view that records requests and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdRequest lastRequest;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the ads library, no ad size or unit id has to be set first.
     */
    public void loadAd(AdRequest request) {
        lastRequest = request;
    }
}
