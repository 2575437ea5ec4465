package com.renlaria.fgmdroid.objects;

import com.renlaria.fgmdroid.data.MemorySettings;

/**
 * A pista ocupa a tela do modo como TrackCoordinates espalha os pontos do arquivo: em retrato o x
 * vai de -largura/altura a +largura/altura e o y de -1 a 1; em paisagem a textura vem girada -90
 * graus e o ponto (x, y) do arquivo vira (-1.7y, 0.58x*largura/altura).
 */
public class Track extends TexturedQuad {

	public Track() {
		super(paisagem() ? 1.7f : 1f / razaoTela(), paisagem() ? 0.58f / razaoTela() : 1f);
	}

	private static boolean paisagem() {
		return MemorySettings.cScreenWidth > MemorySettings.cScreenHeight;
	}

	private static float razaoTela() {
		return (float) MemorySettings.cScreenHeight / (float) MemorySettings.cScreenWidth;
	}
}
