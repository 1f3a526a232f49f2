// Stand-in for the Cocos2d-x engine's Cocos2dxJavascriptJavaBridge (the engine is not rebuilt): there is no
// JavaScript engine, so every evaluated script is written to the log under this class's tag for a run to read.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    /** Logs the script (Log.d, tag "Cocos2dxJavascriptJavaBridge"); nothing evaluates it. */
    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
