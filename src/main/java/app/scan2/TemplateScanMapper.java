/*
 * Maps template-scan answers to a ScanResult whose name is the fixed label. Kind 0 takes a plain
 * list of scan items and calls buildResult directly. Any other kind takes a ScreenScanModel and
 * goes through buildScreenResult. Both pass pose positions off, a null config and size 0 by 0, so
 * buildResult falls back to its default dimensions for each ratio type.
 */
package app.scan2;

import app.bean.ScanResult;
import app.util2.CommonUtils;

import com.renbelor.aicamera.navigation.bean.ScanMode;
import com.renbelor.network.bean.scan.ScreenScanModel;

import java.util.List;

import androidx.arch.core.util.Function;

public final class TemplateScanMapper implements Function {

    public final int kind;

    public final ScanViewModel viewModel;

    /**
     * The label.
     */
    public final String label;

    public TemplateScanMapper(ScanViewModel scanViewModel, String str, int kind) {
        this.kind = kind;
        this.viewModel = scanViewModel;
        this.label = str;
    }

    @Override
    public final Object apply(Object obj) {
        ScanMode scanMode = ScanMode.TEMPLATE_SCAN;
        int kind = this.kind;
        // Starts at the empty-result index 4 and drops to 3 below when styles are present.
        int emptyIndex = 4;
        if (kind == 0) {
            // A null description leaves the compositions without an image line. For example, an
            // item of ratio type 3 gets the 480 by 480 fallback size.
            ScanResult buildResult = this.viewModel.buildResult((List) obj, false, null, scanMode, null, 0, 0);
            ScanResult scanResult = new ScanResult();
            scanResult.index = CommonUtils.isEmptyList(buildResult.styles) ? 4 : 3;
            scanResult.styles = buildResult.styles;
            scanResult.filters = buildResult.filters;
            scanResult.name = this.label;
            return scanResult;
        }
        // Only styles, filters and this.label are carried over; the similar list stays in
        // buildScreenResult's own result.
        ScanResult buildScreenResult = this.viewModel.buildScreenResult((ScreenScanModel) obj, false, null, scanMode, 0, 0);
        ScanResult scanResult2 = new ScanResult();
        if (!CommonUtils.isEmptyList(buildScreenResult.styles)) {
            emptyIndex = 3;
        }
        scanResult2.index = emptyIndex;
        scanResult2.styles = buildScreenResult.styles;
        scanResult2.filters = buildScreenResult.filters;
        scanResult2.name = this.label;
        return scanResult2;
    }
}
