/*
 * Stand-in for the app's native library libaicamera (not its code), built by the pom with the machine's
 * compiler against Debian's OpenCV (pkg-config opencv4) into target/native, where ImageUtil and MNNFaceJni
 * load it. It is the OpenCV that the Java binding loads (libopencv_java from libopencv406-jni), so the Mats
 * handed to Java are that binding's. It implements the native methods that have callers:
 * - images: NV21 frames become RGBA (or RGB) cv::Mats as the sensor gave them, kept with the quarter-turn the
 *   caller names in a handle table (a handle is the Mat's address) that releaseNativeImage empties; crop; JPEG
 *   bytes of the image turned upright by that quarter-turn (the app uploads them as photos);
 * - face detection: the model bytes are an OpenCV face cascade (the app's asset); faces are looked for in the
 *   image turned upright as the newest frame's rotation says (a camera frame comes turned as its sensor lies),
 *   and at no other quarter-turn: turned sideways or upside down, crowds and shirts give the cascade hits of
 *   their own, which the app would follow as the face; boxes in the given image's pixels;
 * - the scan line: line art of a picture as two heap Mats that Java wraps with new Mat(address).
 */
#include <jni.h>
#include <map>
#include <mutex>
#include <string>
#include <vector>
#include <opencv2/core.hpp>
#include <opencv2/imgcodecs.hpp>
#include <opencv2/imgproc.hpp>
#include <opencv2/objdetect.hpp>

static std::mutex lock;
static std::map<jlong, cv::Mat *> images;
static std::map<jlong, int> turns; // each image's rotation (degrees clockwise) to stand upright
static int newestTurn;              // that of the newest camera frame, where faces are looked for first
static cv::CascadeClassifier *faceCascade;
static int faceUsers;

static jlong keep(const cv::Mat &mat, int rotation) {
	cv::Mat *kept = new cv::Mat(mat);
	std::lock_guard<std::mutex> guard(lock);
	images[(jlong) kept] = kept;
	turns[(jlong) kept] = rotation;
	newestTurn = rotation;
	return (jlong) kept;
}

static int turnOf(jlong handle) {
	std::lock_guard<std::mutex> guard(lock);
	auto it = turns.find(handle);
	return it == turns.end() ? 0 : it->second;
}

// mat turned clockwise by rotation degrees (a multiple of 90).
static cv::Mat turned(const cv::Mat &mat, int rotation) {
	cv::Mat out; // a new picture: rotating into mat's own pixels would turn the caller's picture too
	switch (mat.empty() ? 0 : ((rotation % 360) + 360) % 360 / 90) {
	case 1: cv::rotate(mat, out, cv::ROTATE_90_CLOCKWISE); break;
	case 2: cv::rotate(mat, out, cv::ROTATE_180); break;
	case 3: cv::rotate(mat, out, cv::ROTATE_90_COUNTERCLOCKWISE); break;
	default: out = mat;
	}
	return out;
}

static cv::Mat find(jlong handle) {
	std::lock_guard<std::mutex> guard(lock);
	auto it = images.find(handle);
	return it == images.end() ? cv::Mat() : *it->second;
}

static void fail(JNIEnv *env, const char *message) {
	env->ThrowNew(env->FindClass("java/lang/IllegalArgumentException"), message);
}

// NV21 (width x height, Y plane then interleaved VU) to RGBA or RGB.
static cv::Mat fromNV21(const unsigned char *nv21, int width, int height, int channels) {
	cv::Mat yuv(height * 3 / 2, width, CV_8UC1, (void *) nv21), out;
	cv::cvtColor(yuv, out, channels == 4 ? cv::COLOR_YUV2RGBA_NV21 : cv::COLOR_YUV2RGB_NV21);
	return out;
}

// A CVImage describing the kept image: its handle, pixels (rows top first), size and channels.
static jobject toCVImage(JNIEnv *env, jlong handle) {
	cv::Mat mat = find(handle);
	if (mat.empty()) {
		return nullptr;
	}
	jclass type = env->FindClass("com/renbelor/detect/image/bean/CVImage");
	jobject image = env->NewObject(type, env->GetMethodID(type, "<init>", "()V"));
	jbyteArray data = env->NewByteArray((jsize) mat.total() * mat.channels());
	env->SetByteArrayRegion(data, 0, env->GetArrayLength(data), (const jbyte *) mat.data);
	env->SetLongField(image, env->GetFieldID(type, "nativeImage", "J"), handle);
	env->SetObjectField(image, env->GetFieldID(type, "data", "[B"), data);
	env->SetIntField(image, env->GetFieldID(type, "width", "I"), mat.cols);
	env->SetIntField(image, env->GetFieldID(type, "height", "I"), mat.rows);
	env->SetIntField(image, env->GetFieldID(type, "channel", "I"), mat.channels());
	return image;
}

extern "C" {

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
	return JNI_VERSION_1_6;
}

// --- com.renbelor.detect.face.MNNFaceJni: one cascade, shared by the detectors that init it

JNIEXPORT jboolean JNICALL Java_com_renbelor_detect_face_MNNFaceJni_init(JNIEnv *env, jobject self, jbyteArray model) {
	jbyte *bytes = env->GetByteArrayElements(model, nullptr);
	std::string xml((const char *) bytes, env->GetArrayLength(model));
	env->ReleaseByteArrayElements(model, bytes, JNI_ABORT);
	cv::CascadeClassifier *cascade = new cv::CascadeClassifier();
	try {
		cv::FileStorage storage(xml, cv::FileStorage::READ | cv::FileStorage::MEMORY);
		if (!cascade->read(storage.getFirstTopLevelNode())) {
			delete cascade;
			return JNI_FALSE;
		}
	} catch (const cv::Exception &e) {
		delete cascade;
		return JNI_FALSE;
	}
	std::lock_guard<std::mutex> guard(lock);
	delete faceCascade;
	faceCascade = cascade;
	faceUsers++;
	return JNI_TRUE;
}

// image: RGBA (or RGB) pixels of width x height; gives [n, left, top, right, bottom, ...] in those pixels.
JNIEXPORT jintArray JNICALL Java_com_renbelor_detect_face_MNNFaceJni_detectFace(JNIEnv *env, jobject self, jbyteArray image,
		jint width, jint height, jint rotateAngle) {
	if (image == nullptr || width <= 0 || height <= 0) {
		return nullptr;
	}
	int channels = env->GetArrayLength(image) / (width * height);
	if (channels != 3 && channels != 4) {
		return nullptr;
	}
	jbyte *bytes = env->GetByteArrayElements(image, nullptr);
	cv::Mat grey;
	cv::cvtColor(cv::Mat(height, width, CV_8UC(channels), bytes), grey, channels == 4 ? cv::COLOR_RGBA2GRAY : cv::COLOR_RGB2GRAY);
	env->ReleaseByteArrayElements(image, bytes, JNI_ABORT);
	cv::equalizeHist(grey, grey);
	std::vector<cv::Rect> faces;
	{
		std::lock_guard<std::mutex> guard(lock);
		if (faceCascade == nullptr) {
			return nullptr;
		}
		int smallest = std::min(width, height) / 12;
		int turn = ((newestTurn % 360) + 360) % 360 / 90;
		std::vector<cv::Rect> found;
		faceCascade->detectMultiScale(turned(grey, turn * 90), found, 1.1, 3, 0, cv::Size(smallest, smallest));
		for (const cv::Rect &box : found) { // back to the given image's pixels
			cv::Point a = box.tl(), b = box.br();
			for (int k = turn - 1; k >= 0; k--) { // undo the quarter-turn of turned picture k (k odd: height x width)
				int rows = k % 2 == 0 ? height : width;
				a = cv::Point(a.y, rows - a.x);
				b = cv::Point(b.y, rows - b.x);
			}
			faces.push_back(cv::Rect(a, b));
		}
	}
	std::vector<jint> result{(jint) faces.size()};
	for (const cv::Rect &face : faces) {
		result.insert(result.end(), {face.x, face.y, face.x + face.width, face.y + face.height});
	}
	jintArray out = env->NewIntArray((jsize) result.size());
	env->SetIntArrayRegion(out, 0, (jsize) result.size(), result.data());
	return out;
}

JNIEXPORT jboolean JNICALL Java_com_renbelor_detect_face_MNNFaceJni_destroy(JNIEnv *env, jobject self) {
	std::lock_guard<std::mutex> guard(lock);
	if (faceUsers > 0 && --faceUsers == 0) {
		delete faceCascade;
		faceCascade = nullptr;
	}
	return JNI_TRUE;
}

// --- com.renbelor.detect.image.ImageUtil

// The kept image as JPEG bytes, scaled down so that its longer side is at most maxSide.
JNIEXPORT jbyteArray JNICALL Java_com_renbelor_detect_image_ImageUtil_convertCVImage2bytes(JNIEnv *env, jclass cls, jlong handle,
		jint maxSide) {
	cv::Mat mat = turned(find(handle), turnOf(handle)), bgr;
	if (mat.empty()) {
		return nullptr;
	}
	double scale = maxSide > 0 ? std::min(1.0, maxSide / (double) std::max(mat.cols, mat.rows)) : 1.0;
	if (scale < 1.0) {
		cv::resize(mat, mat, cv::Size(), scale, scale, cv::INTER_AREA);
	}
	cv::cvtColor(mat, bgr, mat.channels() == 4 ? cv::COLOR_RGBA2BGR : cv::COLOR_RGB2BGR);
	std::vector<uchar> jpeg;
	cv::imencode(".jpg", bgr, jpeg);
	jbyteArray out = env->NewByteArray((jsize) jpeg.size());
	env->SetByteArrayRegion(out, 0, (jsize) jpeg.size(), (const jbyte *) jpeg.data());
	return out;
}

// The callers pass an NV21 frame with its width, height, rotation (degrees) and front flag.
JNIEXPORT jobject JNICALL Java_com_renbelor_detect_image_ImageUtil_convertJavaByteBuffer2NativeImageRGBA(JNIEnv *env, jclass cls,
		jbyteArray nv21, jint width, jint height, jint rotation, jint front) {
	if (nv21 == nullptr || width <= 0 || height <= 0 || env->GetArrayLength(nv21) < width * height * 3 / 2) {
		fail(env, "not an NV21 frame of that size");
		return nullptr;
	}
	jbyte *bytes = env->GetByteArrayElements(nv21, nullptr);
	cv::Mat rgba = fromNV21((const unsigned char *) bytes, width, height, 4);
	env->ReleaseByteArrayElements(nv21, bytes, JNI_ABORT);
	return toCVImage(env, keep(rgba, rotation));
}

// The caller passes an NV21 frame (a direct buffer or one with an array) with its rows, columns,
// rotation (degrees) and front flag; gives the handle of the RGB image.
JNIEXPORT jlong JNICALL Java_com_renbelor_detect_image_ImageUtil_convertJavaByteBuffer2NativeImageRGB(JNIEnv *env, jclass cls,
		jobject buffer, jint rows, jint cols, jint rotation, jint front) {
	if (buffer == nullptr || rows <= 0 || cols <= 0) {
		fail(env, "no NV21 frame");
		return 0;
	}
	const unsigned char *nv21 = (const unsigned char *) env->GetDirectBufferAddress(buffer);
	jlong size = env->GetDirectBufferCapacity(buffer);
	jbyteArray array = nullptr;
	jbyte *bytes = nullptr;
	if (nv21 == nullptr) {
		jclass type = env->GetObjectClass(buffer);
		array = (jbyteArray) env->CallObjectMethod(buffer, env->GetMethodID(type, "array", "()[B"));
		if (env->ExceptionCheck()) {
			return 0;
		}
		jint offset = env->CallIntMethod(buffer, env->GetMethodID(type, "arrayOffset", "()I"));
		bytes = env->GetByteArrayElements(array, nullptr);
		nv21 = (const unsigned char *) bytes + offset;
		size = env->GetArrayLength(array) - offset;
	}
	cv::Mat rgb;
	if (size >= (jlong) rows * cols * 3 / 2) {
		rgb = fromNV21(nv21, cols, rows, 3);
	}
	if (bytes != nullptr) {
		env->ReleaseByteArrayElements(array, bytes, JNI_ABORT);
	}
	if (rgb.empty()) {
		fail(env, "not an NV21 frame of that size");
		return 0;
	}
	return keep(rgb, rotation);
}

JNIEXPORT void JNICALL Java_com_renbelor_detect_image_ImageUtil_releaseNativeImage(JNIEnv *env, jclass cls, jlong handle) {
	std::lock_guard<std::mutex> guard(lock);
	auto it = images.find(handle);
	if (it != images.end()) {
		delete it->second;
		images.erase(it);
		turns.erase(handle);
	}
}

// A copy of the image's part from (left, top) to (right, bottom), kept under a new handle.
JNIEXPORT jobject JNICALL Java_com_renbelor_detect_image_ImageUtil_cropImage(JNIEnv *env, jclass cls, jobject image,
		jint left, jint top, jint right, jint bottom) {
	if (image == nullptr) {
		return nullptr;
	}
	jlong handle = env->GetLongField(image, env->GetFieldID(env->GetObjectClass(image), "nativeImage", "J"));
	cv::Mat mat = find(handle);
	cv::Rect part = cv::Rect(cv::Point(left, top), cv::Point(right, bottom)) & cv::Rect(0, 0, mat.cols, mat.rows);
	if (part.empty()) {
		return nullptr;
	}
	return toCVImage(env, keep(mat(part).clone(), turnOf(handle)));
}

JNIEXPORT jobject JNICALL Java_com_renbelor_detect_image_ImageUtil_getNativeImage(JNIEnv *env, jclass cls, jlong handle) {
	return toCVImage(env, handle);
}

// --- com.renbelor.detect.image.ImageFusionProcess

// Line art of the picture at address (a Java Mat, BGR or BGRA as decoded, or grey), fitted into
// width x height: dark lines on white and light lines on black, as two new heap Mats for Java to own.
JNIEXPORT jobject JNICALL Java_com_renbelor_detect_image_ImageFusionProcess_getNativeScanLine(JNIEnv *env, jclass cls, jlong address,
		jint width, jint height) {
	cv::Mat &picture = *(cv::Mat *) address;
	if (picture.empty()) {
		fail(env, "no picture");
		return nullptr;
	}
	cv::Mat grey, lines;
	if (picture.channels() == 1) {
		grey = picture.clone();
	} else {
		cv::cvtColor(picture, grey, picture.channels() == 4 ? cv::COLOR_BGRA2GRAY : cv::COLOR_BGR2GRAY);
	}
	if (width > 0 && height > 0) {
		double scale = std::min(width / (double) grey.cols, height / (double) grey.rows);
		cv::resize(grey, grey, cv::Size(std::max(1, (int) (grey.cols * scale)), std::max(1, (int) (grey.rows * scale))), 0, 0, cv::INTER_AREA);
	}
	cv::GaussianBlur(grey, grey, cv::Size(5, 5), 0);
	cv::Canny(grey, lines, 50, 150);
	cv::Mat *onBlack = new cv::Mat(lines);
	cv::Mat *onWhite = new cv::Mat();
	cv::bitwise_not(lines, *onWhite);
	jclass type = env->FindClass("com/renbelor/detect/image/bean/ImageFusionJniBean");
	jobject bean = env->NewObject(type, env->GetMethodID(type, "<init>", "()V"));
	env->SetLongField(bean, env->GetFieldID(type, "wireWhitePreview", "J"), (jlong) onWhite);
	env->SetLongField(bean, env->GetFieldID(type, "wireBlackPreview", "J"), (jlong) onBlack);
	return bean;
}

}
