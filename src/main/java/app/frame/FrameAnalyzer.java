package app.frame;

import app.model.DetectResult;
import detect.FrameInput;
import app.model.GuideResult;
import app.model.PoseRequest;
import app.state.StateEvent;

/**
 * Base of the per-frame analyzers; kind 2 is the guide analyzer, kind 3 the pose analyzer. Each
 * subclass overrides the steps it has; the others do nothing.
 */
public abstract class FrameAnalyzer {
    public final int kind;

    public FrameAnalyzer(int kind) {
        this.kind = kind;
    }

    public GuideResult analyze(FrameInput input) {
        return null;
    }

    public DetectResult analyze(PoseRequest request) {
        return null;
    }

    public void setState(StateEvent event) {
    }

    public void reset() {
    }

    public void release() {
    }

    public void clear() {
    }
}
