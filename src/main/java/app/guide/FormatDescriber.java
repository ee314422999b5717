/*
 * Builds the text shown for a face box: the stored label, a line break, then a threshold line. For
 * example, label "x" with threshold 0.3 gives "x\r\n骨骼点阈值:0.3". The box must be non-null, but its
 * values are not used.
 */
package app.guide;

import java.util.Objects;
import java.util.function.Function;

import detect.FaceDetectResult;

public final class FormatDescriber implements Function {
    public final String label;
    public final float threshold;

    public FormatDescriber(String label, float threshold) {
        this.label = label;
        this.threshold = threshold;
    }

    @Override
    public Object apply(Object obj) {
        FaceDetectResult.FaceBox faceBox = (FaceDetectResult.FaceBox) obj;
        StringBuffer buffer = new StringBuffer().append(this.label).append("\r\n");
        Objects.requireNonNull(faceBox);
        return buffer.append("骨骼点阈值:").append(this.threshold).toString();
    }
}
