/*
 * Runs on the looper it is given (PreviewAnalyzer passes its camera_process thread) and turns each
 * message 100 that carries a DetectInput into a GuideState for the analyzer's listener. It copies
 * the three YUV plane buffers and packs them into one NV21 array of width*height*3/2 bytes. That
 * array becomes a native RGBA CVImage, which in device mode 2 is cropped to a square. The RGBA
 * bytes are then copied out and the native images are released before onFrame is called.
 */
package app.camera2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renbelor.detect.image.ImageUtil;
import com.renbelor.detect.image.bean.CVImage;

import app.state.DeviceMode;
import feature.FeatureSet;
import guidance.DetectInput;
import app.guide.GuideState;
import app.log.DebugLog;
import app.common.DeviceOrientation;

import java.nio.ByteBuffer;
import java.util.List;

public class FrameHandler extends Handler {

    public final PreviewAnalyzer owner;

    public FrameHandler(PreviewAnalyzer previewAnalyzer, Looper looper) {
        super(looper);
        this.owner = previewAnalyzer;
    }

    @Override
    public void handleMessage(Message msg) {
        PreviewAnalyzer previewAnalyzer = owner;

        // Other message codes are ignored, and so is a message whose DetectInput is null.
        if (msg.what == 100) {
            DetectInput detectInput = (DetectInput) msg.obj;

            if (detectInput != null) {
                int width = detectInput.width;
                int height = detectInput.height;
                int rotation = detectInput.rotation;
                int deviceOrientation = detectInput.deviceOrientation;
                int front = detectInput.front;
                FeatureSet features = detectInput.features;
                int ySize = width * height;
                // In NV21, Y takes one byte per pixel and the interleaved VU half adds half as
                // much again; for example, 640x480 gives 307200 Y bytes and 460800 bytes in total.
                int nv21Size = (ySize * 3) / 2;
                ByteBuffer byteBuffer = null;
                List<DetectInput.Plane> list = detectInput.planes;
                if (list != null && list.size() == 3) {
                    DetectInput.Plane plane1 = list.get(0);
                    DetectInput.Plane plane2 = list.get(1);
                    DetectInput.Plane plane3 = list.get(2);

                    int yRemaining = plane1.buffer.remaining();
                    int uRemaining = plane2.buffer.remaining();
                    int vRemaining = plane3.buffer.remaining();
                    // The strides come from the V plane but are also applied to the Y rows, so the
                    // Y and V planes must share one row stride.
                    int pixelStride = plane3.pixelStride;
                    int rowStride = plane3.rowStride;
                    byte[] nv21 = new byte[nv21Size];

                    byte[] yBytes = new byte[yRemaining];
                    byte[] uBytes = new byte[uRemaining];
                    byte[] vBytes = new byte[vRemaining];
                    plane1.buffer.get(yBytes);
                    plane2.buffer.get(uBytes);
                    plane3.buffer.get(vBytes);
                    DebugLog.log("CameraPreviewDataProcess", "getCvImage", "pixelStride-width", pixelStride, width);
                    DebugLog.log("CameraPreviewDataProcess", "getCvImage", "rowOffest-width", rowStride, width);

                    // NV21: the Y plane followed by the interleaved VU bytes of the V plane, row padding removed
                    if (rowStride == width) {
                        // With no row padding, Y is copied in one block and the V buffer supplies
                        // the VU half, but only size/2 - 1 bytes are copied; for 640x480 that is
                        // 153599 bytes, so the last byte of nv21 stays zero.
                        int size = rowStride * height;
                        System.arraycopy(yBytes, 0, nv21, 0, size);
                        System.arraycopy(vBytes, 0, nv21, size, (size / 2) - 1);
                    } else {
                        // With row padding, each row is copied without its trailing stride bytes
                        // into compact arrays.
                        byte[] yRows = new byte[ySize];
                        int vuSize = (ySize / 2) - 1;
                        byte[] uRows = new byte[vuSize];
                        byte[] vuRows = new byte[vuSize];
                        for (int row = 0; row < height; row++) {
                            // The source offset steps by rowStride and the destination by width;
                            // for example, with rowStride 704, width 640 and row 3, it reads from
                            // 2112 and writes to 1920.
                            int srcOffset = rowStride * row;
                            int dstOffset = width * row;
                            System.arraycopy(yBytes, srcOffset, yRows, dstOffset, width);
                            // There is one VU row for every two image rows, so only even rows copy
                            // chroma; for row 2k, halving both offsets lands on chroma row k at
                            // rowStride*k and width*k.
                            if (row % 2 == 0) {
                                int vuSrcOffset = srcOffset / 2;
                                int vuDstOffset = dstOffset / 2;
                                // The last chroma row copies width-1 bytes so the copy ends
                                // exactly at vuSize: (height/2 - 1)*width + width - 1 =
                                // width*height/2 - 1.
                                if (row == height - 2) {
                                    System.arraycopy(vBytes, vuSrcOffset, vuRows, vuDstOffset, width - 1);
                                } else {
                                    System.arraycopy(vBytes, vuSrcOffset, vuRows, vuDstOffset, width);
                                }
                            }
                        }
                        System.arraycopy(yRows, 0, nv21, 0, ySize);
                        System.arraycopy(vuRows, 0, nv21, ySize, vuSize);
                    }
                    // A heap buffer is used so that array() below returns the packed bytes;
                    // array() ignores the position that put leaves at the end.
                    ByteBuffer nv21Buffer = ByteBuffer.allocate(nv21Size);

                    DebugLog.log("CameraPreviewDataProcess", "getNV21Data-1", "nv21-yuv", nv21Size, nv21Buffer.remaining());
                    nv21Buffer.rewind();
                    nv21Buffer.put(nv21);
                    byteBuffer = nv21Buffer;
                }

                CVImage image = ImageUtil.convertJavaByteBuffer2NativeImageRGBA(byteBuffer.array(), width, height, rotation, front);

                int outWidth = width;
                int outHeight = height;

                // In device mode 2 the image is cropped from the top-left corner to a square whose
                // side is min(width, height), so 640x480 becomes 480x480; the uncropped native
                // image is released at once.
                if (DeviceMode.mode == 2) {
                    outWidth = Math.min(width, height);
                    CVImage cropped = ImageUtil.cropImage(image, 0, 0, outWidth, outWidth);
                    ImageUtil.releaseNativeImage(image.getNativeImage());
                    image = cropped;
                    outHeight = outWidth;
                }

                // The larger side is passed to the native export, and its bytes are copied into a
                // new array that the GuideState owns.
                byte[] rgbaBytes = ImageUtil.convertCVImage2bytes(image.getNativeImage(), Math.max(outWidth, outHeight));
                byte[] frameData = new byte[rgbaBytes.length];
                System.arraycopy(rgbaBytes, 0, frameData, 0, rgbaBytes.length);

                // When the device rotation is 0 or 180, only the reported width and height are
                // swapped (640x480 becomes 480x640); the pixel bytes stay as they are.
                if (DeviceOrientation.getRotation() % 180 == 0) {
                    int swap = outHeight;
                    outHeight = outWidth;
                    outWidth = swap;
                }
                GuideState guideState = new GuideState();
                guideState.imageBytes = frameData;
                guideState.width = outWidth;
                guideState.height = outHeight;
                guideState.orientation = deviceOrientation;
                guideState.features = features;

                // The native image is released before the listener runs, so the GuideState holds
                // only the Java copy of the pixels.
                byteBuffer.clear();
                ImageUtil.releaseNativeImage(image.getNativeImage());
                // onFrame is called on this handler's looper thread, not on the main thread.
                PreviewAnalyzer.Listener listener = previewAnalyzer.listener;
                if (listener != null) {
                    listener.onFrame(guideState);
                    return;
                }
                return;
            }
            return;
        }
    }
}
