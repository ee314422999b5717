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

import collect.EmptyImmutableList;
import collect.ImmutableListBase;
import collect.ImmutableListBuilder;
import collect.SingletonImmutableList;
import collect.TrackGroupImmutableMap;

import com.renbelor.aicamera.main.MainCameraActivity;
import com.renbelor.aicamera.main.MainWebViewActivity;
import com.renbelor.aicamera.test.CameraShotTestActivity;
import com.renbelor.aicamera.test.OpenGLTestActivity;
import com.renbelor.aicamera.tips.AppTipsActivity;
import com.google.android.exoplayer2.b0_2;
import com.google.android.exoplayer2.ui.R;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import app.log.DebugLog;

import shottest.ShotTestView;

import tracks.TimelineWrapper;
import tracks.TrackParameters;

import util.FormatUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Optional;

/**
 * Each constructor fixes action from the target's type, so the cast in onClick always matches the
 * target. Action 12 is handled by the default branch.
 */
public final class ViewClickListener implements View.OnClickListener {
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

    public ViewClickListener(StyledPlayerControlView.b_2 selectionAdapter) {
        this.action = 10;
        this.target = selectionAdapter;
    }

    public ViewClickListener(StyledPlayerControlView.g_2 holder) {
        this.action = 11;
        this.target = holder;
    }

    public ViewClickListener(StyledPlayerControlView.j_2 selectionAdapter) {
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
        switch (this.action) {
            case 0:
                MainWebViewActivity activity = (MainWebViewActivity) this.target;
                int defaultIndex = MainWebViewActivity.DEFAULT_INDEX;
                activity.finish();
                return;
            case 1:
                OverlayBaseFragment fragment = (OverlayFragment) this.target;
                int defaultState = OverlayFragment.DEFAULT_STATE2;
                OverlayBaseFragment.Listener listener = fragment.listener3;
                if (listener != null) {
                    // The listener is cast to MainOverlayPagerAdapter.NestedCallback; any other
                    // listener type throws ClassCastException.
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
                // In cases 3 to 5 the view's tag must hold the item position as an Integer. A
                // missing tag throws NullPointerException on unboxing, and a stale position can
                // fall outside the list.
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
                // Negating scale flips its sign on every click; two clicks restore the original
                // value.
                pageRecord.scale *= -1.0f;
                labelFilterAdapter.notifyItemChanged(position2);
                IndexedConsumer<PageRecord> consumer2 = labelFilterAdapter.selectListener;
                if (consumer2 != null) {
                    consumer2.onItemSelected(position2, pageRecord);
                }
                return;
            case 5:
                TextItemAdapter textItemAdapter = (TextItemAdapter) this.target;
                Objects.requireNonNull(textItemAdapter);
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
                // Settings2.dismissed is set before the main activity starts. The enter button is
                // disabled so further taps are ignored while finish takes effect.
                Settings2.dismissed = true;
                activity1.startActivity(new Intent(activity1, MainCameraActivity.class));
                activity1.binding.button.setEnabled(false);
                activity1.finish();
                return;
            case 7:
                OpenGLTestActivity activity2 = (OpenGLTestActivity) this.target;
                Handler handler = activity2.cameraHandler;
                if (handler != null) {
                    // Sends message 100 carrying "opengl_test"; without a handler the click does
                    // nothing.
                    Message obtainMessage = handler.obtainMessage(100);
                    obtainMessage.obj = "opengl_test";
                    activity2.cameraHandler.sendMessage(obtainMessage);
                    return;
                }
                return;
            case 8:
                AppTipsActivity activity3 = (AppTipsActivity) this.target;
                activity3.binding.titleText.setEnabled(false);
                activity3.startActivity(new Intent(activity3, MainCameraActivity.class));
                activity3.finish();
                return;
            case 9:
                ShotTestView binding = (ShotTestView) this.target;
                binding.binding.textLabel.setEnabled(false);
                binding.startActivity(new Intent(binding.getContext(), MainCameraActivity.class));
                // getActivity may return null, in which case ofNullable skips finishing.
                Optional.ofNullable(binding.getActivity()).ifPresent(ViewCleanupConsumer.finishActivity);
                return;
            case 10:
                StyledPlayerControlView.b_2 selectionAdapter = (StyledPlayerControlView.b_2) this.target;
                b0_2 player = selectionAdapter.this$0$.R_2;
                // With no player the click does nothing and the popup stays open.
                if (player != null) {
                    TrackParameters parameters = player.H();
                    TrackGroupImmutableMap trackGroupImmutableMap = parameters.overrides.overrideMap;
                    // Works on copies of the override map and disabled set; the new parameters
                    // come from buildUpon rather than changing the current ones.
                    HashMap hashMap = new HashMap<>(trackGroupImmutableMap);
                    // 移除类型为 1 的轨道覆盖设置
                    Iterator iterator = hashMap.values().iterator();
                    while (iterator.hasNext()) {
                        // Dropping every type 1 override and re-enabling type 1 below matches the
                        // exo_track_selection_auto text set on the settings row.
                        if (((TimelineWrapper.TimelineItem) iterator.next()).getType() == 1) {
                            iterator.remove();
                        }
                    }
                    TimelineWrapper overrides = new TimelineWrapper(hashMap, null);
                    HashSet hashSet = new HashSet<>(parameters.disabledTypes);
                    // HashSet has only remove(Object), so 1 is boxed and the value 1 is removed.
                    hashSet.remove(1);

                    b0_2 player2 = selectionAdapter.this$0$.R_2;
                    int sdkInt = FormatUtils.SDK_INT;
                    player2.o(parameters.buildUpon().setOverrides(overrides).setDisabledTypes(hashSet).build());
                    StyledPlayerControlView styledPlayerControlView = selectionAdapter.this$0$;
                    // 将设置项的副文本设为“自动选择”
                    styledPlayerControlView.n0.e[1] = styledPlayerControlView.getResources().getString(R.string.exo_track_selection_auto);
                    selectionAdapter.this$0$.p0.dismiss();
                }
                return;
            case 11:
                StyledPlayerControlView.g_2 holder = (StyledPlayerControlView.g_2) this.target;
                StyledPlayerControlView styledPlayerControlView2 = holder.this$0;
                int settingPosition = holder.f();
                RecyclerView.e_2 adapter;
                // Positions 0 and 1 open their sub-adapter; any other position only dismisses the
                // popup.
                if (settingPosition == 0) {
                    adapter = styledPlayerControlView2.o0;
                } else if (settingPosition == 1) {
                    adapter = styledPlayerControlView2.t0_3;
                } else {
                    styledPlayerControlView2.p0.dismiss();
                    return;
                }
                styledPlayerControlView2.f(adapter);
                return;
            default:
                StyledPlayerControlView.j_2 selectionAdapter2 = (StyledPlayerControlView.j_2) this.target;
                b0_2 player3 = selectionAdapter2.this$0$.R_2;
                if (player3 != null) {
                    TrackParameters parameters2 = player3.H();
                    b0_2 player4 = selectionAdapter2.this$0$.R_2;
                    TrackParameters.Builder parametersBuilder = parameters2.buildUpon();
                    // 在已禁用的类型集合中加入类型 3
                    ImmutableListBuilder.Builder listBuilder = new ImmutableListBase.Builder<>();
                    ImmutableListBase<Integer> disabledTypes = parameters2.disabledTypes;
                    Objects.requireNonNull(disabledTypes);
                    // Existing disabled types are copied first and 3 appended; a 3 already present
                    // is not deduplicated and appears twice.
                    listBuilder.addAll(disabledTypes);
                    Integer integer = 3;
                    Objects.requireNonNull(integer);
                    listBuilder.add(integer);
                    int size = listBuilder.size;
                    ImmutableListBase types;
                    if (size != 0) {
                        if (size != 1) {
                            types = ImmutableListBase.construct(size, listBuilder.contents);
                            listBuilder.size = types.size();
                            listBuilder.forceCopy = true;
                        } else {
                            // One element means the previous list was empty, so only 3 is
                            // disabled.
                            Object element = listBuilder.contents[0];
                            Objects.requireNonNull(element);
                            int cutoff = ImmutableListBase.CUTOFF;
                            types = new SingletonImmutableList<>(element);
                        }
                    } else {
                        int cutoff = ImmutableListBase.CUTOFF;
                        types = EmptyImmutableList.EMPTY;
                    }
                    // The popup is dismissed only after the new parameters are applied.
                    player4.o(parametersBuilder.setDisabledTypes(types).build());
                    selectionAdapter2.this$0$.p0.dismiss();
                }
                return;
        }
    }
}
