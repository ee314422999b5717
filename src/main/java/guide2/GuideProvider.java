/*
 * Base for providers that map state events to recommendation strategies, with a shared pose
 * validator in matcher.
 */
package guide2;

import app.process.FaceSmoother;
import app.pose.PoseValidityFilter;
import app.state.StateEvent;

import pose.BaseRecommend;

import java.util.Map;

public abstract class GuideProvider {

    public FaceSmoother matcher = new PoseValidityFilter();

    public abstract Map<StateEvent, BaseRecommend> getStrategies();
}
