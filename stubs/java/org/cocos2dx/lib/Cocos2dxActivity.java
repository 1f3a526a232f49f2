// Stand-in for the Cocos2d-x engine's Cocos2dxActivity (the engine is not rebuilt): an Activity whose
// content is a blank Cocos2dxGLSurfaceView, its "GL view"; runOnGLThread queues on that view.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    private Cocos2dxGLSurfaceView glSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine also loads its native library and sets up a renderer here; this stub does
        // neither.
        glSurfaceView = new Cocos2dxGLSurfaceView(this);
        setContentView(glSurfaceView);
    }

    /** Queues the runnable on this activity's GL view (run on the main looper: no GL thread here). */
    public void runOnGLThread(Runnable runnable) {
        glSurfaceView.queueEvent(runnable);
    }
}
