package app.scan2;

import android.app.Application;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import app.bean.ScanResult;
import app.callback2.RotationUtils;
import app.network.api.ScreenScanRequest;
import app.network.api.TemplateRepository;
import app.util2.CommonUtils;

import com.renbelor.aicamera.navigation.bean.ScanMode;
import com.renbelor.network.bean.scan.ScreenScanItemModel;
import com.renbelor.network.bean.scan.ScreenScanModel;

import data.result.MutableOutcomeLiveData;
import data.result.Transformations;
import data.result.Outcome;

import item.CompositionInfo;
import item.TemplateItem;

import layout.Orientation;

import java.util.ArrayList;
import java.util.List;

import app.config.TemplateConfig;

import app.common.DeviceOrientation;

/**
 * View model that turns scan item lists into parallel lists of template items and compositions.
 */
public class ScanViewModel extends AndroidViewModel {

    /**
     * Uploads scan images and processes the results.
     */
    public ScreenScanRequest repository = new ScreenScanRequest();

    public TemplateRepository scanCache = new TemplateRepository();

    /**
     * Initializes the view model with the application context.
     *
     * @param application the application instance.
     */
    public ScanViewModel(Application application) {
        super(application);
    }

    /**
     * Builds scan results with template items and filters.
     *
     * @param analytics the scan item list.
     * @param unused whether the item's position is used as pose.
     * @param callback the template navigation callback.
     * @param navigation the scan navigation action.
     * @param unusedLabel the label set as composition description.
     * @param width the preview width.
     * @param height the preview height.
     *
     * @return the final scan result.
     */
    public final ScanResult buildResult(List<ScreenScanItemModel> analytics, boolean unused,
            TemplateConfig callback, ScanMode navigation, String unusedLabel, int width, int height) {

        // Step: Prepare the template items and compositions.
        List<TemplateItem> styles = new ArrayList<>();
        List<CompositionInfo> filters = new ArrayList<>();

        // Step: Iterate through each screen scan item model.
        Orientation orientation;
        int ratioType;
        int index;
        int nextIndex;
        ScreenScanItemModel model;
        // Each item adds exactly one TemplateItem and one CompositionInfo, so styles and filters
        // stay index-aligned. analytics must not be null.
        for (index = 0; index < analytics.size(); index = nextIndex) {
            model = analytics.get(index);
            String ratio = model.getDetailRatioType();
            // "3:4" and "9:16" map to HORIZONTAL and "1:1" maps to SQUARE. Everything else,
            // including "16:9", null and unknown ratios, maps to VERTICAL.
            if (TextUtils.equals(ratio, "3:4")) {
                orientation = Orientation.HORIZONTAL;
            } else if (TextUtils.equals(ratio, "4:3")) {
                orientation = Orientation.VERTICAL;
            } else if (TextUtils.equals(ratio, "1:1")) {
                orientation = Orientation.SQUARE;
            } else if (TextUtils.equals(ratio, "9:16")) {
                orientation = Orientation.HORIZONTAL;
            } else if (!TextUtils.equals(ratio, "16:9")) {
                orientation = Orientation.VERTICAL;
            } else {
                orientation = Orientation.VERTICAL;
            }
            // ratioType comes from the same string but is used separately: it picks the default
            // size and layoutType, while orientation only adjusts rotation.
            ratioType = RotationUtils.parseRatioType(model.getDetailRatioType());
            int rotation = DeviceOrientation.getRotation();
            int adjustedRotation;
            // HORIZONTAL turns 0 or 180 degrees into -90 and keeps 90 or 270. VERTICAL turns 90 or
            // 270 into 0. SQUARE keeps the device rotation.
            if (orientation == Orientation.HORIZONTAL) {
                // Adjust horizontal orientation by 90 degrees.
                adjustedRotation = rotation % 180 == 0 ? -90 : rotation;
                rotation = adjustedRotation;
            } else if (orientation == Orientation.VERTICAL && rotation % 180 != 0) {
                rotation = 0;
            }
            int layoutType;
            // Defaults apply only when width or height is at most 0. Because the parameters are
            // reassigned, the first item's defaults carry over to every later item. Sizes: 2 gives
            // 480x640 (layout 0), 3 gives 480x480 (layout 2), 4 gives 960x540 and 5 gives 540x960
            // (both layout 1), and others give 640x480 (layout 0).
            switch (ratioType) {
                case 2: {
                    if (width <= 0 || height <= 0) {
                        width = 480;
                        height = 640;
                    }
                    layoutType = 0;
                    break;
                }
                case 3: {
                    if (width <= 0 || height <= 0) {
                        width = 480;
                        height = 480;
                    }
                    layoutType = 2;
                    break;
                }
                case 4: {
                    if (width <= 0 || height <= 0) {
                        height = 540;
                        width = 960;
                    }
                    layoutType = 1;
                    break;
                }
                case 5: {
                    if (width <= 0 || height <= 0) {
                        width = 540;
                        height = 960;
                    }
                    layoutType = 1;
                    break;
                }
                default: {
                    // Set default dimensions if invalid.
                    if (width <= 0 || height <= 0) {
                        width = 640;
                        height = 480;
                    }
                    layoutType = 0;
                    break;
                }
            }
            // Extract position, bounding box, face rectangle, and pose details.
            float[] position = model.getPosition();
            float[] bbox = model.getImgBbox();
            float[] faceRect = model.getFaceRect();
            // Once an item is not used as pose, the following items are not either.
            if (unused) {
                unused = model.isUsedAsPose();
            }
            // This item's pose decision, which later chooses between the position crop and the
            // preview region.
            boolean modelType = unused;

            String outputUrl = model.getImgSvgUrl();
            String previewUrl = model.getIconUrl();
            // An empty or null icon URL falls back to the image URL.
            if (TextUtils.isEmpty(previewUrl)) {
                previewUrl = model.getImgUrl();
            }

            TemplateItem item = new TemplateItem();
            item.id = model.getTemplateId();
            // Titles are numbered from 1, so index 0 becomes "方案1". Only the first item is
            // visible.
            item.title = String.format("方案%s", index + 1);
            item.path = previewUrl;
            item.visible = index == 0;
            item.sort = rotation;
            item.selected = model.isFavorite();
            item.enabled = model.isFlip();

            item.rank = 1;
            item.state = TemplateItem.ItemState.NORMAL;
            styles.add(item);

            // Compute preview region based on image dimensions and aspect ratio.
            RectF regionRect;
            List<Integer> size = model.getImgSize();
            // Gives the normalized part of the preview the image covers, and needs exactly two
            // size entries. For example, a 400x400 image on 480x640 gives adjust = 0.5*(1-480/640)
            // = 0.125, so the rect is (0, 0.125, 1, 0.875). A 300x600 image on the same preview
            // gives adjust ≈ 0.167 horizontally.
            if (size != null && size.size() == 2) {
                int imgWidth = size.get(0);
                int imgHeight = size.get(1);
                float aspect = (float) imgWidth / imgHeight;
                float displayRatio = (float) width / height;
                if (aspect < displayRatio) {
                    float adjust = 0.5f * (1 - (aspect * height) / width);
                    regionRect = new RectF(adjust, 0, 1 - adjust, 1);
                } else {
                    float adjust = 0.5f * (1 - ((float) imgHeight / imgWidth * width) / height);
                    regionRect = new RectF(0, adjust, 1, 1 - adjust);
                }
            } else {
                regionRect = new RectF(0, 0, 1, 1);
            }

            // Prepare cropping region from position if used as pose.
            RectF cropRect;
            // Arrays are [x, y, w, h] and become left, top, right, bottom. The copy keeps cropRect
            // a separate object from previewRect.
            if (modelType && position != null && position.length == 4) {
                cropRect = new RectF(position[0], position[1], position[0] + position[2], position[1] + position[3]);
            } else {
                cropRect = new RectF(regionRect);
            }

            // Build output rectangle from bounding data.
            RectF outputRect;
            if (bbox != null && bbox.length == 4) {
                outputRect = new RectF(bbox[0], bbox[1], bbox[0] + bbox[2], bbox[1] + bbox[3]);
            } else {
                outputRect = null;
            }

            // Create face bounds.
            RectF faceBounds;
            if (faceRect != null && faceRect.length == 4) {
                faceBounds = new RectF(faceRect[0], faceRect[1], faceRect[0] + faceRect[2], faceRect[1] + faceRect[3]);
            } else {
                faceBounds = null;
            }
            // The inverse rotation is kept in 0..359: -90 becomes 90, and 90 becomes 270.
            // faceBounds may be null here.
            RectF layoutRect = RotationUtils.rotateRect(faceBounds, (-rotation + 360) % 360, 1.0F, 1.0F);
            // Step: Create CompositionInfo object from model details.
            CompositionInfo composition = new CompositionInfo();
            model.getTemplateId();
            composition.type = CompositionInfo.ContentKind.COMPOSITION_CONTENT;
            composition.label = model.getImgUrl();
            // buildScreenResult passes the answer's img_line (Base64 picture) for the scan line.
            composition.description = unusedLabel;
            composition.key = outputUrl;
            composition.previewRect = regionRect;
            composition.cropRect = cropRect;
            composition.selected = model.isFlip();
            // Holds the adjusted rotation, the same value as the item's sort.
            composition.index = rotation;
            composition.outputRect = outputRect;
            composition.layoutRect = layoutRect;
            composition.config = callback;
            composition.navigation = navigation;
            // count carries the layout type chosen from the ratio.
            composition.count = layoutType;

            // Add to filters.
            filters.add(composition);
            nextIndex = index + 1;
        }

        // Step: Build and return the scan result.
        ScanResult result = new ScanResult();
        result.styles = styles;
        result.filters = filters;
        return result;
    }

    /**
     * Captures an image and uploads it for scanning.
     *
     * @param data       the image data.
     * @param width      the pixel width.
     * @param height     the pixel height.
     * @param scan       the id list sent with the upload.
     * @param unusedDesc the image line used when the result has none.
     * @param callback   the template navigation callback.
     * @return the LiveData object containing the screen scan result.
     */
    public MediatorLiveData<Outcome<ScanResult>> analyzeImage(byte[] data, int width, int height, List<Long> scan,
            String unusedDesc, TemplateConfig callback) {
        ScreenScanRequest screenRepo = repository;
        TextUtils.isEmpty(unusedDesc);
        // The result goes through ScreenScanMapper, so a missing image line becomes unusedDesc.
        MutableOutcomeLiveData<ScreenScanModel> rawResult = screenRepo.uploadScreenScan(
                data, scan, true);
        // Map upload result to ScanResult.
        return Transformations.map(rawResult, new ScreenScanMapper(this,
                unusedDesc, callback, width, height));
    }

    /**
     * Creates a list with one empty composition item for visual feedback.
     *
     * @return the list of empty CompositionInfo items.
     */
    public List<CompositionInfo> emptyItems() {
        List<CompositionInfo> filters = new ArrayList<>();
        CompositionInfo emptyItem = new CompositionInfo();
        // Uses the raw device degrees, without the orientation adjustment buildResult applies.
        emptyItem.index = DeviceOrientation.getRotation();
        emptyItem.type = CompositionInfo.ContentKind.EMPTY_ITEM;
        filters.add(emptyItem);
        return filters;
    }

    /**
     * Creates a list of loading template items.
     *
     * @return the list of TemplateItem objects with loading state.
     */
    public List<TemplateItem> loadingItems() {
        List<TemplateItem> styles = new ArrayList<>();
        // Five placeholders in the LOADING state, with all other fields left at their defaults.
        for (int i = 0; i < 5; ++i) {
            TemplateItem loadingItem = new TemplateItem();
            loadingItem.state = TemplateItem.ItemState.LOADING;
            styles.add(loadingItem);
        }
        return styles;
    }

    /**
     * Builds scan results from a ScreenScanModel.
     *
     * @param model      the screen scan model containing primary and similar items.
     * @param unused     whether the items' positions are used as pose.
     * @param callback   the template navigation callback.
     * @param navigation the scan navigation action.
     * @param width      the pixel width.
     * @param height     the pixel height.
     * @return the final scan result for the screen scan.
     */
    public final ScanResult buildScreenResult(ScreenScanModel model, boolean unused,
            TemplateConfig callback, ScanMode navigation, int width, int height) {
        // Extract similar items and recommended items.
        List<ScreenScanItemModel> similar = model.getSimilarList();

        //Build results for recommended items.
        List<ScreenScanItemModel> recommend = model.getRecommendList();
        String label = model.getImgLine();
        // Translate to styles and filters.
        ScanResult main_result = buildResult(recommend, unused, callback, navigation, label, width, height);
        List<TemplateItem> styles = main_result.styles;
        List<CompositionInfo> filters = main_result.filters;

        ScanResult result = new ScanResult();
        // Index is 4 when there are no styles and 3 otherwise. The mappers recompute the same
        // value.
        result.index = CommonUtils.isEmptyList(styles) ? 4 : 3;
        result.styles = styles;
        result.filters = filters;
        result.screenItems = similar;
        result.name = null;
        return result;
    }
}
