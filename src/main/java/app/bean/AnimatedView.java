/*
 * Plain holder that pairs an Animation with the View it runs on.
 */
package app.bean;

import android.view.View;
import android.view.animation.Animation;

public class AnimatedView {
    public Animation animation;
    public View target;
}
