/*
 * Collects AnimatedView entries in a list that is created on the first add. add returns the group
 * itself, so calls can be chained.
 */
package app.bean;

import java.util.ArrayList;
import java.util.List;

public class AnimationGroup {
    public List<AnimatedView> items;

    public AnimationGroup add(AnimatedView view) {
        if(items == null){
            items = new ArrayList<>();
        }
        items.add(view);
        return this;
    }
}
