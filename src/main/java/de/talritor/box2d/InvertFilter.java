/*
 * Inverts red, green and blue by subtracting each byte from 255; alpha passes through unchanged.
 */
package de.talritor.box2d;

final class InvertFilter implements PixelFilter {
	@Override
	public void filter(byte[] pixelIn, byte[] pixelOut) {
		pixelOut[0]=(byte)(255 - pixelIn[0]);
		pixelOut[1]=(byte)(255 - pixelIn[1]);
		pixelOut[2]=(byte)(255 - pixelIn[2]);
		pixelOut[3]=pixelIn[3];
	}
}
