package com.renlaria.fgmdroid.util;

public class MatrixHelper {

	/**
	 * Matriz de projecao em perspectiva, por colunas como android.opengl.Matrix: campo de visao
	 * vertical em graus, aspecto largura/altura e os planos de corte perto e longe.
	 */
	public static void perspectiveM(float[] m, float yFovInDegrees, float aspect, float n, float f) {
		final float a = (float) (1.0 / Math.tan(Math.toRadians(yFovInDegrees) / 2.0));

		java.util.Arrays.fill(m, 0, 16, 0f);
		m[0] = a / aspect;
		m[5] = a;
		m[10] = -((f + n) / (f - n));
		m[11] = -1f;
		m[14] = -((2f * f * n) / (f - n));
	}
}
