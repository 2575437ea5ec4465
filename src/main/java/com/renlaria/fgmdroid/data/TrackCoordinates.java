/*
 * Reads a track file from the assets, one point per line, and stores an expanded copy in the
 * static cTrack array. Load reads the file twice: once to count lines and size the array, then to
 * parse each point, adapt it to the screen and insert six linearly interpolated points between
 * each consecutive pair. The MemorySettings screen height and width must be set before calling
 * Load.
 */
package com.renlaria.fgmdroid.data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class TrackCoordinates {
		
		public static String[] cTrack;
		
	
		public static void Load(String mTrackNameTXT,Context context) {

			
		BufferedReader reader=null;
		try {
		String mStringLinhaTXT;
	
		// Number of interpolated points inserted between two consecutive track points
		int mNumPontosIntermediarios=6;
		
		reader =  new BufferedReader(new InputStreamReader(context.getAssets().open(mTrackNameTXT)));
		mStringLinhaTXT = reader.readLine();	

		int mIp=0;

		while (mStringLinhaTXT != null) {
			mIp++;
		    mStringLinhaTXT = reader.readLine();  // Read Line from file
		}

		// Example with 3 lines: 3*7-6 = 15 slots would hold every point, minus 1 gives 14, so
		// indices 0..13 get point one, six interpolated points, point two and six more, and the
		// guard below drops point three.
		int mIT=(mIp*(mNumPontosIntermediarios+1))-mNumPontosIntermediarios;

		mIT=mIT-1;


		cTrack= new String[mIT];
		int mI=0;
		
		float mXPiAnt=0.0f;
		float mYPiAnt=0.0f;
		float mAnguloRotacaoPiAnt=0.0f;
		
		reader.close();
		reader =  new BufferedReader(new InputStreamReader(context.getAssets().open(mTrackNameTXT)));
		mStringLinhaTXT = reader.readLine();

		float mRazaoTela=(float)MemorySettings.cScreenHeight/(float)MemorySettings.cScreenWidth;
		

	
	    while (mStringLinhaTXT != null) {
	  	
	    	// Fields are separated by ';': x, y, angle, an integer, centre x and centre y; x and
	    	// centre x are divided by the height-to-width screen ratio.
	    	String[] mTrackLine=mStringLinhaTXT.split("\\;");
	    	
	    	float mX=Float.parseFloat(mTrackLine[0])/mRazaoTela;
	    	float mY=Float.parseFloat(mTrackLine[1]);
	    	float mAnguloRotacao=Float.parseFloat(mTrackLine[2]);	    	
	    	Integer mSentido=Integer.parseInt(mTrackLine[3]);
	    	float mCentroX=Float.parseFloat(mTrackLine[4])/mRazaoTela;
	    	float mCentroY=Float.parseFloat(mTrackLine[5]);
	    	

	    	
	    	  // In landscape, x is scaled by 0.58 and y by 1.7, then rotated 90 degrees so (x, y)
	    	  // becomes (-y, x) and the angle grows by 90; the centre is treated the same way.
	    	  if (MemorySettings.cScreenWidth > MemorySettings.cScreenHeight) {
	              float mXt=mX*0.58f;
	              float mYt=mY*1.7f;
	              float mXCentrot=mCentroX*0.58f;
	              float mYCentrot=mCentroY*1.7f;

	              mX=-mYt;
	              mY=mXt;
	              
	              mCentroX=-mYCentrot;
	              mCentroY=mXCentrot;

		      	 mAnguloRotacao=mAnguloRotacao+90.0f; 
	    	  }


	    	
	        if (mI > 0) {
	            // Each step is one seventh of the gap; x going from 0.0 to 0.7 gives interpolated
	            // x values 0.1 through 0.6.
	            float mXPiDelta=(mX-mXPiAnt)/(mNumPontosIntermediarios+1);
	            float mYPiDelta=(mY-mYPiAnt)/(mNumPontosIntermediarios+1);
	            float mAnguloRotacaoPiDelta=(mAnguloRotacao-mAnguloRotacaoPiAnt)/(mNumPontosIntermediarios+1);
	            for (int mPi=1;mPi<=mNumPontosIntermediarios;mPi++) {
	                  float mNX=mXPiAnt+(mPi*mXPiDelta);
	                  float mNY=mYPiAnt+(mPi*mYPiDelta);
	                  float mNAngulo=mAnguloRotacaoPiAnt+(mPi*mAnguloRotacaoPiDelta);
	                  
	                  // When the angle jumps by more than 100 degrees, every interpolated point
	                  // takes the new angle instead of a value between the two.
	                  if (Math.abs(mAnguloRotacao-mAnguloRotacaoPiAnt) > 100.0f) {
	                	  mNAngulo=	 mAnguloRotacao;  
	                  }  
	                  	                                    
	                  // Interpolated records carry the current line's integer and centre
	                  // unchanged; only x, y and angle are interpolated.
	                  cTrack[mI]=Float.toString(mNX)+";"+Float.toString(mNY)+";"+Float.toString(mNAngulo)+";"
	                		  +Integer.toString(mSentido)+";"+Float.toString(mCentroX)+";"+Float.toString(mCentroY);
	                  
	                  mI++;                
	            }        
	        }
	        if (mI<mIT) {
	          cTrack[mI]=Float.toString(mX)+";"+Float.toString(mY)+";"+Float.toString(mAnguloRotacao)+";"
	        		  +Integer.toString(mSentido)+";"+Float.toString(mCentroX)+";"+Float.toString(mCentroY);
	        }  
	        
	        mXPiAnt=mX;
	        mYPiAnt=mY;
	        mAnguloRotacaoPiAnt=mAnguloRotacao;
	     
	    	mI++;    	    	
	            
	        mStringLinhaTXT = reader.readLine(); // Read Line from file
	    }
	
			mIp= mI-1;		
	
		} catch (IOException e) {
			 
		}
		finally
		{
			if (reader != null) {
	          try {
	        	  reader.close();
	          } catch (IOException e) {
	          }
	       } 
		}
		
	    
		
	}

	
}
