/*
 * FaceSmoother subclass constructed with argument 0 that adds tag, text, detail and count fields.
 */
package app.model3;

import app.process.FaceSmoother;

public class ResultInfo extends FaceSmoother {

    public String tag;
    public String text;
    public String detail;
    public int count;

    public ResultInfo() {
        super(0);
    }

}
