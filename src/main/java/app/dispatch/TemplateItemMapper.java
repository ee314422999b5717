/*
 * Maps an argument to a result through one Function class. The branch is picked by kind, and the
 * captured int size is reused differently per branch: as a fragment id (kinds 0 and 3), a map key
 * (4 and 6 to 9), a list index (5, 10, 11), a dimension resource id (default), or the card width
 * (1, 2, 12 to 16). The card kinds turn server result items into TaskContentModel cards whose
 * height keeps the item's image aspect ratio at that width. apply runs map, then calls asRecord on
 * every TaskContentModel in a returned list before handing back that same list.
 */
package app.dispatch;

import app.screen.scan.TemplateListFragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.network.bean.TemplateLibContentItemResult;
import com.renbelor.network.bean.scan.ScreenScanItemModel;
import com.renbelor.network.bean.template.TemplateCompositionFavorite;
import com.renbelor.network.bean.template.TemplateItemBean;

import app.callback2.RotationUtils;
import app.camera.preview.PreviewSettings;
import app.ui.base.BaseFragment;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Shared {@link Function} for several mappings that take an int argument, selected by {@code kind}.
 */
public final class TemplateItemMapper implements Function {
    /**
     * Selects the branch in map. Any value other than 0 to 16 reaches the default branch, which
     * expects a Resources argument.
     */
    public final int kind;
    public final int size;

    /**
     * map's result is returned as is: null, a Fragment, a List, a list element, or a boxed Float
     * from the default branch.
     */
    @Override
    public final Object apply(Object p0) {
        Object out = map(p0);
        // The list kinds build TaskContentModel cards; the adapters read them as SettingsRecord.
        if (out instanceof List) {
            // Lists returned by the map-lookup kinds are scanned too. Only TaskContentModel
            // elements get asRecord called; other elements are skipped, and the returned list
            // holds the same objects as before.
            for (Object card : (List<?>) out) {
                if (card instanceof app.model.TaskContentModel) {
                    ((app.model.TaskContentModel) card).asRecord();
                }
            }
        }
        return out;
    }

    /**
     * Does the kind-specific work for apply. Each branch casts p0 to the type it expects, so a
     * wrong type throws ClassCastException.
     */
    private Object map(Object p0) {
        switch (kind) {
            case 0 -> {
                int size = this.size;
                FragmentManager manager = (FragmentManager) p0;
                int containerId = AppBaseActivity.DEFAULT_CONTAINER_ID;
                // Uses size as the fragment's id. findFragmentById returns null when the manager
                // holds no fragment with that id. Kind 3 does the same lookup.
                return manager.findFragmentById(size);
            }
            case 1 -> {
                int size = this.size;
                List<?> list = (List<?>) p0;
                java.util.ArrayList<app.model.TaskContentModel> models = new java.util.ArrayList<>();
                // When CommonUtils.isEmptyList reports the input empty, no items are read and an
                // empty list is returned. Otherwise each element must be a ScreenScanItemModel.
                if (!CommonUtils.isEmptyList(list)) {
                    for (int index = 0; index < list.size(); index++) {
                        ScreenScanItemModel screenScanListResult = (ScreenScanItemModel) list.get(index);
                        List<Integer> imgSize = screenScanListResult.getImgSize();
                        int viewWidth = 0;
                        int viewHeight = 0;
                        // Takes the item's own width and height only when imgSize has exactly two
                        // entries; otherwise the source is treated as square at size, giving a
                        // ratio of 1. A null entry in a two-entry imgSize throws
                        // NullPointerException on unboxing.
                        if (imgSize != null && imgSize.size() == 2) {
                            viewWidth = imgSize.get(0).intValue();
                            viewHeight = imgSize.get(1).intValue();
                        } else {
                            viewWidth = (int) size;
                            viewHeight = viewWidth;
                        }
                        // 计算缩放比例
                        float scaleRatio = (viewHeight + 0f) / viewWidth;
                        int v_width = (int) size;
                        // Card height is size times the ratio after CommonUtils.roundScaled(1, …),
                        // truncated to int. For example, an image of 1000 by 1500 gives a ratio of
                        // 1.5; if roundScaled leaves it at 1.5 and size is 300, the card is 300 by
                        // 450. A zero image width makes the float division give Infinity or NaN
                        // instead of throwing.
                        int v_height = (int) (CommonUtils.roundScaled(1, scaleRatio) * size);
                        app.model.TaskContentModel taskContentModel = new app.model.TaskContentModel();
                        // Kind 1 keys the card by the template id and always marks it as not
                        // favorited with no detail icon, whatever the item reports.
                        taskContentModel.taskId = screenScanListResult.getTemplateId();
                        taskContentModel.jpegUrl3D = screenScanListResult.getImgUrl();
                        taskContentModel.width = v_width;
                        taskContentModel.height = v_height;
                        taskContentModel.isFavorite = false;
                        taskContentModel.viewNum = screenScanListResult.getViewNum();
                        taskContentModel.favoriteNum = screenScanListResult.getFavoriteNum();
                        taskContentModel.isNeedDetailIcon = false;
                        // imgColor is expected as bare hex digits, so "FF8800" becomes "#FF8800".
                        // An empty or null color leaves backgroundColor unset here. A non-empty
                        // value that is not a valid color makes parseColor throw
                        // IllegalArgumentException.
                        if (!TextUtils.isEmpty(screenScanListResult.getImgColor())) {
                            taskContentModel.backgroundColor = Color.parseColor(String.format("#%s", screenScanListResult.getImgColor()));
                        }
                        models.add(taskContentModel);
                    }
                }
                return models;
            }
            // Kind 2 applies the same sizing and color rules as kind 1 to
            // TemplateLibContentItemResult items, but the card takes the item's id and its own
            // favorite flag.
            case 2 -> {
                int size = this.size;
                List<?> list = (List<?>) p0;
                ArrayList<app.model.TaskContentModel> records = new ArrayList<>();
                if (!CommonUtils.isEmptyList(list)) {
                    for (int index = 0; index < list.size(); index++) {
                        TemplateLibContentItemResult templateLibContentResult = (TemplateLibContentItemResult) list.get(index);
                        List<Integer> imgSize = templateLibContentResult.getImgSize();
                        int viewWidth = 0;
                        int viewHeight = 0;
                        if (imgSize != null && imgSize.size() == 2) {
                            viewWidth = imgSize.get(0);
                            viewHeight = imgSize.get(1);
                        } else {
                            viewWidth = (int) size;
                            viewHeight = viewWidth;
                        }
                        // 计算缩放比例
                        float scaleRatio = (viewHeight + 0f) / viewWidth;
                        int width = (int) size;
                        int height = (int) (CommonUtils.roundScaled(1, scaleRatio) * size);
                        app.model.TaskContentModel taskContentModel = new app.model.TaskContentModel();
                        taskContentModel.taskId = templateLibContentResult.getId();
                        taskContentModel.jpegUrl3D = templateLibContentResult.getImgUrl();
                        taskContentModel.width = width;
                        taskContentModel.height = height;
                        taskContentModel.isFavorite = templateLibContentResult.isFavorite();
                        taskContentModel.viewNum = templateLibContentResult.getViewNum();
                        taskContentModel.favoriteNum = templateLibContentResult.getFavoriteNum();
                        taskContentModel.isNeedDetailIcon = false;
                        if (!TextUtils.isEmpty(templateLibContentResult.getImgColor())) {
                            taskContentModel.backgroundColor = Color.parseColor(String.format("#%s", templateLibContentResult.getImgColor()));
                        }
                        records.add(taskContentModel);
                    }
                }
                return records;
            }
            case 3 -> {
                int size = this.size;
                FragmentManager manager = (FragmentManager) p0;
                int defaultType = BaseFragment.DEFAULT_TYPE;
                // Same lookup as kind 0: size is the fragment id, and the result is null when none
                // matches.
                return manager.findFragmentById(size);
            }
            case 4 -> {
                // size is boxed to an Integer before the lookup, so it only matches Integer keys;
                // a map keyed by Long or String returns null. A value that is not a List throws
                // ClassCastException.
                return (List<?>) ((Map<?, ?>) p0).get(size);
            }
            case 5 -> {
                // size is a list index here. An index outside the list throws
                // IndexOutOfBoundsException, and an element that is not a ChainNode throws
                // ClassCastException. Kinds 10 and 11 index the same way.
                return (PreviewSettings.ChainNode) ((List<?>) p0).get(size);
            }
            case 6 -> {
                // Identical to kind 4.
                return (List<?>) ((Map<?, ?>) p0).get(size);
            }
            case 7 -> {
                // Same lookup as kind 4, in the scan pager's page cache. Kinds 8 and 9 do the same.
                return (TemplateListFragment) ((Map<?, ?>) p0).get(size);
            }
            case 8 -> {
                return (TemplateListFragment) ((Map<?, ?>) p0).get(size);
            }
            case 9 -> {
                return (TemplateListFragment) ((Map<?, ?>) p0).get(size);
            }
            case 10 -> {
                return (app.model2.UserRecord) ((List<?>) p0).get(size); // the detail's related templates
            }
            case 11 -> {
                return (app.model2.SettingsRecord) ((List<?>) p0).get(size);
            }
            // Card kinds 12 to 16 always show the detail icon. Kind 12 reads TemplateItemBean
            // items, keys cards by id and copies the item's favorite flag.
            case 12 -> {
                int size = this.size;
                List<?> list = (List<?>) p0;
                java.util.ArrayList<app.model.TaskContentModel> models = new java.util.ArrayList<>();
                if (!CommonUtils.isEmptyList(list)) {
                    for (int index = 0; index < list.size(); index++) {
                        TemplateItemBean templateItemResult = (TemplateItemBean) list.get(index);
                        List<Integer> imgSize = templateItemResult.getImgSize();
                        int viewWidth = 0;
                        int viewHeight = 0;
                        if (imgSize != null && imgSize.size() == 2) {
                            viewWidth = imgSize.get(0).intValue();
                            viewHeight = imgSize.get(1).intValue();
                        } else {
                            viewWidth = (int) size;
                            viewHeight = viewWidth;
                        }

                        // 计算缩放比例
                        float scaleRatio = (viewHeight + 0f) / viewWidth;
                        int width = (int) size;
                        int height = (int) (CommonUtils.roundScaled(1, scaleRatio) * size);

                        app.model.TaskContentModel taskContentModel = new app.model.TaskContentModel();
                        taskContentModel.taskId = templateItemResult.getId();
                        taskContentModel.jpegUrl3D = templateItemResult.getImgUrl();
                        taskContentModel.width = width;
                        taskContentModel.height = height;
                        taskContentModel.isFavorite = templateItemResult.isFavorite();
                        taskContentModel.viewNum = templateItemResult.getViewNum();
                        taskContentModel.favoriteNum = templateItemResult.getFavoriteNum();
                        taskContentModel.isNeedDetailIcon = true;
                        // Unlike kinds 1 and 2, there is no empty check, so the item must carry a
                        // valid hex color. A null color formats as "#null" and an empty one as
                        // "#", and both make parseColor throw IllegalArgumentException.
                        taskContentModel.backgroundColor = Color.parseColor(String.format("#%s", templateItemResult.getImgColor()));
                        models.add(taskContentModel);
                    }
                }
                return models;
            }
            // Kind 13 maps ScreenScanItemModel items like kind 1, but it copies their favorite
            // flag, shows the detail icon, sets orientation and requires a valid color.
            case 13 -> {
                int size = this.size;
                List<?> list = (List<?>) p0;
                java.util.ArrayList<app.model.TaskContentModel> models = new java.util.ArrayList<>();
                if (!CommonUtils.isEmptyList(list)) {
                    for (int index = 0; index < list.size(); index++) {
                        ScreenScanItemModel screenScanListResult = (ScreenScanItemModel) list.get(index);
                        List<Integer> imgSize = screenScanListResult.getImgSize();
                        int viewWidth = 0;
                        int viewHeight = 0;
                        if (imgSize != null && imgSize.size() == 2) {
                            viewWidth = imgSize.get(0).intValue();
                            viewHeight = imgSize.get(1).intValue();
                        } else {
                            viewWidth = (int) size;
                            viewHeight = viewWidth;
                        }
                        // 计算缩放比例
                        float scaleRatio = (viewHeight + 0f) / viewWidth;
                        int width = (int) size;
                        int height = (int) (CommonUtils.roundScaled(1, scaleRatio) * size);
                        // orientation holds whatever RotationUtils.parseRatioType returns for the
                        // item's detail ratio type.
                        int detailRatio = RotationUtils.parseRatioType(screenScanListResult.getDetailRatioType());
                        app.model.TaskContentModel taskContentModel = new app.model.TaskContentModel();
                        taskContentModel.taskId = screenScanListResult.getTemplateId();
                        taskContentModel.jpegUrl3D = screenScanListResult.getImgUrl();
                        taskContentModel.width = width;
                        taskContentModel.height = height;
                        taskContentModel.isFavorite = screenScanListResult.isFavorite();
                        taskContentModel.viewNum = screenScanListResult.getViewNum();
                        taskContentModel.favoriteNum = screenScanListResult.getFavoriteNum();
                        taskContentModel.isNeedDetailIcon = true;
                        taskContentModel.orientation = detailRatio;
                        taskContentModel.backgroundColor = Color.parseColor(String.format("#%s", screenScanListResult.getImgColor()));
                        models.add(taskContentModel);
                    }
                }
                return models;
            }
            // Kind 14 is kind 2's TemplateLibContentItemResult mapping plus the detail icon,
            // orientation and a required color.
            case 14 -> {
                int size = this.size;
                List<?> list = (List<?>) p0;
                java.util.ArrayList<app.model.TaskContentModel> models = new java.util.ArrayList<>();
                if (!CommonUtils.isEmptyList(list)) {
                    for (int index = 0; index < list.size(); index++) {
                        TemplateLibContentItemResult templateLibContentResult = (TemplateLibContentItemResult) list.get(index);
                        List<Integer> imgSize = templateLibContentResult.getImgSize();
                        int viewWidth = 0;
                        int viewHeight = 0;
                        if (imgSize != null && imgSize.size() == 2) {
                            viewWidth = imgSize.get(0);
                            viewHeight = imgSize.get(1);
                        } else {
                            viewWidth = (int) size;
                            viewHeight = viewWidth;
                        }
                        // 计算缩放比例
                        float scaleRatio = (viewHeight + 0f) / viewWidth;
                        int width = (int) size;
                        int height = (int) (CommonUtils.roundScaled(1, scaleRatio) * size);
                        int detailRatio = RotationUtils.parseRatioType(templateLibContentResult.getDetailRatioType());
                        app.model.TaskContentModel taskContentModel = new app.model.TaskContentModel();
                        taskContentModel.taskId = templateLibContentResult.getId();
                        taskContentModel.jpegUrl3D = templateLibContentResult.getImgUrl();
                        taskContentModel.width = width;
                        taskContentModel.height = height;
                        taskContentModel.isFavorite = templateLibContentResult.isFavorite();
                        taskContentModel.viewNum = templateLibContentResult.getViewNum();
                        taskContentModel.favoriteNum = templateLibContentResult.getFavoriteNum();
                        taskContentModel.isNeedDetailIcon = true;
                        taskContentModel.orientation = detailRatio;
                        taskContentModel.backgroundColor = Color.parseColor(String.format("#%s", templateLibContentResult.getImgColor()));
                        models.add(taskContentModel);
                    }
                }
                return models;
            }
            // Kind 15 matches kind 14, except that every card is marked favorited regardless of
            // the item, and examineStatus is copied from the item's status.
            case 15 -> {
                int size = this.size;
                List<?> list = (List<?>) p0;
                java.util.ArrayList<app.model.TaskContentModel> models = new java.util.ArrayList<>();
                if (!CommonUtils.isEmptyList(list)) {
                    for (int index = 0; index < list.size(); index++) {
                        TemplateLibContentItemResult templateLibContentResult = (TemplateLibContentItemResult) list.get(index);
                        List<Integer> imgSize = templateLibContentResult.getImgSize();
                        int viewWidth = 0;
                        int viewHeight = 0;
                        if (imgSize != null && imgSize.size() == 2) {
                            viewWidth = imgSize.get(0);
                            viewHeight = imgSize.get(1);
                        } else {
                            viewWidth = (int) size;
                            viewHeight = viewWidth;
                        }
                        // 计算缩放比例
                        float scaleRatio = (viewHeight + 0f) / viewWidth;
                        int width = (int) size;
                        int height = (int) (CommonUtils.roundScaled(1, scaleRatio) * size);
                        int detailRatio = RotationUtils.parseRatioType(templateLibContentResult.getDetailRatioType());
                        app.model.TaskContentModel taskContentModel = new app.model.TaskContentModel();
                        taskContentModel.taskId = templateLibContentResult.getId();
                        taskContentModel.jpegUrl3D = templateLibContentResult.getImgUrl();
                        taskContentModel.width = width;
                        taskContentModel.height = height;
                        taskContentModel.isFavorite = true;
                        taskContentModel.viewNum = templateLibContentResult.getViewNum();
                        taskContentModel.favoriteNum = templateLibContentResult.getFavoriteNum();
                        taskContentModel.isNeedDetailIcon = true;
                        taskContentModel.orientation = detailRatio;
                        taskContentModel.examineStatus = templateLibContentResult.getStatus();
                        taskContentModel.backgroundColor = Color.parseColor(String.format("#%s", templateLibContentResult.getImgColor()));
                        models.add(taskContentModel);
                    }
                }
                return models;
            }
            // Kind 16 maps TemplateCompositionFavorite records. Size comes from getImageSize, the
            // card id from the action id and the image from the wireframe url. Every card is
            // favorited and shows the detail icon, and no color or orientation is set.
            case 16 -> {
                int size = this.size;
                List<?> list = (List<?>) p0;
                ArrayList<app.model.TaskContentModel> records = new ArrayList<>();
                if (!CommonUtils.isEmptyList(list)) {
                    for (int index = 0; index < list.size(); index++) {
                        TemplateCompositionFavorite record = (TemplateCompositionFavorite) list.get(index);
                        List<Integer> imageSize = record.getImageSize();
                        int viewWidth = 0;
                        int viewHeight = 0;
                        if (imageSize != null && imageSize.size() == 2) {
                            viewWidth = imageSize.get(0);
                            viewHeight = imageSize.get(1);
                        } else {
                            viewWidth = (int) size;
                            viewHeight = viewWidth;
                        }
                        // 计算缩放比例
                        float scaleRatio = (viewHeight + 0f) / viewWidth;

                        int width = (int) size;
                        int height = (int) (CommonUtils.roundScaled(1, scaleRatio) * size);

                        app.model.TaskContentModel taskContentModel = new app.model.TaskContentModel();
                        taskContentModel.taskId = record.getActionId();
                        taskContentModel.jpegUrl3D = record.getWireframeUrl();
                        taskContentModel.width = width;
                        taskContentModel.height = height;
                        taskContentModel.favoriteNum = record.getFavoriteNum();
                        // viewNum is fixed at -1; nothing is read from the record for it.
                        taskContentModel.viewNum = -1L;
                        taskContentModel.isFavorite = true;
                        taskContentModel.isNeedDetailIcon = true;
                        records.add(taskContentModel);
                    }
                }
                return records;
            }
            default -> {
                Resources res = (Resources) p0;
                // size is a dimension resource id here. Resources.getDimension returns the value
                // scaled to the current display metrics as a float, boxed to Float on return, and
                // throws Resources.NotFoundException when the id is unknown.
                return res.getDimension(size);
            }
        }
    }

    /**
     * Argument order is size first, then kind, the reverse of the field order. Swapping them still
     * compiles but selects a different branch.
     */
    public TemplateItemMapper(int size, int kind) {
        this.kind = kind;
        this.size = size;
    }
}
