/*
 * Provides the launcher screen: one button opens the system live wallpaper screen for
 * GLWallpaperService, one opens Settings, one resets the stored preferences to their defaults and
 * one just closes. Each handler finishes the activity when done.
 */
package com.renlaria.fgmdroid;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.renlaria.fgmdroid.data.MemorySettings;

public class SetWallpaperActivity extends Activity {

	private final static String TAG = "SetWallpaperActivity";
	/**
	 * Request code passed to startActivityForResult and checked again in onActivityResult.
	 */
	private static int RESULT_LOAD_SETTINGS = 201; 
	
    /** Chamado quando a Activity e inicializada   */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setwallpaper);               
    }
    
    public void onClickGotoWallpaperSettings(View v) {
        Intent intent = new Intent();
        
		// From JELLY_BEAN on, the change-live-wallpaper action opens this package's
		// GLWallpaperService directly; older releases only offer the general chooser.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
	        intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
	        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,new ComponentName("com.renlaria.fgmdroid","com.renlaria.fgmdroid.GLWallpaperService"));  
		}
		else {
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		}
		  
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,new ComponentName("com.renlaria.fgmdroid","com.renlaria.fgmdroid.GLWallpaperService"));  
        startActivityForResult(intent,RESULT_LOAD_SETTINGS);
        finish();
    }
    
      
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
 
        // Only a result for this request, marked RESULT_OK and carrying data, is logged; nothing
        // else is done with it.
        if (requestCode == RESULT_LOAD_SETTINGS && resultCode == RESULT_OK && data != null) {
        		Log.e(TAG," MemorySettings.cSettingsAndroidSetScreen=true;");
        }
    }
    
    public void buttonpreferences(View v) {
        Intent i = new Intent(this, Settings.class);  
        startActivity(i);
        finish();
    }

    public void buttonDefaults1(View v)
    {
    // 	verificar se ja existe preferences, e se existir apagar
    	SharedPreferences sharedPreferencesx = getSharedPreferences("preferences",MODE_PRIVATE);
    	// Clearing first removes any key not rewritten below; commit writes synchronously, so the
    	// file is empty before the defaults are put back.
    	SharedPreferences.Editor spex = sharedPreferencesx.edit();
    	spex.clear();
    	spex.commit();

    	// Resets the static fields first so the puts below write default values, not whatever was
    	// loaded before.
    	MemorySettings.MemorySettingsPersistDefault();
    	
        SharedPreferences sharedPreferences = getSharedPreferences("preferences",MODE_PRIVATE);
    	SharedPreferences.Editor spe = sharedPreferences.edit();
		// Keys must match those read in GLWallpaperService.onCreate; the new values take effect
		// the next time an engine is created.
		spe.putInt("pFPS", MemorySettings.cFPS);
		spe.putString("pImageBackgroundPath", MemorySettings.cImageBackgroundPath);
		spe.putBoolean("pSetBackgroundImage", MemorySettings.cSetBackgroundImage);
		spe.putBoolean("pSetEffects", MemorySettings.cSetEffects);

		spe.putString("pObjectsToBeDrawn", MemorySettings.cObjectsToBeDrawn);
		spe.putFloat("pObjectsScale", MemorySettings.cObjectsScale);
		
		spe.putInt("pTrackSelectedInt", MemorySettings.cTrackSelectedInt);
		// Not stored in preferences; only the in-memory copy is reset.
		MemorySettings.cTrackSelectedIntOld=10000;
		spe.putString("pTrackSelectedDrawableName", MemorySettings.cTrackSelectedDrawableName);
		spe.putString("pTrackSelectedTXT", MemorySettings.cTrackSelectedTXT);
		
		spe.putFloat("pEyesZoom", MemorySettings.cEyesZoom);
		spe.putFloat("pEyesHorizontal", MemorySettings.cEyesHorizontal);
		spe.putFloat("pEyesVertical", MemorySettings.cEyesVertical);
		
		spe.commit();			
 		MemorySettings.ShowMemoryIntoLogCat("SetWallpaperActivity--- Save Buttom ----- Memoria Estatica atual e Fisica -------------");
		
		finish();
    }
    
    public void buttonsair(View v)
    {
    	finish();
    }
}
