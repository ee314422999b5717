package launch;

import java.io.Serializable;

/**
 * The template a screen hands on: startTime is the template id, bitRate its layout (ratio) type.
 */
public class TemplateInfo implements Serializable {
    public long startTime;
    public int bitRate;
}
