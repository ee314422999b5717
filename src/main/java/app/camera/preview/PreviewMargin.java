/*
 * Plain holder for preview layout measurements: top and bottom margins, side margins, preview
 * height, overlay margins and extra sizes. Callers set the fields directly, and the class has no
 * logic beyond a debug string.
 */
package app.camera.preview;

public class PreviewMargin {
    public int topMargin;
    public int bottomMargin;

    public int sideMarginLeft;
    public int sideMarginRight;
    public int previewHeight;
    public int overlayTopMargin;
    public int overlayBottomMargin;
    public int extraWidth, extraHeight;

    @Override
    public String toString() {
        // The string shows only the vertical and overlay values, printing the overlay left and
        // right margins as the constant 0. The side margins and extra sizes do not appear.
        return "PreviewMargin{" +
                "topMargin=" + topMargin +
                ", bottomMargin=" + bottomMargin +
                ", previewHeight=" + previewHeight +
                ", overlayTopMargin=" + overlayTopMargin +
                ", overlayBottomMargin=" + overlayBottomMargin +
                ", overlayLeftMargin=" + 0 +
                ", overlayRightMargin=" + 0 +
                '}';
    }
}
