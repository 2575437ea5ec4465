package com.renlaria.fgmdroid.objects;

/**
 * Um quadro de 64x64 de um efeito de toque, quadrado.
 */
public class Efeito extends TexturedQuad {

	public Efeito() {
		super(0.1f, 0.1f);
	}
}
