/*
 * Mode 4 fills the detail screen: it copies the loaded template into the bound item, loads the
 * thumbnail, fills the tag list and the related-template list, and posts a TemplateSelectedEvent.
 * As an observer, the class routes a detail load to mode 4 on success and to mode 5 on failure.
 * Every other success mode applies a favorite result to one related template by updating its
 * record and redrawing that row. Item clicks toggle a favorite, open another template, or open the
 * template library filtered by a tag. A failure in any mode hides gifView and writes state 4 into
 * the bound item.
 */
package app.template.click;

import android.content.Intent;
import android.text.TextUtils;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.lifecycle.Observer;

import com.renbelor.aicamera.template.AIMCTemplateDetailActivity;
import com.renbelor.aicamera.template.AIMCTemplateLibActivity;
import com.renbelor.aicamera.view.recyclerview.MaxLinesFlexboxLayoutManager;

import account.listeners.OptionalUtils;

import app.analytics.AnalyticsTracker;
import app.callback.ErrorCallback;
import app.callback.EventListener2;
import app.camera.preview.KindPredicate;
import app.databinding.FragmentTemplateBinding;
import app.event.TemplateSelectedEvent;
import app.filtrate.FavoriteEvent;
import app.filtrate.FiltrateGroup;
import app.filtrate.FiltrateParams;
import app.image.ImageLoadRequest;
import app.image.LocalImageLoader;
import app.image.UrlImageLoader;
import app.listener.IndexedConsumer;
import app.listener.IndexedLongConsumer;
import app.log.DebugLog;
import app.media.MediaInfo;
import app.media.Tag;
import app.model2.UserRecord;
import app.screen.ViewBindingAdapters;
import app.screen.scan.ResultMapper;
import app.template.filter.ItemAdapter;
import app.template.filter.TemplateAdapter;
import app.util2.CommonUtils;

import data.result.Outcome;

import app.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Callbacks of the template detail screen; {@link #mode} selects which callback an instance handles.
 */
public final class TemplateDetailListener implements Observer, IndexedLongConsumer, IndexedConsumer,
        EventListener2, ErrorCallback {
    public final AIMCTemplateDetailActivity activity;
    public final int mode;

    public TemplateDetailListener(AIMCTemplateDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Modes 2 and 3 get a UserRecord payload. Any other mode gets an index into binding.mItem.tags,
     * which must be in range or get() throws.
     */
    @Override
    public void onItemSelected(int event, Object payload) {
        switch (this.mode) {
            case 2:
                Optional.ofNullable(activity.detailViewModel)
                        .ifPresent(new TemplateLikeConsumer(activity, (UserRecord) payload, event));
                break;
            case 3:
                // The record's id is handed to loadTemplateDetail, which replaces the shown
                // template.
                activity.loadTemplateDetail(((UserRecord) payload).id);
                break;
            default:
                List<Tag> tags = activity.binding.mItem.tags;
                Tag tag = tags.get(event);
                // The clicked tag becomes a filter group named by its value, with its key as the
                // only label.
                FiltrateParams params = new FiltrateParams();
                ArrayList<FiltrateGroup> groups = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                labels.add(tag.key);
                FiltrateGroup group = new FiltrateGroup();
                group.setName(tag.value);
                group.setLabels(labels);
                groups.add(group);
                // the gender tag is always sent along with the clicked one
                if (!TextUtils.equals(tag.value, "\u6027\u522b")) {
                    // Only the first other tag with that value is added, so at most two groups are
                    // sent; if the clicked tag already has that value, just one group goes.
                    for (int i = 0; i < tags.size(); i++) {
                        Tag other = tags.get(i);
                        if (TextUtils.equals(other.value, "\u6027\u522b")) {
                            ArrayList<String> otherLabels = new ArrayList<>();
                            otherLabels.add(other.key);
                            FiltrateGroup otherGroup = new FiltrateGroup();
                            otherGroup.setName(other.value);
                            otherGroup.setLabels(otherLabels);
                            groups.add(otherGroup);
                            break;
                        }
                    }
                }
                params.groups = groups;
                ((Integer) Optional.ofNullable(activity.getIntent()).map(ResultMapper.DETAIL_TEMPLATE_ID).orElse(-1)).intValue();
                Intent intent = new Intent(activity, AIMCTemplateLibActivity.class);
                // The params travel as a serialized extra under key_filtrate_labels to the library
                // screen that is started next.
                intent.putExtra("key_filtrate_labels", params);
                activity.startActivity(intent);
                AnalyticsTracker.getInstance().reportEvent("click_template_labels");
                break;
        }
    }

    @Override
    public void onItemLongPressed(int event, Object payload) {
        // A long press toggles the favorite whatever the mode is, using the same path as a mode 2
        // click.
        Optional.ofNullable(activity.detailViewModel)
                .ifPresent(new TemplateLikeConsumer(activity, (UserRecord) payload, event));
    }

    @Override
    public void onSuccess(Object payload) {
        ImageLoader loader = null;
        switch (this.mode) {
            case 4:
                MediaInfo result = (MediaInfo) payload;
                FragmentTemplateBinding binding = activity.binding;
                MediaInfo info = binding.mItem;
                // Success writes frameRate 3; onError writes 4 into the same field.
                info.frameRate = 3;
                // Fields are copied into the existing binding item rather than replacing it, so
                // code reading binding.mItem later sees the new values.
                info.startTime = result.startTime;
                info.title = result.title;
                info.width = result.width;
                info.height = result.height;
                info.subtitle = result.subtitle;
                info.hasAudio = result.hasAudio;
                info.tags = result.tags;
                info.endTime = result.endTime;
                info.sizeBytes = result.sizeBytes;
                info.groups = result.groups;
                info.extraInfo = result.extraInfo;
                // setItem pushes the updated item back to the binding after all fields have been
                // copied.
                binding.setItem(info);
                String url = info.title;
                int w = info.width;
                int h = info.height;
                // The thumbnail view is sized from the template's width and height before any
                // image is loaded into it.
                ViewBindingAdapters.setLayoutSize(
                        activity.binding.thumbView,
                        w,
                        h
                );
                ImageLoadRequest loadRequest = new ImageLoadRequest();
                loadRequest.context = activity;
                // title holds the image location: a value starting with http becomes the url, and
                // anything else goes into path. For example, a null or empty title leaves both
                // empty, so no loader is made and the view is not loaded.
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    loadRequest.url = url;
                } else {
                    loadRequest.path = url;
                }
                ImageFilterView thumbView = activity.binding.thumbView;
                // path is checked first, but the branch above sets only one of the two fields.
                if (!TextUtils.isEmpty(loadRequest.path)) {
                    loader = new LocalImageLoader(null);
                } else if (!TextUtils.isEmpty(loadRequest.url)) {
                    loader = new UrlImageLoader(null);
                }
                if (loader != null) {
                    loader.load(loadRequest, thumbView);
                }

                boolean bool = info.hasAudio;
                long sizeBytes = info.sizeBytes;

                activity.binding.checkBox.setChecked(bool);
                // sizeBytes is shown in titleText and endTime in footerText, both as plain
                // numbers.
                activity.binding.titleText.setText(String.valueOf(sizeBytes));
                long endTime = info.endTime;
                activity.binding.footerText.setText(String.valueOf(endTime));
                List tagList = info.tags;
                // A null or empty tag list leaves the previously shown tags in place.
                if (CommonUtils.isNotEmptyList(tagList)) {
                    // The tag adapter and its one-line flexbox layout are created only on the
                    // first load that has tags; later loads just replace its items. Tag clicks
                    // reach a listener in mode 6, which runs the tag-filter branch of
                    // onItemSelected.
                    if (activity.filterAdapter == null) {
                        activity.filterAdapter = new TemplateAdapter(activity);
                        activity.filterAdapter.itemClickListener =
                                new TemplateDetailListener(activity, 6);
                        MaxLinesFlexboxLayoutManager mLayoutManager =
                                new MaxLinesFlexboxLayoutManager(activity, 0, 1);
                        mLayoutManager.maxLines = 1;

                        this.activity.binding.gridView.setLayoutManager(mLayoutManager);
                        this.activity.binding.gridView.setAdapter(activity.filterAdapter);
                    }
                    TemplateAdapter filterAdapter = activity.filterAdapter;
                    filterAdapter.items =
                            CommonUtils.clearAndAddAll(filterAdapter.items, tagList);
                    filterAdapter.notifyDataSetChanged();
                }

                List groups = info.groups;
                // Related templates are refreshed only if the activity has already created
                // templateAdapter; groups must not be null here, or the ArrayList copy throws.
                if (activity.templateAdapter != null) {
                    ArrayList groupsCopy = new ArrayList<>(groups);
                    // at most 10 related templates are shown
                    List subGroups = groupsCopy.size() > 10 ? groups.subList(0, 10) : groupsCopy;
                    ItemAdapter templateAdapter = activity.templateAdapter;
                    // With 14 groups, the first 10 are kept; with 7 groups, all 7 are kept.
                    // Afterwards the list scrolls back to its top.
                    templateAdapter.items = CommonUtils.clearAndAddAll(templateAdapter.items, subGroups);
                    templateAdapter.notifyDataSetChanged();
                    this.activity.binding.listView.scrollToPosition(0);
                }
                // The scroll content is shown and gifView hidden only after all data is in place.
                ViewBindingAdapters.setVisible(activity.binding.scrollView, true);
                ViewBindingAdapters.setVisible(activity.binding.gifView, false);
                MediaInfo templateInfo = this.activity.getTemplateInfo();
                long selectedEndTime = templateInfo.endTime;
                long selectedStartTime = templateInfo.startTime;
                EventBus eventBus = EventBus.getDefault();
                TemplateSelectedEvent selectedEvent = new TemplateSelectedEvent();
                // The event carries endTime as viewCount and startTime as templateId, both read
                // from getTemplateInfo().
                selectedEvent.viewCount = selectedEndTime;
                selectedEvent.templateId = selectedStartTime;
                eventBus.post(selectedEvent);
                break;
            default:
                // In the other modes the payload is a favorite result: position names the
                // related-template row and favorite names the new state.
                FavoriteEvent favoriteEvent = (FavoriteEvent) payload;
                int position = favoriteEvent.position;
                boolean favorite = favoriteEvent.favorite;
                // The record is taken from templateAdapter.items through mapOrDefault and the two
                // KindPredicate filters, with null as the fallback; the toast and the vip update
                // happen only when a record is found.
                UserRecord record = (UserRecord) OptionalUtils.mapOrDefault(position, 10,
                        Optional.ofNullable(activity.templateAdapter.items)
                                .filter(new KindPredicate(position, 11))
                                .filter(new KindPredicate(position, 12)),
                        null);
                if (record != null) {
                    activity.showToast(activity.getString(favorite ? 2131886187 : 2131886184));
                    record.vip = favorite;
                }
                DebugLog.log("AIMCTemplateDetailActivity", "favoriteTemplate", "adapterBeans------after");
                // The row at position is redrawn even when no record was found.
                activity.templateAdapter.notifyItemRangeChanged(position, 1, null);
                break;
        }
    }

    @Override
    public void onError(Throwable throwable, String msg) {
        // Every failure hides gifView and writes frameRate 4 into the bound item, leaving its
        // other fields unchanged.
        ViewBindingAdapters.setVisible(activity.binding.gifView, false);
        FragmentTemplateBinding binding = activity.binding;
        MediaInfo info = binding.mItem;
        info.frameRate = 4;
        binding.setItem(info);
    }

    @Override
    public void onChanged(Object payload) {
        Outcome outcome = (Outcome) payload;
        // Each emission gets new handlers: mode 4 for success and mode 5 for failure, and mode 5
        // reaches the shared onError path.
        outcome.onSuccess(new TemplateDetailListener(activity, 4));
        outcome.onError(new TemplateDetailListener(activity, 5));
    }
}
