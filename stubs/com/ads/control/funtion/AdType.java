// Stand-in for the com.ads.control ads helper's AdType (no registry here serves it): the kind of
// ad an event is logged for.
package com.ads.control.funtion;

public enum AdType {
    INTERSTITIAL,
    NATIVE
}
