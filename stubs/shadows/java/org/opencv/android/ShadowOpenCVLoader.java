// Stand-in for OpenCV Android's OpenCVLoader under Robolectric (not the library's code): Android's opencv_java4 can't load on a JVM, so this loads Debian's desktop build (libopencv_java from libopencv406-jni, on the tests' java.library.path), the OpenCV that the native stand-in links.
package org.opencv.android;

import org.opencv.core.Core;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = OpenCVLoader.class, isInAndroidSdk = false)
public class ShadowOpenCVLoader {
	private static boolean loaded;

	@Implementation
	protected static synchronized boolean initDebug() {
		if (!loaded) {
			System.loadLibrary(Core.NATIVE_LIBRARY_NAME);
			loaded = true;
		}
		return true;
	}
}
