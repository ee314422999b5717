/*
 * ConfirmDialogFragment.onViewCreated uses this in dialog mode, once its binding exists. accept
 * casts its argument to the type that belongs to the mode, so passing the wrong kind throws
 * ClassCastException.
 */
package app.template.dialog;

import android.content.Context;
import android.text.TextUtils;

import app.databinding.ThreeTextBinding;
import app.dialog.ConfirmMessage;

import com.umeng.analytics.MobclickAgent;

import java.util.function.Consumer;

/**
 * The constructor sets the mode. With a dialog, accept takes a ConfirmMessage and fills the
 * dialog's texts. With an event name, accept takes a Context and reports that event through
 * MobclickAgent.
 */
public final class DialogDataConsumer implements Consumer {

    private final int type;
    /**
     * Holds the dialog in mode 0 and the event name in mode 1; the cast in each branch relies on
     * that pairing.
     */
    private final Object data;

    public DialogDataConsumer(String eventName) {
        this.type = 1;
        this.data = eventName;
    }

    public DialogDataConsumer(ConfirmDialogFragment dialog) {
        this.type = 0;
        this.data = dialog;
    }

    @Override
    public void accept(Object target) {
        switch(type) {
            case 0:
                ConfirmMessage message = (ConfirmMessage) target;
                onDataAvailable(message);
                break;
            default:
                Context context = (Context) target;
                String id = (String) data;
                MobclickAgent.onEvent(context, id);
        }
    }

    /**
     * The message text is always written. Each button label replaces the layout's default only
     * when the message gives a non-empty one; for example, a null negativeText leaves the second
     * text unchanged.
     */
    private void onDataAvailable(ConfirmMessage message) {
        ConfirmDialogFragment instance = (ConfirmDialogFragment) data;
        ThreeTextBinding binding = instance.binding;
        binding.thirdText.setText(message.message);
        String negativeText = message.negativeText;
        boolean hasValue;
        hasValue = !TextUtils.isEmpty(negativeText);
        if (hasValue) {
            binding = instance.binding;
            binding.secondText.setText(negativeText);
        }
        String positiveText = message.positiveText;
        hasValue = !TextUtils.isEmpty(positiveText);
        if (hasValue) {
            binding = instance.binding;
            binding.firstText.setText(positiveText);
        }
    }
}
