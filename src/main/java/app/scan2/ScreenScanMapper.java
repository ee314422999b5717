/*
 * Turns an uploaded screen-scan answer into the ScanResult that ScanViewModel.analyzeImage exposes
 * through Transformations.map. A missing image line is filled with the one passed at upload time.
 * buildScreenResult then runs with pose positions on, in SCREEN_SCAN mode, at the stored preview
 * size. Its styles and filters are copied into a fresh result.
 */
package app.scan2;

import android.text.TextUtils;

import app.bean.ScanResult;
import app.util2.CommonUtils;

import com.renbelor.aicamera.navigation.bean.ScanMode;
import com.renbelor.network.bean.scan.ScreenScanModel;

import androidx.arch.core.util.Function;

import app.config.TemplateConfig;

public final class ScreenScanMapper implements Function {

    public final ScanViewModel viewModel;
    public final String imgLine;
    public final TemplateConfig callback;
    public final int width;
    public final int height;

    public ScreenScanMapper(ScanViewModel scanViewModel, String imgLine, TemplateConfig callback, int width, int height) {
        this.viewModel = scanViewModel;
        this.imgLine = imgLine;
        this.callback = callback;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object apply(Object obj) {
        ScanViewModel scanViewModel = this.viewModel;
        String imgLine = this.imgLine;
        TemplateConfig callback = this.callback;
        int width = this.width;
        int height = this.height;
        ScreenScanModel screenScanModel = (ScreenScanModel) obj;
        // This runs before buildScreenResult because that method passes getImgLine on as each
        // composition's description. For example, an empty line from the server is replaced by
        // imgLine.
        if (TextUtils.isEmpty(screenScanModel.getImgLine())) {
            screenScanModel.setImgLine(imgLine);
        }
        ScanResult buildScreenResult = scanViewModel.buildScreenResult(screenScanModel, true, callback, ScanMode.SCREEN_SCAN, width, height);
        ScanResult scanResult = new ScanResult();
        // Index 4 marks a result with no styles and 3 a result with styles. Only styles, filters
        // and the caller's imgLine, used as name, are carried over.
        scanResult.index = CommonUtils.isEmptyList(buildScreenResult.styles) ? 4 : 3;
        scanResult.styles = buildScreenResult.styles;
        scanResult.filters = buildScreenResult.filters;
        scanResult.name = imgLine;
        return scanResult;
    }
}
