/*
 * Robolectric tests for first-time profile setup, profile editing with avatar crop, and feedback,
 * each driven through real screens against a backend started for every test. Tests that need a
 * session first call signedInLoginScreen, which passes a WeChat auth response to WXEntryActivity
 * and waits until a session id is stored. Outages come from stopping the server; the test then
 * calls restart, which returns the server that later requests reach. Uploaded images are fetched
 * back from the server by numeric id and decoded, so their size and colour can be checked.
 */
package com.renbelor.aicamera.account;

import static server.LocalBackend.idleUntil;
import static server.LocalBackend.uploaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RadioButton;
import android.net.Uri;
import android.os.Looper;
import android.text.Html;
import app.databinding.FilterPairBinding;
import app.databinding.SquareBindingBase;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import com.renbelor.aicamera.R;
import com.renbelor.aicamera.login.PhoneLoginActivity;
import com.renbelor.aicamera.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import dialog.DialogBuilder;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.opencv.android.OpenCVLoader;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;
import server.Screens;
import server.LocalBackend;
import storage.TokenStore;
import user.UserInfo;

/** First-time profile setup, profile editing and feedback, through their screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndFeedbackTest {

    /**
     * Reassigned after restart, because restart returns the server object the test must use from
     * then on.
     */
    private BackendServer server;
    private final Screens screens = new Screens();

    @Before
    public void pointTheAppAtTheLocalServer() throws Exception {
        server = LocalBackend.start();
        OpenCVLoader.initDebug(); // as the camera screen does at the app's start
    }

    @After
    public void stop() {
        screens.destroyAll();
        server.stop();
    }

    /** Signs in with WeChat as the app does (the login screen is open and WeChat answers WXEntryActivity); the login screen stays open. */
    private PhoneLoginActivity signedInLoginScreen() throws InterruptedException {
        // The login screen is opened first, so it is alive to receive the login-finished event;
        // the setup test checks that it finishes.
        PhoneLoginActivity login = screens.open(PhoneLoginActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-auth-code";
        // Built directly rather than through screens, so stop does not destroy this activity;
        // errCode 0 is the success code of the WeChat SDK.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // The code exchange is asynchronous, so the helper polls until a session id is saved.
        idleUntil(() -> TokenStore.getSessionId() != null, "no session saved");
        return login;
    }

    private static DialogBuilder dialog(FragmentActivity screen) {
        // Idling first commits any pending dialog transaction. The method returns null when no
        // dialog is shown, and the setup test's poll relies on that null.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogBuilder) screen.getSupportFragmentManager().findFragmentByTag("DialogBuilder");
    }

    private static Bitmap decodeJpeg(byte[] data) {
        // A JPEG starts with the bytes FF D8. Masking with 0xFF undoes Java's sign extension:
        // (0xFF << 8) | 0xD8 = 0xFFD8.
        assertEquals("not a JPEG", 0xFFD8, ((data[0] & 0xFF) << 8) | (data[1] & 0xFF));
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private static File jpegFile(String name, int rgb) throws Exception {
        // A solid 60 by 60 image; the feedback test expects the uploaded copy to be 60 pixels
        // wide.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(rgb);
        return jpegFile(name, bitmap);
    }

    private static File jpegFile(String name, Bitmap bitmap) throws Exception {
        // Written to the app's cache dir under the given name, so calling it twice with the same
        // name overwrites the file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void profileSetupNeedsANameOfTenAndAGenderAndRetriesAfterAnErrorThenClosesTheLoginScreens() throws Exception {
        PhoneLoginActivity login = signedInLoginScreen();
        InitAccountActivity setup = screens.open(InitAccountActivity.class);
        // The submit row starts disabled; it is enabled only when both a name and a gender are
        // set.
        assertFalse(setup.binding.rootLayout.isEnabled());

        // The field keeps the first ten of the twelve characters.
        setup.binding.inputField.setText("小林小林小林小林小林小林"); // 12 characters
        assertEquals("小林小林小林小林小林", setup.binding.inputField.getText().toString());
        assertFalse("no gender yet", setup.binding.rootLayout.isEnabled());
        setup.binding.modeGroup.check(R.id.boyRadio);
        assertTrue(setup.binding.rootLayout.isEnabled());

        // Stopping the server makes set_info fail, which shows the retry dialog instead of closing
        // the screen.
        server.stop();
        setup.binding.rootLayout.performClick(); // user/set_info, server down

        idleUntil(() -> dialog(setup) != null, "no retry dialog");
        DialogBuilder retry = dialog(setup);
        assertEquals(setup.getString(R.string.account_init_failed), retry.binding.descriptionText.getText().toString());
        assertFalse(setup.isFinishing());
        // Nothing is stored when the request fails.
        assertNull(TokenStore.get(UserInfo.class));
        server = server.restart(); // same state, back online
        retry.binding.confirmButton.performClick(); // user/set_info again

        idleUntil(setup::isFinishing, "setup screen still open");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        UserInfo user = TokenStore.get(UserInfo.class);
        assertEquals("小林小林小林小林小林", user.nickname);
        // boyRadio is saved as gender 1.
        assertEquals(1, user.gender);
        // The successful setup also finishes the login screen opened by signedInLoginScreen.
        assertTrue("the login screen did not get the event", login.isFinishing());
    }

    @Test
    public void editProfileStartsFromTheStoredUserCapsItsFieldsAndSavesOnTheServer() throws Exception {
        signedInLoginScreen();
        UserInfo stored = new UserInfo();
        stored.nickname = "阿青";
        stored.gender = 2;
        stored.signature = "爱拍照";
        // Saved after sign-in and before the edit screen opens, so the form is filled from this
        // user.
        TokenStore.saveUser(stored);
        EditAccountActivity edit = screens.open(EditAccountActivity.class);
        assertEquals("阿青", edit.binding.emailInput.getText().toString());
        assertTrue(edit.binding.femaleRadio.isChecked());
        assertEquals("爱拍照", edit.binding.nameInput.getText().toString());
        // The counter shows the signature's length out of 50: three characters give 3/50.
        assertEquals("3/50", edit.binding.noteLabel.getText().toString());

        // The nickname field keeps 10 characters and the signature field keeps 50, so the counter
        // reads 50/50.
        edit.binding.emailInput.setText("abcdefghijkl");
        edit.binding.nameInput.setText("s".repeat(60));
        assertEquals("abcdefghij", edit.binding.emailInput.getText().toString());
        assertEquals("s".repeat(50), edit.binding.nameInput.getText().toString());
        assertEquals("50/50", edit.binding.noteLabel.getText().toString());
        edit.binding.addressLabel.performClick(); // the "boy" row

        server.stop();
        edit.binding.emailLabel.performClick(); // save: user/set_info, server down
        idleUntil(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()), "no error toast");
        assertFalse(edit.isFinishing());
        // A failed save leaves the stored user unchanged.
        assertEquals("阿青", TokenStore.get(UserInfo.class).nickname);

        server = server.restart(); // same state, back online
        edit.binding.emailLabel.performClick(); // save again
        idleUntil(edit::isFinishing, "edit screen still open");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        UserInfo saved = TokenStore.get(UserInfo.class);
        assertEquals("abcdefghij", saved.nickname);
        // After the retry, the capped values and gender 1 from the "boy" row are what is stored.
        assertEquals("s".repeat(50), saved.signature);
        assertEquals(1, saved.gender);
    }

    @Test
    public void editProfileAvatarIsPickedCroppedSquareInUCropShownRoundAndSavedAt200() throws Exception {
        signedInLoginScreen();
        EditAccountActivity edit = screens.open(EditAccountActivity.class);
        // Tapping the avatar starts an image picker for a result.
        edit.binding.logoImage.performClick();

        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The picture is 400 by 300, so the crop has to make it square. Its colour has a red
        // channel of 0xCC, which the checks below look for.
        Bitmap picked = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888); // wider than high
        picked.eraseColor(0xFFCC6633);
        File source = jpegFile("picked.jpg", picked);
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));

        // the picked picture goes to uCrop's screen
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        UCropActivity cropScreen = screens.open(UCropActivity.class, crop.intent);
        GestureCropImageView image = cropScreen.findViewById(com.yalantis.ucrop.R.id.image_view_crop);
        // The crop button only works once the picture has loaded, so the test waits for the view's
        // bitmap before pressing it.
        idleUntil(() -> image.getViewBitmap() != null, "picture not loaded in the crop screen");
        shadowOf(Looper.getMainLooper()).idle();
        cropScreen.findViewById(com.yalantis.ucrop.R.id.menu_crop).performClick(); // the toolbar's crop (done) action
        idleUntil(cropScreen::isFinishing, "crop screen still open");

        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        Intent answer = shadowOf(cropScreen).getResultIntent();
        File output = new File(UCrop.getOutput(answer).getPath());
        assertEquals("edit_profile.jpg", output.getName());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(output.getPath(), size);
        assertEquals("image/jpeg", size.outMimeType);
        assertEquals("not square", size.outWidth, size.outHeight);
        // The crop output is a square JPEG no wider than 200 pixels.
        assertTrue("over 200 pixels: " + size.outWidth, size.outWidth > 0 && size.outWidth <= 200);

        // Gives the crop result back to the edit screen, as if uCrop had returned to it.
        shadowOf(edit).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), answer);
        assertNotNull("no cropped avatar", edit.croppedBitmap);
        idleUntil(() -> edit.binding.logoImage.getDrawable() instanceof BitmapDrawable, "avatar not shown");
        Bitmap shown = ((BitmapDrawable) edit.binding.logoImage.getDrawable()).getBitmap();
        // An unsigned shift by 24 takes the alpha channel; 0 at the top-left corner shows that the
        // corners were cut round.
        assertEquals("corner not cut round", 0, shown.getPixel(0, 0) >>> 24);
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // The red channel may differ by up to 8 from 0xCC, to allow for JPEG loss.
        assertEquals("not the cropped picture", 0xCC, (middle >> 16) & 0xFF, 8);

        edit.binding.emailInput.setText("阿青");
        edit.binding.addressLabel.performClick(); // the "boy" row; both are required
        edit.binding.emailLabel.performClick(); // save: the avatar resized to 200 as a JPEG, then user/set_info
        idleUntil(edit::isFinishing, "edit screen still open");
        String avatar = TokenStore.get(UserInfo.class).avatar;
        // The avatar URL ends in the upload's numeric id after the last '/'; for example, ".../57"
        // gives 57, which is used to fetch the stored bytes.
        Bitmap stored = decodeJpeg(uploaded(server, Long.parseLong(avatar.substring(avatar.lastIndexOf('/') + 1))));
        assertEquals(200, stored.getWidth());
        assertEquals(0xCC, (stored.getPixel(100, 100) >> 16) & 0xFF, 8);
    }

    @Test
    public void feedbackCountsItsTextNeedsATypeKeepsPickedImagesAndSendsTheirIds() throws Exception {
        FeedbackActivity feedback = screens.open(FeedbackActivity.class);
        // The help text comes from user/feed_info, so the test waits until it appears.
        idleUntil(() -> feedback.binding.nameText.getText().length() > 0, "no help text"); // user/feed_info, shown as HTML
        // The expected text is the server's feed_info setting rendered through Html.fromHtml, so
        // the markup is dropped.
        assertEquals(Html.fromHtml(server.getBackend().settings().get("feed_info", "")).toString(),
                feedback.binding.nameText.getText().toString());
        // Text of 320 characters is cut to 300, and the counter reads 300/300.
        feedback.binding.secondInput.setText("x".repeat(320));
        assertEquals("x".repeat(300), feedback.binding.secondInput.getText().toString());
        assertEquals("300/300", feedback.binding.emailText.getText().toString());
        feedback.binding.secondInput.setText("拍照时会卡顿");
        assertEquals("6/300", feedback.binding.emailText.getText().toString());

        // Submitting with no feedback type checked shows the required-fields toast instead of
        // sending.
        feedback.binding.phoneText.performClick(); // no type checked
        assertEquals("请注意必填项", ShadowToast.getTextOfLatestToast());

        // the grid's only cell is the add cell; it opens the picker
        shadowOf(Looper.getMainLooper()).idle();
        ((SquareBindingBase) DataBindingUtil.getBinding(feedback.binding.recyclerView
                .findViewHolderForAdapterPosition(0).itemView)).squareLayout.performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // A ClipData with two URIs is the multi-select answer the picker would return.
        ClipData two = ClipData.newRawUri("", Uri.fromFile(jpegFile("a.jpg", 0xFF112233)));
        two.addItem(new ClipData.Item(Uri.fromFile(jpegFile("b.jpg", 0xFF445566))));
        Intent answer = new Intent();
        answer.setClipData(two);
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
        // Two pictures plus the add cell make 3 items.
        assertEquals(3, feedback.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(2, feedback.imageAdapter.getItem(2).times); // the add cell stays last

        Bitmap kept = feedback.imageAdapter.getItem(1).bitmap;
        ((FilterPairBinding) DataBindingUtil.getBinding(feedback.binding.recyclerView
                .findViewHolderForAdapterPosition(0).itemView)).filterFirst.performClick(); // removes the first picture
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, feedback.imageAdapter.getItemCount());
        assertEquals(kept, feedback.imageAdapter.getItem(0).bitmap);

        // Checks the second type option; its label is the type the server should receive.
        feedback.binding.genderGroup.check(feedback.binding.genderGroup.getChildAt(1).getId());
        String type = ((RadioButton) feedback.binding.genderGroup.getChildAt(1)).getText().toString();
        feedback.binding.phoneText.performClick(); // each picture resized to a JPEG, user/img_upload, then user/feedback
        idleUntil(feedback::isFinishing, "feedback screen still open");
        assertEquals(feedback.getString(R.string.feedback_submit_success), ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> received = server.getBackend().feedback();
        assertEquals(1, received.size());
        assertEquals("拍照时会卡顿", received.get(0).get("text"));
        assertEquals(type, received.get(0).get("type"));
        // The kept picture's updateTime is the id sent in img_ids, and it is also the id under
        // which its upload is fetched.
        assertEquals(List.of(feedback.imageAdapter.getItem(0).updateTime), received.get(0).get("img_ids"));
        Bitmap uploaded = decodeJpeg(uploaded(server, feedback.imageAdapter.getItem(0).updateTime));
        // The 60-pixel source picture is uploaded at 60 pixels wide.
        assertEquals("not the kept picture as a JPEG", 60, uploaded.getWidth());
    }
}
