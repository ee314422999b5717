/*
 * One click listener type shared by many screens, list adapters and player controls. Each
 * constructor stores its argument as the target and fixes a matching action code. onClick switches
 * on that code and casts the target back, so the codes must stay in step with the constructors.
 * Activity targets finish or launch the main camera screen. Adapters read the clicked row from the
 * view's Integer tag and pass the item to their listener. The overlay and template list forward
 * the click, and the two player variants rewrite the Player's track selection parameters.
 */
package app.callbacks2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.ui.OverlayBaseFragment;
import app.camera.ui.OverlayFragment;
import app.listener.IndexedConsumer;
import app.media.Tag;
import app.model2.PageRecord;
import app.model2.TagRecord;
import app.screen.Settings2;
import app.screen.scan.TemplateListFragment;
import app.template.filter.LabelFilterAdapter;
import app.template.filter.TemplateAdapter;
import app.template.filter.TextItemAdapter;
import app.ui.adapter.MainOverlayPagerAdapter;
import app.ui.base.ViewCleanupConsumer;


import com.renbelor.aicamera.main.MainCameraActivity;
import com.renbelor.aicamera.main.MainWebViewActivity;
import com.renbelor.aicamera.test.CameraShotTestActivity;
import com.renbelor.aicamera.test.OpenGLTestActivity;
import com.renbelor.aicamera.tips.AppTipsActivity;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import app.log.DebugLog;

import shottest.ShotTestView;

import java.util.Objects;
import java.util.Optional;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Set only in the constructors and final, so each instance's branch is fixed at creation; the
     * switch relies on the code matching the runtime type of target.
     */
    public final int action;
    public final Object target;

    public ViewClickListener(TemplateAdapter templateAdapter) {
        this.action = 3;
        this.target = templateAdapter;
    }

    public ViewClickListener(LabelFilterAdapter labelFilterAdapter) {
        this.action = 4;
        this.target = labelFilterAdapter;
    }

    public ViewClickListener(TextItemAdapter textItemAdapter) {
        this.action = 5;
        this.target = textItemAdapter;
    }

    public ViewClickListener(MainWebViewActivity activity) {
        this.action = 0;
        this.target = activity;
    }

    public ViewClickListener(CameraShotTestActivity activity) {
        this.action = 6;
        this.target = activity;
    }

    public ViewClickListener(OpenGLTestActivity activity) {
        this.action = 7;
        this.target = activity;
    }

    public ViewClickListener(AppTipsActivity activity) {
        this.action = 8;
        this.target = activity;
    }

    public ViewClickListener(StyledPlayerControlView selectionAdapter) {
        this.action = 10;
        this.target = selectionAdapter;
    }

    /**
     * This is the only constructor giving code 12, which onClick handles in its default branch.
     */
    public ViewClickListener(Player selectionAdapter) {
        this.action = 12;
        this.target = selectionAdapter;
    }

    public ViewClickListener(TemplateListFragment templateListFragment) {
        this.action = 2;
        this.target = templateListFragment;
    }

    public ViewClickListener(ShotTestView shotTestView) {
        this.action = 9;
        this.target = shotTestView;
    }

    public ViewClickListener(OverlayFragment overlayFragment) {
        this.action = 1;
        this.target = overlayFragment;
    }


    @Override
    public final void onClick(View view) {
        // Codes 0 to 10 have their own cases; any other code, which here means 12, runs the
        // default branch.
        switch (this.action) {
            case 0:
                MainWebViewActivity activity = (MainWebViewActivity) this.target;
                int defaultIndex = MainWebViewActivity.DEFAULT_INDEX;
                activity.finish();
                return;
            case 1:
                // The target is stored as an OverlayFragment but used through its base type, which
                // holds the listener field.
                OverlayBaseFragment fragment = (OverlayFragment) this.target;
                int defaultState = OverlayFragment.DEFAULT_STATE2;
                OverlayBaseFragment.Listener listener = fragment.listener;
                if (listener != null) {
                    // The listener is taken to be a MainOverlayPagerAdapter.NestedCallback; any
                    // other implementation throws ClassCastException. If the listener at either
                    // level is null, the click does nothing.
                    MainOverlayPagerAdapter.OverlayListener overlayListener = ((MainOverlayPagerAdapter.NestedCallback) listener).adapter.listener;
                    if (overlayListener != null) {
                        overlayListener.onOverlayClick();
                    }
                }
                return;
            case 2:
                ((TemplateListFragment) this.target).reportSelection(view);
                return;
            case 3:
                TemplateAdapter templateAdapter = (TemplateAdapter) this.target;
                Objects.requireNonNull(templateAdapter);
                // The view's tag must hold an Integer position. A null tag throws
                // NullPointerException on unboxing, and a tag of another type throws
                // ClassCastException. A position past the end of the current items list throws
                // IndexOutOfBoundsException.
                int position = (Integer) view.getTag();
                IndexedConsumer<Tag> consumer = templateAdapter.itemClickListener;
                if (consumer != null) {
                    consumer.onItemSelected(position, templateAdapter.items.get(position));
                }
                return;
            case 4:
                LabelFilterAdapter labelFilterAdapter = (LabelFilterAdapter) this.target;
                Objects.requireNonNull(labelFilterAdapter);
                int position2 = (Integer) view.getTag();
                PageRecord pageRecord = labelFilterAdapter.labels.get(position2);
                DebugLog.log("TemplateLibFiltrateLabelAdapter", "onBindViewHolder", "setOnClickListener", position2);
                // Flips the sign on each click, so two clicks restore the value, for example 1.0
                // to -1.0 and back; a zero scale stays zero.
                pageRecord.scale *= -1.0f;
                // The adapter is notified before the listener runs, so the row rebinds with the
                // flipped value whatever the listener does.
                labelFilterAdapter.notifyItemChanged(position2);
                IndexedConsumer<PageRecord> consumer2 = labelFilterAdapter.selectListener;
                if (consumer2 != null) {
                    consumer2.onItemSelected(position2, pageRecord);
                }
                return;
            case 5:
                TextItemAdapter textItemAdapter = (TextItemAdapter) this.target;
                Objects.requireNonNull(textItemAdapter);
                // The same tag and bounds rules apply as in the template adapter branch.
                int position3 = (Integer) view.getTag();
                IndexedConsumer<TagRecord> consumer3 = textItemAdapter.clickListener;
                if (consumer3 != null) {
                    consumer3.onItemSelected(position3, textItemAdapter.items.get(position3));
                }
                return;
            case 6:
                CameraShotTestActivity activity1 = (CameraShotTestActivity) this.target;
                int defaultFlag = CameraShotTestActivity.DEFAULT_FLAG;
                Objects.requireNonNull(activity1);
                // The static flag is written before the new activity is started.
                Settings2.dismissed = true;
                activity1.startActivity(new Intent(activity1, MainCameraActivity.class));
                // Disabling the button keeps a repeated click from starting the main camera screen
                // twice before finish takes effect.
                activity1.binding.button.setEnabled(false);
                activity1.finish();
                return;
            case 7:
                OpenGLTestActivity activity2 = (OpenGLTestActivity) this.target;
                Handler handler = activity2.cameraHandler;
                // With no handler nothing is sent; otherwise a message with what 100 and the
                // string obj is queued on the handler's thread.
                if (handler != null) {
                    Message obtainMessage = handler.obtainMessage(100);
                    obtainMessage.obj = "opengl_test";
                    activity2.cameraHandler.sendMessage(obtainMessage);
                    return;
                }
                return;
            case 8:
                AppTipsActivity activity3 = (AppTipsActivity) this.target;
                // Disabling the title view guards against a second click before finish takes
                // effect.
                activity3.binding.titleText.setEnabled(false);
                activity3.startActivity(new Intent(activity3, MainCameraActivity.class));
                activity3.finish();
                return;
            case 9:
                ShotTestView binding = (ShotTestView) this.target;
                binding.binding.textLabel.setEnabled(false);
                binding.startActivity(new Intent(binding.getContext(), MainCameraActivity.class));
                // getActivity returns null when the fragment is not attached, and Optional then
                // skips the finish.
                Optional.ofNullable(binding.getActivity()).ifPresent(ViewCleanupConsumer.FINISH_ACTIVITY);
                return;
            case 10:
                // ExoPlayer's audio track "auto" row. Its adapter, settings row text and popup are
                // private in the library, so the public Player API makes the same change: every audio
                // (type 1) override is dropped and audio is enabled again.
                Player player = ((StyledPlayerControlView) this.target).getPlayer();
                // A control view with no player attached ignores the click, and buildUpon carries
                // over all other track selection settings.
                if (player != null) {
                    player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                            .clearOverridesOfType(C.TRACK_TYPE_AUDIO).setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false).build());
                }
                return;
            default:
                // ExoPlayer's text track "off" row (private in the library): text (type 3) is added
                // to the disabled track types.
                Player player3 = (Player) this.target;
                // A null passed to the Player constructor reaches this point and the click is
                // ignored.
                if (player3 != null) {
                    player3.setTrackSelectionParameters(player3.getTrackSelectionParameters().buildUpon()
                            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build());
                }
                return;
        }
    }
}
