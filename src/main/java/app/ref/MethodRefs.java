package app.ref;

import com.renbelor.aicamera.navigation.bean.OverlayFragmentBean;

import java.util.function.Function;

/**
 * Small functions handed to Optional.map.
 */
public final class MethodRefs {
    /**
     * The screen rotation in degrees an overlay bean was made for.
     */
    public static final Function<OverlayFragmentBean, Integer> ROTATION = bean -> bean.sortOrder;
}
