/*
 * Routes clicks for several adapters and fragments through one OnClickListener. Each constructor
 * fixes a kind code plus an owner and a payload, and onClick casts them back according to that
 * code. Kinds 0 and 1 serve template rows, 2 a quick-take page action that reports mirror events,
 * 3 result filter rows and 4 template items; kind 5 resets the scan overlay wireframe. Row kinds
 * read the adapter position at click time and ignore clicks on holders that have none.
 */
package app.template.ui;

import android.graphics.Matrix;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.camera.flow.PagerCallback;
import app.camera.flow.QuickTakeFragment;
import app.camera.flow.RangeFunction;
import app.camera.preview.KindPredicate;
import app.camera.preview.PreviewSettings;
import app.camera.ui.MainFragment;
import app.databinding.ScanPreviewBinding;
import app.list.SelectorFunction;
import app.listener.IndexedConsumer;
import app.model.EditorState;
import app.screen.ViewBindingAdapters;
import app.screen.scan.ItemActionListener;
import app.ui.ScanOverlayFragment;
import app.ui.adapter.ResultItemAdapter;
import app.ui.adapter.TemplateItemAdapter;
import com.renbelor.aicamera.navigation.bean.OverlayFragmentBean;
import com.renbelor.aicamera.navigation.bean.ScanMode;
import com.renbelor.aicamera.view.TransformativeImageView;
import event.OverlayResetEvent;
import item.FilterItem;
import item.TemplateItem;
import model.BitmapEntry;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;
import java.util.Optional;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick; only the constructors set it, to values 0 through 5.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;
    @Override
    public final void onClick(final View v) {
        switch (kind) {
        case 0: {
            final TemplateAdapter adapter = (TemplateAdapter) owner;
            final TemplateAdapter.PrimaryViewHolder holder = (TemplateAdapter.PrimaryViewHolder) payload;
            Objects.requireNonNull(adapter);
            // The position is taken from the holder at click time, not when the row was bound, and
            // a click while the holder has no adapter position (-1) is ignored.
            final int position = holder.getAdapterPosition();
            final IndexedConsumer<BitmapEntry> listener = adapter.selectListener;
            if (listener != null && position >= 0) {
                listener.onItemSelected(position, adapter.items.get(position));
            }
            return;
        }
        // Unlike kind 0, the listener is checked before the position, so the holder is not read at
        // all when no listener is set.
        case 1: {
            final TemplateAdapter adapter = (TemplateAdapter) owner;
            final TemplateAdapter.SecondaryViewHolder holder = (TemplateAdapter.SecondaryViewHolder) payload;
            final IndexedConsumer<BitmapEntry> listener = adapter.clickListener;
            if (listener != null) {
                final int position = holder.getAdapterPosition();
                if (position < 0) {
                    return;
                }
                final BitmapEntry item = adapter.items.get(position);
                listener.onItemSelected(position, item);
            }
            return;
        }
        case 2: {
            final QuickTakeFragment fragment = (QuickTakeFragment) owner;
            final PreviewSettings model = (PreviewSettings) payload;
            // The current pager page picks the mode. The settings object passes through
            // KindPredicate, RangeFunction and SelectorFunction.CHAIN_NEXT_SECOND, and
            // PagerCallback runs only if something remains.
            final int pageIndex = fragment.binding.pager.getCurrentItem();
            final int mode = fragment.pagerAdapter.getModeAt(pageIndex);
            final Optional<?> found = Optional.of(model).filter(new KindPredicate(mode, 6)).map(new RangeFunction(pageIndex, mode, 1)).map(SelectorFunction.CHAIN_NEXT_SECOND);
            final PagerCallback callbackHandler = new PagerCallback(fragment, model, pageIndex, mode, 1);
            found.ifPresent(callbackHandler);
            final MainFragment navFragment = fragment.navigationBarFragment;
            if (navFragment != null) {
                // The analytics event depends on the navigation bar's scan sequence: 2 reports the
                // screen event, 4 the template event, and any other value nothing. Without a
                // navigation bar fragment nothing is reported.
                final int navMode = navFragment.getScanState().sequence;
                if (navMode == 2) {
                    AnalyticsTracker.getInstance().reportEvent("screen_click_mirror");
                } else if (navMode == 4) {
                    AnalyticsTracker.getInstance().reportEvent("template_click_mirror");
                }
            }
            return;
        }
        case 3: {
            final ResultItemAdapter adapter = (ResultItemAdapter) owner;
            final ResultItemAdapter.ItemViewHolder holder = (ResultItemAdapter.ItemViewHolder) payload;
            Objects.requireNonNull(adapter);
            // A holder that is no longer bound to a position (-1) is ignored before the list is
            // read.
            final int position = holder.getAdapterPosition();
            if (position < 0) {
                return;
            }
            final FilterItem item = adapter.items.get(position);
            // The listener is told before the selection flags change, so it still sees the
            // previous favorite values.
            final IndexedConsumer<FilterItem> listener = adapter.clickListener;
            if (listener != null) {
                listener.onItemSelected(position, item);
            }
            if (adapter.items != null) {
                // only the clicked item stays selected (favorite is the flag the adapter draws as
                // selected)
                for (int i = 0; i < adapter.items.size(); i++) {
                    adapter.items.get(i).favorite = i == position;
                }
                // Rebinds every row, so both the old and the new selection redraw.
                adapter.notifyDataSetChanged();
            }
            return;
        }
        case 4: {
            final TemplateItemAdapter adapter = (TemplateItemAdapter) owner;
            final TemplateItemAdapter.ItemViewHolder holder = (TemplateItemAdapter.ItemViewHolder) payload;
            Objects.requireNonNull(adapter);
            final int position = holder.getAdapterPosition();
            // The position is also checked against getItemCount. setSelected runs before the
            // listener and whether or not a listener is attached.
            if (position >= 0 && position < adapter.getItemCount()) {
                adapter.setSelected(position);
                // The listener is stored as Object and cast to ItemActionListener only when used.
                final Object listener = adapter.listener;
                if (listener != null) {
                    final TemplateItem item = adapter.items.get(position);
                    final View itemView = holder.itemView;
                    ((ItemActionListener) listener).dispatchClick(position, item, itemView);
                }
            }
            return;
        }
        // Kind 5, and any code not matched above, falls through to the wireframe reset.
        default:
            break;
        }
        {
            final ScanOverlayFragment fragment = (ScanOverlayFragment) owner;
            final OverlayFragmentBean bean = (OverlayFragmentBean) payload;
            resetWireframe(fragment, bean, v);
        }
    }

    /**
     * Returns the overlay editor to its starting view. It hides the filter image, clears the saved
     * flag, drops the image's source and destination rects and restores the saved matrix. It then
     * resets the mirror to NORMAL, reloads the overlay image, broadcasts OverlayResetEvent and
     * reports analytics.
     */
    static void resetWireframe(final ScanOverlayFragment self, final OverlayFragmentBean bean, final View view) {
        ViewBindingAdapters.setVisible(self.binding.filterImage, false);
        final ScanPreviewBinding binding = self.binding;
        final EditorState editor = self.getEditorState();
        editor.saved = false;
        // Each EditorState change is followed by setViewModel so the binding pushes the new value
        // to the layout.
        binding.setViewModel(editor);
        TransformativeImageView imageView = self.binding.lowerImage;
        imageView.srcRect = null;
        imageView.dstRect = null;
        // Without a saved matrix, the current draw matrix is applied unchanged.
        if (imageView.savedMatrix != null) {
            if (imageView.drawMatrix == null) {
                imageView.drawMatrix = new Matrix();
            }
            else {
                imageView.drawMatrix.reset();
            }
            // Matrix.set copies the values, so later edits to drawMatrix leave savedMatrix
            // untouched.
            imageView.drawMatrix.set(imageView.savedMatrix);
        }
        imageView.applyMatrix();
        ScanPreviewBinding binding2 = self.binding;
        EditorState state = self.getEditorState();
        state.filter = PreviewSettings.PreviewMirror.NORMAL;
        binding2.setViewModel(state);
        self.loadOverlayImage();
        OverlayResetEvent event = new OverlayResetEvent();
        // The reset event goes out on the default EventBus after loadOverlayImage has been called.
        EventBus.getDefault().post(event);
        String filterType = "";
        // SCREEN_SCAN reports the screen event; every other scan mode reports the template event.
        if (bean.scanMode == ScanMode.SCREEN_SCAN) {
            filterType = "screen_click_wireframe_reset";
            AnalyticsTracker.getInstance().reportEvent(filterType);
        }
        else {
            filterType = "template_click_wireframe_reset";
            AnalyticsTracker.getInstance().reportEvent(filterType);
        }
    }

    /**
     * Kind 5: wireframe reset for a scan overlay fragment.
     */
    public ClickDispatcher(final ScanOverlayFragment fragment, final OverlayFragmentBean bean) {
        super();
        this.kind = 5;
        this.owner = fragment;
        this.payload = bean;
    }

    /**
     * Kind 1: square template row, reported to the adapter's clickListener.
     */
    public ClickDispatcher(final TemplateAdapter adapter, final TemplateAdapter.SecondaryViewHolder holder) {
        super();
        this.kind = 1;
        this.owner = adapter;
        this.payload = holder;
    }

    /**
     * Kind 0: pair template row, reported to the adapter's selectListener.
     */
    public ClickDispatcher(final TemplateAdapter adapter, final TemplateAdapter.PrimaryViewHolder holder) {
        super();
        this.kind = 0;
        this.owner = adapter;
        this.payload = holder;
    }

    /**
     * Kind 2: quick-take page action on the given preview settings.
     */
    public ClickDispatcher(final QuickTakeFragment fragment, final PreviewSettings model) {
        super();
        this.kind = 2;
        this.owner = fragment;
        this.payload = model;
    }



    /**
     * Kind 3: result filter row with single-selection handling.
     */
    public ClickDispatcher(final ResultItemAdapter adapter, final ResultItemAdapter.ItemViewHolder holder) {
        super();
        this.kind = 3;
        this.owner = adapter;
        this.payload = holder;
    }

    /**
     * Kind 4: template item, selected in the adapter and then dispatched.
     */
    public ClickDispatcher(final TemplateItemAdapter adapter, final TemplateItemAdapter.ItemViewHolder holder) {
        super();
        this.kind = 4;
        this.owner = adapter;
        this.payload = holder;
    }
}
