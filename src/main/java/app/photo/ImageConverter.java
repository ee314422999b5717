/*
 * Turns a three-plane YUV ImageProxy into a single byte buffer laid out as a Y block followed by V
 * plane bytes, sized width × height × 3 / 2. Every working array and the output buffer are fields
 * reused across calls. They are reallocated only when a frame's sizes change, so calls on one
 * instance must not overlap. reset drops all of them.
 */
package app.photo;

import androidx.camera.core.ImageProxy;

import app.log.DebugLog;

import java.nio.ByteBuffer;

public class ImageConverter {

    public byte[] nv21 = null;

    public byte[] yPlane = null;
    public byte[] uPlane = null;
    public byte[] vPlane = null;
    public byte[] tmpY = null;
    public byte[] tmpU = null;
    public byte[] tmpV = null;

    public ByteBuffer directBuffer = null;
    /**
     * width is compared with the V plane's row stride to choose the copy path and is otherwise
     * only logged. Each plane buffer is drained with get(), which advances its position, so a
     * second conversion of the same image finds the buffers empty.
     */
    public ByteBuffer convert(ImageProxy image, int width){
        //	图像的宽高
        int nv21Width = image.getWidth();
        int nv21Height = image.getHeight();

        //获取各个空间的大小
        int inYSize = nv21Width * nv21Height;
        // Example: a 640×480 frame gives inYSize 307200 and nv21Size 460800.
        int nv21Size = inYSize * 3 / 2;

        byte[] data3 = null;

        //获取原始三个平面的数据
        final ImageProxy.PlaneProxy[] planes = image.getPlanes();
        int inSharedYSize = planes[0].getBuffer().remaining();
        int inSharedUSize = planes[1].getBuffer().remaining();
        int inSharedVSize= planes[2].getBuffer().remaining();

        // Both strides come from the V plane (planes[2]); the row stride nr is also used below as
        // the Y plane's row step.
        int nu = planes[2].getPixelStride();//像素步长
        int nr = planes[2].getRowStride(); //每行的字节数

        //保证肯定能存下nv21的数据
        if (nv21 == null || nv21.length != nv21Size) {
            nv21 = new byte[nv21Size];
        }
        //保证能存下yuv三个原始分量的数据
        if (yPlane == null || yPlane.length != inSharedYSize) {
            yPlane = new byte[inSharedYSize];
        }
        if (uPlane == null || uPlane.length != inSharedUSize) {
            uPlane = new byte[inSharedUSize];
        }
        if (vPlane == null || vPlane.length != (inSharedVSize)) {
            vPlane = new byte[inSharedVSize];
        }

        planes[0].getBuffer().get(yPlane);//加载y图像数据
        planes[1].getBuffer().get(uPlane);//加载u图像数据
        planes[2].getBuffer().get(vPlane);//加载v图像数据

        DebugLog.log("CameraPreviewDataProcess","getCvImage", "pixelStride-width", nu, width);
        DebugLog.log("CameraPreviewDataProcess","getCvImage","rowOffest-width", nr, width);

        // When the row stride equals width there is no row padding. Y is copied in one block of nr
        // × height bytes, then nr × height / 2 − 1 bytes of V, ending one byte short of nv21's
        // end. The V length must not exceed the V plane's size, or arraycopy throws
        // IndexOutOfBoundsException.
        if (nr == width) {
            //情况1. 可以直接使用
            System.arraycopy(yPlane, 0, nv21, 0, nr * nv21Height);//一次性copy出来
            System.arraycopy(vPlane, 0, nv21, nr * nv21Height, nr * nv21Height / 2 - 1);//一次性拷贝到out中
        } else {
            //情况2. 按行读取
            if (tmpY == null || tmpY.length != inYSize) {
                tmpY = new byte[inYSize];
            }

            if (tmpU == null || tmpU.length != (inYSize / 2 - 1)) {
                tmpU = new byte[inYSize / 2 - 1];
            }

            if (tmpV == null || tmpV.length != (inYSize / 2 - 1)) {
                tmpV = new byte[inYSize / 2 - 1];
            }

            // With padded rows, each Y row copies width bytes from offset nr × i and drops the
            // padding; for example, with width 640 and stride 704, row 2 reads from 1408 into
            // 1280. On even rows, V row i/2 is copied from nr × i / 2 to width × i / 2, one byte
            // fewer on the second-to-last row.
            for (int i = 0; i < nv21Height; i++) { //提取出Y，偶数行同时提取V
                System.arraycopy(yPlane, nr * i, tmpY, nv21Width * i, nv21Width);
                if (i % 2 == 0) {
                    if (i == nv21Height - 2) {
                        System.arraycopy(vPlane, nr * i / 2, tmpV, nv21Width * i / 2, nv21Width - 1);
                    } else {
                        System.arraycopy(vPlane, nr * i / 2, tmpV, nv21Width * i / 2, nv21Width);
                    }
                }
            }

            // The compacted Y and V arrays are then copied into nv21 at offsets 0 and inYSize.
            System.arraycopy(tmpY, 0, nv21, 0, nv21Width * nv21Height);
            System.arraycopy(tmpV, 0, nv21, inYSize, inYSize / 2 - 1);


        }

        data3 = nv21;

        // The output ByteBuffer is heap-allocated and reused while its limit matches the data
        // length.
        if(directBuffer != null){
            int capacity = directBuffer.limit();
            if(capacity == data3.length){
                DebugLog.log("CameraPreviewDataProcess","getNV21Data-2","nv21-yuv",data3.length, directBuffer.remaining());
            }else{
                directBuffer = ByteBuffer.allocate(data3.length);
                DebugLog.log("CameraPreviewDataProcess","getNV21Data-1","nv21-yuv",data3.length, directBuffer.remaining());
            }
        }else{
            directBuffer = ByteBuffer.allocate(data3.length);
            DebugLog.log("CameraPreviewDataProcess","getNV21Data-1","nv21-yuv",data3.length, directBuffer.remaining());
        }
        // After rewind and put, the position sits at the end (remaining is 0), so callers must
        // rewind or flip before reading; the same buffer object is returned every time and is
        // overwritten by the next call.
        directBuffer.rewind();
        directBuffer.put(data3);

        return directBuffer;
    }

    public void reset(){
        nv21 = null;

        yPlane = null;
        uPlane = null;
        vPlane = null;
        tmpY = null;
        tmpU = null;
        tmpV = null;

        if(directBuffer != null){
            directBuffer.clear();
        }
        directBuffer = null;

    }
}
