// Stand-in for the Cocos2d-x engine's Cocos2dxGLSurfaceView (the engine is not rebuilt): a plain blank View.
// There is no GL thread: queued events are posted to the main looper and run in order.
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Extends a plain View, whereas the engine's class extends GLSurfaceView, so there is no renderer
 * or GL context.
 */
public class Cocos2dxGLSurfaceView extends View {

    /** The most recently created view, as the engine keeps its current one. */
    private static Cocos2dxGLSurfaceView current;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        current = this;
    }

    /** The current GL view, or null before any Cocos2dxActivity was created. */
    public static Cocos2dxGLSurfaceView getInstance() {
        return current;
    }

    /** Runs the event on the main looper (posted, so it runs after the caller returns). */
    public void queueEvent(Runnable runnable) {
        handler.post(runnable);
    }
}
