package app.guide;

import app.config.TemplateConfig;

import feature.FeatureSet;

/**
 * A snapshot of a preview frame for the scan requests: image bytes and their size, and the device orientation.
 */
public class GuideState {
    public byte[] imageBytes;
    public int width;
    public int height;
    public int orientation;
    public FeatureSet features;
    public TemplateConfig callback;
}
