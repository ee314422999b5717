// Stand-in for OpenCV Android's OpenCVLoader under Robolectric (not the library's code): Android's opencv_java4 can't load on a JVM, so this loads org.openpnp's desktop build of the same OpenCV version.
package org.opencv.android;

import nu.pattern.OpenCV;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = OpenCVLoader.class, isInAndroidSdk = false)
public class ShadowOpenCVLoader {
	private static boolean loaded;

	@Implementation
	protected static synchronized boolean initDebug() {
		if (!loaded) {
			OpenCV.loadLocally();
			loaded = true;
		}
		return true;
	}
}
