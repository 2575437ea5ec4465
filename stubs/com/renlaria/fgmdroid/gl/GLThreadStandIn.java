package com.renlaria.fgmdroid.gl;

import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GLSurfaceView's GL thread, a Robolectric shadow: no GPU, GL ES or EGL runs here.
 * It keeps the renderer it is given and starts no thread. Each resume, as the GL thread does once
 * the EGL context is made again, calls onSurfaceCreated and then onSurfaceChanged with the
 * display's size (portrait unless the test's qualifiers ask for landscape); frames are drawn only
 * when drawFrames asks for them, each after the events queued so far. Pause stops frames, detach
 * ends it. Robolectric's GLES20 shadow hands out the texture, shader and program names.
 */
@Implements(GLSurfaceView.class)
public class GLThreadStandIn extends ShadowGLSurfaceView {

	private static GLThreadStandIn latest;

	@RealObject private GLSurfaceView view;
	private GLSurfaceView.Renderer renderer;
	private final List<Runnable> eventQueue = new ArrayList<>();
	private boolean resumed;
	private boolean ended;

	@Override
	@Implementation
	protected void __constructor__(android.content.Context context) {
		super.__constructor__(context);
		latest = this;
	}

	/** The stand-in of the GLSurfaceView created last. */
	public static GLThreadStandIn latest() {
		return latest;
	}

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
	}

	public GLSurfaceView.Renderer getRenderer() {
		return renderer;
	}

	@Implementation
	protected void queueEvent(Runnable r) {
		eventQueue.add(r);
	}

	@Override
	@Implementation
	protected void onResume() {
		if (renderer == null || ended || resumed) {
			return;
		}
		resumed = true;
		DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, metrics.widthPixels, metrics.heightPixels);
	}

	@Override
	@Implementation
	protected void onPause() {
		resumed = false;
	}

	@Implementation
	protected void onDetachedFromWindow() {
		ended = true;
		resumed = false;
		eventQueue.clear();
	}

	public boolean isResumed() {
		return resumed;
	}

	/** Draws up to count frames while resumed, running the queued events first; returns how many were drawn. */
	public int drawFrames(int count) {
		int drawn = 0;
		for (; drawn < count && resumed; drawn++) {
			while (!eventQueue.isEmpty()) {
				eventQueue.remove(0).run();
			}
			renderer.onDrawFrame(null);
		}
		return drawn;
	}
}
