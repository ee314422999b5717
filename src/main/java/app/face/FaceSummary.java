package app.face;

/**
 * A motion sample reduced to two axes and whether the phone counts as steady.
 */
public class FaceSummary {
    public float horizontal;
    public float vertical;
    public boolean valid;
}
