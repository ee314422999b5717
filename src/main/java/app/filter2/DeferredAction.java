/*
 * Runnable that carries one integer to a deferred target: kind 0 sends it to the fragment's
 * updateProgress along with the seek bar and value text, and kind 1 passes it on as an audio focus
 * change. The constructor used fixes both kind and the type of target, so the cast done in run
 * always matches.
 */
package app.filter2;

import android.media.AudioManager;

import app.databinding.EditorPanelBinding;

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
          host.updateProgress(binding.seekBar, binding.valueText, value);
          break;
        }
      default:
        {
          // The focus change goes to the player's audio focus listener.
          listener().onAudioFocusChange(value);
        }
    }
  }

  private AudioManager.OnAudioFocusChangeListener listener() {
    return (AudioManager.OnAudioFocusChangeListener) target;
  }

  private FilterFragment host() {
    return (FilterFragment) target;
  }

  public DeferredAction(FilterFragment host, int value) {
    kind = 0;
    target = host; 
    this.value = value;
  }

  public DeferredAction(AudioManager.OnAudioFocusChangeListener listener, int value) {
    kind = 1;
    target = listener;
    this.value = value;
  }
}
