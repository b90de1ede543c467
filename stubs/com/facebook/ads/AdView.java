// Stand-in for the Audience Network banner (served only as an SDK that loads a DEX at run time,
// which the JVM host can't): an empty layout in the banner container, as tall as its content, and
// no ad ever fills it.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
