/*
 * Fragment for the user page: it shows the stored or freshly fetched profile in the header, hosts
 * two template tabs in a pager and handles a newly picked avatar. onCreateView inflates the
 * binding, wires the click, scroll and tab listeners and registers the image picker. It also
 * starts a profile request whose result reaches CallbackHandler kind 1, and onResume rebinds the
 * header from the UserInfo held in TokenStore. A picked image comes back through ImagePickCallback
 * into processAvatar, which attaches a non-cancelable PreviewFragment and converts the bitmap on a
 * lazily created single-thread executor that onDestroy shuts down.
 */
package app.camera.flow;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.databinding.AbstractMainBinding;
import app.callback2.ExecutorRef;
import app.list.TemplateViewModel;
import app.network.api.TemplateRepository;
import app.network.api.TemplateResponseHandler;
import app.preview.PreviewFragment;
import app.screen.ViewBindingAdapters;
import app.template.ui.TemplatePagerAdapter;
import app.ui.base.BaseFragment;

import api.RequestParams;

import com.google.android.material.tabs.TabLayout;

import contract.PickAvatarContract;

import data.result.MutableOutcomeLiveData;
import data.result.Transformations;

import app.dialog.LoadingData;

import app.log.DebugLog;

import model.LabelEntry;

import app.api.ApiManager;

import storage.TokenStore;

import user.UserInfo;

import account.listeners.ImageResizeTransformer;
import account.listeners.MatToImageTransformer;
import account.listeners.SubscribeUtils;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class UserPagerFragment extends BaseFragment {
    public static final int TAB_INDEX_DEFAULT = 0;
    public AbstractMainBinding binding;
    /**
     * Created on first use by processAvatar, then shut down and cleared in onDestroy. Having one
     * thread means avatar conversions run one after another.
     */
    public Executor executor;
    public androidx.activity.result.ActivityResultLauncher<Integer> imagePicker;
    public OnFragmentDataUpdatedListener listener;
    public TemplatePagerAdapter pagerAdapter;
    public TemplateViewModel viewModel;

    /**
     * The PreviewFragment is built once, with loading type 2 and the string resource as its
     * message, and reused on later calls. It is made non-cancelable before being attached.
     */
    public static void processAvatar(UserPagerFragment userPagerFragment, Bitmap bitmap) {
        String string = userPagerFragment.getString(2131886163);
        if (userPagerFragment.presenter == null) {
            LoadingData loadingData = new LoadingData();
            loadingData.type = 2;
            loadingData.message = string;
            PreviewFragment previewFragment = new PreviewFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_loading_data", loadingData);
            previewFragment.setArguments(bundle);
            userPagerFragment.presenter = previewFragment;
        }
        androidx.fragment.app.DialogFragment dialogFragment = userPagerFragment.presenter;
        dialogFragment.setCancelable(false);
        userPagerFragment.attachFragment(userPagerFragment.presenter);
        if (userPagerFragment.executor == null) {
            userPagerFragment.executor = Executors.newSingleThreadExecutor();
        }
        // The bitmap is resized and converted off the main thread on the executor. CallbackHandler
        // kind 0 observes the result on the main thread, where views may be updated.
        Observable.just(bitmap).map(ImageResizeTransformer.resize1600Transformer).map(MatToImageTransformer.cvImageTransformer).subscribeOn(Schedulers.from(userPagerFragment.executor)).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackHandler(userPagerFragment, 0));
    }

    /**
     * An empty nickname leaves the caption unchanged, while an empty signature shows a fallback
     * string instead.
     */
    public final void bindUserInfo(UserInfo userInfo) {
        if (!TextUtils.isEmpty(userInfo.nickname)) {
            String nickname = userInfo.nickname;
            TextView captionText = this.binding.captionText;
            if (captionText != null) {
                captionText.setText(nickname);
            }
        }
        if (!TextUtils.isEmpty(userInfo.signature)) {
            String signature = userInfo.signature;
            TextView subtitleText = this.binding.subtitleText;
            if (subtitleText != null) {
                subtitleText.setText(signature);
            }
        } else {
            String string = getString(2131886145);
            TextView subtitleText = this.binding.subtitleText;
            if (subtitleText != null) {
                subtitleText.setText(string);
            }
        }
        DebugLog.log("UserPagerFragment", "loadNativeUserInfo", userInfo.level);
        int level = userInfo.level;
        // Level picks the avatar placeholder and the badge: level 1 or 2 shows iconFirst with its
        // own image and background, and any other level hides it and uses the third placeholder.
        // For example, level 2 with an empty avatar shows the level-2 badge and sets 2131689477 on
        // both avatar views.
        int placeholder = level != 1 ? level != 2 ? 2131689478 : 2131689477 : 2131689476;
        if (userInfo.level == 1) {
            ViewBindingAdapters.setVisible(this.binding.iconFirst, true);
            this.binding.iconFirst.setImageResource(2131689565);
            this.binding.iconFirst.setBackgroundResource(2131230944);
        } else if (userInfo.level == 2) {
            ViewBindingAdapters.setVisible(this.binding.iconFirst, true);
            this.binding.iconFirst.setImageResource(2131689568);
            this.binding.iconFirst.setBackgroundResource(2131230945);
        } else {
            ViewBindingAdapters.setVisible(this.binding.iconFirst, false);
        }
        if (!TextUtils.isEmpty(userInfo.avatar)) {
            // A non-empty avatar URL is loaded twice with a circle crop, once into each avatar
            // view. The placeholder is used only when the avatar is empty.
            com.bumptech.glide.Glide.with(this).asDrawable().transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).load(userInfo.avatar).into(this.binding.iconSecond);
            com.bumptech.glide.Glide.with(this).asDrawable().transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).load(userInfo.avatar).into(this.binding.iconThird);
            return;
        }
        this.binding.iconSecond.setImageResource(placeholder);
        this.binding.iconThird.setImageResource(placeholder);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int i = AbstractMainBinding.sNoId;
        androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The binding is inflated first because every listener and the pager set up below read
        // from it.
        AbstractMainBinding abstractMainBinding = androidx.databinding.DataBindingUtil.inflate(layoutInflater, com.renbelor.aicamera.R.layout.app_fragment_user_pager, viewGroup, false, component);
        this.binding = abstractMainBinding;
        DebugLog.log("UserPagerFragment", "life_cycle", "onCreateView");
        this.viewModel = new androidx.lifecycle.ViewModelProvider(this).get(TemplateViewModel.class);
        this.binding.imageLeft.setOnClickListener(new UserPageClickListener(this, 0));
        this.binding.headerLayout.setOnClickListener(new UserPageClickListener(this, 1));
        this.binding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        this.binding.appBar.setOnDragListener(new EmptyDragListener(this));
        this.binding.bodyLayout.setOnClickListener(new UserPageClickListener(this, 2));
        this.binding.imageRight.setOnClickListener(new UserPageClickListener(this, 3));
        Objects.requireNonNull(this.viewModel);
        // The tab list is built locally from two labels whose ids are 1 and 3.
        ArrayList arrayList = new ArrayList();
        LabelEntry labelEntry = new LabelEntry();
        labelEntry.name = "收藏";
        labelEntry.id = 1;
        arrayList.add(labelEntry);
        LabelEntry labelEntry2 = new LabelEntry();
        labelEntry2.name = "我的模板";
        labelEntry2.id = 3;
        arrayList.add(labelEntry2);
        TemplatePagerAdapter templatePagerAdapter = new TemplatePagerAdapter(this, arrayList);
        this.pagerAdapter = templatePagerAdapter;
        templatePagerAdapter.listener = new ActivityRefListener(this);
        this.binding.pager.setAdapter(this.pagerAdapter);
        // An offscreen limit of 3 is more than the two pages, so both pages stay alive once
        // created.
        this.binding.pager.setOffscreenPageLimit(3);
        TabLayout tabLayout = this.binding.tabs;
        AccountTabListener accountTabListener = new AccountTabListener(this);
        tabLayout.addOnTabSelectedListener(accountTabListener);
        // The mediator links the tabs to the pager pages, and CallbackHandler kind 2 configures
        // each tab. attach() needs the pager adapter set above, or it throws.
        new com.google.android.material.tabs.TabLayoutMediator(this.binding.tabs, this.binding.pager, new CallbackHandler(this, 2)).attach();
        this.binding.titleText.setOnClickListener(new UserPageClickListener(this, 4));
        // The picker is registered each time the view is created, and its result goes to
        // ImagePickCallback, which feeds processAvatar.
        this.imagePicker = registerForActivityResult(new PickAvatarContract(), new ImagePickCallback(this));
        // The footer is made visible when no UserInfo is stored.
        if (TokenStore.get(UserInfo.class) == null) {
            ViewBindingAdapters.setVisible(this.binding.footerLayout, true);
        }
        TemplateRepository templateRepository = this.viewModel.repository;
        Objects.requireNonNull(templateRepository);
        MutableOutcomeLiveData mutableOutcomeLiveData = new MutableOutcomeLiveData<>();
        RequestParams params = templateRepository.buildDefaultRequest(null);
        // The profile request runs on the io scheduler and is observed on the main thread. The
        // stream, the live data and a TemplateResponseHandler are handed to
        // SubscribeUtils.subscribeWithError.
        SubscribeUtils.subscribeWithError(mutableOutcomeLiveData, 2, ApiManager.getInstance().getUserApi().getUserInfo(params.stringParts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new TemplateResponseHandler(templateRepository, mutableOutcomeLiveData, 0));
        // The result is mapped with ExecutorRef.USER_INFO and observed with the view lifecycle
        // owner, so CallbackHandler kind 1 stops receiving updates once the view is destroyed.
        Transformations.map(mutableOutcomeLiveData, ExecutorRef.USER_INFO).observe(getViewLifecycleOwner(), new CallbackHandler(this, 1));
        return this.binding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        DebugLog.log("UserPagerFragment", "life_cycle", "onPause");
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        DebugLog.log("UserPagerFragment", "life_cycle", "onResume");
        // Rebinding from the stored UserInfo on each resume refreshes the header after returning
        // to this screen. With nothing stored, the header keeps its current content.
        UserInfo userInfo = TokenStore.get(UserInfo.class);
        if (userInfo != null) {
            bindUserInfo(userInfo);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
        DebugLog.log("UserPagerFragment", "life_cycle", "onStop");
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // shutdown() lets already queued conversions finish but accepts no new ones. Clearing the
        // field makes a later processAvatar create a fresh executor.
        if (this.executor instanceof ExecutorService) {
            ((ExecutorService) this.executor).shutdown();
        }
        this.executor = null;
    }

    public interface OnFragmentDataUpdatedListener {}

    /** Receives a prompt holder to show on the UI thread. */
    public interface Marker {
        void dispatchToUi(app.camera.preview.ValueHolder holder);
    }
}
