/*
 * Builds a fresh map of two strategies for each mode, which ResultMapper reads through
 * getStrategies. GUIDE_MODE_NONE gets a mode-specific recommender, and GUIDE_MODE_AI always gets a
 * TargetKeyPointProcessor.
 */
package guide2;

import app.guide.geometry.TargetKeyPointProcessor;
import app.panorama.DefaultPanoramaMode;
import app.scan.AlternateRecommend;
import app.scan.FallbackRecommend;
import app.state.StateEvent;

import pose.BaseRecommend;

import java.util.HashMap;
import java.util.Map;

public class ModeGuideProvider extends GuideProvider {

    /**
     * Public and not final, so callers can replace the map, and getStrategies returns whatever is
     * stored here.
     */
    public Map<StateEvent, BaseRecommend> strategies;

    public final int mode;

    public ModeGuideProvider(int mode) {
        this.mode = mode;
        StateEvent event = StateEvent.GUIDE_MODE_AI;
        StateEvent none = StateEvent.GUIDE_MODE_NONE;
        // Mode 1 uses DefaultPanoramaMode and mode 2 uses AlternateRecommend; any other value,
        // including 0, falls to FallbackRecommend. Each construction creates new strategy
        // instances.
        switch (mode) {
            default:
                this.strategies = new HashMap<>();
                this.strategies.put(none, new FallbackRecommend());
                this.strategies.put(event, new TargetKeyPointProcessor());
                return;
            case 1:
                this.strategies = new HashMap<>();
                this.strategies.put(none, new DefaultPanoramaMode());
                this.strategies.put(event, new TargetKeyPointProcessor());
                return;
            case 2:
                this.strategies = new HashMap<>();
                this.strategies.put(none, new AlternateRecommend());
                this.strategies.put(event, new TargetKeyPointProcessor());
                return;
        }
    }

    @Override
    public Map getStrategies() {
        // Every mode returns the same stored map.
        switch (mode) {
            default:
                return this.strategies;
            case 1:
                return this.strategies;
            case 0:
                return this.strategies;
        }
    }
}
