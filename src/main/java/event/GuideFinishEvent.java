package event;

/**
 * Posted on EventBus when the first-run tab guide of the main camera screen has ended.
 */
public class GuideFinishEvent {
}
