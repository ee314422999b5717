/*
 * Touch listener for the filter panel, picked by kind. Kind 0 makes the confirm button a
 * press-and-hold comparison: pressing stores FilterConfig's current filter in selected and
 * previews FilterItem.NONE, while releasing or cancelling puts the stored filter back, and each
 * step tells the camera screen through listener2. Any other kind shows the tips popup and consumes
 * the touch.
 */
package app.filter2;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

import app.camera.flow.ShotFilterListener;
import app.filter.FilterConfig;
import app.filter.FilterItem;
import tips.TipsPopup;

public final class TouchHandler implements View.OnTouchListener {
  public final FilterFragment host;
  public final int kind;

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    switch (kind) {
      case 0:
        {
          FilterFragment fragment = host;
          int classInit = FilterFragment.NO_FLAG;
          Objects.requireNonNull(fragment);
          FilterItem item;
          FilterFragment.Callback callback;
          // Any action other than down, up or cancel returns without changing the filter.
          if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Pressed: remember the current filter and preview without it
            fragment.binding.confirmButton.setScaleX(-1.0F);
            // The current filter must be copied into selected before current is overwritten, or
            // the release could not restore it.
            FilterConfig.getInstance().selected = FilterConfig.getInstance().current;
            FilterConfig config = FilterConfig.getInstance();
            item = FilterItem.NONE;
            config.current = item;
            callback = fragment.listener2;
            // With no listener the config has still changed; only the preview update is skipped.
            if (callback == null) {
              return false;
            }
          } else {
            if (motionEvent.getAction() != MotionEvent.ACTION_UP && motionEvent.getAction() != MotionEvent.ACTION_CANCEL) {
              return false;
            }
            // Released: restore the remembered filter
            fragment.binding.confirmButton.setScaleX(1.0F);
            FilterConfig.getInstance().current = FilterConfig.getInstance().selected;
            // Clearing selected after the restore leaves no saved filter behind until the next
            // press.
            FilterConfig.getInstance().selected = null;
            callback = fragment.listener2;
            if (callback == null) {
              return false;
            }
            item = FilterConfig.getInstance().current;
          }
          ((ShotFilterListener) callback).onFilterSelected(item);
          // Returning false leaves the touch unconsumed, so the view's own touch handling, such as
          // click delivery, still runs.
          return false;
        }
      default:
        {
          TipsPopup tipsPopup = host.tipsPopup;
          if (tipsPopup != null) {
            tipsPopup.show("", 2, 2000L);
          }
          return true;
        }
    }
  }

  public TouchHandler(FilterFragment host, int kind) {
    this.kind = kind; 
    this.host = host;
  }
}
