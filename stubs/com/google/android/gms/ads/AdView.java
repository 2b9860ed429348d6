// Stand-in for the ads service's banner view (not served here): a plain grey box that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.GRAY);
    }

    /**
     * Does nothing here; the library's loads a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
