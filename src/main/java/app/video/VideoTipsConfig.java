package app.video;

/**
 * Constants of the video tips page (a constant that ResultMapper reads).
 */
public class VideoTipsConfig {
    public static final int DEFAULT_FLAG = 0;
}
