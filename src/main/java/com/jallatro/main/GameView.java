/*
 * Hosts the OpenGL surface, keeps the screen on and exposes its context through a static field. Of
 * its input callbacks, only the release of the back key does anything: it resumes the top scene.
 */
package com.jallatro.main;

import app.scene.SceneManager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.SurfaceHolder;

public final class GameView extends GLSurfaceView implements
        SensorEventListener, SurfaceHolder.Callback {
    /**
     * Overwritten by each constructed view, so it holds the latest view's context.
     */
    public static Context context;
    public GameView(Context context, int width, int height) {
        super(context);
        GameView.context = context;
        setKeepScreenOn(true);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns false even after handling back, so no key event is reported as consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                SceneManager.getInstance().resumeTop();
                break;
        }
        return false;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
    }

}
