package com.renlaria.fgmdroid.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * Carrega imagens como texturas OpenGL e devolve o nome da textura.
 */
public class TextureHelper {

	/**
	 * Carrega o drawable de nome drawableName, ou, com o nome "0", o arquivo imagePath. Recorta
	 * width x height a partir de (x, y) quando width > 0, escala para scaledWidth x scaledHeight
	 * quando scaledWidth > 0 e gira rotationDegrees. Lanca RuntimeException quando a imagem nao
	 * pode ser lida.
	 */
	public static int loadTexture(Context context, String drawableName, String imagePath, int x, int y, int width, int height,
			int scaledWidth, int scaledHeight, float rotationDegrees) {
		int resourceId = "0".equals(drawableName) ? 0
				: context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
		Bitmap bitmap = decode(context, resourceId, imagePath);
		if (width > 0) {
			bitmap = Bitmap.createBitmap(bitmap, x, y, width, height);
		}
		if (scaledWidth > 0) {
			bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
		}
		if (rotationDegrees != 0) {
			Matrix mRotacao = new Matrix();
			mRotacao.postRotate(rotationDegrees);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mRotacao, true);
		}
		return upload(bitmap);
	}

	/**
	 * Recorta width x height a partir de (x, y) do drawable resourceId, ou do arquivo imagePath
	 * quando resourceId e 0.
	 */
	public static int cutTexture(Context context, int resourceId, String imagePath, int x, int y, int width, int height) {
		return upload(Bitmap.createBitmap(decode(context, resourceId, imagePath), x, y, width, height));
	}

	private static Bitmap decode(Context context, int resourceId, String imagePath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Sem escala pela densidade: a imagem vem no tamanho em que foi feita.
		options.inScaled = false;
		Bitmap bitmap = resourceId != 0
				? BitmapFactory.decodeResource(context.getResources(), resourceId, options)
				: BitmapFactory.decodeFile(imagePath, options);
		if (bitmap == null) {
			throw new RuntimeException("Image could not be decoded: " + (resourceId != 0 ? resourceId : imagePath));
		}
		return bitmap;
	}

	private static int upload(Bitmap bitmap) {
		final int[] textureObjectIds = new int[1];
		GLES20.glGenTextures(1, textureObjectIds, 0);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureObjectIds[0]);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

		return textureObjectIds[0];
	}
}
