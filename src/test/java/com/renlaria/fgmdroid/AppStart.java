package com.renlaria.fgmdroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

import com.renlaria.fgmdroid.gl.GLThreadStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not one of the tests: `mvn -B test -Dtest=AppStart` runs the app in Robolectric. It
 * opens the launcher activity that the manifest names, then the wallpaper service that the manifest
 * declares, as the wallpaper picker would: its engine on its surface holder, made visible on a
 * device that reports GL ES 2.0, drawing frames through the GL stand-in. Android's log goes to
 * standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Context context = RuntimeEnvironment.getApplication();
		PackageManager packages = context.getPackageManager();

		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		String activity = packages.resolveActivity(launcher, 0).activityInfo.name;
		Robolectric.buildActivity((Class<? extends Activity>) Class.forName(activity), launcher).setup();
		Log.i("AppStart", "launcher open: " + activity);

		ConfigurationInfo es2 = new ConfigurationInfo();
		es2.reqGlEsVersion = 0x20000;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(es2);
		Intent wallpaper = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
		String service = packages.resolveService(wallpaper, 0).serviceInfo.name;
		WallpaperService.Engine engine = ((WallpaperService) Robolectric.setupService(
				(Class<? extends Service>) Class.forName(service))).onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);
		Log.i("AppStart", "wallpaper " + service + ": frames drawn " + GLThreadStandIn.latest().drawFrames(90));
		engine.onVisibilityChanged(false);
		engine.onDestroy();
	}
}
