/*
 * Shows a paged tips carousel with a page indicator. The list of pages is built once in onCreate
 * from five item sources in a fixed order, followed by a closing page of type 2. The list is
 * delivered through LiveData to an observer built around this activity, and a preference flag is
 * stored to record that the tips were shown.
 */
package com.renbelor.aicamera.tips;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.R;

import app.databinding.CarouselBinding;
import app.callbacks2.ViewClickListener;
import app.tips.TipsAdapter;
import pagecallback.TipsPageChangeCallback;
import prefs.PreferenceStore;
import item.ListItem;
import source.ItemSource;
import app.viewmodel2.TemplateViewModel;
import template.viewmodel.ActionDispatcher;

import java.util.ArrayList;
import java.util.Objects;

public class AppTipsActivity extends AppBaseActivity {
    public CarouselBinding binding;

    public TemplateViewModel viewModel;

    public TipsAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(getColor(R.color.note_color));
        clearLightStatusBar();
        getWindow().setNavigationBarColor(getColor(R.color.white));

        binding = CarouselBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(TemplateViewModel.class);

        binding.titleText.setOnClickListener(new ViewClickListener(this));
        // Keeps up to three pages on each side of the current page alive, so swiping between
        // nearby tips does not rebuild them.
        binding.pager.setOffscreenPageLimit(3);
        pagerAdapter = new TipsAdapter(this);
        binding.pager.setAdapter(pagerAdapter);
        binding.indicator.setViewPager(binding.pager);
        // The indicator observes adapter data changes, so its count follows the pages once the
        // list is filled in.
        pagerAdapter.registerAdapterDataObserver(binding.indicator.getAdapterDataObserver());
        binding.pager.registerOnPageChangeCallback(new TipsPageChangeCallback(this));

        TemplateViewModel tipsViewModel = this.viewModel;
        Objects.requireNonNull(tipsViewModel);
        MutableLiveData<ArrayList<ListItem>> tipsData = new MutableLiveData<>();
        ArrayList<ListItem> list = new ArrayList<>();
        // The order of these calls sets the order of the pages in the carousel.
        tipsViewModel.addConvertedItem(list, ItemSource.QUICK_TAKE);
        tipsViewModel.addConvertedItem(list, ItemSource.COMPOSITION);
        tipsViewModel.addConvertedItem(list, ItemSource.SCREEN_SCAN);
        tipsViewModel.addConvertedItem(list, ItemSource.TEMPLATE_LIB);
        tipsViewModel.addConvertedItem(list, ItemSource.ACCOUNT_INFO);
        // Closing page of the tips
        ListItem lastItem = new ListItem();
        // Type 2 marks the extra page added after the converted items.
        lastItem.type = 2;
        list.add(lastItem);
        tipsData.setValue(list);
        // The observer is tied to this activity's lifecycle and receives the list that was set
        // just before.
        tipsData.observe(this, new ActionDispatcher(this));

        // Stored right away in onCreate, whether or not the user goes through every page.
        PreferenceStore.putBoolean("aimc_sp_app_tips", true);
    }
}
