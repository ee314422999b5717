package app.camera.flow;

import android.view.DragEvent;
import android.view.View;

public class EmptyDragListener implements View.OnDragListener {

    /**
     * The outer fragment is ignored, and the listener keeps no state.
     */
    public EmptyDragListener(UserPagerFragment outer) {
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        // Drag events are ignored and not consumed
        return false;
    }
}
