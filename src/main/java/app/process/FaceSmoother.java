package app.process;

import android.graphics.RectF;

import app.model.PoseInput;

/**
 * Base of the face post-filters (filterFaces) and of the pose validity judge (validate). kind 1 is
 * a face filter, 2 a validity judge; a step a subclass does not override passes everything.
 */
public abstract class FaceSmoother {
    public final int kind;

    public FaceSmoother(int kind) {
        this.kind = kind;
    }

    public RectF[] filterFaces(RectF[] faces) {
        return faces;
    }

    public boolean validate(PoseInput input) {
        return true;
    }
}
