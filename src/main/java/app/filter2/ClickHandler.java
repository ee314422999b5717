/*
 * Click listener shared by two controls of the filter panel, picked by kind: kind 0 closes the
 * filters and any other kind confirms them. Both paths reach the camera screen through the
 * fragment's listener2, which is cast to ShotFilterListener, and skip that step when it is null.
 * Confirming applies the filters on the owning QuickTakeFragment, stops its overlay animator,
 * reports the overlay as hidden and then turns the confirm button into a disabled spinner.
 */
package app.filter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterButton;

import java.util.Optional;

import app.analytics.AnalyticsTracker;
import app.camera.flow.QuickTakeFragment;
import app.camera.flow.ShotFilterListener;
import app.camera.ui.MainFragment;
import app.dispatch.ViewActionConsumer;
import app.screen.DimensionUtils;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

public final class ClickHandler implements View.OnClickListener {
  public final FilterFragment host;
  public final int kind;

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        {
          FilterFragment.Callback callback = host.listener2;
          if (callback != null) {
            ((ShotFilterListener) callback).owner.fragment.showOverlay();
          }
          AnalyticsTracker.getInstance().reportEvent("click_close_filters");
          break;
        }
      default:
        {
          FilterFragment fragment = host;
          ImageFilterButton button = fragment.binding.confirmButton;
          FilterFragment.Callback callback = fragment.listener2;
          if (callback != null) {
            ShotFilterListener shotListener = (ShotFilterListener) callback;
            QuickTakeFragment.applyFilters(shotListener.owner.fragment);
            Optional.ofNullable(shotListener.owner.fragment.overlayAnimator).ifPresent(ViewActionConsumer.ADAPTER_STOP);
            QuickTakeFragment.OverlayListener toggleListener = shotListener.owner.fragment.overlayListener;
            if (toggleListener != null) {
              toggleListener.onOverlayToggled(false);
            }
            MainFragment mainFragment = shotListener.owner.fragment.navigationBarFragment;
            // Analytics are skipped when the listener's source is 1; otherwise the scan state's
            // sequence picks the event, 2 for the shot screen and 4 for the template shot screen,
            // and any other value reports nothing.
            if (mainFragment != null && shotListener.source != 1) {
              int mode = mainFragment.getScanState().sequence;
              if (mode == 2) {
                AnalyticsTracker.getInstance().reportEvent("shot_screen_filters");
              } else if (mode == 4) {
                AnalyticsTracker.getInstance().reportEvent("template_shot_screen_filters");
              }
            }
          }

          // Replace the button icon with a spinning ring while the filters are applied
          Context context = fragment.getContext();
          int width = button.getWidth();
          // Disabling the button before the spinner appears means a second tap is not delivered
          // while the first confirmation is running.
          button.setEnabled(false);
          CircularProgressDrawable drawable = new CircularProgressDrawable(context);
          drawable.setStyle(0);
          float strokeWidth = DimensionUtils.dpToPx(fragment.getContext(), 2.0F);
          drawable.setStrokeWidth(strokeWidth);
          drawable.setStrokeCap(Paint.Cap.ROUND);
          // The ring is sized from the button's width: for a 120px button and a 6px stroke the
          // centre radius is 60 - 6 = 54px, which keeps the stroke inside the button's bounds.
          drawable.setCenterRadius(width / 2.0F - strokeWidth);
          drawable.setArrowEnabled(false);
          drawable.isRunning();
          drawable.setBackgroundColor(Color.parseColor("#00ff0000"));
          drawable.setColorSchemeColors(Color.parseColor("#ffffff"));
          drawable.setProgressRotation(100.0F);
          drawable.start();
          button.setImageDrawable(drawable);
        }
    }
  }

  public ClickHandler(FilterFragment host, int kind) {
    this.kind = kind; 
    this.host = host;
  }
}
