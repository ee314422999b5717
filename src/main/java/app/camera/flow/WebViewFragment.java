/*
 * Shows a web page in a WebView. newInstance stores the URL, and a text size if one is given, in
 * the fragment arguments. onCreateView inflates the binding, installs an AppWebViewClient and then
 * passes the arguments to an ActionConsumer.
 */
package app.camera.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.ui.base.BaseFragment;
import app.databinding.WebViewBinding;
import app.dispatch.ActionConsumer;
import web.AppWebViewClient;

import java.util.Optional;

public class WebViewFragment extends BaseFragment {

	public static final int DEFAULT_MODE = 0;

	/**
	 * Assigned in onCreateView and null until the view has been created.
	 */
	public WebViewBinding binding;

	/**
	 * Only a positive text size is stored, so 0 or a negative value leaves its key out of the
	 * arguments.
	 */
	public static WebViewFragment newInstance(String url, int textSize) {
		WebViewFragment fragment = new WebViewFragment();
		Bundle args = new Bundle();
		args.putString("key_web_view_load_url", url);
		if (textSize > 0) {
			args.putInt("key_web_view_load_text_size", textSize);
		}
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
		// The layout resource of the web page
		(binding = androidx.databinding.DataBindingUtil.inflate(inflater, com.renbelor.aicamera.R.layout.app_fragment_main_webview, container, false, defaultComponent)).webView
				.setWebViewClient(new AppWebViewClient(true, true));
		// Runs after the binding and the client are set, so the consumer sees a ready web view.
		// With null arguments, the consumer is not called.
		Optional.ofNullable(getArguments()).ifPresent(new ActionConsumer(this));
		return binding.getRoot();
	}
}
