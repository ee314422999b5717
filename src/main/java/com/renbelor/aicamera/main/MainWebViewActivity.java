/*
 * Opens a web page screen. newIntent packs a title, a URL and an optional text size into extras.
 * onCreate inflates the layout, wires the image view's click listener, and hands a non-null launch
 * intent to an ActionConsumer bound to this activity.
 */
package com.renbelor.aicamera.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.callbacks2.ViewClickListener;
import app.databinding.ImageTextFrameBindingBase;
import app.dispatch.ActionConsumer;

import com.renbelor.aicamera.AppBaseActivity;

import java.util.Optional;

/**
 * @desc 网页
 */
public class MainWebViewActivity extends AppBaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public ImageTextFrameBindingBase binding;

    public static Intent newIntent(Context context, String title, String url, int textSize) {
        Intent intent = new Intent(context, MainWebViewActivity.class);
        intent.putExtra("key_web_view_title", title);
        intent.putExtra("key_web_view_load_url", url);
        // Only a positive size is stored, so zero or a negative value leaves the extra absent.
        if (textSize > 0) {
            intent.putExtra("key_web_view_load_text_size", textSize);
        }
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImageTextFrameBindingBase.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imageView.setOnClickListener(new ViewClickListener(this));
        // Optional skips the consumer when getIntent returns null.
        Optional.ofNullable(getIntent()).ifPresent(new ActionConsumer(this));
    }
}
