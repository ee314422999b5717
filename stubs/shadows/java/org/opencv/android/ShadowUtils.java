// Stand-in for OpenCV Android's Utils bitmap conversions under Robolectric (not the library's code): their natives live only in Android's opencv_java4, so the pixels are copied here in Java.
package org.opencv.android;

import android.graphics.Bitmap;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Bitmaps become RGBA Mats (8UC4) and back, as the native calls do. */
@Implements(value = Utils.class, isInAndroidSdk = false)
public class ShadowUtils {

	@Implementation
	protected static void bitmapToMat(Bitmap bitmap, Mat mat, boolean unPremultiplyAlpha) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		byte[] rgba = new byte[pixels.length * 4];
		for (int i = 0; i < pixels.length; i++) {
			int color = pixels[i];
			int alpha = color >>> 24;
			for (int channel = 0; channel < 3; channel++) {
				int value = (color >> (16 - 8 * channel)) & 0xff;
				// getPixels gives unpremultiplied colours; the raw copy keeps the bitmap's premultiplied ones
				rgba[i * 4 + channel] = (byte) (unPremultiplyAlpha ? value : value * alpha / 255);
			}
			rgba[i * 4 + 3] = (byte) alpha;
		}
		mat.create(height, width, CvType.CV_8UC4);
		mat.put(0, 0, rgba);
	}

	@Implementation
	protected static void bitmapToMat(Bitmap bitmap, Mat mat) {
		bitmapToMat(bitmap, mat, false);
	}

	@Implementation
	protected static void matToBitmap(Mat mat, Bitmap bitmap, boolean premultiplyAlpha) {
		Mat rgbaMat = new Mat();
		if (mat.channels() == 1) {
			Imgproc.cvtColor(mat, rgbaMat, Imgproc.COLOR_GRAY2RGBA);
		} else if (mat.channels() == 3) {
			Imgproc.cvtColor(mat, rgbaMat, Imgproc.COLOR_RGB2RGBA);
		} else {
			mat.copyTo(rgbaMat);
		}
		int width = rgbaMat.cols();
		int height = rgbaMat.rows();
		byte[] rgba = new byte[width * height * 4];
		rgbaMat.get(0, 0, rgba);
		rgbaMat.release();
		int[] pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			int alpha = rgba[i * 4 + 3] & 0xff;
			int color = alpha << 24;
			for (int channel = 0; channel < 3; channel++) {
				int value = rgba[i * 4 + channel] & 0xff;
				// setPixels takes unpremultiplied colours, so premultiplied input is divided back
				if (!premultiplyAlpha && alpha != 0) {
					value = Math.min(255, value * 255 / alpha);
				}
				color |= value << (16 - 8 * channel);
			}
			pixels[i] = color;
		}
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	}

	@Implementation
	protected static void matToBitmap(Mat mat, Bitmap bitmap) {
		matToBitmap(mat, bitmap, false);
	}
}
