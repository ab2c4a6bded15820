/*
 * Chooses the EGL configuration for MainActivity's GameView by asking EGL for configs that match a
 * fixed attribute list and returning the first one.
 */
package com.jallatro.riskSnipe2;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

final class GlConfigChooser implements GLSurfaceView.EGLConfigChooser {

	final MainActivity activity;

	GlConfigChooser(MainActivity activity) {
		this.activity = activity;
	}

	public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		int[] arr = { 12325, 16, 12344 };
		EGLConfig[] configs = new EGLConfig[1];
		// The count of matches is discarded, so if nothing matches, configs[0] stays null and null
		// is returned.
		egl.eglChooseConfig(display, arr, configs, 1, new int[1]);
		return configs[0];
	}

}
