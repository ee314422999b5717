package com.renbelor.aicamera.tips;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.n_2;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.R;

import app.databinding.CarouselBinding;
import app.callbacks2.ViewClickListener;
import pagecallback.TipsPageChangeCallback;
import pager.TipsPagerAdapter;
import prefs.PreferenceStore;
import tipmodel.ListItem;
import tipsource.ItemSource;
import app.viewmodel2.TemplateViewModel;
import template.viewmodel.ActionDispatcher;

import java.util.ArrayList;
import java.util.Objects;

public class AppTipsActivity extends AppBaseActivity {
    public CarouselBinding binding;

    public TemplateViewModel viewModel;

    public TipsPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(getColor(R.color.note_color));
        clearLightStatusBar();
        // This later call overrides the colour set above, so white is what stays in effect.
        getWindow().setNavigationBarColor(getColor(R.color.white));

        binding = CarouselBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(TemplateViewModel.class);

        binding.titleText.setOnClickListener(new ViewClickListener(this));
        // Keeps up to three pages on each side of the current one alive.
        binding.pager.setOffscreenPageLimit(3);
        pagerAdapter = new TipsPagerAdapter(this);
        binding.pager.setAdapter(pagerAdapter);
        binding.indicator.setViewPager(binding.pager);
        // Lets the indicator follow changes to the adapter's data.
        pagerAdapter.registerAdapterDataObserver(binding.indicator.getAdapterDataObserver());
        binding.pager.registerOnPageChangeCallback(new TipsPageChangeCallback(this));

        TemplateViewModel tipsViewModel = this.viewModel;
        Objects.requireNonNull(tipsViewModel);
        n_2 tipsData = new n_2<>();
        ArrayList<ListItem> list = new ArrayList<>();
        // The tips appear in the order of these calls.
        tipsViewModel.addTip(list, ItemSource.QUICK_TAKE);
        tipsViewModel.addTip(list, ItemSource.COMPOSITION);
        tipsViewModel.addTip(list, ItemSource.SCREEN_SCAN);
        tipsViewModel.addTip(list, ItemSource.TEMPLATE_LIB);
        tipsViewModel.addTip(list, ItemSource.ACCOUNT_INFO);
        // Closing page of the tips
        ListItem lastItem = new ListItem();
        // Type 2 marks the closing page, which is always added after all the tips.
        lastItem.type = 2;
        list.add(lastItem);
        tipsData.i(list);
        tipsData.e(this, new ActionDispatcher(this));

        // Stored when the screen is created, so the tips count as seen even if the user never
        // swipes through them.
        PreferenceStore.putBoolean("aimc_sp_app_tips", true);
    }
}
