package app.detector;

import android.content.Context;

import com.renbelor.detect.face.MNNFaceJni;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The native face detector: loads the face model from the assets and hands it to the JNI side.
 * faceJni stays null when the model cannot be read or the native side refuses it.
 */
public class NcnnFaceDetector {
    public static final String MODEL_ASSET = "face_detect.xml";
    public MNNFaceJni faceJni;

    public NcnnFaceDetector(Context context) {
        byte[] model;
        try (InputStream in = context.getAssets().open(MODEL_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            model = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        MNNFaceJni jni = new MNNFaceJni();
        if (jni.init(model)) {
            faceJni = jni;
        }
    }
}
