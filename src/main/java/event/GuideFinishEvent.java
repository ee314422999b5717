package event;

/**
 * Posted on EventBus when the first-run tab guide of the main camera screen has ended. It is the
 * event that starts the navigation bar's composition guide (MainFragment's subscriber), whose end
 * attaches the tabs' listeners.
 */
public class GuideFinishEvent extends app.event.CompositionGuideEvent {
}
