package app.filter2;

import com.renbelor.aicamera.template.AIMCTemplateLibActivity;

/**
 * Run on the UI thread with the current hot word: it becomes the hint of the library's search
 * bar.
 */
public final class DetectEvent implements Runnable {
    public final AIMCTemplateLibActivity activity;
    public final String word;

    public DetectEvent(AIMCTemplateLibActivity activity, String word) {
        this.activity = activity;
        this.word = word;
    }

    @Override
    public void run() {
        activity.binding.countText.setHint(word);
    }
}
