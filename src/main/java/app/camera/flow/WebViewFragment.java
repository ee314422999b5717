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

	public WebViewBinding binding;

	/**
	 * The url is always stored. textSize is stored only when positive, so for 0 or a negative
	 * value the key is absent.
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
		int bindingFlags = WebViewBinding.BINDING_FLAGS;
		androidx.databinding.c_2 defaultComponent = androidx.databinding.e_2.a;
		// 2131558462 is the layout resource of the web page
		(binding = (WebViewBinding) ViewDataBinding.K(inflater, 2131558462, container, false, null)).webView
				.setWebViewClient(new AppWebViewClient(true, true));
		// Arguments may be null when the fragment was built without newInstance. ActionConsumer
		// then never runs.
		Optional.ofNullable(getArguments()).ifPresent(new ActionConsumer(this));
		return binding.c;
	}
}
