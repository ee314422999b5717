package app.filter2;

import android.util.Log;

import app.databinding.EditorPanelBinding;
import audio.AudioAttributes;
import com.google.android.exoplayer2.AudioFocusManager;

import java.util.Objects;

/**
 * Runs deferred work for a FilterFragment (kind 0, progress update) or an audio focus listener
 * (kind 1, focus change); the constructor used fixes the kind.
 */
public final class DeferredAction implements Runnable {
  public final Object target;
  public final int kind;
  public final int value;

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        {
          FilterFragment host = host();
          EditorPanelBinding binding = host.binding;
          host.updateProgress(binding.progressBar, binding.progressLabel, value);
          break;
        }
      default:
        {
          int focusChange = value;
          AudioFocusManager manager = listener().this$0;
          Objects.requireNonNull(manager);
          // The values -3, -2, -1 and 1 are AudioManager's AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
          // AUDIOFOCUS_LOSS_TRANSIENT, AUDIOFOCUS_LOSS and AUDIOFOCUS_GAIN; any other value is
          // only logged.
          if (focusChange != -3 && focusChange != -2) {
            if (focusChange != -1) {
              if (focusChange != 1) {
                Log.w("AudioFocusManager", "Unknown focus change type: " + focusChange);
              } else {
                manager.d(1);
                manager.b(1);
              }
            } else {
              manager.b(-1);
              manager.a();
            }
          } else {
            int state;
            // A duck request sets state 3, unless the content must pause, in which case it takes
            // the same path as a transient loss (state 2).
            if (focusChange != -2) {
              AudioAttributes attributes = manager.d;
              // Speech content is paused instead of ducked
              boolean pauseWhenDucked = attributes != null && attributes.a == 1;
              if (!pauseWhenDucked) {
                state = 3;
              } else {
                manager.b(0);
                state = 2;
              }
            } else {
              manager.b(0);
              state = 2;
            }
            manager.d(state);
          }
        }
    }
  }

  /**
   * Valid only for kind 1; any other target throws ClassCastException.
   */
  private AudioFocusManager.AudioFocusListener listener() {
    return (AudioFocusManager.AudioFocusListener) target;
  }

  /**
   * Valid only for kind 0; any other target throws ClassCastException.
   */
  private FilterFragment host() {
    return (FilterFragment) target;
  }

  public DeferredAction(FilterFragment host, int value) {
    kind = 0;
    target = host; 
    this.value = value;
  }

  public DeferredAction(AudioFocusManager.AudioFocusListener listener, int value) {
    kind = 1;
    target = listener;
    this.value = value;
  }
}
