package app.tips;

import java.io.Serializable;

/**
 * Argument of the video tips page, passed in a Bundle under "key_app_video_tips_param"
 * (ResultMapper.VIDEO_TIPS_PARAM). No field of it is read in the tree.
 */
public class VideoTipsParam implements Serializable {
}
