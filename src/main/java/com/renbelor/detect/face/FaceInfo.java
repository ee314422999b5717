/*
 * Holds one face rectangle as four public floats; toString always prints prob as 0.00 because a
 * constant, not a field, fills that slot.
 */
package com.renbelor.detect.face;

/**
 * @Description: 人脸信息类，人脸矩形框的位置和尺寸
 */

public class FaceInfo {
    public float faceX;      //人脸矩形框左上X
    public float faceY;      //人脸矩形框左上Y
    public float faceWidth;      //人脸矩形框宽
    public float faceHeight;     //人脸矩形框高

    @Override
    public String toString(){
        return String.format("FaceInfo x: %f y: %f w: %f h: %f, prob: %.2f", faceX, faceY, faceWidth, faceHeight, 0.0f);
    }
}
