/*
 * One Function with two behaviours, picked by the constructor used. Given an ItemAdapter and a
 * favourite-change event, it returns the adapter position of the changed template. Given a face
 * detector and a captured image, it runs native face detection and returns the faces as normalized
 * boxes. The stored target and the mode together tell apply how to cast its input and which branch
 * to run.
 */
package app.screen.scan;

import app.detector.NcnnFaceDetector;
import app.event.FavoriteChangedEvent;
import app.ui.adapter.ItemAdapter;
import com.renbelor.detect.face.FaceInfo;
import com.renbelor.detect.face.MNNFaceJni;
import com.renbelor.detect.image.bean.CVImage;

import java.util.function.Function;

public final class FaceDetectMapper implements Function {
    /**
     * Set only by the constructors: 0 means position lookup and 1 means face detection.
     */
    public final int mode;
    public final Object target;

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i;
        switch (this.mode) {
            case 0:
                // Position of the changed template in the adapter, or -1 when absent
                FavoriteChangedEvent favoriteChangedEvent = (FavoriteChangedEvent) this.target;
                ItemAdapter itemAdapter = (ItemAdapter) obj;
                int i2 = TemplateListFragment.DEFAULT_VALUE;
                int i3 = 0;
                // Linear scan from position 0 where the first match wins, so with duplicate ids
                // the earliest row is returned. An empty adapter gives -1.
                while (true) {
                    if (i3 >= itemAdapter.getItemCount()) {
                        i = -1;
                        break;
                    } else if (itemAdapter.getItem(i3).id == favoriteChangedEvent.templateId) {
                        i = i3;
                        break;
                    } else {
                        i3++;
                    }
                }
                return Integer.valueOf(i);
            default:
                CVImage cVImage = (CVImage) this.target;
                byte[] data = cVImage.getData();
                int width = cVImage.getWidth();
                int height = cVImage.getHeight();
                MNNFaceJni mNNFaceJni = ((NcnnFaceDetector) obj).faceJni;
                // Without a native handle no detection is attempted and null is returned.
                if (mNNFaceJni != null) {
                    // First value is the face count, then four corner coordinates per face
                    int[] detectFace = mNNFaceJni.detectFace(data, width, height, 4);
                    // A result of length one or less, including one holding only a zero count,
                    // yields null rather than an empty array.
                    if (detectFace != null && detectFace.length > 1) {
                        int i4 = detectFace[0];
                        FaceInfo[] faceInfoArr = new FaceInfo[i4];
                        int i5 = 0;
                        while (i5 < i4) {
                            FaceInfo faceInfo = new FaceInfo();
                            // Values 1 to 4 past each face's offset are used as left, top, right
                            // and bottom in pixels, each divided by the image size. Example: a
                            // 400x200 image with [1, 100, 50, 300, 150] gives faceX 0.25, faceY
                            // 0.25, faceWidth 0.5 and faceHeight 0.5.
                            int i6 = i5 * 4;
                            float f = detectFace[i6 + 1] + 0.0f;
                            float f2 = width;
                            float f3 = f / f2;
                            float f4 = detectFace[i6 + 2] + 0.0f;
                            float f5 = height;
                            float f6 = f4 / f5;
                            float f7 = (detectFace[i6 + 3] + 0.0f) / f2;
                            float f8 = (detectFace[i6 + 4] + 0.0f) / f5;
                            faceInfo.faceX = f3;
                            faceInfo.faceY = f6;
                            faceInfo.faceWidth = f7 - f3;
                            faceInfo.faceHeight = f8 - f6;
                            faceInfoArr[i5] = faceInfo;
                            i5++;
                        }
                        return faceInfoArr;
                    }
                    return null;
                }
                return null;
        }
    }

    public FaceDetectMapper(CVImage cVImage) {
        this.mode = 1;
        this.target = cVImage;
    }

    public FaceDetectMapper(FavoriteChangedEvent favoriteChangedEvent) {
        this.mode = 0;
        this.target = favoriteChangedEvent;
    }
}
