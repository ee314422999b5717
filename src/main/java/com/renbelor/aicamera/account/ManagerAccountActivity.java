/*
 * Fills the account summary screen from the UserInfo held in TokenStore: nickname, account
 * caption, detail text, a gender badge and a circle-cropped avatar. Two views get
 * ManagerAccountClickListener instances with indices 0 and 1.
 */
package com.renbelor.aicamera.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.renbelor.aicamera.AppBaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import app.databinding.AbstractListItemBinding;

import account.listeners.ManagerAccountClickListener;

import app.screen.ViewBindingAdapters;

import storage.TokenStore;

import user.UserInfo;

public class ManagerAccountActivity extends AppBaseActivity {

    public AbstractListItemBinding binding;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AbstractListItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.iconView.setOnClickListener(new ManagerAccountClickListener(this, DEFAULT_VALUE));
        binding.rootLayout.setOnClickListener(new ManagerAccountClickListener(this, 1));
        // Default avatar, kept when gender is neither 1 nor 2 and shown only if no avatar URL is
        // set.
        int resId = 2131689478;
        UserInfo userInfo = (UserInfo) TokenStore.get(UserInfo.class);
        // An empty nickname or account leaves the layout's own text in place rather than blanking
        // it.
        if (!TextUtils.isEmpty(userInfo.nickname)) {
            TextView titleView = binding.titleView;
            String nickname = userInfo.nickname;
            if (titleView != null) {
                titleView.setText(nickname);
            }
        }
        if (!TextUtils.isEmpty(userInfo.account)) {
            TextView captionView = binding.captionView;
            // The account is the argument of a format string from resources, so the surrounding
            // wording lives there.
            final String caption = String.format(getString(2131886152), userInfo.account);
            if (captionView != null) {
                captionView.setText(caption);
            }
        }
        TextView subtitleView = binding.subtitleView;
        // Unlike the fields above, detail is set even when empty, so an empty detail clears the
        // subtitle.
        String detail = userInfo.detail;
        if (subtitleView != null) {
            subtitleView.setText(detail);
        }
        // Genders 1 and 2 show the badge with their own image and background and pick a matching
        // default avatar; any other value hides the badge.
        switch (userInfo.gender) {
            case 1:
                resId = 2131689476;
                ViewBindingAdapters.setVisible(binding.imageOne, true);
                binding.imageOne.setImageResource(2131689565);
                binding.imageOne.setBackgroundResource(2131230944);
                break;
            case 2:
                resId = 2131689477;
                ViewBindingAdapters.setVisible(binding.imageOne, true);
                binding.imageOne.setImageResource(2131689568);
                binding.imageOne.setBackgroundResource(2131230945);
                break;
            default:
                ViewBindingAdapters.setVisible(binding.imageOne, false);
                break;
        }
        // Must come after the switch, since the fallback resId is only chosen there.
        if (!TextUtils.isEmpty(userInfo.avatar)) {
            Glide.with(this).asBitmap().transform(new CircleCrop())
                    .load(userInfo.avatar)
                    .into(binding.imageTwo);
        } else {
            binding.imageTwo.setImageResource(resId);
        }
    }

}
