/*
 * Runs the app as an OpenGL ES 2.0 live wallpaper. Each engine copies the saved preferences into
 * the static MemorySettings fields, then builds a GLSurfaceView whose surface is the engine's own
 * and attaches an FgmRenderer when ES 2.0 is available. Visibility changes pause and resume
 * rendering, touch-downs are passed to the renderer on its thread, and destroying the engine stops
 * the render thread by hand.
 */
package com.renlaria.fgmdroid;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.renlaria.fgmdroid.data.MemorySettings;

public class GLWallpaperService extends WallpaperService {
	
	@Override
	public Engine onCreateEngine() {		
		return new GLEngine();
	}
	
	public class GLEngine extends Engine {

		private final static String TAG = "GLWallpaperService";
		
		private WallpaperGLSurfaceView glSurfaceView;
		private FgmRenderer fgmRenderer;
		
		/**
		 * True only once the renderer is attached; onVisibilityChanged does nothing while it is
		 * false.
		 */
		private boolean rendererSet;
		


		public void onTouchEvent(MotionEvent event) {
			// Coordinates are copied into finals because the runnable runs later on the render
			// thread, not during this call.
			final float mCoordX=event.getX();
			final float mCoordY=event.getY();
			
			// Only the initial press is forwarded; moves and releases are ignored.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				glSurfaceView.queueEvent(new Runnable() {
					// This method will be called on the rendering thread:
		            public void run() {
		            	fgmRenderer.handleTouchPress(mCoordX,mCoordY);
		            }});
			    
			}
		}
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// A wallpaper engine gets no touch events until it asks for them; onTouchEvent needs them.
			setTouchEventsEnabled(true);
			
			// Recuperar os preferences
			SharedPreferences sharedPreferences = getSharedPreferences("preferences", MODE_PRIVATE);
			// Each fallback here matches the value MemorySettingsPersistDefault sets, so a missing
			// key and a reset give the same settings.
			MemorySettings.cFPS                       =sharedPreferences.getInt("pFPS",30);
			MemorySettings.cImageBackgroundPath       = sharedPreferences.getString("pImageBackgroundPath","nd");
			
			
			
			MemorySettings.cSetBackgroundImage     =sharedPreferences.getBoolean("pSetBackgroundImage",false);
			MemorySettings.cSetEffects       = sharedPreferences.getBoolean("pSetEffects" ,false);
			MemorySettings.cObjectsToBeDrawn      =sharedPreferences.getString("pObjectsToBeDrawn",MemorySettings.retornaObjetosDefaultTobedraw()); 


			MemorySettings.cObjectsScale=sharedPreferences.getFloat("pObjectsScale",1.0f);
			
			MemorySettings.cTrackSelectedInt= sharedPreferences.getInt("pTrackSelectedInt",1);
			MemorySettings.cTrackSelectedIntOld=10000;
			MemorySettings.cTrackSelectedTXT=sharedPreferences.getString("pTrackSelectedTXT","track01.txt");			
			MemorySettings.cTrackSelectedDrawableName=sharedPreferences.getString("pTrackSelectedDrawableName","track01");
			
			MemorySettings.cEyesZoom=sharedPreferences.getFloat("pEyesZoom", 2.6f);
			MemorySettings.cEyesHorizontal=sharedPreferences.getFloat("pEyesHorizontal", 0.0f);
			MemorySettings.cEyesVertical=sharedPreferences.getFloat("pEyesVertical", 0.00f);

			
			MemorySettings.ShowMemoryIntoLogCat("GLWallpaperService--- OnCreate ----- Memoria Estatica atual e Fisica -------------");
			MemorySettings.cRotacaoGrausOld=99;
			
			
			
			glSurfaceView = new WallpaperGLSurfaceView(GLWallpaperService.this);
			
			// Check if the system supports OpenGL ES 2.0.
			final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
			// Because && binds tighter than ||, this is true when the device reports ES 2.0 or
			// higher, or when the SDK level is at least ICE_CREAM_SANDWICH_MR1 and the build
			// strings match an emulator.
			final boolean supportsEs2 =
					configurationInfo.reqGlEsVersion >= 0x20000 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
					&& (Build.FINGERPRINT.startsWith("generic")
					|| Build.FINGERPRINT.startsWith("unknown")
					|| Build.MODEL.contains("google_sdk")
					|| Build.MODEL.contains("Emulator")
					|| Build.MODEL.contains("Android SDK built for x86"));
			
			// Created before the support check, so the renderer exists in both branches.
			fgmRenderer = new FgmRenderer(GLWallpaperService.this);
			
			if (supportsEs2) {
				// Request an OpenGL ES 2.0 compatible context.
				glSurfaceView.setEGLContextClientVersion(2);
				
				// RGBA 8888 with a 16-bit depth buffer and no stencil buffer.
				glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
				
				// Set the renderer.
				glSurfaceView.setRenderer(this.fgmRenderer);

				rendererSet = true;
			} else {
	    		// Without ES 2.0 no renderer is set and rendererSet stays false, so visibility
	    		// changes never touch the view.
	    		Toast.makeText(GLWallpaperService.this, "This device does not support OpenGL ES 2.0.",
	    				Toast.LENGTH_LONG).show();
	    		return;
			}
		}		

		@Override
		public void onVisibilityChanged(boolean visible) {			
			super.onVisibilityChanged(visible);
			if (rendererSet) {
				// GLSurfaceView.onResume and onPause resume and pause its render thread, so a
				// hidden wallpaper does not draw.
				if (visible) {
					glSurfaceView.onResume();					
				} else {
					glSurfaceView.onPause();				
				}
			}
		}

        @Override
        public void onDestroy() {
            super.onDestroy();
            MemorySettings.cTrackSelectedIntOld=10000;
            glSurfaceView.onWallpaperDestroy();
        }

		class  WallpaperGLSurfaceView extends GLSurfaceView {

			 WallpaperGLSurfaceView(Context context) {
				super(context);
			}
			
			@Override
			public SurfaceHolder getHolder() {
				// Returning the engine's holder makes GLSurfaceView draw into the wallpaper
				// surface; the view itself is never placed in a window.
				return GLEngine.this.getSurfaceHolder();
			}

			public void onWallpaperDestroy() {
				// Since the view is never attached, Android never calls onDetachedFromWindow on
				// it; calling it here is what shuts down GLSurfaceView's render thread.
				super.onDetachedFromWindow();
			}
		}
	}

}
