package com.renlaria.fgmdroid.objects;

import com.renlaria.fgmdroid.data.MemorySettings;

/**
 * Um carro, na proporcao da textura 64x128, deitado ao longo do eixo y (angulo 0, de cima para
 * baixo). Normal (escala 1) tem 0.1 por 0.2; a escala divide o tamanho.
 */
public class Car extends TexturedQuad {

	public Car() {
		super(0.05f / MemorySettings.cObjectsScale, 0.1f / MemorySettings.cObjectsScale);
	}
}
