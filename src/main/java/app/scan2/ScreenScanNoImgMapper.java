/*
 * Maps a screen-scan answer to a ScanResult and leaves its image line as the server sent it.
 * buildScreenResult runs with pose positions on, in SCREEN_SCAN mode, at the stored preview size.
 * All four of its result fields are then copied into a new result, including the similar list in
 * screenItems and name, which buildScreenResult sets to null.
 */
package app.scan2;

import app.bean.ScanResult;
import app.util2.CommonUtils;

import com.renbelor.aicamera.navigation.bean.ScanMode;
import com.renbelor.network.bean.scan.ScreenScanModel;

import androidx.arch.core.util.Function;

import app.config.TemplateConfig;

public final class ScreenScanNoImgMapper implements Function {

    public final ScanViewModel viewModel;
    public final TemplateConfig callback;
    public final int width;
    public final int height;

    public ScreenScanNoImgMapper(ScanViewModel scanViewModel, TemplateConfig callback, int width, int height) {
        this.viewModel = scanViewModel;
        this.callback = callback;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object apply(Object obj) {
        ScanViewModel scanViewModel = this.viewModel;
        TemplateConfig callback = this.callback;
        int width = this.width;
        int height = this.height;
        ScanResult buildScreenResult = scanViewModel.buildScreenResult((ScreenScanModel) obj, true, callback, ScanMode.SCREEN_SCAN, width, height);
        ScanResult scanResult = new ScanResult();
        // Recomputes the same index rule buildScreenResult already applied: 4 when styles is empty
        // and 3 otherwise.
        scanResult.index = CommonUtils.isEmptyList(buildScreenResult.styles) ? 4 : 3;
        scanResult.styles = buildScreenResult.styles;
        scanResult.filters = buildScreenResult.filters;
        scanResult.name = buildScreenResult.name;
        scanResult.screenItems = buildScreenResult.screenItems;
        return scanResult;
    }
}
