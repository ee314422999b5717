/*
 * Java-side image record used with native code: a native handle as a long, plus pixel bytes,
 * width, height and channel count. Values are set through setters or by the native ImageUtil
 * methods that return this type.
 */
package com.renbelor.detect.image.bean;

/**
 * @Description: CV图片类（一般在jni层使用）
 */
public class CVImage {

    /**
     * Only a number; holding it does not keep the native image alive or free it, and it stays 0
     * until set.
     */
    private long nativeImage;
    private byte[] data;
    private int width;
    private int height;
    private int channel;

    public int getChannel() {
        return channel;
    }

    public byte[] getData() {
        return data;
    }

    public int getHeight() {
        return height;
    }

    public long getNativeImage() {
        return nativeImage;
    }

    public int getWidth() {
        return width;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setNativeImage(long nativeImage) {
        this.nativeImage = nativeImage;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
