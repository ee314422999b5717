/*
 * Bundles many small callbacks into one class: each constructor stores one object as target
 * together with a kind code, and the class implements several unrelated callback interfaces. Each
 * interface method casts target back to the type it needs. Only apply and invoke read kind to
 * choose a branch; the other methods use target alone. An instance must therefore be handed only
 * to the interface that matches the constructor used, because a target of another type fails the
 * cast. apply turns network results into list records, and invoke forwards stored values to a
 * player listener.
 */
package template.viewmodel;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;

import androidx.lifecycle.Observer;

import com.renbelor.aicamera.tips.AppTipsActivity;
import com.renbelor.network.bean.TemplateLibFiltrateResult;
import com.renbelor.network.bean.template.search.TemplateSearchTextSimilar;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.EventListener;

import app.model2.GroupRecord;
import app.model2.PageRecord;
import app.model2.TagRecord;
import app.photo.MediaScanner;
import app.screen.ScreenshotSaver;
import app.state.SearchState;
import app.tips.TipsAdapter;
import app.util2.CommonUtils;

public final class ActionDispatcher
    implements androidx.arch.core.util.Function,
        Observer,
        MediaScanner.ScanListener,
        ListenerSet.Event,
        Consumer,
        EventListener.Factory {

  /**
   * Set by the constructor. apply treats 0 as search suggestions and every other value as filter
   * tabs. invoke picks a listener method for 5 to 10 and sends every other value to the video-size
   * branch.
   */
  public final int kind;
  /**
   * The single captured object. Its runtime type depends on which constructor ran, and each
   * callback method casts it back.
   */
  public final Object target;

  public ActionDispatcher(String query) {
    this.kind = 0;
    this.target = query;
  }

  public ActionDispatcher(EventListener listener) {
    this.kind = 18;
    this.target = listener;
  }

  public ActionDispatcher(Map selectedTabs) {
    this.kind = 1;
    this.target = selectedTabs;
  }

  public ActionDispatcher(List cues) {
    this.kind = 10;
    this.target = cues;
  }

  public ActionDispatcher(AppTipsActivity activity) {
    this.kind = 2;
    this.target = activity;
  }

  public ActionDispatcher(ScreenshotSaver.ScreenshotCallback callback) {
    this.kind = 3;
    this.target = callback;
  }

  public ActionDispatcher(MediaMetadata value) {
    this.kind = 5;
    this.target = value;
  }

  public ActionDispatcher(TrackSelectionParameters value) {
    this.kind = 6;
    this.target = value;
  }

  public ActionDispatcher(DeviceInfo value) {
    this.kind = 7;
    this.target = value;
  }

  public ActionDispatcher(Player value) {
    this.kind = 8;
    this.target = value;
  }

  public ActionDispatcher(Metadata metadata) {
    this.kind = 9;
    this.target = metadata;
  }

  public ActionDispatcher(VideoSize value) {
    this.kind = 11;
    this.target = value;
  }

  public ActionDispatcher(FlacStreamMetadata value) {
    this.kind = 13;
    this.target = value;
  }

  public ActionDispatcher(ExtractorsFactory value) {
    this.kind = 14;
    this.target = value;
  }

  // Kinds 4 (y6.b_2) and 15 (RTSP's RtspMediaPeriod loader info; exoplayer-rtsp is not a
  // dependency) were ExoPlayer-internal lambdas whose bodies did not survive; their constructors are
  // left out.

  /**
   * Kind 16: the output-buffer owner of ExoPlayer's CEA-608/708 decoders (CeaDecoder, package-private;
   * its body did not survive either).
   */
  public ActionDispatcher(com.google.android.exoplayer2.text.SubtitleDecoder value) {
    this.kind = 16;
    this.target = value;
  }

  public ActionDispatcher(VideoFrameReleaseHelper helper) {
    this.kind = 17;
    this.target = helper;
  }

  /**
   * Reports the stored exception to the DRM event dispatcher o through drmSessionManagerError.
   */
  public void accept(Object o) {
    Exception error = (Exception) this.target;
    ((DrmSessionEventListener.EventDispatcher) o).drmSessionManagerError(error);
  }

  /**
   * Maps a network result o to view data. Kind 0 gives a SearchState of suggestion rows; any other
   * kind gives a list of PageRecord built from filter results.
   */
  public Object apply(Object o) {
    Object result;
    switch (this.kind) {
      case 0:
        List similarList = (List) o;
        String query = (String) this.target;
        ArrayList items = new ArrayList();
        GroupRecord item;
        // When isNotEmptyList is false the loop is skipped, and the SearchState still carries the
        // query with an empty groups list.
        if (CommonUtils.isNotEmptyList(similarList)) {
          int len = similarList.size();
          for (int i = 0; i < len; i++) {
            TemplateSearchTextSimilar similar = (TemplateSearchTextSimilar) similarList.get(i);
            String similarText = similar.getSearchSimilarText();
            // Splits each suggestion at the query length so the matched part and the rest can be
            // shown apart. Example: a query of length 3 and a suggestion of length 7 give a
            // 3-character prefix and a 4-character suffix. A suggestion shorter than the query
            // stays whole in prefix with an empty suffix.
            int queryLength = query.length();
            String prefix = similarText;
            String suffix = "";
            // An empty or null suggestion keeps prefix equal to the text itself with an empty
            // suffix, so substring is never called on it.
            if (!TextUtils.isEmpty(similarText)) {
              prefix = similarText;
              suffix = "";
              if (queryLength <= similarText.length()) {
                prefix = similarText.substring(0, queryLength);
                suffix = similarText.substring(queryLength);
              }
            }

            item = new GroupRecord();
            item.name = prefix;
            item.suffix = suffix;
            item.relatedCount = similar.getRelatedCount();
            item.desc = similarText;
            // Every suggestion row gets viewType 1 and keeps the full, unsplit text in desc.
            item.viewType = 1;
            items.add(item);
          }
        }

        SearchState state = new SearchState();
        state.query = query;
        state.groups = items;
        result = state;
        break;
      default:
        // Keys of selectedTabs are matched against both page names and tab labels; the map's
        // values are never read.
        Map selectedTabs = (Map) this.target;
        List filtrateResults = (List) o;
        ArrayList pages = new ArrayList();
        for (int i = 0; i < filtrateResults.size(); i++) {
          TemplateLibFiltrateResult filtrateResult = (TemplateLibFiltrateResult) filtrateResults.get(i);
          PageRecord page = new PageRecord();
          page.title = filtrateResult.getName();
          // Type starts at 1 and becomes 2 only when the result has more than 8 tabs. Pages with
          // no tabs keep type 1, no items and the default scale.
          page.type = 1;
          pages.add(page);
          List<String> tabs = filtrateResult.getTabs();
          if (!CommonUtils.isEmptyList(tabs)) {
            if (tabs.size() > 8) {
              page.type = 2;
            }

            // The leading fixed-label tag is selected when the page name itself is a key in
            // selectedTabs.
            boolean allSelected = selectedTabs.containsKey(filtrateResult.getName());
            List tags = new ArrayList();
            TagRecord allTag = new TagRecord();
            allTag.label = "\u5168\u90e8";
            allTag.selected = allSelected;
            boolean anySelected = false;
            for (int j = 0; j < tabs.size(); j++) {
              String tab = tabs.get(j);
              boolean tabSelected = selectedTabs.containsKey(tab);
              TagRecord tag = new TagRecord();
              tag.label = tab;
              tag.selected = tabSelected;
              tags.add(tag);
              // anySelected becomes true at the first selected tab and never returns to false.
              if (!anySelected && !tabSelected) {
                anySelected = false;
              } else {
                anySelected = true;
              }
            }

            // No single tab is selected, so the "all" tag is selected.
            if (!anySelected) {
              allTag.selected = true;
            }

            // The tag is inserted at index 0 after the loop, so the fixed-label tag always heads
            // the list, followed by the tabs in their original order. Example: tabs [a, b] with
            // only b in selectedTabs give [fixed, a unselected, b selected].
            tags.add(0, allTag);
            page.items = tags;
            // scale is set to -1 only on pages that have tabs.
            page.scale = -1.0F;
          }
        }

        result = pages;
    }

    return result;
  }

  /**
   * Ignores the display argument and only casts target. requireNonNull throws if the helper
   * constructor was given null.
   */
  public void b(Display display) {
    VideoFrameReleaseHelper helper = (VideoFrameReleaseHelper) this.target;
    Objects.requireNonNull(helper);
    // The helper reads the default display's refresh rate itself when started.
    helper.onStarted();
  }

  /**
   * Forwards target to the listener o; kind selects the method called. Kinds 5 and 8 both call
   * onMediaMetadataChanged, and any kind outside 5 to 10 takes the last branch.
   */
  public void invoke(Object o) {
    switch (this.kind) {
      case 5: {
        MediaMetadata value = (MediaMetadata) this.target;
        ((Player.Listener) o).onMediaMetadataChanged(value);
        return;
      }
      case 6: {
        TrackSelectionParameters value = (TrackSelectionParameters) this.target;
        ((Player.Listener) o).onTrackSelectionParametersChanged(value);
        return;
      }
      case 7: {
        DeviceInfo value = (DeviceInfo) this.target;
        ((Player.Listener) o).onDeviceInfoChanged(value);
        return;
      }
      // Reads the metadata from the player at call time rather than from a stored value, so the
      // listener gets the player's current metadata.
      case 8: {
        Player value = (Player) this.target;
        ((Player.Listener) o).onMediaMetadataChanged(value.getMediaMetadata());
        return;
      }
      case 9: {
        Metadata metadata = (Metadata) this.target;
        ((Player.Listener) o).onMetadata(metadata);
        return;
      }
      case 10: {
        List cues = (List) this.target;
        ((Player.Listener) o).onCues(cues);
        return;
      }
      // Reached for kind 11 and for every kind not listed above; the cast succeeds only when
      // target is a VideoSize.
      default: {
        VideoSize value = (VideoSize) this.target;
        ((Player.Listener) o).onVideoSizeChanged(value);
        return;
      }
    }
  }

  /**
   * Replaces the pager adapter's items with the received list, then calls
   * adapter.notifyDataSetChanged().
   */
  public void onChanged(Object o) {
    AppTipsActivity activity = (AppTipsActivity) this.target;
    List list = (List) o;
    TipsAdapter adapter = activity.pagerAdapter;
    // The result of clearAndAddAll is assigned back to adapter.items before notifying, so the full
    // refresh reads the new contents.
    adapter.items = CommonUtils.clearAndAddAll(adapter.items, list);
    adapter.notifyDataSetChanged();
  }

  /**
   * Does nothing when no callback was given. Otherwise the callback is told the scan is complete.
   */
  public void onScanCompleted(String path, Uri uri) {
    // The scanned path and uri are not passed on.
    ScreenshotSaver.ScreenshotCallback callback = (ScreenshotSaver.ScreenshotCallback) this.target;
    if (callback != null) {
      callback.onComplete();
    }

  }

  /**
   * Only valid for the FlacStreamMetadata constructor; any other target fails the cast.
   */
  public long a(long position) {
    // Delegates to the stored metadata's getSampleNumber, which maps a time in microseconds to a
    // sample index using the stream's sample rate.
    return ((FlacStreamMetadata) this.target).getSampleNumber(position);
  }

  /**
   * Returns the same stored listener for every Call, ignoring which call asks, so all calls share
   * one EventListener.
   */
  public EventListener create(Call call) {
    return (EventListener) this.target;
  }
}
