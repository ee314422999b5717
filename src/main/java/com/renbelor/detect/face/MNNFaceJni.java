/*
 * Declares three native methods whose code lives in the aicamera library, which the static block
 * loads when the class is first initialized.
 */
package com.renbelor.detect.face;

public class MNNFaceJni {

    public native boolean init(byte[] modelProtoBuf);

    public native int[] detectFace(byte[] image,int width,int height,int rotateAngle);

    public native boolean destroy();

    static {
        System.loadLibrary("aicamera");

    }

}
