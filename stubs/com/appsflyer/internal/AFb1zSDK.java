// Stand-in for an internal class of the AppsFlyer SDK (attribution analytics, not rebuilt), under
// the minified name the app's copy of its code uses: it keeps, locally, each intent it is handed.
package com.appsflyer.internal;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class AFb1zSDK {
    public final List<Intent> intents = new ArrayList<>();

    public static void a(AFb1zSDK sdk, Context context, Intent intent) {
        sdk.intents.add(intent);
    }
}
