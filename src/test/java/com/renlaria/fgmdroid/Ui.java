package com.renlaria.fgmdroid;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What the screen tests share: the preferences file, and a click on a button wired by android:onClick. */
final class Ui {

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0);
	}

	/** Clicks, as a user would, the view whose android:onClick names this method. */
	static void clickOnClick(Activity activity, String method) {
		if (!clickOnClick(activity.getWindow().getDecorView(), method)) {
			fail("no view calls " + method);
		}
	}

	private static boolean clickOnClick(View view, String method) {
		View.OnClickListener listener = shadowOf(view).getOnClickListener();
		if (listener != null && listener.getClass().getSimpleName().equals("DeclaredOnClickListener")
				&& method.equals(ReflectionHelpers.getField(listener, "mMethodName"))) {
			return shadowOf(view).checkedPerformClick();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (clickOnClick(((ViewGroup) view).getChildAt(i), method)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The intent that a chooser started by the activity offers. */
	static Intent chosen(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}
}
