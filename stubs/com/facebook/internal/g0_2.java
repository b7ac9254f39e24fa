// Stand-in for the Facebook SDK's GraphRequest.Callback under its shrunk name g0.
package com.facebook.internal;

import com.facebook.GraphRequest;

public interface g0_2 extends GraphRequest.Callback {
}
