// Stand-in for the Audience Network banner sizes: the one size the app asks for.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
