/*
 * Routes UserPagerFragment callbacks for user info loading, custom template upload, tab setup and
 * feedback results through one class whose kind picks the branch. onChanged splits an Outcome into
 * a success and an error handler of paired kinds: 1 to 3 and 4, 5 to 6 and 7, 8 to 12 and 13, and
 * any other kind to 10 and 11. accept uploads a captured image and observes the result with kind
 * 5. A successful upload selects the second tab and posts a RefreshEvent, and a failed one shows a
 * dialog offering a new upload. onConfigureTab fills tabs from the pager adapter's list.
 */
package app.camera.flow;

import androidx.lifecycle.Observer;

import com.renbelor.aicamera.R;
import com.renbelor.detect.image.bean.CVImage;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.JsonArray;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;
import java.util.Optional;

import account.listeners.SubscribeUtils;
import api.ApiParameterList;
import api.RequestParams;
import app.api.ApiManager;
import app.callback.ErrorCallback;
import app.callback.EventListener2;
import app.callback2.UploadResultMapper;
import app.dispatch.ActionConsumer;
import app.model3.FaceRecord;
import app.network.api.TemplateRepository;
import app.network.api.TemplateResponseHandler;
import app.screen.ViewBindingAdapters;
import data.result.MutableOutcomeLiveData;
import data.result.Outcome;
import data.result.Transformations;
import dialog.DialogBuilder;
import events.RefreshEvent;
import favorites.ListChangedEvent;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import storage.TokenStore;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import user.UploadResult;
import user.UserInfo;
import app.list.TemplateViewModel;

public final class CallbackHandler implements Consumer, Observer, TabLayoutMediator.TabConfigurationStrategy,
        EventListener2, ErrorCallback {

    /**
     * Fixed at construction and never checked; when a method has no case for a kind, that method's
     * default branch runs.
     */
    public final int kind;
    public final UserPagerFragment owner;

    public CallbackHandler(UserPagerFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        // Kind 3 handles a fetched UserInfo and kind 6 an upload result. Kind 10 posts a
        // ListChangedEvent, and every other kind, including 12 made by onChanged kind 8, posts a
        // RefreshEvent.
        switch (kind) {
            case 3 -> {
                UserPagerFragment fragment = owner;
                UserInfo info = (UserInfo) obj;
                // The loading view is hidden before the user is stored and bound, so it is already
                // cleared if binding throws.
                ViewBindingAdapters.setLoading(fragment.binding.loadingView, false);
                TokenStore.saveUser(info);
                fragment.bindUserInfo(info);
            }
            case 6 -> {
                UserPagerFragment fragment = owner;
                UploadResult data = (UploadResult) obj;
                // getTabAt returns null when the layout has fewer than two tabs; selection is then
                // skipped, but the toast and event still go out.
                TabLayout.Tab tab = fragment.binding.tabLayout.getTabAt(1);
                if (tab != null) {
                    fragment.binding.tabLayout.selectTab(tab, true);
                }
                fragment.showToast(fragment.getString(R.string.coment_success));
                fragment.reportPending();
                EventBus.getDefault().post(new RefreshEvent());
            }
            case 10 -> {
                UserPagerFragment fragment = owner;
                int tabIdx = UserPagerFragment.TAB_INDEX_DEFAULT;
                // obj must be a Boolean or the cast throws ClassCastException.
                Boolean success = (Boolean) obj;
                fragment.showToast(fragment.getString(R.string.feedback_success));
                fragment.reportPending();
                EventBus.getDefault().post(new ListChangedEvent());
            }
            default -> {
                UserPagerFragment fragment = owner;
                int tabIdx = UserPagerFragment.TAB_INDEX_DEFAULT;
                Boolean success = (Boolean) obj;
                fragment.showToast(fragment.getString(R.string.feedback_success));
                fragment.reportPending();
                EventBus.getDefault().post(new RefreshEvent());
            }
        }
    }

    @Override
    public void accept(Object obj) {
        UserPagerFragment target = owner;
        // obj must be a CVImage; its bytes, width and height make up the upload.
        CVImage image = (CVImage) obj;
        TemplateViewModel viewModel = target.viewModel;
        byte[] data = image.getData();
        int width = image.getWidth();
        int height = image.getHeight();
        // Checked before any request is built, so a missing view model or repository throws
        // NullPointerException without sending anything.
        Objects.requireNonNull(viewModel);
        // The size part is a JSON array of width then height; for example, a 1080 by 1920 image
        // sends [1080,1920].
        JsonArray size = new JsonArray();
        size.add(width);
        size.add(height);
        TemplateRepository repository = viewModel.repository;
        Objects.requireNonNull(repository);
        ApiParameterList params = new ApiParameterList();
        // Multipart part name carrying the file name of the uploaded image
        params.addParameter("image\"; filename=\"image.jpg\"", data);
        params.addParameter("size", size);
        // buildRequest splits the parameters into the body parts and string parts that
        // uploadCustomTemplate takes.
        RequestParams request = repository.buildRequest(params, null);
        MutableOutcomeLiveData liveData = new MutableOutcomeLiveData<>();
        // The upload runs on the io scheduler and delivers on the main thread; the helper and
        // TemplateResponseHandler write its outcome into liveData.
        SubscribeUtils.subscribeWithError(liveData, 4,
                ApiManager.getInstance().getUserApi().uploadCustomTemplate(request.bodyParts, request.stringParts)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                new TemplateResponseHandler(repository, liveData, 2));
        // A new LiveData and observer are made on each call and tied to the fragment's lifecycle;
        // the mapped Outcome reaches onChanged kind 5.
        Transformations.map(liveData, UploadResultMapper.INSTANCE).observe(target, new CallbackHandler(target, 5));
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        UserPagerFragment target = owner;
        // tabs.get(position) throws if position is past the end of the list; a null tabs list or a
        // null entry leaves the tab unconfigured.
        Optional.ofNullable(
            target.pagerAdapter.tabs == null ? null : target.pagerAdapter.tabs.get(position)
        ).ifPresent(new ActionConsumer(tab));
    }

    @Override
    public void onError(Throwable throwable, String label) {
        // Kind 4 follows a failed user info fetch and kind 7 a failed upload; 11, 13 and any other
        // kind show the feedback failure toast.
        switch (kind) {
            case 4 -> {
                UserPagerFragment fragment = owner;
                // Hides the loading indicator before the fixed failure toast is shown.
                ViewBindingAdapters.setLoading(fragment.binding.loadingView, false);
                fragment.showToast("拉取个人信息失败");
            }
            case 7 -> {
                UserPagerFragment subFragment = owner;
                subFragment.reportPending();
                // The record is only passed to DialogBuilder.newInstance; its fields carry the
                // strings and the value 4 that the dialog is built from.
                FaceRecord faceRecord = new FaceRecord();
                faceRecord.name = "取消";
                faceRecord.label = "重新上传";
                faceRecord.path = subFragment.getString(R.string.ac_upload);
                faceRecord.uri = subFragment.getString(R.string.custom_template);
                faceRecord.size = 4;
                DialogBuilder dialogBuilder = DialogBuilder.newInstance(faceRecord);
                // Both buttons get a DeferredActionListener that holds the fragment and this
                // dialog; kind 2 marks confirm and kind 3 marks cancel.
                dialogBuilder.confirmListener = new DeferredActionListener(subFragment, dialogBuilder, 2);
                dialogBuilder.cancelListener = new DeferredActionListener(subFragment, dialogBuilder, 3);
                dialogBuilder.setCancelable(false);
                // The dialog is attached only after both listeners are set.
                subFragment.attachFragment(dialogBuilder);
            }
            case 11 -> {
                UserPagerFragment fragment = owner;
                int tabIdx = UserPagerFragment.TAB_INDEX_DEFAULT;
                fragment.showToast(fragment.getString(R.string.feedback_failed));
                fragment.reportPending();
            }
            default -> {
                UserPagerFragment fragment = owner;
                int tabIdx = UserPagerFragment.TAB_INDEX_DEFAULT;
                fragment.showToast(fragment.getString(R.string.feedback_failed));
                fragment.reportPending();
            }
        }
    }

    @Override
    public void onChanged(Object obj) {
        // Each branch registers a success and an error handler on the Outcome; the Outcome decides
        // which one runs.
        switch (kind) {
            case 1 -> {
                UserPagerFragment fragment = owner;
                Outcome outcome = (Outcome) obj;
                int tabIdx = UserPagerFragment.TAB_INDEX_DEFAULT;
                // Throws NullPointerException early if this handler was built without a fragment.
                Objects.requireNonNull(fragment);
                outcome.onSuccess(new CallbackHandler(fragment, 3));
                outcome.onError(new CallbackHandler(fragment, 4));
            }
            case 5 -> {
                UserPagerFragment fragment = owner;
                Outcome outcome = (Outcome) obj;
                int tabIdx = UserPagerFragment.TAB_INDEX_DEFAULT;
                Objects.requireNonNull(fragment);
                outcome.onSuccess(new CallbackHandler(fragment, 6));
                outcome.onError(new CallbackHandler(fragment, 7));
            }
            case 8 -> {
                UserPagerFragment fragment = owner;
                Outcome outcome = (Outcome) obj;
                int tabIdx = UserPagerFragment.TAB_INDEX_DEFAULT;
                Objects.requireNonNull(fragment);
                // Kinds 12 and 13 have no cases of their own, so they run the default branches of
                // onSuccess and onError.
                outcome.onSuccess(new CallbackHandler(fragment, 12));
                outcome.onError(new CallbackHandler(fragment, 13));
            }
            default -> {
                UserPagerFragment fragment = owner;
                Outcome outcome = (Outcome) obj;
                int tabIdx = UserPagerFragment.TAB_INDEX_DEFAULT;
                Objects.requireNonNull(fragment);
                outcome.onSuccess(new CallbackHandler(fragment, 10));
                outcome.onError(new CallbackHandler(fragment, 11));
            }
        }
    }
}
