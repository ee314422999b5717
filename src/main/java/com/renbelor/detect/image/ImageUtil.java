/*
 * Converts and reshapes images for the camera code. The Java helpers work on OpenCV Mats and
 * Bitmaps, covering rotation in 90-degree steps, cropping, down-scaling, alpha, letterboxing and
 * JPEG encoding, plus one pure function that snaps a device angle to an image rotation. The native
 * methods, loaded from aicamera by the static block, move pixels between Java arrays, buffers and
 * CVImage objects. Every helper that returns a Mat returns a new one, which the caller owns and
 * must release.
 */
package com.renbelor.detect.image;

import android.graphics.Bitmap;

import com.renbelor.detect.image.bean.CVImage;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

/**
 * @Description: 图片处理类（native）
 */
public class ImageUtil {

    static {
        System.loadLibrary("aicamera");
    }

    /**
     * Snaps the screen angle to the nearest of 0, 90, 180 or 270, then combines it with the sensor
     * angle. For example, sensor 90 and screen 100 snap to index 1, giving 90 + 90 % 180 = 180;
     * sensor 270 and screen 180 give (180 + 270) % 360 = 90.
     */
    public static int mapOrientation2ImageRotation(int cameraSensorOrientation
            , int screenOrientation) {
        // only consider clockwise and counterclockwise rotation
        if (screenOrientation > 315) {
            // Folds angles just below 360 toward 0. Without this, 350 would snap to 270
            // (difference 80); after folding it becomes 10 and snaps to 0.
            screenOrientation = 360 - screenOrientation;
        }

        int idx = 0;
        int value = 360;
        int[] candidates = new int[]{0, 90, 180, 270};
        for (int i = 0; i < 4; i++) {
            int diff = Math.abs(screenOrientation - candidates[i]);
            // A strict comparison keeps the first candidate on ties, so 45 snaps to 0, not 90; a
            // negative input such as -1 also snaps to 0.
            if (diff < value) {
                value = diff;
                idx = i;
            }
        }

        int degrees = 0;
        switch (idx) {
            // With no screen rotation the sensor angle is returned as given, skipping the final
            // modulo.
            case 0:
                return cameraSensorOrientation;
            case 1:
                // For quarter turns only the sensor angle modulo 180 counts, so sensors at 90 and
                // 270 both give 180 here.
                degrees = 90 + cameraSensorOrientation % 180;
                break;
            case 2:
                degrees = 180 + cameraSensorOrientation;
                break;
            case 3:
                degrees = 270 + cameraSensorOrientation % 180;
                break;
        }
        // Keeps the result within 0 to 359, for example 180 + 270 = 450 becomes 90.
        degrees %= 360;
        return degrees;
    }


    /**
     * 将CVImage对象转成RGBA格式的字节数组
     * @param image 图像对象
     * @param rotation 旋转
     * @return 字节数组
     */
    public static native byte[] convertCVImage2bytes(long image, int rotation);

    /**
     * 将Java字节数组转成CVImage对象
     * @param rgbaDatas RGBA格式的字节数组
     * @param row 行
     * @param col 列
     * @param channel 通道数
     * @return Jni对象
     */
    public static native CVImage convertJavaByteBuffer2NativeImageRGBA(byte[] rgbaDatas, int row, int col, int channel, int rotation);

    public static native long convertJavaByteBuffer2NativeImageRGB(ByteBuffer bmpByteBuffer, int row, int col, int channel, int rotation);

    /**
     * Overloads the Java resizeImage(Bitmap, int); passing a CVImage selects this native version.
     */
    public static native CVImage resizeImage(CVImage image, int width, int height);

    public static native void releaseNativeImage(long image);

    public static native CVImage cropImage(CVImage image, int left, int top, int right, int bottom);

    public static native CVImage getCVImage(byte[] datas, int height, int width, int type);

    public static native CVImage getNativeImage(long address);

    /**
     * Returns null for a null Mat; otherwise the encoder is chosen from the ".jpeg" extension, and
     * toArray copies the bytes to the heap before the native buffer is released.
     */
    public static  byte[] transImage2Jpg(Mat img) {
        if(img == null) {
            return null;
        }

        MatOfByte memory = new MatOfByte();
        Imgcodecs.imencode(".jpeg", img, memory);
        byte[] byteArray = memory.toArray();
        memory.release();
        return byteArray;
    }
    /**
     *  图片添加alpha通道
     */
    public static Mat addAlphaChannel(Mat rgbImg, int alpha) {
        Mat rgbaImg = null;
        // A single-channel 8-bit plane, the same size as the input, filled with the constant
        // alpha.
        Mat matAlpha = new Mat(rgbImg.height(), rgbImg.width(), CvType.CV_8UC1, new Scalar(alpha));
        rgbaImg = new Mat();
        // merge appends the alpha plane after the existing channels, so a 3-channel image with
        // alpha 255 becomes 4 fully opaque channels; merge requires the input to share the 8-bit
        // depth.
        Core.merge(Arrays.asList(rgbImg, matAlpha), rgbaImg);
        return rgbaImg;
    }

    /**
     * 裁剪图片为正方形
     */
    public static Mat cropSquareImage(Mat image) {
        int rows = image.height();
        int cols = image.width();
        int size = Math.min(rows, cols);
        // The square is centred on the longer side; for 1920x1080 the side is 1080 and the origin
        // is (420, 0).
        Rect roi = new Rect((cols - size) / 2, (rows - size) / 2, size, size);
        // clone gives the result its own pixels; a bare submatrix would share memory with the
        // source image.
        return new Mat(image, roi).clone();
    }

    public static Mat rotateImage(Mat image, int angle){
        // Integer division truncates, then the angle is reduced to whole quarter turns modulo 4:
        // 100 becomes 90, 450 becomes 90, and -270 stays -270.
        angle = (angle / 90) % 4;
        angle = angle * 90;
        Mat rotationMat = image.clone();
        // Flip code 1 (around the vertical axis) after a transpose turns the image 90 degrees
        // clockwise; code 0 (around the horizontal axis) turns it counterclockwise, so negative
        // angles rotate the other way.
        int sign = angle > 0 ? 1 : 0;
        angle = Math.abs(angle /  90);

        // An angle of 0 skips the loop, so the result is an unrotated copy; the input is never
        // modified.
        for(int i = 0; i != angle; i++) {
            Core.transpose(rotationMat, rotationMat);
            Core.flip(rotationMat, rotationMat, sign);
        }
        return rotationMat;
    }

    /**
     * 把图片缩放到宽高都不超过size，并转换颜色通道顺序
     * @param bmp bitmap
     */
    public static Mat resizeImage(Bitmap bmp, int size) {
        // Scales so the longer side is at most size, keeping the aspect ratio; a null Bitmap
        // yields null.
        if(bmp == null) {
            return null;
        }
        int i_width = bmp.getWidth();
        int i_height = bmp.getHeight();
        Mat imgCVMat = new Mat();
        Utils.bitmapToMat(bmp, imgCVMat, true);

        int newWidth = 0;
        int newHeight = 0;
        Mat mat4Result = new Mat();
        if (i_width > size || i_height > size) {
            // For 4000x3000 with size 1000 this gives 1000x750; a square image takes the else
            // branch and becomes size by size.
            if (i_width > i_height) {
                newWidth = size;
                newHeight = i_height * size / i_width;
            } else {
                newHeight = size;
                newWidth = i_width * size / i_height;
            }
            Mat mat = new Mat();
            Imgproc.resize(imgCVMat, mat, new Size(newWidth, newHeight));
            // BGRA2RGBA swaps the first and third channels, so the RGBA data from the Bitmap comes
            // out in BGRA order.
            Imgproc.cvtColor(mat, mat4Result, Imgproc.COLOR_BGRA2RGBA);
            mat.release();
        } else {
            Imgproc.cvtColor(imgCVMat, mat4Result, Imgproc.COLOR_BGRA2RGBA);
        }
        imgCVMat.release();
        return mat4Result;
    }

    //统一图片尺寸, 不足补0
    public static Mat getImageRGBAWithSpecificSize(Mat imgCV, int w, int h, Rect matRect) {
        // Comparing height/width ratios decides which side fits the canvas exactly: a relatively
        // taller image fits the height, a wider one fits the width.
        float imageRatio = imgCV.height() / (float) imgCV.width();
        float screenRatio = h / (float) w;

        Mat dst4rgb = new Mat();
        // Every channel is 0, including alpha, so the padding around the image is transparent
        // black.
        Mat dst4white = new Mat(h, w, CvType.CV_8UC4, new Scalar(0));
        Mat mat4Result = new Mat();
        Mat mat4result_tmp = new Mat();
        // Gray input is expanded to three channels first, so the BGR-to-BGRA step below can
        // produce four channels.
        if (imgCV.channels() == 1) {
            Imgproc.cvtColor(imgCV, dst4rgb, Imgproc.COLOR_GRAY2BGR);
            imgCV = dst4rgb;
        }
        // For a 1000 wide by 2000 tall image on a 500x500 canvas, the ratio 2 is at least 1, so
        // the size is 250x500; truncation keeps the scaled side within the canvas.
        Size size = imageRatio >= screenRatio ? new Size((int) ((h / (float) imgCV.height()) * imgCV.width()), h) : new Size(w, (int) ((w / (float) imgCV.width()) * imgCV.height()));
        Imgproc.resize(imgCV, mat4Result, size);
        if (mat4Result.channels() == 3) {
            Imgproc.cvtColor(mat4Result, mat4result_tmp, Imgproc.COLOR_BGR2BGRA);
            mat4Result = mat4result_tmp;
        } else if (mat4Result.channels() != 4) {
            mat4Result = mat4result_tmp;
        }
        // Centres the image; in the example above offsetX is (500 - 250) / 2 = 125 and offsetY is
        // 0.
        int offsetX = (w - mat4Result.width()) / 2;
        int offsetY = (h - mat4Result.height()) / 2;

        //记录rect
        Rect rect = new Rect(offsetX, offsetY, mat4Result.width(), mat4Result.height());
        // The ROI shares memory with the canvas, so copying into it writes straight into
        // dst4white.
        Mat dstROI = new Mat(dst4white, rect);
        // matRect is an optional out-parameter that receives where the image sits on the canvas;
        // null skips it.
        if (matRect != null) {
            matRect.x = rect.x;
            matRect.y = rect.y;
            matRect.width = rect.width;
            matRect.height = rect.height;
        }

        mat4Result.copyTo(dstROI);
        return dst4white;
    }
}
