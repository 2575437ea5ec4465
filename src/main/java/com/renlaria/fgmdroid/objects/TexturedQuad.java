/*
 * Keeps one rectangle's interleaved x, y, s, t data in a direct buffer and draws it as a
 * four-vertex fan. It also points a texture program's two attributes into that buffer. A caller
 * uses the program, sets its uniforms, calls bindData and then draw. Subclasses only choose the
 * half sizes.
 */
package com.renlaria.fgmdroid.objects;

import android.opengl.GLES20;

import com.renlaria.fgmdroid.Constants;
import com.renlaria.fgmdroid.programs.TextureShaderProgram;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Retangulo texturizado centrado na origem: quatro vertices (x, y, s, t) desenhados em leque, com a
 * textura inteira esticada sobre ele, a linha de cima da imagem em cima.
 */
public abstract class TexturedQuad {
	private static final int POSITION_COMPONENT_COUNT = 2;
	private static final int TEXTURE_COORDINATES_COMPONENT_COUNT = 2;
	/**
	 * Bytes from one vertex to the next: four floats, because both attributes share the one
	 * buffer.
	 */
	private static final int STRIDE = (POSITION_COMPONENT_COUNT + TEXTURE_COORDINATES_COMPONENT_COUNT) * Constants.BYTES_PER_FLOAT;

	private final FloatBuffer floatBuffer;

	protected TexturedQuad(float mMeiaLargura, float mMeiaAltura) {
		float[] vertexData = {
			// X, Y, S, T
			-mMeiaLargura, -mMeiaAltura, 0f, 1f,
			 mMeiaLargura, -mMeiaAltura, 1f, 1f,
			 mMeiaLargura,  mMeiaAltura, 1f, 0f,
			-mMeiaLargura,  mMeiaAltura, 0f, 0f };
		// The buffer is direct and in native order so GL can read it from client memory; put
		// leaves the position at the end, and setVertexAttribPointer moves it before each use.
		floatBuffer = ByteBuffer.allocateDirect(vertexData.length * Constants.BYTES_PER_FLOAT)
				.order(ByteOrder.nativeOrder()).asFloatBuffer().put(vertexData);
	}

	public void bindData(TextureShaderProgram textureProgram) {
		setVertexAttribPointer(0, textureProgram.getPositionAttributeLocation(), POSITION_COMPONENT_COUNT);
		// Offset 2 counts floats, so each vertex's texture coordinates start right after its x and
		// y.
		setVertexAttribPointer(POSITION_COMPONENT_COUNT, textureProgram.getTextureCoordinatesAttributeLocation(), TEXTURE_COORDINATES_COMPONENT_COUNT);
	}

	private void setVertexAttribPointer(int dataOffset, int attributeLocation, int componentCount) {
		floatBuffer.position(dataOffset);
		GLES20.glVertexAttribPointer(attributeLocation, componentCount, GLES20.GL_FLOAT, false, STRIDE, floatBuffer);
		GLES20.glEnableVertexAttribArray(attributeLocation);
		floatBuffer.position(0);
	}

	public void draw() {
		// With a fan, vertices 0,1,2 and 0,2,3 form the two triangles.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
	}
}
