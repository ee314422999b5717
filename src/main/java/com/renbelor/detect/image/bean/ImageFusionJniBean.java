/*
 * Result record of the native fusion calls. It holds four long values for two previews and two
 * thumbnails, and since it has getters only and private fields, nothing in Java sets them.
 */
package com.renbelor.detect.image.bean;

public class ImageFusionJniBean {
    private long wireWhitePreview; //白底预览图
    private long wireBlackPreview; //暗底预览图
    private long yellowThumbnail; //黄底缩略图
    private long whiteThumbnail; //白底缩略图

    public long getWhiteThumbnail() {
        return whiteThumbnail;
    }

    public long getWireBlackPreview() {
        return wireBlackPreview;
    }

    public long getWireWhitePreview() {
        return wireWhitePreview;
    }

    public long getYellowThumbnail() {
        return yellowThumbnail;
    }
}
