package dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.dispatch.ActionConsumer;
import app.model3.FaceRecord;
import gesture.ActionCallback;

import java.util.Optional;

/**
 * The app's message/confirm dialog. Its content comes from a FaceRecord: size is the kind (1 the
 * agreement consent with two links, 2 a message, 3 a title only, 4 message and both buttons), name
 * the cancel text, label the confirm text (the title for kind 3), uri the message and path a second
 * line. ActionConsumer kind 7 fills the views from the record.
 */
public class DialogBuilder extends DialogFragment {
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_STATE = 0;

    public Binding binding;

    public ActionCallback confirmListener;
    public ActionCallback cancelListener;
    public ActionCallback onAgreementClick;
    public ActionCallback onPrivacyClick;

    public static DialogBuilder create(FaceRecord record) {
        return newInstance(record);
    }

    public static DialogBuilder newInstance(FaceRecord record) {
        Bundle args = new Bundle();
        args.putSerializable("record", record);
        DialogBuilder dialog = new DialogBuilder();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new Binding(inflater.getContext());
        binding.confirmButton.setOnClickListener(v -> Optional.ofNullable(confirmListener).ifPresent(ActionCallback::onAction));
        binding.cancelButton.setOnClickListener(v -> Optional.ofNullable(cancelListener).ifPresent(ActionCallback::onAction));
        // Kind 3 (the forced update) shows only its label, the confirm text: that text is its button.
        binding.titleText.setOnClickListener(v -> Optional.ofNullable(confirmListener).ifPresent(ActionCallback::onAction));
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Optional.ofNullable(getArguments())
                .map(args -> (FaceRecord) args.getSerializable("record"))
                .ifPresent(new ActionConsumer(this));
    }

    /**
     * The dialog's views, made in code (no dialog layout has them). The buttons are the two texts
     * of the bottom row: subtitleText (cancel) and messageText (confirm).
     */
    public static class Binding {
        public final LinearLayout root;
        public final TextView titleText;
        public final TextView descriptionText;
        public final TextView pathText;
        public final TextView subtitleText;
        public final TextView messageText;
        public final TextView cancelButton;
        public final TextView confirmButton;

        public Binding(android.content.Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (20 * density);
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding);
            root.setBackgroundResource(com.renbelor.aicamera.R.drawable.app_dialog_bg);
            root.setMinimumWidth((int) (300 * density));
            // The title line (the record's path) above the message (its uri).
            pathText = text(context, root, 18);
            pathText.setTextColor(0xFF333333);
            pathText.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
            descriptionText = text(context, root, 15);
            descriptionText.setTextColor(0xFF666666);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setPadding(0, (int) (12 * density), 0, 0);
            root.addView(buttons);
            // Kind 3 (the forced update) shows only titleText, its one button.
            titleText = button(context, buttons, com.renbelor.aicamera.R.drawable.app_dialog_button_primary_bg, Color.WHITE);
            subtitleText = button(context, buttons, com.renbelor.aicamera.R.drawable.app_dialog_button_secondary_bg, 0xFF333333);
            messageText = button(context, buttons, com.renbelor.aicamera.R.drawable.app_dialog_button_primary_bg, Color.WHITE);
            cancelButton = subtitleText;
            confirmButton = messageText;
        }

        private static TextView button(android.content.Context context, LinearLayout parent, int background, int color) {
            TextView view = text(context, parent, 16);
            view.setBackgroundResource(background);
            view.setTextColor(color);
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.height = (int) (44 * density);
            params.leftMargin = params.rightMargin = (int) (6 * density);
            view.setLayoutParams(params);
            return view;
        }

        private static TextView text(android.content.Context context, LinearLayout parent, int sp) {
            TextView view = new TextView(context);
            view.setTextSize(sp);
            view.setGravity(Gravity.CENTER);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            if (parent.getOrientation() == LinearLayout.HORIZONTAL) {
                parent.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            } else {
                parent.addView(view);
            }
            return view;
        }
    }
}
