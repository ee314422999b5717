/*
 * Lets the user edit their profile. onCreate fills the nickname, gender radios, signature and
 * avatar from the UserInfo held in TokenStore, caps the two text fields at 10 and 50 characters,
 * and wires click listeners with indices 0 to 5. A picked photo goes through pickImageLauncher and
 * ProfilePhotoCropCallback. The UCrop result returns in onActivityResult, which decodes it into
 * croppedBitmap and shows it circle-cropped.
 */
package com.renbelor.aicamera.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;

import com.renbelor.aicamera.AppBaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.yalantis.ucrop.UCrop;

import contract.PickAvatarContract;

import app.databinding.SettingsBinding;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.list.TemplateViewModel;

import account.listeners.EditAccountClickListener;
import listeners.EditAccountTextWatcher;
import account.listeners.ProfilePhotoCropCallback;

import storage.TokenStore;

import user.UserInfo;

public class EditAccountActivity extends AppBaseActivity {

    public ActivityResultLauncher<Integer> pickImageLauncher;
    public Bitmap croppedBitmap;
    public Executor executor;

    public SettingsBinding binding;
    public TemplateViewModel viewModel;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop is handled; a cancelled crop matches neither branch and leaves
        // the current avatar unchanged.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri uri = UCrop.getOutput(data);
            // try-with-resources closes the stream even when decoding fails; an IOException is
            // only logged, so logoImage keeps its previous image.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                croppedBitmap = BitmapFactory.decodeStream(in);
                // DiskCacheStrategy.NONE stops Glide from writing this in-memory bitmap to its
                // disk cache.
                Glide.with(this).asBitmap().transform(new CircleCrop())
                        .load(croppedBitmap)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .into(binding.logoImage);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(TemplateViewModel.class);
        binding.avatarImage.setOnClickListener(new EditAccountClickListener(this, DEFAULT_VALUE));
        UserInfo userInfo = TokenStore.get(UserInfo.class);
        if (userInfo != null) {
            binding.emailInput.setText(userInfo.nickname);
            // Default avatar for any gender other than 1 or 2; the switch replaces it for those
            // two values.
            int iconResId = 2131689478;
            // Gender 1 checks the male radio and 2 the female radio; any other value checks
            // neither.
            switch (userInfo.gender) {
                case 1:
                    binding.maleRadio.setChecked(true);
                    iconResId = 2131689476;
                    break;
                case 2:
                    binding.femaleRadio.setChecked(true);
                    iconResId = 2131689477;
                    break;
            }
            binding.nameInput.setText(userInfo.signature);
            // Needed because the text watcher is only attached further down, after this setText,
            // so it never sees the preloaded signature.
            updateTextCount();
            if (!TextUtils.isEmpty(userInfo.avatar)) {
                Glide.with(this).asBitmap().transform(new CircleCrop())
                        .load(userInfo.avatar)
                        .into(binding.logoImage);
            } else {
                binding.logoImage.setImageResource(iconResId);
            }
        }
        InputFilter[] filterArray = new InputFilter[1];
        // Typed nickname input is capped at 10 characters; the signature below gets 50, matching
        // the /50 that updateTextCount shows.
        filterArray[DEFAULT_VALUE] = new InputFilter.LengthFilter(10);
        binding.emailInput.setFilters(filterArray);
        InputFilter[] filterTwoArray = new InputFilter[1];
        filterTwoArray[DEFAULT_VALUE] = new InputFilter.LengthFilter(50);
        binding.nameInput.setFilters(filterTwoArray);
        binding.nameInput.addTextChangedListener(new EditAccountTextWatcher(this));
        binding.logoImage.setOnClickListener(new EditAccountClickListener(this, 1));
        binding.nameLabel.setOnClickListener(new EditAccountClickListener(this, 2));
        binding.emailLabel.setOnClickListener(new EditAccountClickListener(this, 3));
        binding.addressLabel.setOnClickListener(new EditAccountClickListener(this, 4));
        binding.phoneLabel.setOnClickListener(new EditAccountClickListener(this,  5));
        // registerForActivityResult must run before the activity reaches STARTED, which is why it
        // sits in onCreate.
        pickImageLauncher = registerForActivityResult(new PickAvatarContract(), new ProfilePhotoCropCallback(this));
    }

    /**
     * Shows the signature length against its cap; a 12-character signature gives "12/50".
     */
    public final void updateTextCount() {
        final String text = binding.nameInput.getText().toString();
        final int count = text.length();
        binding.noteLabel.setText(String.format("%s/50", count));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The executor is shut down only if it is an ExecutorService, then cleared so nothing
        // submits to it after destruction.
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
            executor = null;
        }
    }

}
