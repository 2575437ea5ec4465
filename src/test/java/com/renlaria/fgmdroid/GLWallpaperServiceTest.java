package com.renlaria.fgmdroid;

import static org.junit.Assert.*;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.service.wallpaper.WallpaperService;

import com.renlaria.fgmdroid.data.MemorySettings;
import com.renlaria.fgmdroid.data.TrackCoordinates;
import com.renlaria.fgmdroid.gl.GLThreadStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GLWallpaperServiceTest {

	static GLThreadStandIn startEngine(boolean es2) {
		Context context = RuntimeEnvironment.getApplication();
		ConfigurationInfo info = new ConfigurationInfo();
		info.reqGlEsVersion = es2 ? 0x20000 : 0x10000;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
		GLWallpaperService service = Robolectric.setupService(GLWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);
		return GLThreadStandIn.latest();
	}

	@Test
	public void engineDrawsTheSavedTrack() {
		GLThreadStandIn gl = startEngine(true);
		assertTrue(gl.isResumed());
		assertEquals(5, gl.drawFrames(5));
		assertEquals(320, MemorySettings.cScreenWidth);
		assertTrue(TrackCoordinates.cTrack.length > 1000);
	}
}
