/*
 * Picks one face per frame and keeps it in a holder so the next frame can be compared against it.
 * With no held face it takes the first rect the mapper chain returns; otherwise it sorts the
 * incoming faces against the held one and takes the front. A frame with no faces clears the holder
 * and returns null.
 */
package app.pose;

import android.graphics.RectF;

import app.callback2.RotationUtils;

import app.camera.CountingCache;
import app.process.FaceSmoother;
import app.screen.Settings2;
import app.screen.scan.ItemMapper;
import app.screen.scan.ResultExtractor;
import app.screen.scan.ValidityPredicate;
import app.sort.SortComparator;
import app.data.ObservableValue;
import app.util2.CommonUtils;

import java.util.Arrays;
import java.util.Optional;

public class BestFaceFilter extends FaceSmoother {

    /**
     * Holds the face chosen on earlier calls. It is read as the previous face and updated after
     * each non-empty frame.
     */
    public ObservableValue faceHolder = new CountingCache<>(5);

    @Override
    public RectF[] filterFaces(RectF[] rawFaces) {
        boolean inputEmpty = CommonUtils.isEmptyArray(rawFaces);
        RectF[] result = null;
        if (!inputEmpty) {
            result = new RectF[1];
            RectF previous = (RectF) faceHolder.value;
            if (previous == null) {
                RectF selected = (RectF) Optional.ofNullable(rawFaces)
                        .filter(ValidityPredicate.RECT_ARRAY_NOT_EMPTY)
                        .map(ResultExtractor.sortedRects)
                        .map(ItemMapper.FIRST_RECT_MAPPER)
                        .orElse(null);
                // This is null if the chain yields nothing, and the holder then stores null.
                result[0] = selected;
            } else {
                // Faces closest to the previous one come first
                Arrays.sort(rawFaces, new SortComparator(previous));
                // The sort above reordered the caller's array in place, so the caller sees the new
                // order afterward.
                RectF top = CommonUtils.firstElement(rawFaces);
                float dist = RotationUtils.overlap(top, previous);
                float threshold = Settings2.dampingRatio;
                if (dist < threshold) {
                    result[0] = CommonUtils.firstElement(rawFaces);
                } else {
                    result[0] = CommonUtils.firstElement(rawFaces);
                }
            }
            faceHolder.update(result[0]);
        } else {
            // With no faces the holder is cleared and null is returned, not an empty array.
            faceHolder.clearCache();
        }
        return result;
    }

    public BestFaceFilter() {
        super(1);
    }
}
