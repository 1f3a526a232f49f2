// Stand-in for the MSA OAID library's JLibrary (the device ids service is not rebuilt). The library loads
// its native part here; the stand-in has none, so there is nothing to do.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
