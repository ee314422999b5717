/*
 * Vibrates the device once for a short tick in response to a user action.
 */
package feedback;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * A short vibration tick.
 */
public final class HapticFeedback {

    public static void perform(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // One-shot effect: 20 milliseconds at the device's default strength, with no repeat.
        vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
    }
}
