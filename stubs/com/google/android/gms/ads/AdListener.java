// Stand-in for the ads service's AdListener (not served here).
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Here this must be overridden; in the library it is an empty default.
     */
    public abstract void onAdClosed();
}
