/*
 * Shifts a base rectangle by the centre-to-centre distance between a target rectangle and the
 * user's pose rectangle. The target arrives as the function input. Each axis offset falls back to
 * 0 when the target is null, when a shared filter rejects it, or when the user rect is null.
 */
package app.guide.geometry;

import android.graphics.RectF;

import app.guide.FaceFilter;
import app.screen.scan.ValidityPredicate;
import app.log.DebugLog;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

public final class PoseOffsetFunction implements Function {
    public final TargetKeyPointProcessor processor;
    public final RectF userPose;
    public final RectF baseRect;
    @Override
    public final Object apply(final Object o) {
        final TargetKeyPointProcessor recommendHelper = this.processor;
        final RectF rectF = this.userPose;
        final RectF rectF2 = this.baseRect;
        final RectF rectF3 = (RectF)o;
        Objects.requireNonNull(recommendHelper);
        // CenterDeltaFunction with type 1 yields the horizontal delta and with type 0 the vertical
        // one. Example: user centre (100, 200) and target centre (130, 180) give x = 30 and y =
        // -20.
        final Float x = (Float) Optional.ofNullable(rectF3).filter(FaceFilter.NON_NULL).filter(new NonNullPredicate(rectF, 1)).map(new CenterDeltaFunction(rectF, 1)).orElse(0.0f);
        final Float y = (Float) Optional.ofNullable(rectF3).filter(ValidityPredicate.RECT_NON_NULL).filter(new NonNullPredicate(rectF, 0)).map(new CenterDeltaFunction(rectF, 0)).orElse(0.0f);
        DebugLog.log("AIGuideRecommend", "userPoseRectF", rectF);
        DebugLog.log("AIGuideRecommend", "targetPoseRectMap", rectF3);
        DebugLog.log("AIGuideRecommend", "xOffset", x, y);
        // With those offsets a base rect (10, 10, 50, 50) becomes (40, -10, 80, 30). The size is
        // kept and only the position moves.
        return new RectF(rectF2.left + x, rectF2.top + y, rectF2.right + x, rectF2.bottom + y);
    }
    
    public PoseOffsetFunction(final TargetKeyPointProcessor processor, final RectF rectF, final RectF rectF2) {
        super();
        this.processor = processor;
        this.userPose = rectF;
        this.baseRect = rectF2;
    }
}
