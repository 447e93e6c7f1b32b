// Stand-in for the Audience Network SDK (not served here; no ad service is rebuilt): the banner
// heights the screens ask for.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50,
    BANNER_HEIGHT_90
}
