/*
 * Holds the app's settings as static fields shared by the activity, the wallpaper engine and the
 * track loader, plus fixed identifier constants. GLWallpaperService fills most fields from
 * preferences, MemorySettingsPersistDefault resets them to defaults, and ShowMemoryIntoLogCat logs
 * them all.
 */
package com.renlaria.fgmdroid.data;

import android.util.Log;

public class MemorySettings {
	private final static String TAG = "MemorySettings";

	public static int cFPS; 

	/**
	 * Used by TrackCoordinates.Load for its height-to-width ratio and orientation test; neither
	 * the preferences nor the defaults method set them.
	 */
	public static int cScreenHeight,cScreenWidth;	
	public static String  cImageBackgroundPath;

	public static boolean cSetBackgroundImage,cSetEffects;
	public static String cObjectsToBeDrawn;
	public static float cObjectsScale;
	
	
	/**
	 * cTrackSelectedIntOld is never saved; the engine and the defaults button set it to 10000.
	 */
	public static int cTrackSelectedInt,cTrackSelectedIntOld;
	public static String cTrackSelectedTXT,cTrackSelectedDrawableName;
	
	public static float cEyesZoom,cEyesHorizontal,cEyesVertical;
	
	/**
	 * Set to 99 only in GLWallpaperService.onCreate; MemorySettingsPersistDefault leaves it alone.
	 */
	public static float cRotacaoGrausOld;
	
	public static final String aVersaoNumero="5.0.13";
	public static final boolean aVersaoGratis=true;

	public static final String aVersaoCompletaURLGooglePlay="https://play.google.com/store/apps/details?id=com.renlaria.carsontrack";
	public static final String aVersaoGratisURLGooglePlay="https://play.google.com/store/apps/details?id=com.renlaria.fgmdroid";
	
	
	public static final String aPACKAGEIDENTIFIER="com.renlaria.fgmdroid";

	
	  /**
	   * Builds eight records each ended by ';', each with seven comma-separated fields. In the
	   * first three, fields one, five and seven are 0; in the last five, field one is a name,
	   * reused with the prefixes imageView, checkBox and editText for fields three, four and six,
	   * and fields five and seven are 1. Field two is always nd.
	   */
	  public static String retornaObjetosDefaultTobedraw()
	  {
	    	String mm="";
	    	mm+="0,"+"nd,"+"imageViewObjPersonal01,"+"checkBoxObjPersonal01,"+"0,"+"editTextObjPersonal01,"+"0"+";";
	    	mm+="0,"+"nd,"+"imageViewObjPersonal02,"+"checkBoxObjPersonal02,"+"0,"+"editTextObjPersonal02,"+"0"+";";
	    	mm+="0,"+"nd,"+"imageViewObjPersonal03,"+"checkBoxObjPersonal03,"+"0,"+"editTextObjPersonal03,"+"0"+";";
		  
		  
	    	mm+="carf1ferrari,"+"nd,"+"imageViewcarf1ferrari,"+"checkBoxcarf1ferrari,"+"1,"+"editTextcarf1ferrari,"+"1"+";";
	    	mm+="carf1honda,"+"nd,"+"imageViewcarf1honda,"+"checkBoxcarf1honda,"+"1,"+"editTextcarf1honda,"+"1"+";";
	    	mm+="carspdodgevipergts,"+"nd,"+"imageViewcarspdodgevipergts,"+"checkBoxcarspdodgevipergts,"+"1,"+"editTextcarspdodgevipergts,"+"1"+";";
	    	mm+="carspferrari360challenge,"+"nd,"+"imageViewcarspferrari360challenge,"+"checkBoxcarspferrari360challenge,"+"1,"+"editTextcarspferrari360challenge,"+"1"+";";
	    	mm+="carsprollsroyce100exconcept,"+"nd,"+"imageViewcarsprollsroyce100exconcept,"+"checkBoxcarsprollsroyce100exconcept,"+"1,"+"editTextcarsprollsroyce100exconcept,"+"1"+";";
	    	return( mm );
	  }

	public static String MemorySettingsPersistDefault()
	{
	   // Always returns an empty string; the fields set below are the real result.
	   String mm="";
		
		// These values equal the fallbacks in GLWallpaperService.onCreate; screen size,
		// cTrackSelectedIntOld and cRotacaoGrausOld are left unchanged.
		cFPS=30;

		cImageBackgroundPath="nd";
		cSetBackgroundImage=false;
		cSetEffects=false;
		
		cObjectsToBeDrawn=retornaObjetosDefaultTobedraw();

		cObjectsScale=1.0f;
		
		cTrackSelectedInt=1;
		cTrackSelectedDrawableName="track01";
		cTrackSelectedTXT="track01.txt";

		cEyesZoom=2.6f;
		cEyesHorizontal=0.0f;
		cEyesVertical=0.00f;
		
	    return mm ;
	}
	
	  /**
	   * Logs the header and then each setting field with its value.
	   */
	  public static void ShowMemoryIntoLogCat(String mHeader)
	  {
		Log.i(TAG, mHeader);
		Log.i(TAG, "cFPS=" + cFPS);
		Log.i(TAG, "cScreenHeight=" + cScreenHeight + " cScreenWidth=" + cScreenWidth);
		Log.i(TAG, "cImageBackgroundPath=" + cImageBackgroundPath);
		Log.i(TAG, "cSetBackgroundImage=" + cSetBackgroundImage);
		Log.i(TAG, "cSetEffects=" + cSetEffects);
		Log.i(TAG, "cObjectsToBeDrawn=" + cObjectsToBeDrawn);
		Log.i(TAG, "cObjectsScale=" + cObjectsScale);
		Log.i(TAG, "cTrackSelectedInt=" + cTrackSelectedInt + " cTrackSelectedIntOld=" + cTrackSelectedIntOld);
		Log.i(TAG, "cTrackSelectedTXT=" + cTrackSelectedTXT);
		Log.i(TAG, "cTrackSelectedDrawableName=" + cTrackSelectedDrawableName);
		Log.i(TAG, "cEyesZoom=" + cEyesZoom + " cEyesHorizontal=" + cEyesHorizontal + " cEyesVertical=" + cEyesVertical);
		Log.i(TAG, "cRotacaoGrausOld=" + cRotacaoGrausOld);
	  }


	  
}
