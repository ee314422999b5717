/*
 * Stand-in for the app's native library libaicamera (not its code), built by the pom with the machine's
 * compiler into target/native so that System.loadLibrary("aicamera") in ImageUtil and MNNFaceJni loads
 * on the JVM and their Java helpers (resizeImage, transImage2Jpg, mapOrientation2ImageRotation) run.
 * The native methods themselves (image handles, face detection, line art) are the [guidance] work.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
	return JNI_VERSION_1_6;
}
