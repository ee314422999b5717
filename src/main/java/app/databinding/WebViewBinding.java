/*
 * Abstract binding that keeps one QMUIWebView, passed to the constructor as release, in the final
 * webView field and declares no variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.webview.QMUIWebView;

public abstract class WebViewBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAGS = 0;

  public final QMUIWebView webView;

  public WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIWebView release) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = release;
  }
}
