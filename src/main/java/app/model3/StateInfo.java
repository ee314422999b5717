/*
 * FaceSmoother subclass constructed with argument 0 that adds level, title and enabled fields.
 */
package app.model3;

import app.process.FaceSmoother;

public class StateInfo extends FaceSmoother {

    public int level;
    public String title;
    public boolean enabled;

    public StateInfo() {
        super(0);
    }

}
