package app.animation;

/**
 * A width by height pair; Settings2 keeps three of them as fixed sizes.
 */
public class AnimationCurve {
    public int width;
    public int height;

    public static AnimationCurve create() {
        return new AnimationCurve();
    }
}
