/*
 * Bridges OpenCV Mats and native image-fusion routines. Each compose or scan method decodes its
 * inputs into Mats, with encoded bytes going through imdecode and Bitmaps through bitmapToMat. It
 * passes their nativeObj addresses, with the other arguments unchanged, to a native method, then
 * releases the Mats and returns the bean the native side built. The native call must finish before
 * the releases, because it reads pixels through those raw addresses. getBitmap goes the other way,
 * turning a native Mat address into a Bitmap.
 */
package com.renbelor.detect.image;

import android.graphics.Bitmap;

import com.renbelor.detect.image.bean.ImageFusionJniBean;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgcodecs.Imgcodecs;

public class ImageFusionProcess {

    /**
     * Mat --> Bitmap
     */
    public static Bitmap getBitmap(long address) {
        // Wraps the existing native Mat at this address instead of copying it, so the pixels read
        // below are the caller's.
        Mat mat = new Mat(address);
        // The Bitmap is sized from the Mat's columns and rows because matToBitmap requires both to
        // have the same dimensions; it throws otherwise.
        Bitmap output = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        // The true flag premultiplies alpha on the way into the Bitmap, which suits ARGB_8888
        // drawing.
        Utils.matToBitmap(mat, output, true);
        // Releasing drops this Mat's hold on the pixel buffer behind the address; the caller
        // should treat that address as consumed once the Bitmap is returned.
        mat.release();
        return output;
    }

    /**
     * Note the mixed inputs: the two byte arrays are decoded (BGR or BGRA order, per imdecode),
     * while overlayBitmap arrives as RGBA from bitmapToMat, so the native side receives differing
     * channel orders.
     */
    public static ImageFusionJniBean getComposePreview(byte[] originBitmapByteArr,
                                                            Bitmap overlayBitmap,
                                                            byte[] toCutBitmapByteArr,
                                                            float left,
                                                            float center,
                                                            float right,
                                                            float top,
                                                            int wireType,
                                                            int iphoneSizeType,
                                                            boolean isDefaultSlayer) {
        Mat originMat = ImageFusionProcess.getMat(originBitmapByteArr);
        Mat overlayBitmapMat = ImageFusionProcess.getMat(overlayBitmap);
        Mat toCutBitmapMat = ImageFusionProcess.getMat(toCutBitmapByteArr);
        // Only the nativeObj pointers cross into native code; the Java Mat objects must stay alive
        // and unreleased until this call returns.
        ImageFusionJniBean bean = ImageFusionProcess.getPreview(originMat.nativeObj, overlayBitmapMat.nativeObj, toCutBitmapMat.nativeObj, left, center, right, top, wireType, iphoneSizeType, isDefaultSlayer);
        // Released only after the native call, since releasing first would leave the passed
        // addresses pointing at freed pixels.
        originMat.release();
        overlayBitmapMat.release();
        toCutBitmapMat.release();
        return bean;
    }

    /**
     * Same pattern as getComposePreview, but with three decoded cut images and no Bitmap overlay;
     * all four Mats are released after getThumbnail returns.
     */
    public static ImageFusionJniBean getComposeThumbnail(byte[] originBitmapByteArr,
                                                    byte[] toCutBitmapByteArr1,
                                                    byte[] toCutBitmapByteArr2,
                                                    byte[] toCutBitmapByteArr3,
                                                    float left,
                                                    float center,
                                                    float right,
                                                    float top,
                                                    int wireType,
                                                    int iphoneSizeType,
                                                    boolean isDefaultSlayer) {
        Mat originMat = ImageFusionProcess.getMat(originBitmapByteArr);
        Mat toCutBitmapMat1 = ImageFusionProcess.getMat(toCutBitmapByteArr1);
        Mat toCutBitmapMat2 = ImageFusionProcess.getMat(toCutBitmapByteArr2);
        Mat toCutBitmapMat3 = ImageFusionProcess.getMat(toCutBitmapByteArr3);
        ImageFusionJniBean bean = ImageFusionProcess.getThumbnail(originMat.nativeObj, toCutBitmapMat1.nativeObj, toCutBitmapMat2.nativeObj, toCutBitmapMat3.nativeObj, left, center, right, top, wireType, iphoneSizeType, isDefaultSlayer);
        originMat.release();
        toCutBitmapMat1.release();
        toCutBitmapMat2.release();
        toCutBitmapMat3.release();
        return bean;
    }

    /**
     * leftX and rightX are forwarded as is; any range checking happens on the native side, if at
     * all.
     */
    public static ImageFusionJniBean getScanLine(byte[] originBitmapByteArr,
                                                    int leftX, int rightX) {
        Mat originMat = ImageFusionProcess.getMat(originBitmapByteArr);
        ImageFusionJniBean bean = getNativeScanLine(originMat.nativeObj, leftX, rightX);
        originMat.release();
        return bean;
    }

    /**
     * The Bitmap becomes a 4-channel RGBA Mat here, unlike the byte-array entry points, which
     * decode to BGR or BGRA.
     */
    public static ImageFusionJniBean getScanPreview(Bitmap originBitmap) {
        Mat originMat = ImageFusionProcess.getMat(originBitmap);
        ImageFusionJniBean bean = getNativeScanPreview(originMat.nativeObj);
        originMat.release();
        return bean;
    }

    /**
     * bitmapToMat fills an 8-bit, 4-channel RGBA Mat; the true flag un-premultiplies alpha. The
     * caller owns the returned Mat and must release it.
     */
    public static Mat getMat(Bitmap bitmap) {
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat,true);
        return mat;
    }

    /**
     * Decodes compressed image bytes, such as JPEG, into a Mat; a null array throws
     * NullPointerException at .length.
     */
    public static Mat getMat(byte[] jpgByteArr) {
        // imdecode takes its input as a Mat, so the bytes are laid out as a single row of unsigned
        // 8-bit values.
        Mat jpeg = new Mat(1,jpgByteArr.length, CvType.CV_8U);
        jpeg.put(0,0, jpgByteArr);
        // IMREAD_UNCHANGED keeps an alpha channel and the original depth if the data has them;
        // undecodable bytes yield an empty Mat, not an exception.
        Mat mat = Imgcodecs.imdecode(jpeg, Imgcodecs.IMREAD_UNCHANGED);
        // The one-row buffer is only needed during decoding and is freed at once; the decoded Mat
        // is separate.
        jpeg.release();
        return mat;
    }
    /**
     * The long parameters are Mat nativeObj addresses, as getComposeThumbnail passes them, not
     * Java arrays; a direct caller must keep those Mats alive for the call.
     */
    public static native ImageFusionJniBean getThumbnail(long originBitmapByteArr,
                                                         long toCutBitmapByteArr0,
                                                         long toCutBitmapByteArr1,
                                                         long toCutBitmapByteArr2,
                                                         float left,
                                                         float center,
                                                         float right,
                                                         float top,
                                                         int wireType,
                                                         int iphoneSizeType,
                                                         boolean isDefaultSlayer);
    /**
     * Takes Mat addresses in the order getComposePreview passes them: origin, overlay, then cut
     * image.
     */
    public static native ImageFusionJniBean getPreview(long originBitmap,
                                               long overlayBitmapMat,
                                               long toCutBitmap,
                                               float left,
                                               float center,
                                               float right,
                                               float top,
                                               int wireType,
                                               int iphoneSizeType,
                                               boolean isDefaultSlayer);
    /**
     * originBitmap is a Mat address from getScanLine, not a Bitmap object.
     */
    public static native ImageFusionJniBean getNativeScanLine(long originBitmap,
                                                        int leftX,
                                                        int rightX);

    /**
     * Receives the address of the RGBA Mat that getScanPreview builds from a Bitmap.
     */
    public static native ImageFusionJniBean getNativeScanPreview(long originBitmap);
}
