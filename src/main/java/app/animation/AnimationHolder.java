package app.animation;

/**
 * One step of a chain played in order: group is the step's payload (an AnimationGroup, or a
 * GuideType for the guide screens) and next the following holder, null after the last step.
 */
public class AnimationHolder {
    public Object group;
    public Object next;

    public static AnimationHolder obtain() {
        return new AnimationHolder();
    }
}
