/*
 * Drives the template detail activity under Robolectric against a local backend started before
 * each test, with the login session cleared and recorded analytics events reset, so every test
 * starts signed out with no events. Each test opens the detail through open, which waits until the
 * bound item's frameRate reaches the expected state. The test then clicks views and checks the
 * started intents, the favourites the server stores, the recorded events and view visibility. Only
 * the related-template heart test signs in first, through SignIn by phone.
 */
package com.renbelor.aicamera.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.LocalBackend.idleUntil;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.analytics.RecordingMobclickAgent;
import app.filtrate.FiltrateGroup;
import app.filtrate.FiltrateParams;
import app.media.Tag;
import app.model2.UserRecord;
import app.network.api.SignIn;
import app.template.library.ColorTemplateFragment;
import com.renbelor.aicamera.R;
import com.renbelor.aicamera.login.PhoneLoginActivity;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.PreferenceStore;
import server.BackendServer;
import server.LocalBackend;

/** The template detail screen against the backend stand-in: tags, related templates, the signed-out heart, more like this, retry. */
@RunWith(RobolectricTestRunner.class)
public class TemplateDetailTest {

    /**
     * The same number signs in and then looks up that user's favourites on the server, so both
     * calls must use this one value.
     */
    private static final String PHONE = "13800138000";
    private BackendServer server;

    @Before
    public void startTheServer() throws Exception {
        server = LocalBackend.start();
        // Clearing the saved session makes each test begin signed out; the signed-out heart test
        // depends on it to reach the login screen.
        PreferenceStore.put("aimc_sp_login_session", null);
        // Events recorded by an earlier test would otherwise satisfy the contains checks below.
        RecordingMobclickAgent.reset();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds the detail for a template id passed in the template_detail_id extra and runs it to
     * visible. It then idles until mItem.frameRate equals state: the tests pass 3 before reading
     * loaded data and 4 for an id the server lacks.
     */
    private static AIMCTemplateDetailActivity open(long id, int state) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIMCTemplateDetailActivity.class)
                .putExtra("template_detail_id", id);
        AIMCTemplateDetailActivity detail = Robolectric.buildActivity(AIMCTemplateDetailActivity.class, intent).setup().visible().get();
        idleUntil(() -> detail.binding.mItem.frameRate == state, "the detail did not reach state " + state);
        return detail;
    }

    /**
     * Idles the main looper first so the RecyclerView has bound its rows;
     * findViewHolderForAdapterPosition gives null for an unbound row, and reading itemView would
     * then throw.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aTagOpensTheLibraryFilteredByIt() throws Exception {
        AIMCTemplateDetailActivity detail = open(2, 3);
        Tag tag = detail.binding.mItem.tags.get(0);
        // Row 0 of the tag grid shows tags.get(0). The click should start the library with one
        // filter group named by the tag's value, holding its key as the only label.
        row(detail.binding.gridView, 0).performClick();

        Intent library = shadowOf(detail).getNextStartedActivity();
        assertEquals(AIMCTemplateLibActivity.class.getName(), library.getComponent().getClassName());
        FiltrateGroup group = ((FiltrateParams) library.getSerializableExtra("key_filtrate_labels")).groups.get(0);
        assertEquals(tag.value, group.getName());
        assertEquals(List.of(tag.key), group.getLabels());
        assertTrue(RecordingMobclickAgent.events.contains("click_template_labels"));
    }

    @Test
    public void aRelatedTemplatesHeartSetsTheServersFavouriteAndItsRowOpensItInPlace() throws Exception {
        SignIn.phone(server, PHONE);
        AIMCTemplateDetailActivity detail = open(1, 3);
        // The first related template; the test signed in first, so the server accepts the heart
        // click.
        UserRecord related = detail.templateAdapter.items.get(0);
        assertFalse(server.getBackend().favouriteTemplates(PHONE).contains(related.id));

        // right_image_2 is the row's heart. The change reaches the server, and related.vip turning
        // true is the sign that the reply came back.
        row(detail.binding.listView, 0).findViewById(R.id.right_image_2).performClick();
        idleUntil(() -> related.vip, "the related template's heart did not turn on");
        assertTrue(server.getBackend().favouriteTemplates(PHONE).contains(related.id));

        // Tapping the row body loads the related id into this same activity, seen as startTime
        // changing, instead of finishing it.
        row(detail.binding.listView, 0).performClick();
        idleUntil(() -> detail.binding.mItem.startTime == related.id, "the related template did not open");
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aSignedOutHeartStaysOffAndOpensTheLogin() throws Exception {
        AIMCTemplateDetailActivity detail = open(1, 3);
        // Without a session the heart must not stay checked, and the click starts the phone login
        // instead.
        detail.binding.checkBox.performClick();

        assertFalse(detail.binding.checkBox.isChecked());
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreLikeThisListsTheRelatedTemplatesAndClosesByItsButtonOrBack() throws Exception {
        AIMCTemplateDetailActivity detail = open(1, 3);
        // The ids of the detail's own related list, in order, to compare with what the panel
        // lists.
        List<Long> related = detail.binding.mItem.groups.stream().map(r -> r.id).collect(Collectors.toList());
        detail.binding.container.performClick();
        // Runs the posted work that puts the panel into fl_content before the fragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        ColorTemplateFragment panel = (ColorTemplateFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        idleUntil(() -> panel.adapter != null && panel.adapter.items != null && !panel.adapter.items.isEmpty(), "the panel lists nothing");
        // Ids of zero or below are dropped from the panel's items, so only template rows take part
        // in the comparison.
        assertEquals(related, panel.adapter.items.stream().map(r -> r.id).filter(id -> id > 0).collect(Collectors.toList()));
        assertEquals(View.VISIBLE, detail.binding.borderLayout.getVisibility());
        assertTrue(RecordingMobclickAgent.events.contains("template_detail_more"));

        detail.binding.actionView.performClick(); // its close button slides it out
        // One second of looper time lets the slide-out finish before visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, detail.binding.borderLayout.getVisibility());

        // Reopens the panel so the first back has a panel to close.
        detail.binding.container.performClick();
        detail.onBackPressed(); // back closes the panel first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, detail.binding.borderLayout.getVisibility());
        assertFalse(detail.isFinishing());
        detail.onBackPressed(); // then the screen
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aTemplateTheServerDoesNotHoldShowsTheFailedStateAndRetryAsksAgain() throws Exception {
        // The server holds no template 999, so the detail ends in state 4 with gifView hidden.
        AIMCTemplateDetailActivity detail = open(999, 4);
        assertEquals(View.GONE, detail.binding.gifView.getVisibility());

        // The failure layout's retry sets state 2 and shows gifView at once, before any reply; the
        // repeated request fails the same way and returns to 4.
        detail.binding.includedLayout.actionButton.performClick();
        assertEquals(2, detail.binding.mItem.frameRate); // loading again
        assertEquals(View.VISIBLE, detail.binding.gifView.getVisibility());
        idleUntil(() -> detail.binding.mItem.frameRate == 4, "the retry did not fail again");
    }
}
