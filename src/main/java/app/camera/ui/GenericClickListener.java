package app.camera.ui;

import android.view.View;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;
import app.template.filter.TagItemAdapter;
import app.model2.ItemRecord2;
import app.screen.scan.ItemMapper;
import app.screen.scan.ResultExtractor;
import app.screen.scan.ResultMapper;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import java.util.Optional;

/**
 * Click listener shared by {@link MainFragment}, {@link TagItemAdapter} and the
 * playback speed list of {@link StyledPlayerControlView}; {@code kind} selects the target.
 */
public final class GenericClickListener implements View.OnClickListener {
    /**
     * The kind is fixed by the constructor overload: 0 MainFragment, 1 TagItemAdapter, 2
     * StyledPlayerControlView (its playback speed list).
     */
    public final int kind;
    public final Object target;
    public final int position;

    /**
     * The speeds of ExoPlayer's playback speed list (StyledPlayerControlView), by list position.
     */
    public static final float[] PLAYBACK_SPEEDS = {0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};

    public GenericClickListener(MainFragment target, int position) {
        kind = 0;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                MainFragment fragment = (MainFragment) target;
                int option = position;

                // The capture progress is shown for every mode. Analytics is reported only for
                // modes 2 and 4.
                fragment.showCaptureProgress(fragment.binding.nextButton);
                int result = fragment.getScanState().sequence;
                if (result == 2) {
                    // position 1 selects the first label. Any other value selects the second.
                    String gender = option == 1? "男":"女";
                    Optional.ofNullable(AnalyticsTracker.getInstance().contextRef)
                            .map(ResultMapper.SCAN_CONTEXT)
                            .ifPresent(new AnalyticsEvent(gender, "shot_screen_scan",
                                    1));
                } else if (result == 4) {
                    AnalyticsTracker.getInstance().reportEvent("template_shot_screen_scan");
                }
                break;
            }
            case 1: {
                TagItemAdapter adapter = (TagItemAdapter) this.target;
                int index = this.position;

                // Without a click listener nothing happens, and no analytics is reported either.
                if (adapter.clickListener != null) {
                    // The view's tag must be an Integer. A missing tag throws a
                    // NullPointerException on unboxing.
                    int viewType = (int) v.getTag();
                    // index must be within the bounds of tags.
                    ItemRecord2 item = adapter.tags.get(index);
                    adapter.clickListener.onItemSelected(viewType, item);
                    // Level 1 is reported as a recent search. Every other level is reported as a
                    // popular search.
                    if (item.level == 1) {
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        String key = item.key;
                        Optional.ofNullable(tracker.contextRef).map(ItemMapper.DEFAULT_CONTEXT_MAPPER)
                                .ifPresent(new AnalyticsEvent(key, "click_search_recent", 9));
                    } else {
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        String key = item.key;
                        Optional.ofNullable(tracker.contextRef).map(ResultExtractor.weakContextSecond)
                                .ifPresent(new AnalyticsEvent(key, "click_search_popular", 8));
                    }
                }
                break;
            }
            default: {
                StyledPlayerControlView controlView = (StyledPlayerControlView) target;
                int index = position;
                // Library code: ExoPlayer's private PlaybackSpeedAdapter item click. Its private
                // setPlaybackSpeed becomes the public Player call and its selected-index check a
                // compare with the current speed. Its private settings popup has no public handle,
                // so it is not dismissed here.
                Player player = controlView.getPlayer();
                if (player != null && player.getPlaybackParameters().speed != PLAYBACK_SPEEDS[index]) {
                    player.setPlaybackSpeed(PLAYBACK_SPEEDS[index]);
                }
            }
        }
    }

    public GenericClickListener(TagItemAdapter target, int position) {
        kind = 1;
        this.target = target;
        this.position = position;
    }

    public GenericClickListener(StyledPlayerControlView target, int position) {
        kind = 2;
        this.target = target;
        this.position = position;
    }
}
