/*
 * Builds a GL program from the two inline shaders and keeps its uniform and attribute locations.
 * Callers use it to make the program current and feed it a matrix and a texture. The constructor
 * calls GL, so it needs a current context on the GL thread. useProgram comes before setUniforms
 * and before a quad binds its vertex data to the attribute locations returned here.
 */
package com.renlaria.fgmdroid.programs;

import android.content.Context;
import android.opengl.GLES20;

/**
 * Programa que desenha um objeto com uma textura, transformado por uma matriz.
 */
public class TextureShaderProgram {

	/**
	 * Each vertex is multiplied by u_Matrix, and its texture coordinates pass through unchanged so
	 * they are interpolated across the triangle.
	 */
	private static final String VERTEX_SHADER =
			"uniform mat4 u_Matrix;\n"
			+ "attribute vec4 a_Position;\n"
			+ "attribute vec2 a_TextureCoordinates;\n"
			+ "varying vec2 v_TextureCoordinates;\n"
			+ "void main() {\n"
			+ "	v_TextureCoordinates = a_TextureCoordinates;\n"
			+ "	gl_Position = u_Matrix * a_Position;\n"
			+ "}\n";

	/**
	 * Each fragment takes the texel at the interpolated coordinate from the texture on the unit
	 * that u_TextureUnit names.
	 */
	private static final String FRAGMENT_SHADER =
			"precision mediump float;\n"
			+ "uniform sampler2D u_TextureUnit;\n"
			+ "varying vec2 v_TextureCoordinates;\n"
			+ "void main() {\n"
			+ "	gl_FragColor = texture2D(u_TextureUnit, v_TextureCoordinates);\n"
			+ "}\n";

	private final int program;
	private final int uMatrixLocation;
	private final int uTextureUnitLocation;
	private final int aPositionLocation;
	private final int aTextureCoordinatesLocation;

	public TextureShaderProgram(Context context) {
		program = GLES20.glCreateProgram();
		GLES20.glAttachShader(program, compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
		GLES20.glAttachShader(program, compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
		GLES20.glLinkProgram(program);

		// Locations are looked up only after linking, since linking assigns them; a name the
		// shaders lack gives -1.
		uMatrixLocation = GLES20.glGetUniformLocation(program, "u_Matrix");
		uTextureUnitLocation = GLES20.glGetUniformLocation(program, "u_TextureUnit");
		aPositionLocation = GLES20.glGetAttribLocation(program, "a_Position");
		aTextureCoordinatesLocation = GLES20.glGetAttribLocation(program, "a_TextureCoordinates");
	}

	private static int compileShader(int type, String shaderCode) {
		final int shaderObjectId = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shaderObjectId, shaderCode);
		GLES20.glCompileShader(shaderObjectId);
		return shaderObjectId;
	}

	public void useProgram() {
		GLES20.glUseProgram(program);
	}

	/** Passa a matriz e liga a textura na unidade 0. */
	public void setUniforms(float[] matrix, int textureId) {
		GLES20.glUniformMatrix4fv(uMatrixLocation, 1, false, matrix, 0);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		// The sampler is told to read unit 0, the unit made active two lines above.
		GLES20.glUniform1i(uTextureUnitLocation, 0);
	}

	public int getPositionAttributeLocation() {
		return aPositionLocation;
	}

	public int getTextureCoordinatesAttributeLocation() {
		return aTextureCoordinatesLocation;
	}
}
