package web;

import com.qmuiteam.qmui.widget.webview.QMUIWebViewClient;

/**
 * The app's WebViewClient for its QMUIWebView pages; the two flags go to QMUIWebViewClient
 * (needDispatchSafeAreaInset, isPageFinishedDispatchSafeAreaInset).
 */
public class AppWebViewClient extends QMUIWebViewClient {
    public AppWebViewClient(boolean needDispatchSafeAreaInset, boolean isPageFinishedDispatchSafeAreaInset) {
        super(needDispatchSafeAreaInset, isPageFinishedDispatchSafeAreaInset);
    }
}
