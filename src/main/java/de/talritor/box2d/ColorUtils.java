package de.talritor.box2d;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

import java.nio.ByteBuffer;

/**
 * A class used for reading and converting LibGDX Textures.
 */
public class ColorUtils {
	/**
	 * Scratch buffers shared by every call and reused for each pixel.
	 */
	private static final byte pixelIn[] = new byte[4];
	private static final byte pixelOut[] = new byte[4];
	/**
	 * A simple pixel filter intended to invert the colors of a texture.
	 */
	public static final PixelFilter INVERT= new InvertFilter();

	/**
	 *
	 * Applies a pixel filter to a LibGDX Texture.
	 *
	 * @param texture the texture to be processed
	 * @param pixelFilter the pixel filter to be applied
	 * @return the result of the pixel filter
	 */
	public static Texture applyPixelFilter(
		Texture texture,
		PixelFilter pixelFilter
	) {
		TextureData data = texture.getTextureData();
		if(!data.isPrepared()) {
			data.prepare();
		}
		// Works on the pixmap produced by the texture data, preparing it first if needed.
		Pixmap oldPixmap = data.consumePixmap();
		// Checked only when assertions are enabled; the loop assumes 4 bytes per pixel in RGBA
		// order.
		assert oldPixmap.getFormat() == Pixmap.Format.RGBA8888;
		Pixmap newPixmap = new Pixmap(oldPixmap.getWidth(),oldPixmap.getHeight(), Pixmap.Format.RGBA8888);
		ByteBuffer oldBuffer=oldPixmap.getPixels();
		ByteBuffer newBuffer=newPixmap.getPixels();
		// Absolute get and put leave both buffer positions untouched; the loop steps one pixel, 4
		// bytes, at a time.
		for(int i=0;i<oldBuffer.limit();i+=4) {
			pixelIn[0]=oldBuffer.get(i);
			pixelIn[1]=oldBuffer.get(i+1);
			pixelIn[2]=oldBuffer.get(i+2);
			pixelIn[3]=oldBuffer.get(i+3);
			pixelFilter.filter(pixelIn,pixelOut);
			newBuffer.put(i, pixelOut[0]);
			newBuffer.put(i+1, pixelOut[1]);
			newBuffer.put(i+2, pixelOut[2]);
			newBuffer.put(i+3, pixelOut[3]);
		}
		Texture newTexture=new Texture(newPixmap);
		// The texture holds its own copy of the pixels, so both pixmaps can be freed.
		newPixmap.dispose();
		if (data.disposePixmap()) {
			oldPixmap.dispose();
		}
		// The new texture copies the min and mag filters of the source texture.
		newTexture.setFilter(texture.getMinFilter(), texture.getMagFilter());
		return newTexture;
	}


	private static void setComponents(float r, float g, float b, float[] out) {
		out[0] = r;
		out[1] = g;
		out[2] = b;
	}
	/**
	 * Converts RGB to HSV. The hue is stored in the range [0,1] (0 for gray), or -1 for
	 * black.
	 * 
	 * @param rgb
	 *            An array containing the RGB components of a color.
	 * @param hsv
	 *            A (preferrably empty) array in HSV format to which the values
	 *            from rgb are copied.
	 */
	public static void rgbToHsv(float[] rgb, float[] hsv) {
		float r = rgb[0];
		float g = rgb[1];
		float b = rgb[2];

		float hue;
		float saturation;
		float value;
		float min_V = Math.min(Math.min(r, g), b);
		float max_V = Math.max(Math.max(r, g), b);
		float chroma = max_V - min_V;
		// Example: rgb (1, 0.5, 0) gives max 1 and chroma 1, so hue = 0.5 × 60 / 360 ≈ 0.083,
		// saturation 1 and value 1.
		if (max_V != 0) {
			// Different algorithm depending on which is larger; gray has no hue and takes 0.
			if (chroma == 0) {
				hue = 0;
			} else if (r == max_V) {
				hue = (g - b) / chroma;
			} else if (g == max_V) {
				hue = 2 + (b - r) / chroma;
			} else {
				hue = 4 + (r - g) / chroma;
			}
			// Conversion to actual degrees.
			hue *= 60;
			// negatives are mapped to the range [0,360]
			if (hue < 0) {
				hue += 360;

			}
			// Scales degrees down to [0, 1].
			hue /= 360;

			value = max_V;
			saturation = chroma / max_V;
		} else {
			// R = G = B = 0
			hue = -1;
			saturation = 0;
			value = max_V;
		}
		setComponents(hue, saturation, value, hsv);
	}

	/**
	 * Converts HSV to RGB.
	 * 
	 * @param hsv
	 *            The HSV array containing the relevant HSV values
	 * @param rgb
	 *            An array to which the converted values are stored.
	 */
	public static void hsvToRgb(float[] hsv, float[] rgb) {
		float hue = hsv[0];
		float saturation = hsv[1];
		float value = hsv[2];
		// Used to represent a sextant (60 degree section)
		int sector = (int) Math.floor(hue * 6);
		// a percentage used to determine sextant position.
		float fraction = hue * 6 - sector;
		float X = value * (1 - saturation);
		float Y = value * (1 - fraction * saturation);
		float Z = value * (1 - saturation * (1 - fraction));

		float r, g, b;
		// Different ways to populate r, g, and b depending on sextant value.
		switch (sector % 6) {
		case 0:
			r = value;
			g = Z;
			b = X;
			break;
		case 1:
			r = Y;
			g = value;
			b = X;
			break;
		case 2:
			r = X;
			g = value;
			b = Z;
			break;
		case 3:
			r = X;
			g = Y;
			b = value;
			break;
		case 4:
			r = Z;
			g = X;
			b = value;
			break;
		case 5:
			r = value;
			g = X;
			b = Y;
			break;
		// Reached only for negative remainders, such as a hue of -0.5 giving a sector of -3.
		default:
			r = 0;
			g = 0;
			b = 0;

		}
		setComponents(r, g, b, rgb);
	}
}
