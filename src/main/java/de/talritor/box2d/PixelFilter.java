package de.talritor.box2d;

/**
 * Both arrays hold 4 bytes. applyPixelFilter passes the same two arrays for every pixel, so an
 * implementation should not keep references to them.
 */
public interface PixelFilter {
	/**
	 * Transforms pixelIn by a transformation defined by an implementation of
	 * PixelFilter and writes the resulting pixel to pixelOut.<br>
	 * <br>
	 * The first two elements of each input array are for the red and green
	 * channels, respectively. The third element is for the blue channel, and
	 * the last is for alpha.
	 *
	 * @param pixelIn the original pixel in 8-bit RGBA
	 * @param pixelOut the resulting pixel in 8-bit RGBA
	 */
	public void filter(byte[] pixelIn, byte[] pixelOut);
}
