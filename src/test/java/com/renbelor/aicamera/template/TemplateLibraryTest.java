/*
 * Drives the template library activity under Robolectric against a local backend started for each
 * test. open stores whether the filter tip counts as seen, then builds the activity. loaded idles
 * until a tab's fragment, or the filter fragment, holds enough rows, and ids, withText and tap
 * read and click the lists by what they show. The tests cover a retry after a failed first load
 * and next-page loading, the filter panel's chips and their clearing on a tab switch, the filter
 * tip and rotating hint word, and a list item's heart and taps.
 */
package com.renbelor.aicamera.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.LocalBackend.idleUntil;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.model2.SettingsRecord;
import app.template.library.TemplateLibNormalFragment;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import prefs.PreferenceStore;
import server.BackendServer;
import server.LocalBackend;

/** The template library screen against the backend stand-in: paging, the filter panel, the tip and hint word, the heart. */
@RunWith(RobolectricTestRunner.class)
public class TemplateLibraryTest {

    private BackendServer server;
    /**
     * Set by open and read by every helper, so open must run before loaded, tap or row.
     */
    private AIMCTemplateLibActivity activity;

    @Before
    public void startTheServer() throws Exception {
        server = LocalBackend.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void open(Intent intent, boolean tipSeen) throws Exception {
        // tipSeen false leaves the filter tip to be shown, as the tip test needs; true keeps the
        // tip out of the other tests.
        PreferenceStore.putBoolean("aimc_sp_template_filtrate_tips", tipSeen);
        activity = Robolectric.buildActivity(AIMCTemplateLibActivity.class, intent).setup().get();
    }

    /** The tab's fragment (by its tab name, or the filtered list for null) once its list has rows. */
    private TemplateLibNormalFragment loaded(String name, int rows) throws Exception {
        // A one-element array lets the lambda hand the found fragment out, since a lambda may only
        // capture effectively final locals.
        TemplateLibNormalFragment[] out = new TemplateLibNormalFragment[1];
        idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof TemplateLibNormalFragment) {
                    TemplateLibNormalFragment t = (TemplateLibNormalFragment) f;
                    // A null name picks the activity's filterFragment; any other name picks the
                    // fragment whose templateName equals it.
                    boolean match = name == null ? t == activity.filterFragment : name.equals(t.templateName);
                    // The count check is at least rows, not exactly rows, so a later page already
                    // appended still matches. A null adapter or null items means not loaded yet,
                    // and the wait goes on.
                    if (match && t.adapter != null && t.adapter.items != null && t.adapter.items.size() >= rows) {
                        out[0] = t;
                        return true;
                    }
                }
            }
            return false;
        }, "list " + name + " with " + rows + " rows");
        return out[0];
    }

    /**
     * Lists record ids in adapter order, skipping rows whose viewType is 2, so only template rows
     * are compared or counted.
     */
    private static List<Long> ids(TemplateLibNormalFragment f) {
        List<Long> ids = new ArrayList<>();
        for (SettingsRecord r : f.adapter.items) {
            if (r.viewType != 2) {
                ids.add(r.id);
            }
        }
        return ids;
    }

    /**
     * Depth-first search for the first shown TextView whose text equals text, returning null when
     * none does. The chip-gone wait relies on that null.
     */
    private static View withText(View v, String text) {
        // contentEquals compares against the CharSequence, so styled text with the same characters
        // still matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = withText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    private void tap(View root, String text) throws Exception {
        View[] v = new View[1];
        // The assignment inside the condition keeps the found view for use after the wait.
        idleUntil(() -> (v[0] = withText(root, text)) != null, "a view showing " + text);
        while (!v[0].isClickable() && v[0].getParent() instanceof View) { // as a finger lands on the clickable holder
            v[0] = (View) v[0].getParent();
        }
        v[0].performClick();
        // Runs what the click posted before the caller checks the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void retryLoadsTheTabsAndScrollingToTheEndLoadsTheNextPage() throws Exception {
        // With the server down, the first load fails, so the state count reaches 4 and no tabs are
        // added.
        server.stop();
        open(new Intent(), true);
        idleUntil(() -> activity.getLibState().count == 4, "the failed state");
        assertEquals(0, activity.binding.tabs.getTabCount());
        // restart returns a new server object, stored in the field so that the after-test stop
        // reaches it.
        server = server.restart();
        activity.binding.templateLib.actionButton.performClick();
        idleUntil(() -> activity.binding.tabs.getTabCount() > 0, "the tabs after retry");

        // The first page of that tab holds 10 templates.
        TemplateLibNormalFragment all = loaded("全部", 10);
        List<Long> first = ids(all);
        assertEquals(10, first.size());
        RecyclerView list = all.binding.recyclerView;
        // Jumping to the last row, then flinging onward, reaches the list's end and should load
        // the next page: 6 more ids, 16 in all.
        list.scrollToPosition(all.adapter.getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.fling(0, 5000);
        list.stopScroll();
        TemplateLibNormalFragment again = loaded("全部", 16);
        List<Long> both = ids(again);
        assertEquals(16, both.size());
        // The first page keeps its ids and order, and a set of size 16 shows that no id repeats
        // across the two pages.
        assertEquals(first, both.subList(0, 10));
        assertEquals(16, new LinkedHashSet<>(both).size());
    }

    /** Opened pre-filtered from a detail tag (key_filtrate_labels), then a chip picked in the panel, one removed, and a tab switch. */
    @Test
    public void theFilterPanelNarrowsTheListAndATabSwitchClearsIt() throws Exception {
        // The intent carries the same FiltrateParams a detail tag sends: one group with one label.
        // With it alone the filtered list shows ids 1, 4 and 11.
        app.filtrate.FiltrateGroup scene = new app.filtrate.FiltrateGroup();
        scene.name = "场景";
        scene.labels = new ArrayList<>(List.of("海边"));
        app.filtrate.FiltrateParams params = new app.filtrate.FiltrateParams();
        params.groups = new ArrayList<>(List.of(scene));
        open(new Intent().putExtra("key_filtrate_labels", params), true);
        assertEquals(List.of(1L, 4L, 11L), ids(loaded(null, 3)));

        // imageFilter opens the panel, a label is picked in it, and extraText is clicked to apply
        // it. The picked label then shows as a chip in list.
        activity.binding.imageFilter.performClick();
        tap(activity.binding.recyclerView, "双人");
        activity.binding.extraText.performClick();
        idleUntil(() -> withText(activity.binding.list, "双人") != null, "the 双人 chip");
        // With both labels applied, only id 4 remains.
        assertEquals(List.of(4L), ids(loaded(null, 1)));

        // Tapping a chip drops its label, so with only the picked label left the list shows ids 4
        // and 5.
        tap(activity.binding.list, "海边");
        idleUntil(() -> withText(activity.binding.list, "海边") == null, "the 海边 chip gone");
        assertEquals(List.of(4L, 5L), ids(loaded(null, 2)));

        // Selecting tab 2 hides the chip list, empties the picked labels (items null or flattening
        // to nothing) and records a click_template_tabs event naming that tab.
        activity.binding.tabs.getTabAt(2).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(activity.binding.list.isShown());
        assertTrue(activity.getLibState().items == null || activity.flattenLabels(activity.getLibState().items).isEmpty());
        String tab = activity.binding.tabs.getTabAt(2).getText().toString();
        assertTrue(app.analytics.RecordingMobclickAgent.events.stream().anyMatch(e -> e.startsWith("click_template_tabs") && e.contains(tab)));
    }

    @Test
    public void theFilterTipShowsUntilSeenAndTheHintWordRotatesEvery10s() throws Exception {
        app.camera.CameraManager.instance = null; // a fresh word worker: an earlier test's rotation may still be queued
        open(new Intent(), false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // loadingHelper holds the tip. It shows right after setup and is gone after 3 seconds of
        // looper time, and by then the seen flag is stored as true.
        assertNotNull("no filter tip", activity.loadingHelper);
        assertTrue(activity.loadingHelper.isShowing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertFalse(activity.loadingHelper.isShowing());
        assertTrue(PreferenceStore.getBoolean("aimc_sp_template_filtrate_tips", false));

        // the camera hands the server's hot words to CameraManager, whose current word is the hint
        app.camera.CameraManager.getInstance().setItems(new ArrayList<>(List.of("海边", "情侣", "街拍")));
        // The first word of the list becomes countText's hint.
        idleUntil(() -> "海边".contentEquals(String.valueOf(activity.binding.countText.getHint())), "the first hint word");
        try {
            // Each 10 seconds of looper time moves the hint one word on, wrapping from the last
            // word back to the first.
            for (String next : List.of("情侣", "街拍", "海边")) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
                idleUntil(() -> next.contentEquals(String.valueOf(activity.binding.countText.getHint())), "the hint " + next);
            }
        } finally {
            app.camera.CameraManager.getInstance().setItems(new ArrayList<>()); // ends the rotation for the next tests
        }
    }

    /** The server's favourite state of a template for the signed-in user (get_detail). */
    private static boolean serverFavourite(long id) {
        // Builds the request the app sends for a detail, holding only template_id, and blocks on
        // the first reply. The answer is the server's state, not the list item's field.
        api.ApiParameterList body = new api.ApiParameterList();
        body.addParameter("template_id", id);
        api.RequestParams p = new app.network.api.TemplateLibFiltrateRequest().buildRequest(body, null);
        return app.api.ApiManager.getInstance().getTemplateApi().getDetail(p.bodyParts, p.stringParts)
                .blockingFirst().getData().isFavorite();
    }

    /**
     * Returns the data binding of the row at position after idling, so the row's views can be
     * reached by their binding names.
     */
    private app.databinding.AbstractSettingsBinding row(TemplateLibNormalFragment f, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return androidx.databinding.DataBindingUtil.getBinding(
                f.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The heart of a list item (its dividerFirst) asks the server to flip the favourite; a tap on the item opens its detail. */
    @Test
    public void theHeartSetsTheServersFavouriteAndAnItemOpensItsDetail() throws Exception {
        open(new Intent(), true);
        TemplateLibNormalFragment all = loaded("全部", 10);
        // Kept as a reference so its favorite field can be watched after each click.
        SettingsRecord first = all.adapter.items.get(0);
        // signed out the server refuses (session expired) and the heart says it failed
        row(all, 0).dividerFirst.performClick();
        // The toast arrives with the refused reply, so the test waits for it before reading; the
        // heart stays off.
        idleUntil(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null, "a toast");
        assertEquals("Adding to favourites failed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(first.favorite);

        app.network.api.SignIn.phone(server, "13800138000");
        // Checked on the server before and after each click: the first signed-in click sets the
        // favourite, the second clears it.
        assertFalse(serverFavourite(first.id));
        row(all, 0).dividerFirst.performClick();
        idleUntil(() -> first.favorite, "the heart filled");
        assertTrue(serverFavourite(first.id));
        row(all, 0).dividerFirst.performClick();
        idleUntil(() -> !first.favorite, "the heart emptied");
        assertFalse(serverFavourite(first.id));

        // The row body starts the detail with this item's id in template_detail_id.
        row(all, 1).getRoot().performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AIMCTemplateDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(all.adapter.items.get(1).id, detail.getLongExtra("template_detail_id", -1));
        // labelSecond starts the camera with LaunchArguments: mode 4, this item's id as
        // filter.templateId, and tagIds beginning with the ids of rows 1 to 9 in order, the list
        // from the tapped item on.
        row(all, 1).labelSecond.performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        app.launch.LaunchArguments args = (app.launch.LaunchArguments) camera.getSerializableExtra("key_main_activity_arguments");
        assertEquals(4, args.mode);
        assertEquals(all.adapter.items.get(1).id, args.filter.templateId);
        assertEquals(ids(all).subList(1, 10), args.tagIds.subList(0, 9));
    }
}
