package com.renlaria.fgmdroid;

/**
 * Class defining constants which are used by multiple objects.
 */
public class Constants {
	
	/**
	 * Size in bytes of one Java float, for turning float counts into byte counts.
	 */
	public static final int BYTES_PER_FLOAT = 4;

}
