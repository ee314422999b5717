/*
 * Each constant reads the value field of a PreviewSettings.ChainNode typed for one ring, so a
 * caller can map an Optional of a node to its current setting.
 */
package app.mapper;

import app.camera.preview.PreviewSettings;

import com.renbelor.aicamera.navigation.bean.DisplayMode;

import java.util.function.Function;

/**
 * Small functions handed to Optional.map: the current value of one of the PreviewSettings rings.
 */
public final class MethodRefs {
    public static final Function<PreviewSettings.ChainNode<PreviewSettings.PreviewMirror>, PreviewSettings.PreviewMirror> MIRROR_MODE = node -> node.value;
    /**
     * ALPHA_MODE and ALPHA_LEVEL share a type and a body; either one yields the node's alpha
     * level.
     */
    public static final Function<PreviewSettings.ChainNode<PreviewSettings.AlphaLevel>, PreviewSettings.AlphaLevel> ALPHA_MODE = node -> node.value;
    public static final Function<PreviewSettings.ChainNode<DisplayMode>, DisplayMode> DISPLAY_TYPE = node -> node.value;
    public static final Function<PreviewSettings.ChainNode<PreviewSettings.OverlayAction>, PreviewSettings.OverlayAction> OPERATE_MODE = node -> node.value;
    public static final Function<PreviewSettings.ChainNode<PreviewSettings.AlphaLevel>, PreviewSettings.AlphaLevel> ALPHA_LEVEL = node -> node.value;
}
