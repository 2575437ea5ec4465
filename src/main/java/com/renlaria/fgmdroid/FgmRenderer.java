package com.renlaria.fgmdroid;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.util.Log;

import com.renlaria.fgmdroid.data.MemorySettings;
import com.renlaria.fgmdroid.data.TrackCoordinates;
import com.renlaria.fgmdroid.objects.Car;
import com.renlaria.fgmdroid.objects.Efeito;
import com.renlaria.fgmdroid.objects.Track;
import com.renlaria.fgmdroid.programs.TextureShaderProgram;
import com.renlaria.fgmdroid.util.MatrixHelper;
import com.renlaria.fgmdroid.util.TextureHelper;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FgmRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = "Class FgmRenderer";
 
    /**OBJECTS para desenho
     */
    private Track track;
    private Car car;
    private Efeito efeito;
    
    private final Context context;
    private TextureShaderProgram textureProgram;
     
    /**
     * Store the projection matrix. This is used to project the scene onto a 2D viewport.
     */
    private final float[] projectionMatrix = new float[16];

    /**
     * Storage for the model, view and combined matrices. The combined one is passed into the shader program.
     */
    private final float[] modelMatrix = new float[16];
    private final float[] viewMatrix = new float[16];
    private final float[] viewProjectionMatrix = new float[16];
    private final float[] modelViewProjectionMatrix = new float[16];
    

    /**Identificador da textura da pista.
     */
    private int textureTrack;
    
    private long mTimeMsAtual; 
    private long startTimeMs;
    private long frameStartTimeMs;
    private int frameCount;
    
    private int mEste;   
    private int mOutro;    
    
    private int minc;
    /**Nº total de objetos a serem desenhados - depende de MemorySettings.cObjectsToBeDrawn.
     */
    private int mObtTotal; 
    private int mTamanhoDeUmCarro;

    
    /**
     * Vetor com identificador da textura de cada objeto.
     */
    private int[] mObjTextureObj;
    
    private int[] mObjCtTrack;
    
    private int[] mObjSpeed;
    
    private long[] mObjTimeMsNext;
    
    private Boolean[] mObjLiberaUltrapassagem;
    
    private Boolean[] mObjSendoUltrapassado;
    
    private float[] mPosFaixaPista;
    
    private float[] mCarroBateuNoEfeito;
    
    private float[] mTrackCarDirBateu;
    
    /**
     * Para controlar a efeito do toque.
     */

    private int mTouchTexture;
    private final int mTouchTotalEfeitosnaBiblioteca=3;
    private final int mTouchTotalEfeitosAoMesmoTemponaTela=7;
    private final long mTouchDuracaoDeUmEfeitonaTela=4000;

    private final int mTouchTextureEfeitoQuadrosTotal=12;
    private float mTouchCoordX;
    private float mTouchCoordY;
    private float[] mTouchIniX;
    private float[] mTouchIniY;
    private float[] mTouchActualPosX;
    private float[] mTouchActualPosY;
    private float[] mTouchFatorDeslocX;
    private long[] mTouchTimeIni;
    private long[] mTouchTimeFim;
    private int[] mTouchTextureEfeito;
    private Boolean[] mTouchBateu;
    private int[] mTouchTextureDoCarroBatido;
    private int[][] mTouchTextureEfeitoQuadro;
    int mEfeitoNumQuadro;
    int mEfeitoRitmo;

    
    private int mTrackCoordUltInd;
    private int textureEfeito;
 
    
 
    public FgmRenderer(Context context) {
        this.context = context;
    }
 
    
    /**
     * Maps a touch given in pixels (divided by the surface size) to scene coordinates and starts
     * an effect in the first free slot; when all 7 are active the touch is ignored. Needs the
     * arrays built by aplicartexturas, so it must not run before the first onSurfaceChanged.
     */
    public void handleTouchPress(float pixelX, float pixelY) {
    	
    	if (MemorySettings.cSetEffects) {

		  if(MemorySettings.cScreenWidth<=MemorySettings.cScreenHeight) {
		 // The surface spans mScrGLX by mScrGLY scene units centred on the camera, shifted by the
		 // eye offset. Example: zoom 2.6 gives 1.25 by -2.08, and a touch at mid-width maps to
		 // -cEyesHorizontal. Y is negative because screen Y grows downward.
		 float mScrGLX=1.25f*(MemorySettings.cEyesZoom/2.6f);
		 float mScrGLY=-2.08f*(MemorySettings.cEyesZoom/2.6f);
      	 
      	 mTouchCoordX=((pixelX/MemorySettings.cScreenWidth)*mScrGLX)-(mScrGLX/2)-MemorySettings.cEyesHorizontal;
		 mTouchCoordY=((pixelY/MemorySettings.cScreenHeight)*mScrGLY)-(mScrGLY/2)-MemorySettings.cEyesVertical;
    	} else {
		 float mScrGLX=1.34f*(MemorySettings.cEyesZoom);
		 float mScrGLY=-2.08f*(MemorySettings.cEyesZoom/2.6f);
		 mTouchCoordX=((pixelX/MemorySettings.cScreenWidth)*mScrGLX)- mScrGLX/2-MemorySettings.cEyesHorizontal;
		 mTouchCoordY=((pixelY/MemorySettings.cScreenHeight)*mScrGLY)- mScrGLY/2-MemorySettings.cEyesVertical;
    	}
      	  	
    	// Usa a primeira posição livre (mTouchIniX acima de 10 indica efeito inativo)
    	for(int ie = 0; ie < mTouchTotalEfeitosAoMesmoTemponaTela; ie++) {
    		if(mTouchIniX[ie] > 10.0f) {
    			mTouchIniX[ie] = mTouchCoordX;
    			mTouchIniY[ie] = mTouchCoordY;
    			mTouchActualPosX[ie] = mTouchCoordX;
    			mTouchActualPosY[ie] = mTouchCoordY;
    			mTouchTimeIni[ie] = SystemClock.elapsedRealtime();  
    			mTouchTimeFim[ie] = mTouchTimeIni[ie] + mTouchDuracaoDeUmEfeitonaTela;
    			// Effect number 1..3; the draw loop subtracts 1 to index
    			// mTouchTextureEfeitoQuadro.
    			mTouchTextureEfeito[ie] = mRamdonRetNumInt(mTouchTotalEfeitosnaBiblioteca)+1;
    			// Sideways drift per frame after a hit, from -0.05 to 0.0499.
    			mTouchFatorDeslocX[ie] = -0.05f + mRamdonRetNumInt(1000)/10000.0f;
    			mTouchTextureDoCarroBatido[ie]=0;
    			mTouchBateu[ie]=false;
    			break;
    		}
    	}    	 
    	
    	}
    }
    
    
    @Override 
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
    	
    	 // Defina a cor quando a superfície é limpo.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
      
      track = new Track();
      car = new Car();
      efeito = new Efeito();
      
      textureProgram = new TextureShaderProgram(context);
       
      boolean SEE_THRU = false;
      if(SEE_THRU){
          //Transparencia
          glUnused.glDisable(GL10.GL_DEPTH_TEST);
          glUnused.glEnable(GL10.GL_BLEND);
          glUnused.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
      }
    }
    
    @Override 
    public void onSurfaceChanged(GL10 glUnused, int width, int height) {   
       
       // Stored before aplicartexturas, which reads them to choose the texture rotation.
       MemorySettings.cScreenWidth=width;
       MemorySettings.cScreenHeight=height;
       
    	/*Pontos para distancia a tela como um todo para definição das matrizes*/
      float mheadX=0;
      float mheadY=1;
      // The camera sits at z = cEyesZoom looking at the origin with +Y up; with near 1 and far 10,
      // the track at z 0.2 and cars at 0.09 show only while cEyesZoom - 0.2 stays between 1 and
      // 10.
      float meyeZ=MemorySettings.cEyesZoom;
        
    	aplicartexturas();
    	
        // Configure a janela de visualização OpenGL para o mesmo tamanho que a superfície está sendo renderizada.
        GLES20.glViewport(0, 0, width, height);

        final float aspectRatio = (float) width / height;
                  
        //Criação das Matrizes com a perspectiva e aspecto necessario de apresentação
        MatrixHelper.perspectiveM(projectionMatrix, 45, aspectRatio, 1f, 10f);


        // Defina a matriz de visualização. Isto pode ser considerado como nossa câmera.
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, meyeZ, 0f, 0f, 0f, mheadX, mheadY, 0f);
        
    }    
    
    /**
     * Prepara as texturas para aplicar usando opengl em funcao do tipo de tela apresentado em menu.
     * As texturas são preparadas conforme o tipo de tela apresentada seja horizontal ou vertical.
     * Deve-se observar que as rotinas de toque (ex: posição do toque) na tela devem considerar 
     * o giro adotado para a correta identificação dos objetos que estão sendo tocados.   
     */
    public void aplicartexturas() {
        
      	// Base for random speeds: 1 below 30 FPS, 2 otherwise.
      	if (MemorySettings.cFPS<30){
            minc=1;
         } else 
         {
         	minc=2;
         }
        
    	float mRotacaoGraus=0;
    	
		  // Landscape surfaces load textures rotated -90 degrees; handleTouchPress has a matching
		  // landscape branch.
		  if(MemorySettings.cScreenWidth<=MemorySettings.cScreenHeight) {
			  mRotacaoGraus=0;     	 
		} else {
			mRotacaoGraus=-90;
		}
		  
		  
		    // Frees the textures of the previous surface change before they are loaded again.
		    if (mObjTextureObj != null) {
		    	GLES20.glDeleteTextures(1, new int[] {textureTrack}, 0);
		    	GLES20.glDeleteTextures(mObjTextureObj.length, mObjTextureObj, 0);
		    	for (int[] mQuadros : mTouchTextureEfeitoQuadro) {
		    		GLES20.glDeleteTextures(mQuadros.length, mQuadros, 0);
		    	}
		    }
		    // A gallery background that fails to load falls back to the selected track drawable.
		    if (MemorySettings.cSetBackgroundImage && !"nd".equals(MemorySettings.cImageBackgroundPath)) {
		  	      try {
		    		  textureTrack = TextureHelper.loadTexture(context, "0", MemorySettings.cImageBackgroundPath,0,0,0,0,512,1024, mRotacaoGraus); 
		  	      } catch (Exception e) {
		    	     textureTrack = TextureHelper.loadTexture(context, MemorySettings.cTrackSelectedDrawableName ,null,0,0,0,0,512,1024, mRotacaoGraus); 
		  	      }
		    } else {
		       textureTrack = TextureHelper.loadTexture(context, MemorySettings.cTrackSelectedDrawableName ,null,0,0,0,0,512,1024, mRotacaoGraus);    	
		    }

     //Armazenando efeitos
		    // int[3][12]: three effect drawables, each cut into twelve 64x64 frames taken left to
		    // right.
		    mTouchTextureEfeitoQuadro = new int[mTouchTotalEfeitosnaBiblioteca][mTouchTextureEfeitoQuadrosTotal];
		    
	      for(int mTT = 0; mTT < mTouchTotalEfeitosnaBiblioteca; mTT++)
	      {
	    	mTouchTexture = context.getResources().getIdentifier("efeito"+(mTT+1), "drawable", MemorySettings.aPACKAGEIDENTIFIER);
	    	  for(int mQuadro2 = 0; mQuadro2 < mTouchTextureEfeitoQuadrosTotal; mQuadro2++)
	    	  {
	    		  mTouchTextureEfeitoQuadro[mTT][mQuadro2] = TextureHelper.cutTexture(context, mTouchTexture, null, mQuadro2*64, 0, 64, 64);
	    	  }
	      } 
		    
        // Recreated on every surface change, so running touch effects are discarded and all slots
        // start free (11).
        mTouchTextureEfeito = new int [mTouchTotalEfeitosAoMesmoTemponaTela];
        mTouchIniX = new float [mTouchTotalEfeitosAoMesmoTemponaTela];
        mTouchIniY = new float [mTouchTotalEfeitosAoMesmoTemponaTela];
        mTouchActualPosX = new float [mTouchTotalEfeitosAoMesmoTemponaTela];
        mTouchFatorDeslocX = new float [mTouchTotalEfeitosAoMesmoTemponaTela];
        mTouchActualPosY = new float [mTouchTotalEfeitosAoMesmoTemponaTela];
        mTouchTimeIni = new long [mTouchTotalEfeitosAoMesmoTemponaTela];
        mTouchTimeFim = new long [mTouchTotalEfeitosAoMesmoTemponaTela];
        mTouchBateu =	new Boolean [mTouchTotalEfeitosAoMesmoTemponaTela];
        mTouchTextureDoCarroBatido =	new int [mTouchTotalEfeitosAoMesmoTemponaTela];
        for(int ieff = 0; ieff < mTouchTotalEfeitosAoMesmoTemponaTela; ieff++) {
			mTouchIniX[ieff] = 11f;
			mTouchBateu[ieff] = false;
			mTouchTextureDoCarroBatido[ieff] = 0;
        }
        
  /**  Recarrega as coordenadas da pista apenas quando a rotação da tela ou a pista selecionada mudou.
   */
      if (MemorySettings.cRotacaoGrausOld!=mRotacaoGraus
    		  || MemorySettings.cTrackSelectedIntOld!=MemorySettings.cTrackSelectedInt) {

		MemorySettings.cRotacaoGrausOld=mRotacaoGraus;
		MemorySettings.cTrackSelectedIntOld=MemorySettings.cTrackSelectedInt;
    		   
    		  TrackCoordinates.Load(MemorySettings.cTrackSelectedTXT,context);
     	      // mTrackCoordUltInd is only assigned here, so it keeps its previous value when
     	      // rotation and track are unchanged.
     	      mTrackCoordUltInd=TrackCoordinates.cTrack.length -1;
     
      }

      
      track = new Track();
      efeito = new Efeito();
      car = new Car();

      // Car length in track points: 160 for scale 1, 80 for scale 2, 40 for scale 4.
      mTamanhoDeUmCarro=(int) (160/MemorySettings.cObjectsScale);
		    /**Conta o total de objetos a serem desenhados.
		     */
		       mObtTotal = conta_TotaldeObjetos_no_ObjectsToBeDrawn(MemorySettings.cObjectsToBeDrawn);        
		       
		    /**
		     * Verifica total de trechos para os objetos caberem no vetor de objetos moveis.
		     */
		    int mMaxCarrosNoCenario=0;
		    // Capacity in whole car lengths, e.g. last index 999 and length 80 give 12; requested
		    // objects beyond that are dropped.
		    mMaxCarrosNoCenario=mTrackCoordUltInd/mTamanhoDeUmCarro;
		    if (mObtTotal>mMaxCarrosNoCenario)
		    {
		    	mObtTotal=mMaxCarrosNoCenario;
		    }
		    
		    mObjTextureObj = new int [mObtTotal];
		    mObjCtTrack = new int [mObtTotal];
		    mObjSpeed = new int [mObtTotal];
		    mObjTimeMsNext =	new long [mObtTotal];
		    mObjLiberaUltrapassagem =	new Boolean [mObtTotal];
		    mObjSendoUltrapassado =	new Boolean [mObtTotal];

		    mPosFaixaPista =	new float [mObtTotal];
		    mCarroBateuNoEfeito  =	new float [mObtTotal];
		    mTrackCarDirBateu  =	new float [mObtTotal];
		    
		    
		    int mVaique;
		    Boolean mSaiLoop;
		    Boolean mAcheiPosIgual;
		    		    
		    // Entries are separated by ';' and fields by ','. Field 0 is the drawable name ("0"
		    // with a field 1 path other than "nd" loads a gallery image), field 4 enables the
		    // entry when above 0, field 6 is the quantity. An entry with fewer than 7 fields or
		    // non-numeric fields 4 or 6 throws.
		    String[] parts1 = MemorySettings.cObjectsToBeDrawn.split(";");

		    int mInd=0;
			 for(int ii = 0; ii < parts1.length; ii++) {
		        String str = parts1[ii];
		        String[] parts2 = str.split(",");
		        String mDrawableName = parts2[0];
		        String mImagemPath = parts2[1];
		        int mCheckboxCheck = Integer.parseInt(parts2[4]);
		        int mEditextQtde = Integer.parseInt(parts2[6]);
		        if(mEditextQtde>0)
		        {
		           if (mCheckboxCheck>0) {

			    	  for(int xii = 1; xii <= mEditextQtde; xii++) {
			    		  
			    		  if (mInd<mMaxCarrosNoCenario) {
				    		  
				    		  if (mDrawableName.equals("0") && !"nd".equals(mImagemPath)) { //Carregando imagem pela galeria
					    		  mObjTextureObj[mInd] = TextureHelper.loadTexture(context, "0", mImagemPath, 0,0,0,0,64,128, 0);
				    		  } else{
				    			  mObjTextureObj[mInd] = TextureHelper.loadTexture(context, mDrawableName, null, 0,0,64,128,0,0, 0);
				    		  }
				    		  
			    		  mVaique=0; 
	    				mSaiLoop= false;
	    				mAcheiPosIgual = false;
	    				// Sorteia uma posição na pista ainda não ocupada por outro carro
	    				while (!mSaiLoop) {
	    					// Candidate slots are multiples of a car length from 0 to (capacity -
	    					// 1) * length. Entries not yet placed still hold 0, so slot 0 reads as
	    					// taken while any remain.
	    					int mPosPistaVetor = (mRamdonRetNumInt(mMaxCarrosNoCenario)) * mTamanhoDeUmCarro;
	    					for(int mCarroNum = 0; mCarroNum < mObtTotal; mCarroNum++) {
	    						if (mObjCtTrack[mCarroNum]==mPosPistaVetor) {
	    							if (mInd!=mCarroNum) {
	    							mAcheiPosIgual = true;
	    						}
	    					    }
	    					}
	    					if (!mAcheiPosIgual) {
	    						mObjCtTrack[mInd] = mPosPistaVetor; 
	    						mSaiLoop=true;
	    					}
	    					mAcheiPosIgual = false;
	    					mVaique++;
	    					// After 1000 failed draws the car takes slot mInd, which is not
	    					// checked against the others.
	    					if(mVaique>1000) {
	    						mObjCtTrack[mInd] = mTamanhoDeUmCarro*((mInd)); 
	    						mSaiLoop=true;
	    					}
	    				}
					
					    		  mObjTimeMsNext[mInd] = 0;
					    		  mObjSpeed[mInd] = 2; 
					    		  mObjLiberaUltrapassagem[mInd] = false; //verdadeiro para ultrapassagem
					    		  mObjSendoUltrapassado[mInd] = false;
					    		  mPosFaixaPista[mInd] = 0;
					    		  mCarroBateuNoEfeito[mInd] = 0;
					    		  mTrackCarDirBateu[mInd] = 0;
					    		  mInd++;
					    	  } // if (mInd<mMaxCarrosNoCenario)
		    		  } // for(int xii = 1; xii <= mEditextQtde; xii++)
			       } // if (mCheckboxCheck>0)
		           
		        } // if(mEditextQtde>0)
			 }//for(int ii
    } 
    
    
    
    @Override
    public void onDrawFrame(GL10 glUnused) {

    	//verificando fps  configurando na pratica as pausas que se refletiram no refresh rate.
        if (MemorySettings.cFPS<60){
            limitFrameRate(MemorySettings.cFPS);
        }

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT );
        // viewProjectionMatrix is rebuilt each frame before any model matrix is combined with it.
        Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
       
        /* inicio Pista */
        positionTrackInScene();
        textureProgram.useProgram();
        textureProgram.setUniforms(modelViewProjectionMatrix, textureTrack);
        track.bindData(textureProgram);
        track.draw();
        /* fim Pista */
       
       mTimeMsAtual=SystemClock.elapsedRealtime();

       for(mEste = 0; mEste < mObtTotal; mEste++) { //mCarros Em Cena
    	   float mVolante=0;
    	   int mTrackCarPosEste=mObjCtTrack[mEste];
    	   int mVelMenorFrente = mObjSpeed[mEste];
    	   int mVelMenorTras = mVelMenorFrente;
    	   int mDistCarTras =-100000;
    	   int mDistancia = 0;
    	   int mEsteCarroTextura = mObjTextureObj[mEste];
    	   int mVelOutroFrente = 0;
    	   int mVelOutroTras = 0;
    	   int mTrackCarPosOutro = 0;
    	   Boolean mTrocaVel=true;
    	   Boolean mSituacaoCarroFrenteUltrapassando = false;
    	   Boolean mSituacaoCarroTrasUltrapassando = false;
    	   Boolean mSituacaoCarroFrenteVelMenor = false;
    	   Boolean mSituacaoCarroTrasVelMenor = false;

    	   for(mOutro = 0; mOutro < mObtTotal; mOutro++) {       //mCarros Em Cena
    		   // Cars sharing a texture are never compared, which is also how a car skips itself.
    		   if (mEsteCarroTextura!=mObjTextureObj[mOutro]) {
    			   mVelOutroFrente = mObjSpeed[mOutro];
    			   mVelOutroTras = mVelOutroFrente;
     	    	  	    	  	    	  
    			   mTrackCarPosOutro = mObjCtTrack[mOutro]; //Este Car En Outro Car
    			   
    			   // Distancia considerando a volta da pista entre o ultimo e o primeiro ponto
    			   if((mTrackCarPosEste+(1*mTamanhoDeUmCarro))>mTrackCoordUltInd && (mTrackCarPosOutro-(1*mTamanhoDeUmCarro))<0)
        		       {
        		       	mDistancia=mTrackCoordUltInd+mTrackCarPosOutro-mTrackCarPosEste+1;
        		       }
         		       else if(mTrackCarPosEste-(1*mTamanhoDeUmCarro)<0 && (mTrackCarPosOutro+(1*mTamanhoDeUmCarro))>mTrackCoordUltInd) {
        		       	mDistancia=-(mTrackCoordUltInd-mTrackCarPosOutro+mTrackCarPosEste+1);
        		       } else {
        		          mDistancia=mTrackCarPosOutro-mTrackCarPosEste;
        		       }
    			    
    			    //================ Identificar Problemas Carros Frente =============================================
    			    
    			   if (mDistancia>=0 && mDistancia<mTamanhoDeUmCarro) {    //CARRO A FRENTE DE MESMO SENTIDO ("C-oooooooo)
    				    // Speed 6 marks an overtaking car: random speeds stay within 1..4 and the
    				    // start speed is 2, so 6 comes only from the overtaking branches.
    				    if (mVelOutroFrente==6) { //Ultrapassagem
    				    	mSituacaoCarroFrenteUltrapassando = true;
    				    }
    				    
    				    if (mVelOutroFrente<mVelMenorFrente) { //Perseguir ou ultrapassar
    				    	mSituacaoCarroFrenteVelMenor = true;
    				    	mVelMenorFrente=mVelOutroFrente;	
    				    }
    			   }
  			    
        		//================ Identificar Problemas Carros Trás =============================================
    			   if (mDistancia>=(-1*mTamanhoDeUmCarro) && mDistancia<0) {    //CARRO ATRÁS DE ME MESMO SENTIDO (--o--C-)
    				    if (mVelOutroFrente==6) { //Ultrapassagem
    				    	//Está passando por mim
    				    	mSituacaoCarroTrasUltrapassando = true;
    				    	
    				    } else { //Identificar o mais perto atrás
    				    // Keeps the value closest to zero, the nearest car behind; -100000 means
    				    // none was found.
    				    if (mDistancia>mDistCarTras) {
    				    	mDistCarTras=mDistancia; // mais proximo ainda atras
    				   }
        			    	
    				   }
    				    
    				   if (mVelOutroTras<mVelMenorTras) {
    					   mSituacaoCarroTrasVelMenor = true;
    				    	mVelMenorTras=mVelOutroTras;	
    				    	}

    			   }
    			    
    			 
  		   	     } //Outro <> este
 	       } //Outro
    		   
    		   if (mSituacaoCarroFrenteVelMenor) { // Carro a Frente de mesma cena com velocidade baixa
    			    
    			   if(!mSituacaoCarroFrenteUltrapassando && !mSituacaoCarroTrasUltrapassando) { 
    				   //Ninguem ultrapassando: acelerar e ultrapassar pela esquerda
    				   mTrocaVel=false; 
    				   mObjSpeed[mEste]=6;
    				   mObjTimeMsNext[mEste] = SystemClock.elapsedRealtime() + 100;
    				   mVolante=0.05f;
    			   } 
    			   else if (!mSituacaoCarroFrenteUltrapassando && mSituacaoCarroTrasUltrapassando ) {
    				    mTrocaVel=false; 
    				    mVolante=-0.05f; //ceder vastante na direita			        	
    	    			mObjSpeed[mEste]=mVelMenorTras;  // Acompanhar atrás   				    
    			   }
    			   else if (mSituacaoCarroFrenteUltrapassando && mSituacaoCarroTrasUltrapassando) {
    				    mTrocaVel=false; 
    				    mVolante=-0.05f; //ceder vastante na direita
   				        mObjSpeed[mEste]=mVelMenorFrente; //Acompanhar a frente
       			    }
    			   else if (mSituacaoCarroFrenteUltrapassando && !mSituacaoCarroTrasUltrapassando) {
	    				    mTrocaVel=false; 
	    				    mObjSpeed[mEste]=mVelMenorFrente; //Acompanhar a frente
	    				    mVolante=-0.05f; //ceder vastante na direita
		   			    } 
    		   }
    		   
    		   else if (!mSituacaoCarroFrenteUltrapassando && !mSituacaoCarroTrasUltrapassando) {
 			      //Carro atrás muito perto: acelerar para se afastar
		    	   if (mDistCarTras>=Math.round((mTamanhoDeUmCarro*-1*0.70)) && mDistCarTras<0 ) {
    	    		    mTrocaVel=true;
      				   // The +100 ms puts mObjTimeMsNext past mTimeMsAtual, so the random change
      				   // below cannot overwrite speed 6 in this frame even though mTrocaVel is
      				   // true.
      				   mObjTimeMsNext[mEste] = SystemClock.elapsedRealtime() + 100;
	    	    	   mObjSpeed[mEste]=6; //Acelerar
		    		   mVolante=0.05f; //ceder vastante para a esquerda na Pista da Esquerda - Ultrapassagem

		    	   } else {
		  			    	mTrocaVel=true;
		    			        mVolante=0f;
		    	       }
    		   }			    
    		   else { //Algum carro ultrapassando: ceder para a direita
	    			mTrocaVel=true; 
   			    		mVolante=-0.05f;
    		    } 
    		   
    		   /**Só troca a velocidade do objeto em função do tempo ultrapassar o inicialmente estabelecido
    		    * */
    		   
    		   if (mTrocaVel && mTimeMsAtual>=mObjTimeMsNext[mEste]) {
        		   // Next change in 0 to 3 seconds; the new speed is 1..3 below 30 FPS and 2..4
        		   // otherwise.
        		   mObjTimeMsNext[mEste]=SystemClock.elapsedRealtime()+ mRamdonRetNumInt(4)* 1000;
        		   mObjSpeed[mEste]=mRamdonRetNumInt(3)+minc;    	        		   

    		   }
    			   
    	   float[] result = CarDraw(mObjSpeed[mEste],mObjCtTrack[mEste],mObjTextureObj[mEste],mPosFaixaPista[mEste],mVolante, mCarroBateuNoEfeito[mEste], mTrackCarDirBateu[mEste]);
    	   
    	   mObjCtTrack[mEste]=Math.round(result[0]);
 	   	   mPosFaixaPista[mEste]=result[1];

    	   mCarroBateuNoEfeito[mEste]=result[2];
    	   mTrackCarDirBateu[mEste]=result[3];
    	   
       } //Objetos Moveis
       
       float mAlfa=0.09f;
       
       /** Inserção de Efeitos Gráficos.
       * Verifica se Algum efeito apareceu na tela para ser desenhado, bem como o fim de qualquer um deles durante a execução.
       */
       for (int ief=0; ief<mTouchTotalEfeitosAoMesmoTemponaTela; ief++) {
    	 // Values below 10 mark an active slot; 11 is the free marker.
    	 if(mTouchIniX[ief] < 10) {
    		 if(mTouchBateu[ief]){
    			 mTouchActualPosX[ief] = mTouchActualPosX[ief] + mTouchFatorDeslocX[ief];
   			     mTouchActualPosY[ief] = mTouchActualPosY[ief] +0.01f;    			 
    		 }
    		 
    		 // Quadro da animação: vai e volta pelos 12 quadros durante a duração do efeito
    		 mEfeitoRitmo = (int) (43L*(mTimeMsAtual-mTouchTimeIni[ief])/
 				   (mTouchTimeFim[ief]-mTouchTimeIni[ief])); 
		  	// mEfeitoRitmo runs 0..43 over the effect's life: 0-11 play frames forward, 12-22 back
		  	// to 0, 23-33 forward to 11, 34-43 back to 1, and anything later shows frame 0.
		  	// Example: 2000 of 4000 ms gives 21, frame 1. The result always stays within the 12
		  	// stored frames.
		  	if(mEfeitoRitmo<12){
		  		mEfeitoNumQuadro = mEfeitoRitmo;
		  	} else if(mEfeitoRitmo<23){
		  		mEfeitoNumQuadro = 22 - mEfeitoRitmo ;
		  	} else if(mEfeitoRitmo<34){
		  		mEfeitoNumQuadro = mEfeitoRitmo - 22;
		  	} else if(mEfeitoRitmo<44){
		  		mEfeitoNumQuadro = 44 - mEfeitoRitmo;

		  	} else {
		  		mEfeitoNumQuadro = 0;
		  	}

    		   positionEfeitoInScene(mTouchActualPosX[ief],mTouchActualPosY[ief], mAlfa, 0.0f );
    		   textureProgram.useProgram();
    		   textureProgram.setUniforms(modelViewProjectionMatrix, mTouchTextureEfeitoQuadro[mTouchTextureEfeito[ief]-1][mEfeitoNumQuadro]);
    		   
    		   efeito.bindData(textureProgram);
    		   GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    		   GLES20.glEnable(GLES20.GL_BLEND);
    		   
    		   efeito.draw(); 
    		    
    		  // Freeing also clears the car texture link, which ends the spin in CarDraw for that
    		  // texture.
    		  if (mTouchTimeFim[ief]<mTimeMsAtual) {
    			  mTouchIniX[ief] = 11f;
    			  	mTouchBateu[ief]=false;
    					mTouchTextureDoCarroBatido[ief] = 0;
    		  }
    		   
    	   }// fim if(mTouchIniX.
        } //fim do For de efeito.
       
    } 

 
    		/**
    		 * Display car in the game
    		 * mVel = velocidade
    		 * mCt posição atual do carro na sequencia dos pontos da pista
    		 * mTextureCar é o id da textura havida para decodificar no shader 
    		 * mPosFaixaPista é a posição em lógica fuzzi de onde a ultrapassagem sairá na pista com base
    		 * nos vetores da pista
    		 * mVolante - positivo aumenta e negativo diminui a posição na faixa
    		 */ 
    private float[] CarDraw(int mVel, int mCT, int mTextureCar, float tPosFaixaPista, float mVolante, float mCarroBateuNoEfeito, float mTrackCarDirBateu) {
        
        int mCTa;
    	float mTrackCarTranslateX,
    		  mTrackCarTranslateY,
    		  mTrackCarDir,
    		  mTrackCarCentroX,
    		  mTrackCarCentroY,
    		  mnXMais,
    		  mnYMais,
    		  mDeslocX, //deslocamento X do ponto da pista
    		  mDeslocY, //deslocamento Y do ponto da pista
    		  mTrackCarPosXDesl,
    		  mTrackCarPosYDesl,
    		  mnXMenos,
    		  mnYMenos,
    		  mntemp,
    		  mraizdedelta,
    		  aa,
    		  bb,
    		  cc;
    	int mTrackCarSentido;

    	/**Avança na pista e volta ao início ao passar do último ponto */
    	if ((mCT+mVel)>=mTrackCoordUltInd) {
        	mCTa=(mCT+mVel)-mTrackCoordUltInd; 
        } else {
           mCTa=mCT+mVel;
        }
    	
    /* Definindo as coordenadas X e Y do carro na tela a partir da TrackCoordinates.
    Formato dos dados no array: "x;y;dir;sentido;centroX;centroY"
    (dir: 0 Normal Cima para baixo 90 esquerda direita, 180 baixo para baixo e 270 direita para esquerda)
    */
    try {                                            
    	String[] mTrackLine = TrackCoordinates.cTrack[mCTa].split("\\;");
        mTrackCarTranslateX=Float.parseFloat(mTrackLine[0]);
        mTrackCarTranslateY=Float.parseFloat(mTrackLine[1]);
        mTrackCarDir=Float.parseFloat(mTrackLine[2]);
        mTrackCarSentido=Integer.parseInt(mTrackLine[3]);
        mTrackCarCentroX=Float.parseFloat(mTrackLine[4]);
        mTrackCarCentroY=Float.parseFloat(mTrackLine[5]);                                                                             
        } catch (Exception e) {
        	mTrackCarTranslateX=0;
         	mTrackCarTranslateY=0;
         	mTrackCarDir=0;
        	mTrackCarSentido=0;
        	mTrackCarCentroX=0;
         	mTrackCarCentroY=0;    	
         	Log.e("TAG", "CarDraw: Exception vetor da pista - mCT " + mCTa + " mTrackCoordinatesTotal " + mTrackCoordUltInd);
         	}                                 
                                  
    	//Deslocar Carro pela pista conforme a posição da pista desejada (Volante)
    	if (mVolante>0) {
    		tPosFaixaPista=tPosFaixaPista+0.01f;
    	} else if (mVolante<0) {
    		tPosFaixaPista=tPosFaixaPista-0.01f;
    	} else  {
    		if (tPosFaixaPista<0) {
        		tPosFaixaPista=tPosFaixaPista+0.01f;
        	} else if (tPosFaixaPista>0) {
        		tPosFaixaPista=tPosFaixaPista-0.01f;
        	}
    	}
    	float mPosFaixaPistaLimite;
    	// Lane limit: 0.03 for scale 2, 0.02 for scale 4, 0.05 for scale 1 and any other value.
    	if (MemorySettings.cObjectsScale==1) {
    		mPosFaixaPistaLimite=0.05f;
    	} else if (MemorySettings.cObjectsScale==2) {
    		mPosFaixaPistaLimite=0.03f;
    	} else if (MemorySettings.cObjectsScale==4) {
    		mPosFaixaPistaLimite=0.02f;
    	} else {mPosFaixaPistaLimite=0.05f;
    	}
    	
    	if(tPosFaixaPista>mPosFaixaPistaLimite) {
    		tPosFaixaPista=mPosFaixaPistaLimite; 
    	}else if(tPosFaixaPista<-1*mPosFaixaPistaLimite) {
    		tPosFaixaPista=-1*mPosFaixaPistaLimite;
    	}
 
    	
    	if (tPosFaixaPista!=0) {
    	//Descobrindo onde o ponto interceptará a pista com base na posicao desejada do carro na faixa  
    	//Recuperar Centro do círculo

		    switch(mTrackCarSentido) {
		    case 0:
		    	if (mTrackCarDir == 0 || mTrackCarDir == 180 || mTrackCarDir == 360) {
			    	//Horizontal
			    	mDeslocY=0;
			    	mDeslocX=mTrackCarTranslateX;
		    	} else {
		    		//Vertical
		    		mDeslocY=mTrackCarTranslateY;
		    		mDeslocX=0;
		    	}
		    	break;
		    case 1:
		    	mDeslocX=mTrackCarTranslateX-mTrackCarCentroX;
		    	mDeslocY=mTrackCarTranslateY-mTrackCarCentroY;
		    	break;
		    case 2:
		    	mDeslocX=mTrackCarTranslateX-mTrackCarCentroX;
		    	mDeslocY=mTrackCarTranslateY-mTrackCarCentroY;
		        break;
		    default:
		    	mDeslocX=mTrackCarTranslateX-mTrackCarCentroX;
		    	mDeslocY=mTrackCarTranslateY-mTrackCarCentroY;
		    	}
		    
		    //Deslocamento entre Carro e curva.
    	    mTrackCarPosXDesl=mDeslocX; //para formula da circunferencia
    	    mTrackCarPosYDesl=mDeslocY; //para formula da circunferencia
    	    
    	    //Formula de Bhaskara
    	    aa=mDeslocX*mDeslocX;
    	    aa=aa+mDeslocY*mDeslocY;
    	    bb=mDeslocX*mDeslocX*2;
    	    bb=bb+mDeslocY*mDeslocY*2;
    	    bb=-1*bb;
    	    
    	    // With aa = r² and bb = -2r² from the lines above, where r is the length of (mDeslocX,
    	    // mDeslocY) and p the lane offset, cc = r² - p² makes the roots t = 1 ± p/r. Example:
    	    // r = 0.5 and p = 0.05 give t = 1.1 and 0.9, so the point moves 0.05 away from or
    	    // toward the centre. If r is 0, aa is 0 and the division yields NaN or infinity.
    	    cc=aa-(tPosFaixaPista*tPosFaixaPista);
    	    
    	    //Delta
    	    mraizdedelta=(float) Math.sqrt(bb*bb-4.0*aa*cc);
    	    
		    switch(mTrackCarSentido) {
		    case 0:
		    	if (mTrackCarDir == 0 || mTrackCarDir == 180 || mTrackCarDir == 360) {
			    	//Horizontal
			    	
			    	mnXMais=((-1*bb + mraizdedelta) / (2 * aa)) * mTrackCarPosXDesl + mTrackCarCentroX;
			    	mnYMais=mTrackCarTranslateY;

			    	mnXMenos=((-1*bb - mraizdedelta) / (2 * aa)) * mTrackCarPosXDesl + mTrackCarCentroX;
			    	mnYMenos=mTrackCarTranslateY;
		    	} else {
		    		//Vertical
		    		mnXMais=mTrackCarTranslateX;
			    	mnYMais=((-1*bb + mraizdedelta) / (2 * aa)) * mTrackCarPosYDesl + mTrackCarCentroY;

			    	mnXMenos=mTrackCarTranslateX;
			    	mnYMenos=((-1*bb - mraizdedelta) / (2 * aa)) * mTrackCarPosYDesl + mTrackCarCentroY;

		    	}
		    	break;
		    case 1:
		    		mnXMais=((-1*bb + mraizdedelta) / (2 * aa)) * mTrackCarPosXDesl + mTrackCarCentroX;
			    	mnYMais=((-1*bb + mraizdedelta) / (2 * aa)) * mTrackCarPosYDesl + mTrackCarCentroY;

			    	mnXMenos=((-1*bb - mraizdedelta) / (2 * aa)) * mTrackCarPosXDesl + mTrackCarCentroX;
			    	mnYMenos=((-1*bb - mraizdedelta) / (2 * aa)) * mTrackCarPosYDesl + mTrackCarCentroY;
		    	break;
		    case 2:
	    		mnXMais=((-1*bb + mraizdedelta) / (2 * aa)) * mTrackCarPosXDesl + mTrackCarCentroX;
		    	mnYMais=((-1*bb + mraizdedelta) / (2 * aa)) * mTrackCarPosYDesl + mTrackCarCentroY;

		    	mnXMenos=((-1*bb - mraizdedelta) / (2 * aa)) * mTrackCarPosXDesl + mTrackCarCentroX;
		    	mnYMenos=((-1*bb - mraizdedelta) / (2 * aa)) * mTrackCarPosYDesl + mTrackCarCentroY;
		        break;
		    default:
	    		mnXMais=((-1*bb + mraizdedelta) / (2 * aa)) * mTrackCarPosXDesl + mTrackCarCentroX;
		    	mnYMais=((-1*bb + mraizdedelta) / (2 * aa)) * mTrackCarPosYDesl + mTrackCarCentroY;

		    	mnXMenos=((-1*bb - mraizdedelta) / (2 * aa)) * mTrackCarPosXDesl + mTrackCarCentroX;
		    	mnYMenos=((-1*bb - mraizdedelta) / (2 * aa)) * mTrackCarPosYDesl + mTrackCarCentroY;
		    }
		    
    	    /*validando pontos raiz da função com base na direção dos carros
    	     * 0 Normal Cima para baixo 90 esquerda direita, 180 baixo para baixo e 270 direita para esquerda
    	     * 
    	     * 1 Circulo
    	     * 
    	     * 2 Circulo Inverso
    	     */
		    
		    switch(mTrackCarSentido) {
		    case 0: 
		    	if (mTrackCarDir == 0 || mTrackCarDir == 180 || mTrackCarDir == 360) {
		    		// After the swap mnXMais holds the larger X; direction 0 takes it for a
		    		// positive offset, the other horizontal directions take it for a negative one.
		    		if (mnXMais<mnXMenos) {
		    		   mntemp=mnXMais;
		         	   mnXMais=mnXMenos;
		         	   mnXMenos=mntemp;
		    		}
		    		if (mTrackCarDir == 0) {
		    			if (tPosFaixaPista>0) {
		    				mTrackCarTranslateX=mnXMais;
				    		mTrackCarTranslateY=mnYMais;
		    			} else {
		    				mTrackCarTranslateX=mnXMenos;
				    		mTrackCarTranslateY=mnYMenos;
		    			}
		    		} else {
		    			if (tPosFaixaPista<0) {
		    				mTrackCarTranslateX=mnXMais;
				    		mTrackCarTranslateY=mnYMais;
		    			} else {
		    				mTrackCarTranslateX=mnXMenos;
				    		mTrackCarTranslateY=mnYMenos;
		    			}
		    		} 
	    		} else {
	    			
	    			if (mnYMais<mnYMenos) {
			    		   mntemp=mnYMais;
			         	   mnYMais=mnYMenos;
			         	   mnYMenos=mntemp;
			    		}
	    			if (mTrackCarDir == 90) {
			    			if (tPosFaixaPista>0) {
			    				mTrackCarTranslateX=mnXMais;
					    		mTrackCarTranslateY=mnYMais;
			    			} else {
			    				mTrackCarTranslateX=mnXMenos;
					    		mTrackCarTranslateY=mnYMenos;
			    			}
			    		} else {
			    			if (tPosFaixaPista<0) {
			    				mTrackCarTranslateX=mnXMais;
					    		mTrackCarTranslateY=mnYMais;
			    			} else {
			    				mTrackCarTranslateX=mnXMenos;
					    		mTrackCarTranslateY=mnYMenos;
			    			}
			    		}
	    		}
		        break;
		    case 1:
		    	// mnXMais/mnYMais use t = 1 + |p|/r, the point farther from the centre, so in
		    	// sentido 1 a positive offset moves outward and a negative one inward; sentido 2
		    	// below does the opposite.
		    	if (tPosFaixaPista>0) {
    				mTrackCarTranslateX=mnXMais;
		    		mTrackCarTranslateY=mnYMais;
    			} else {
    				mTrackCarTranslateX=mnXMenos;
		    		mTrackCarTranslateY=mnYMenos;
    			}

		    	break;
		    case 2:
		    	if (tPosFaixaPista<0) {
    				mTrackCarTranslateX=mnXMais;
		    		mTrackCarTranslateY=mnYMais;
    			} else if (tPosFaixaPista>0) {
    				mTrackCarTranslateX=mnXMenos;
    				mTrackCarTranslateY=mnYMenos;
    			}
		        break;
		    default:
		    	
		    	Log.e("TAG", "ERRO CarDraw mTrackCarSentido nao previsto: Exception - mCT " + mCTa + " mTrackCarSentido " + mTrackCarSentido);
		    }
    	}  // tPosFaixaPista!=0
    	
    	// Spin grows by 10 degrees per frame while hit; it is added before the hit test below, so
    	// a new hit starts spinning on the next frame.
    	if(mCarroBateuNoEfeito != 0) {
    		mTrackCarDirBateu+=10;    					    	
    	}

    	positionCarInScene(mTrackCarTranslateX,mTrackCarTranslateY, 0.09f, mTrackCarDir+mTrackCarDirBateu);
	    textureProgram.useProgram();
	    textureProgram.setUniforms(modelViewProjectionMatrix, mTextureCar);
	    car.bindData(textureProgram);
	    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	    GLES20.glEnable(GLES20.GL_BLEND); 
	    car.draw();
	    
    	    Boolean mCarroEstaBatido=false;
	    
        	for(int ieo = 0; ieo < mTouchTotalEfeitosAoMesmoTemponaTela; ieo++) {
        		// The hit test uses the effect's start point, not its drifting position, with a
        		// 0.11 box on each axis. A hit restarts the 4000 ms life from now and ties the
        		// effect to this car's texture.
        		if(mTouchIniX[ieo] < 10 && !mTouchBateu[ieo] && Math.abs(mTrackCarTranslateX-mTouchIniX[ieo])<0.11f && Math.abs(mTrackCarTranslateY-mTouchIniY[ieo])<0.11f) {
        			mTouchBateu[ieo]=true;
        			mTouchTimeIni[ieo] = SystemClock.elapsedRealtime();  
        			mTouchTimeFim[ieo] = mTouchTimeIni[ieo] + mTouchDuracaoDeUmEfeitonaTela;
        			mTouchTextureDoCarroBatido[ieo] = mTextureCar;
        			mCarroBateuNoEfeito=.1f;
        		} 
        		if(mTouchTextureDoCarroBatido[ieo] == mTextureCar) {
        			mCarroEstaBatido=true;
        		}
        	}
    		// Once no active effect holds this texture, the hit flag and spin return to 0.
    		if(!mCarroEstaBatido) {
    			mCarroBateuNoEfeito=0;
    			mTrackCarDirBateu=0;
    		}
      
    	    // Read back by onDrawFrame as [track index, lane offset, hit flag, spin angle]; the
    	    // index travels as float and is rounded there.
    	    float[]  mCarRetorno = new float[4];
    	    mCarRetorno[0]=mCTa;
    	    mCarRetorno[1]=tPosFaixaPista;
    	    mCarRetorno[2]=mCarroBateuNoEfeito;
    	    mCarRetorno[3]=mTrackCarDirBateu;
    	    return mCarRetorno;
    }
    
    
    
	/**
	 * Rotation about Z is applied after the translation, so the car turns in place; angle is track
	 * direction plus spin.
	 */
	private void positionCarInScene(float x, float y, float z, float angle) {
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.translateM(modelMatrix, 0, MemorySettings.cEyesHorizontal+x, MemorySettings.cEyesVertical+y, z);
        Matrix.rotateM(modelMatrix, 0, angle, 0.0f, 0.0f, 1.0f);  
        Matrix.multiplyMM(modelViewProjectionMatrix, 0, viewProjectionMatrix, 0, modelMatrix, 0);
    }

    private void positionTrackInScene() {
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.translateM(modelMatrix, 0, MemorySettings.cEyesHorizontal, MemorySettings.cEyesVertical, 0.2f);
        Matrix.rotateM(modelMatrix, 0, 0, 1.0f, 0.0f, 1.0f);
        Matrix.multiplyMM(modelViewProjectionMatrix, 0, viewProjectionMatrix, 0, modelMatrix, 0);
    }

    private void positionEfeitoInScene(float x, float y, float z, float angleInDegrees) {
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.translateM(modelMatrix, 0, MemorySettings.cEyesHorizontal+x, MemorySettings.cEyesVertical+y, z);
        Matrix.rotateM(modelMatrix, 0, angleInDegrees, 0.0f, 0.0f, 1.0f);
        Matrix.multiplyMM(modelViewProjectionMatrix, 0, viewProjectionMatrix, 0, modelMatrix, 0);
    }

 
    /**
     * Sleeps the rest of a 1000/fps ms budget counted from the end of the previous call. Example:
     * 30 FPS gives 33 ms, so a 20 ms frame sleeps 13. On the first call frameStartTimeMs is 0, so
     * nothing sleeps. framesPerSecond must be positive.
     */
    private void limitFrameRate(int framesPerSecond) {
        long elapsedFrameTimeMs = SystemClock.elapsedRealtime() - frameStartTimeMs;
        long expectedFrameTimeMs = 1000 / framesPerSecond;

        long timeToSleepMs = expectedFrameTimeMs - elapsedFrameTimeMs;
        if (timeToSleepMs > 0) {
            SystemClock.sleep(timeToSleepMs);
        }
        frameStartTimeMs = SystemClock.elapsedRealtime();
    }
 
    private void logFrameRate() {
    } 

 
    /**
     * Returns 0..mNumMax-1, and 0 when mNumMax is 0, since nextDouble is below 1.
     */
    private int mRamdonRetNumInt(int mNumMax) {
    	   
    		Random gerador =  new Random();
    		double geradornumerodouble=gerador.nextDouble()*mNumMax;
    		int geradornumero = (int) (geradornumerodouble);
    	    return geradornumero; 
    	    
    }
 
    /**
     * Returns the sum of field 6 over entries whose fields 4 and 6 are both above 0. Same format
     * and exceptions as the parsing in aplicartexturas.
     */
    public static int conta_TotaldeObjetos_no_ObjectsToBeDrawn(String mObjectsToBeDrawn){
        int count = 0;
        String[] parts1 = mObjectsToBeDrawn.split(";");
	     for(int ii = 0; ii < parts1.length; ii++) {
	        String str = parts1[ii];
	        String[] parts2 = str.split(",");
	        String mDrawableIdName = parts2[0];
	        String mImagemPath = parts2[1];
	        int mCheckboxCheck = Integer.parseInt(parts2[4]);
	        int mEditextQtde = Integer.parseInt(parts2[6]);
	        if(mEditextQtde>0)
	        {
	           if (mCheckboxCheck>0) {
	        	   if (mDrawableIdName=="0" && mImagemPath != "nd") {
	        		   count = count + mEditextQtde;
	        	   } else{
	        		   count = count + mEditextQtde;
	        	   }
	        	   
	           }
	        }
	     }
	     
        return count;
        
    }
    
    }
