package app.guide;

import android.view.View;

/**
 * A view a guide raises, with the elevation it had before, so the guide can put it back.
 */
public class GuideItem {
    public View view;
    public float elevation;
}
