/*
 * Turns a detected face box into an overlay item for the guide. A mode-1 mapper holds the state
 * event. Applied to a face box, it builds a mode-0 mapper for that box, finds the event's strategy
 * through MapLookup and runs the mode-0 mapper on it. The mode-0 mapper checks the pose with the
 * provider's matcher, then returns either a fixed hint overlay or the strategy's target key point.
 */
package guide2;

import android.graphics.RectF;

import detect.FaceDetectResult;
import app.process.FaceSmoother;
import app.overlay2.Adjustment;
import app.overlay2.Annotation;
import app.overlay2.OverlayItem;
import app.model.PoseInput;
import app.state.StateEvent;

import pose.BaseRecommend;

import java.util.Optional;
import java.util.function.Function;

public final class ResultMapper implements Function {

    public final RectF area;

    public final Object input;

    public final int mode;

    public final GuideProvider guide;

    public final app.overlay2.Annotation annotation;

    public ResultMapper(GuideProvider guide, StateEvent input, app.overlay2.Annotation annotation, RectF area) {
        this.mode = 1;
        this.guide = guide;
        this.input = input;
        this.annotation = annotation;
        this.area = area;
    }

    public ResultMapper(GuideProvider guide, FaceDetectResult.FaceBox input, app.overlay2.Annotation annotation, RectF area) {
        this.mode = 0;
        this.guide = guide;
        this.input = input;
        this.annotation = annotation;
        this.area = area;
    }

    @Override
    public final Object apply(Object o) {
        switch (mode) {
            default:
                ResultMapper mapper = new ResultMapper(guide, (FaceDetectResult.FaceBox) o, annotation, area);
                // Any of these leaves the Optional empty, so the default overlay is returned: a
                // null strategy map, no strategy for the event, or a null overlay.
                return Optional.ofNullable(guide.getStrategies()).map(new MapLookup((StateEvent) input, 0)).map(mapper).orElse(OverlayItem.createDefault());
            case 0:
                GuideProvider provider = guide;
                FaceDetectResult.FaceBox face = (FaceDetectResult.FaceBox) input;
                app.overlay2.Annotation annotation = this.annotation;
                RectF area = this.area;
                BaseRecommend guideStrategy = (BaseRecommend) o;
                FaceSmoother matcher = provider.matcher;
                PoseInput request = new PoseInput();
                Adjustment adjust = new Adjustment();
                // The face box edges travel in the Adjustment fields: left in contrast, right in
                // warmth, top in saturation and bottom in tint.
                adjust.contrast = face.left;
                adjust.warmth = face.right;
                adjust.saturation = face.top;
                adjust.tint = face.bottom;
                request.guide = adjust;
                request.face = area;
                request.width = annotation.posX;
                request.height = annotation.posY;
                request.orientation = annotation.kind;
                request.shotType = annotation.styleInfo;
                OverlayItem overlay;
                // A failed check yields an overlay of type 3 with fixed text and never consults
                // the strategy.
                if (!matcher.validate(request)) {
                    overlay = new OverlayItem();
                    overlay.type = 3;
                    overlay.text = "离远一些";
                } else {
                    // Writes the face into the caller's annotation before the strategy reads it,
                    // so the passed object is changed.
                    annotation.pointStyle = face;
                    overlay = guideStrategy.getTargetKeyPoint(annotation);
                }
                return overlay;
        }
    }
}
