/*
 * Holds per-frame samples of a timestamp and whether a face was detected.
 */
package app.pose;

import java.util.List;

public class FrameHistory {

    public class Sample {
        public long timestamp;
        public boolean detected;
    }

    public List<Sample> frames = null;
}
