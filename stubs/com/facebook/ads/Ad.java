// Stand-in for the Audience Network SDK (not served here; no ad service is rebuilt): an ad unit.
package com.facebook.ads;

public interface Ad {
}
