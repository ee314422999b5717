/*
 * Turns an Android layout resource id plus an inflated view into the matching generated
 * ViewDataBinding, acting as the data binding mapper for this module. A static SparseIntArray is
 * filled once when the class loads. It translates each listed R.layout id into a dense internal
 * number from 1 to 72. getDataBinder splits those numbers into blocks of 50 and switches on the
 * number. It then checks that the view's tag reads "layout/<name>_0" and constructs the binding,
 * throwing when the tag is absent or differs. getLayoutId runs the other way, from such a tag back
 * to an R.layout id, and collectDependencies supplies the base adapters mapper.
 */
package com.renbelor.aicamera;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityCollageBindingImpl;
import app.databinding.ActivityEditBindingImpl;
import app.databinding.ActivityMainBindingImpl;
import app.databinding.ActivityPreviewBindingImpl;
import app.databinding.ButtonBindingImpl;
import app.databinding.ButtonLayoutBinding;
import app.databinding.ButtonTextBinding;
import app.databinding.BorderImageTextBinding;
import app.databinding.CameraControlsBinding;
import app.databinding.CameraPreviewBinding;
import app.databinding.CardBinding;
import app.databinding.CardImagesBinding;
import app.databinding.CarouselBindingImpl;
import app.databinding.ConstraintOnlyBinding;
import app.databinding.ConstraintPanelBindingImpl;
import app.databinding.EditFormBindingImpl;
import app.databinding.EditSearchBindingImpl;
import app.databinding.EditorPanelBindingImpl;
import app.databinding.FilterBinding;
import app.databinding.FilterListBinding;
import app.databinding.FragmentCameraBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.FragmentTemplateBindingImpl;
import app.databinding.FrameImageBinding;
import app.databinding.FrameImageTextBinding;
import app.databinding.GifCardBinding;
import app.databinding.GifOnlyBinding;
import app.databinding.GifRelativeBinding;
import app.databinding.ImageFilterBinding;
import app.databinding.ImagePairBindingImpl;
import app.databinding.ScanPreviewBindingImpl;
import app.databinding.ImagePairBinding2;
import app.databinding.ImageTextBinding;
import app.databinding.ImageTextItemBindingImpl;
import app.databinding.ImageTextQuadBinding;
import app.databinding.ItemEmptyBinding;
import app.databinding.ItemImageBindingImpl;
import app.databinding.ItemPhotoGridBinding;
import app.databinding.ItemSingleBinding;
import app.databinding.ItemTitleBinding;
import app.databinding.ItemTitleBindingImpl;
import app.databinding.ItemTripleBinding;
import app.databinding.ItemTwoTextBinding;
import app.databinding.LabelBinding2;
import app.databinding.LoadingIndicatorBinding;
import app.databinding.MainListBinding;
import app.databinding.MainPageBinding;
import app.databinding.PagerBindingImpl;
import app.databinding.SettingsBindingImpl;
import app.databinding.PopWindowBinding;
import app.databinding.RadioPagerBinding2;
import app.databinding.RecyclerBindingImpl;
import app.databinding.RecyclerLayoutBinding;
import app.databinding.RootOnlyBinding;
import app.databinding.RotateButtonsBindingImpl;
import app.databinding.SettingsFormBinding;
import app.databinding.SettingsItemBinding;
import app.databinding.SettingsRadioBindingImpl;
import app.databinding.SimpleLayoutBindingImpl;
import app.databinding.SingleTextBindingImpl;
import app.databinding.SquareImageBinding;
import app.databinding.SquareLayoutBinding;
import app.databinding.TabBarBinding;
import app.databinding.TemplateItemBinding;
import app.databinding.TemplateLibBindingImpl;
import app.databinding.TextItemBinding;
import app.databinding.TextPairBinding;
import app.databinding.ThreeTextBinding2;
import app.databinding.DialogFormBindingImpl;
import app.databinding.VerificationCodeBinding;
import app.databinding.VideoPlayerBinding;
import app.databinding.WebViewBinding2;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.StringConcat;

/**
 * Holds no instance state: every method reads only the static table and its own arguments, so
 * separate instances behave the same. The table is complete before the first lookup because the
 * static initializer runs when the class is initialised.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does
     * not hold. getDataBinder and getLayoutId both read a 0 as "layout not handled here", so no
     * constant may ever be 0.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;

    /**
     * Each number is paired with exactly one R.layout id in the static block below. Adding a
     * layout takes three steps: the next consecutive number, a put in that block, and a case in
     * the switch of the block that number falls into.
     */
    private static final int LAYOUT_APPACTIVITYABOUTUS = 2;

    private static final int LAYOUT_APPACTIVITYACCOUNTDELETE = 3;

    private static final int LAYOUT_APPACTIVITYACCOUNTDELETETIPS = 4;

    private static final int LAYOUT_APPACTIVITYACCOUNTINIT = 5;

    private static final int LAYOUT_APPACTIVITYACCOUNTMANAGER = 6;

    private static final int LAYOUT_APPACTIVITYACCOUNTSETTING = 7;

    private static final int LAYOUT_APPACTIVITYAPPTIPS = 8;

    private static final int LAYOUT_APPACTIVITYCAMERASHOTTEST = 9;

    private static final int LAYOUT_APPACTIVITYEDITACCOUNT = 10;

    private static final int LAYOUT_APPACTIVITYFEEDBACK = 11;

    private static final int LAYOUT_APPACTIVITYMAINCAMERA = 12;

    private static final int LAYOUT_APPACTIVITYMAINWEBVIEW = 13;

    private static final int LAYOUT_APPACTIVITYOPENGLTEST = 14;

    private static final int LAYOUT_APPACTIVITYPHONELOGIN = 15;

    private static final int LAYOUT_APPACTIVITYPHONEVERIFYCODE = 16;

    private static final int LAYOUT_APPACTIVITYPSESONPOSETEST = 17;

    /**
     * Number 18 sits in block 0, since (18 - 1) / 50 = 0 with integer division, like every number
     * up to 50.
     */
    private static final int LAYOUT_APPACTIVITYSPLASH = 18;

    private static final int LAYOUT_APPACTIVITYTEMPLATECUSTOMDETAIL = 19;

    private static final int LAYOUT_APPACTIVITYTEMPLATEDETEIL = 20;

    private static final int LAYOUT_APPACTIVITYTEMPLATELIBPAGE = 21;

    private static final int LAYOUT_APPACTIVITYTEMPLATESEARCH = 22;

    private static final int LAYOUT_APPACTIVITYTEST = 23;

    /**
     * Numbers 24 to 27 are the dialog layouts. Both (24 - 1) / 50 and (27 - 1) / 50 are 0, so all
     * four are handled by the first switch.
     */
    private static final int LAYOUT_APPDIALOGCONFIRM = 24;

    private static final int LAYOUT_APPDIALOGLOGINCONFIRM = 25;

    private static final int LAYOUT_APPDIALOGMESSAGE = 26;

    private static final int LAYOUT_APPDIALOGPERSONSELECT = 27;

    private static final int LAYOUT_APPFRAGMENTAPPTIPSEND = 28;

    private static final int LAYOUT_APPFRAGMENTAPPTIPSVIDEO = 29;

    private static final int LAYOUT_APPFRAGMENTDAILOG = 30;

    private static final int LAYOUT_APPFRAGMENTDAILOGMESSAGE = 31;

    private static final int LAYOUT_APPFRAGMENTMAINACTIONBAR = 32;

    private static final int LAYOUT_APPFRAGMENTMAINNAVIGATIONBAR = 33;

    private static final int LAYOUT_APPFRAGMENTMAINNAVIGATIONFILTERBAR = 34;

    private static final int LAYOUT_APPFRAGMENTMAINWEBVIEW = 35;

    private static final int LAYOUT_APPFRAGMENTPOSTUREOVERLAY = 36;

    private static final int LAYOUT_APPFRAGMENTPOSTUREOVERLAYLOADING = 37;

    private static final int LAYOUT_APPFRAGMENTQUICKTAKE = 38;

    private static final int LAYOUT_APPFRAGMENTSCANLOADING = 39;

    private static final int LAYOUT_APPFRAGMENTSCANTHUMBNAIL = 40;

    private static final int LAYOUT_APPFRAGMENTTABOVERLAY = 41;

    private static final int LAYOUT_APPFRAGMENTTEMPLATELIBCOLLECT = 42;

    private static final int LAYOUT_APPFRAGMENTTEMPLATELIBCONTENT = 43;

    private static final int LAYOUT_APPFRAGMENTTEMPLATEUSERUPLOAD = 44;

    private static final int LAYOUT_APPFRAGMENTUSERPAGER = 45;

    /**
     * Number 46 still belongs to the first switch: 45 / 50 = 0.
     */
    private static final int LAYOUT_APPINCLUDETEMPLATELIBEMPTY = 46;

    private static final int LAYOUT_APPINCLUDETEMPLATELIBFAIL = 47;

    private static final int LAYOUT_APPMAINACTIONBARMOREMENU = 48;

    private static final int LAYOUT_APPNAVIGATIONCAMERAFILTERITEM = 49;

    /**
     * Number 50 is the last one handled by the first switch: (50 - 1) / 50 = 49 / 50 = 0.
     */
    private static final int LAYOUT_APPNAVIGATIONPOSTUREITEM = 50;

    /**
     * Number 51 opens the second switch: (51 - 1) / 50 = 1. Renumbering around this boundary
     * changes which switch must hold a layout's case.
     */
    private static final int LAYOUT_APPNAVIGATIONPOSTURELOADINGITEM = 51;

    private static final int LAYOUT_APPPOPWINDOWGUIDEVIEW = 52;

    private static final int LAYOUT_APPPOPWINDOWTEMPLATERELATED = 53;

    private static final int LAYOUT_APPRVITEMFEEDBACKIMAGE = 54;

    private static final int LAYOUT_APPRVITEMFEEDBACKIMAGEADD = 55;

    private static final int LAYOUT_APPRVITEMMAINNAVIGATIONLOADMORE = 56;

    private static final int LAYOUT_APPRVITEMNAVIGATIONFILTERCONTENT = 57;

    private static final int LAYOUT_APPRVITEMNAVIGATIONFILTERSPLIT = 58;

    private static final int LAYOUT_APPRVITEMTEMPLATECONTENT = 59;

    private static final int LAYOUT_APPRVITEMTEMPLATECONTENTDESCRIPTION = 60;

    private static final int LAYOUT_APPRVITEMTEMPLATECONTENTTITLE = 61;

    private static final int LAYOUT_APPRVITEMTEMPLATEDETAILLABEL = 62;

    private static final int LAYOUT_APPRVITEMTEMPLATEDETAILLOADMORE = 63;

    private static final int LAYOUT_APPRVITEMTEMPLATEDETAILRELATED = 64;

    private static final int LAYOUT_APPRVITEMTEMPLATELIBTABLABEL = 65;

    private static final int LAYOUT_APPRVITEMTEMPLATELOADING = 66;

    private static final int LAYOUT_APPRVITEMTEMPLATESEARCHRECENT = 67;

    private static final int LAYOUT_APPRVITEMTEMPLATESEARCHRECENTSECOND = 68;

    private static final int LAYOUT_APPRVITEMTEMPLATESEARCHTEXTSIMILAR = 69;

    private static final int LAYOUT_APPRVITEMTEMPLATELIBFAVORITEEMPTY = 70;

    private static final int LAYOUT_APPRVITEMTEMPLATELIBHISTORYEMPTY = 71;

    /**
     * The highest number, 72, still gives (72 - 1) / 50 = 1, so only methodIndex 0 and 1 occur. A
     * number of 101 or above would give 2, which neither branch of getDataBinder handles, so that
     * call would return null.
     */
    private static final int LAYOUT_APPRVITEMTEPLATELIBFILTERATELABEL = 72;

    /**
     * Keyed by R.layout id, valued by the internal number. The capacity of 72 equals the number of
     * put calls, so the array does not have to grow while the static block fills it. Being public
     * and static, one instance is shared by every caller and by all three lookup methods.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(72);

    static {
        // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of
        // these puts does not affect lookups. If a key were put twice, only the last value put
        // would be kept.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_about_us, LAYOUT_APPACTIVITYABOUTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_account_delete, LAYOUT_APPACTIVITYACCOUNTDELETE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_account_delete_tips, LAYOUT_APPACTIVITYACCOUNTDELETETIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_account_init, LAYOUT_APPACTIVITYACCOUNTINIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_account_manager, LAYOUT_APPACTIVITYACCOUNTMANAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_account_setting, LAYOUT_APPACTIVITYACCOUNTSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_app_tips, LAYOUT_APPACTIVITYAPPTIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_camera_shot_test, LAYOUT_APPACTIVITYCAMERASHOTTEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_edit_account, LAYOUT_APPACTIVITYEDITACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_feedback, LAYOUT_APPACTIVITYFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_main_camera, LAYOUT_APPACTIVITYMAINCAMERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_main_webview, LAYOUT_APPACTIVITYMAINWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_opengl_test, LAYOUT_APPACTIVITYOPENGLTEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_phone_login, LAYOUT_APPACTIVITYPHONELOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_phone_verify_code, LAYOUT_APPACTIVITYPHONEVERIFYCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_pseson_pose_test, LAYOUT_APPACTIVITYPSESONPOSETEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_splash, LAYOUT_APPACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_template_custom_detail, LAYOUT_APPACTIVITYTEMPLATECUSTOMDETAIL);
        // The resource name must keep this exact spelling in three places: this put, the tag
        // literal, and the exception text of its case. getLayoutId also recovers the name from a
        // tag by reflection, so a tag is only mapped back if its spelling matches the R.layout
        // field.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_template_deteil, LAYOUT_APPACTIVITYTEMPLATEDETEIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_template_lib_page, LAYOUT_APPACTIVITYTEMPLATELIBPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_template_search, LAYOUT_APPACTIVITYTEMPLATESEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_test, LAYOUT_APPACTIVITYTEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_dialog_confirm, LAYOUT_APPDIALOGCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_dialog_login_confirm, LAYOUT_APPDIALOGLOGINCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_dialog_message, LAYOUT_APPDIALOGMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_dialog_person_select, LAYOUT_APPDIALOGPERSONSELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_app_tips_end, LAYOUT_APPFRAGMENTAPPTIPSEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_app_tips_video, LAYOUT_APPFRAGMENTAPPTIPSVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_dailog, LAYOUT_APPFRAGMENTDAILOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_dailog_message, LAYOUT_APPFRAGMENTDAILOGMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_main_action_bar, LAYOUT_APPFRAGMENTMAINACTIONBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_main_navigation_bar, LAYOUT_APPFRAGMENTMAINNAVIGATIONBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_main_navigation_filter_bar, LAYOUT_APPFRAGMENTMAINNAVIGATIONFILTERBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_main_webview, LAYOUT_APPFRAGMENTMAINWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_posture_overlay, LAYOUT_APPFRAGMENTPOSTUREOVERLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_posture_overlay_loading, LAYOUT_APPFRAGMENTPOSTUREOVERLAYLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_quick_take, LAYOUT_APPFRAGMENTQUICKTAKE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_scan_loading, LAYOUT_APPFRAGMENTSCANLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_scan_thumbnail, LAYOUT_APPFRAGMENTSCANTHUMBNAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_tab_overlay, LAYOUT_APPFRAGMENTTABOVERLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_template_lib_collect, LAYOUT_APPFRAGMENTTEMPLATELIBCOLLECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_template_lib_content, LAYOUT_APPFRAGMENTTEMPLATELIBCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_template_user_upload, LAYOUT_APPFRAGMENTTEMPLATEUSERUPLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_user_pager, LAYOUT_APPFRAGMENTUSERPAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_include_templatelib_empty, LAYOUT_APPINCLUDETEMPLATELIBEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_include_templatelib_fail, LAYOUT_APPINCLUDETEMPLATELIBFAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_main_action_bar_more_menu, LAYOUT_APPMAINACTIONBARMOREMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_navigation_camera_filter_item, LAYOUT_APPNAVIGATIONCAMERAFILTERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_navigation_posture_item, LAYOUT_APPNAVIGATIONPOSTUREITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_navigation_posture_loading_item, LAYOUT_APPNAVIGATIONPOSTURELOADINGITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_pop_window_guide_view, LAYOUT_APPPOPWINDOWGUIDEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_popwindow_template_related, LAYOUT_APPPOPWINDOWTEMPLATERELATED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rv_item_feedback_image, LAYOUT_APPRVITEMFEEDBACKIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rv_item_feedback_image_add, LAYOUT_APPRVITEMFEEDBACKIMAGEADD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rv_item_main_navigation_load_more, LAYOUT_APPRVITEMMAINNAVIGATIONLOADMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rv_item_navigation_filter_content, LAYOUT_APPRVITEMNAVIGATIONFILTERCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rv_item_navigation_filter_split, LAYOUT_APPRVITEMNAVIGATIONFILTERSPLIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rv_item_template_content, LAYOUT_APPRVITEMTEMPLATECONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rv_item_template_content_description, LAYOUT_APPRVITEMTEMPLATECONTENTDESCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rv_item_template_content_title, LAYOUT_APPRVITEMTEMPLATECONTENTTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rv_item_template_detail_label, LAYOUT_APPRVITEMTEMPLATEDETAILLABEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rv_item_template_detail_load_more, LAYOUT_APPRVITEMTEMPLATEDETAILLOADMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rv_item_template_detail_related, LAYOUT_APPRVITEMTEMPLATEDETAILRELATED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rv_item_template_lib_tab_label, LAYOUT_APPRVITEMTEMPLATELIBTABLABEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rv_item_template_loading, LAYOUT_APPRVITEMTEMPLATELOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rv_item_template_search_recent, LAYOUT_APPRVITEMTEMPLATESEARCHRECENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rv_item_template_search_recent_second, LAYOUT_APPRVITEMTEMPLATESEARCHRECENTSECOND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rv_item_template_search_text_similar, LAYOUT_APPRVITEMTEMPLATESEARCHTEXTSIMILAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rv_item_templatelib_favorite_empty, LAYOUT_APPRVITEMTEMPLATELIBFAVORITEEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rv_item_templatelib_history_empty, LAYOUT_APPRVITEMTEMPLATELIBHISTORYEMPTY);
        // Last of the 72 entries. The table now holds the numbers 1 through 72, each used once.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rv_item_teplate_lib_filterate_label, LAYOUT_APPRVITEMTEPLATELIBFILTERATELABEL);
    }

    /**
     * Chooses and builds the binding for one inflated view. It returns null when layoutId is not a
     * key of the table. It throws RuntimeException when the layout is listed but the view has no
     * tag, and IllegalArgumentException when the tag is anything other than the expected
     * "layout/<name>_0". Otherwise it returns a newly constructed binding; nothing is cached here,
     * so each call yields a new object.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id that was never put yields 0. For example, R.layout.app_dialog_message maps to 26,
        // while any id missing from the table gives 0 and skips straight to the final return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Testing for a positive number is enough, because every stored value lies between 1 and
        // 72.
        if(localizedLayoutId > 0) {
            // The tag is read once and reused both for the comparison and for the exception text,
            // so both see the same object.
            final Object tag = view.getTag();
            if(tag == null) {
                // A listed layout whose view carries no tag fails here, before any case is chosen.
                // An unlisted layout never reaches this check and gets null instead.
                throw new RuntimeException("view must have a tag");
            }
            // layouts are handled in blocks of 50; the first id is 1
            int methodIndex = (localizedLayoutId - 1) / 50;
            // Worked example: number 26 gives (26 - 1) / 50 = 0 and lands here, while number 60
            // gives 59 / 50 = 1 and goes to the second switch.
            if(methodIndex == 0) {
                // Every number from 1 to 50 has a case below, and each case either returns a
                // binding or throws, so a listed id in this block never leaves the switch
                // normally.
                switch(localizedLayoutId) {
                    // Number 1. Because equals is called on the literal, a tag that is not a
                    // String, or a String with another name or suffix, simply compares false
                    // instead of causing a cast error.
                    case  LAYOUT_ACTIVITYMAIN: {
                        if("layout/activity_main_0".equals(tag)) {
                            return new CameraPreviewBinding(component, view);
                        }
                        // A mismatch is fatal for this layout rather than falling through to
                        // another case. The received tag is passed to StringConcat.concat along
                        // with the fixed text, so the message carries what the view actually held.
                        throw new IllegalArgumentException(StringConcat.concat("The tag for activity_main is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPACTIVITYABOUTUS: {
                        if("layout/app_activity_about_us_0".equals(tag)) {
                            return new ConstraintPanelBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_about_us is invalid. Received: ", tag));
                    }
                    // Mismatch example: R.layout.app_activity_account_delete maps to 3. A view
                    // tagged "layout/app_activity_account_delete_tips_0" fails the equals here and
                    // throws, even though that tag belongs to number 4.
                    case  LAYOUT_APPACTIVITYACCOUNTDELETE: {
                        if("layout/app_activity_account_delete_0".equals(tag)) {
                            return new ImageFilterBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_account_delete is invalid. Received: ", tag));
                    }
                    // Only the suffix _0 is accepted, so a tag like
                    // "layout/app_activity_account_delete_tips_1" for this layout throws just as
                    // an unrelated name would.
                    case  LAYOUT_APPACTIVITYACCOUNTDELETETIPS: {
                        if("layout/app_activity_account_delete_tips_0".equals(tag)) {
                            return new FragmentContainerBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_account_delete_tips is invalid. Received: ", tag));
                    }
                    // Number 5, again in block 0 because 4 / 50 = 0; the tag must match this
                    // case's literal exactly.
                    case  LAYOUT_APPACTIVITYACCOUNTINIT: {
                        if("layout/app_activity_account_init_0".equals(tag)) {
                            return new FragmentCameraBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_account_init is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPACTIVITYACCOUNTMANAGER: {
                        if("layout/app_activity_account_manager_0".equals(tag)) {
                            // The binding receives the same component and view that were passed
                            // in. The class constructed here is the only one that number 6 can
                            // return.
                            return new ActivityPreviewBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_account_manager is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPACTIVITYACCOUNTSETTING: {
                        if("layout/app_activity_account_setting_0".equals(tag)) {
                            return new ActivityCollageBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_account_setting is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPACTIVITYAPPTIPS: {
                        if("layout/app_activity_app_tips_0".equals(tag)) {
                            return new CarouselBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_app_tips is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPACTIVITYCAMERASHOTTEST: {
                        if("layout/app_activity_camera_shot_test_0".equals(tag)) {
                            return new ButtonLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_camera_shot_test is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPACTIVITYEDITACCOUNT: {
                        if("layout/app_activity_edit_account_0".equals(tag)) {
                            return new SettingsBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_edit_account is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPACTIVITYFEEDBACK: {
                        if("layout/app_activity_feedback_0".equals(tag)) {
                            return new SettingsFormBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_feedback is invalid. Received: ", tag));
                    }
                    // Number 12. String.equals compares character by character and is
                    // case-sensitive, so the tag must match this layout name exactly.
                    case  LAYOUT_APPACTIVITYMAINCAMERA: {
                        if("layout/app_activity_main_camera_0".equals(tag)) {
                            return new MainPageBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_main_camera is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPACTIVITYMAINWEBVIEW: {
                        if("layout/app_activity_main_webview_0".equals(tag)) {
                            return new FrameImageTextBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_main_webview is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPACTIVITYOPENGLTEST: {
                        if("layout/app_activity_opengl_test_0".equals(tag)) {
                            return new ButtonBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_opengl_test is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPACTIVITYPHONELOGIN: {
                        if("layout/app_activity_phone_login_0".equals(tag)) {
                            return new EditFormBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_phone_login is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPACTIVITYPHONEVERIFYCODE: {
                        if("layout/app_activity_phone_verify_code_0".equals(tag)) {
                            return new VerificationCodeBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_phone_verify_code is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPACTIVITYPSESONPOSETEST: {
                        if("layout/app_activity_pseson_pose_test_0".equals(tag)) {
                            return new ButtonTextBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_pseson_pose_test is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPACTIVITYSPLASH: {
                        if("layout/app_activity_splash_0".equals(tag)) {
                            return new ItemPhotoGridBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_splash is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPACTIVITYTEMPLATECUSTOMDETAIL: {
                        if("layout/app_activity_template_custom_detail_0".equals(tag)) {
                            return new FilterBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_template_custom_detail is invalid. Received: ", tag));
                    }
                    // Number 20. Its resource name is spelled the same in the table, in this
                    // literal and in the message, and getLayoutId needs a tag with that spelling
                    // to map back to this id.
                    case  LAYOUT_APPACTIVITYTEMPLATEDETEIL: {
                        if("layout/app_activity_template_deteil_0".equals(tag)) {
                            return new FragmentTemplateBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_template_deteil is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPACTIVITYTEMPLATELIBPAGE: {
                        if("layout/app_activity_template_lib_page_0".equals(tag)) {
                            return new TemplateLibBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_template_lib_page is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPACTIVITYTEMPLATESEARCH: {
                        if("layout/app_activity_template_search_0".equals(tag)) {
                            return new EditSearchBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_template_search is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPACTIVITYTEST: {
                        if("layout/app_activity_test_0".equals(tag)) {
                            return new DialogFormBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_activity_test is invalid. Received: ", tag));
                    }
                    // Number 24, first of the dialog layouts. Only the tag of the view passed in
                    // is consulted, never the tags of its children.
                    case  LAYOUT_APPDIALOGCONFIRM: {
                        if("layout/app_dialog_confirm_0".equals(tag)) {
                            return new ThreeTextBinding2(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_dialog_confirm is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPDIALOGLOGINCONFIRM: {
                        if("layout/app_dialog_login_confirm_0".equals(tag)) {
                            return new FilterListBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_dialog_login_confirm is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPDIALOGMESSAGE: {
                        if("layout/app_dialog_message_0".equals(tag)) {
                            return new TextPairBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_dialog_message is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPDIALOGPERSONSELECT: {
                        if("layout/app_dialog_person_select_0".equals(tag)) {
                            return new SettingsRadioBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_dialog_person_select is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPFRAGMENTAPPTIPSEND: {
                        if("layout/app_fragment_app_tips_end_0".equals(tag)) {
                            return new ImageTextItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_fragment_app_tips_end is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPFRAGMENTAPPTIPSVIDEO: {
                        if("layout/app_fragment_app_tips_video_0".equals(tag)) {
                            return new VideoPlayerBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_fragment_app_tips_video is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPFRAGMENTDAILOG: {
                        if("layout/app_fragment_dailog_0".equals(tag)) {
                            return new LoadingIndicatorBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_fragment_dailog is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPFRAGMENTDAILOGMESSAGE: {
                        if("layout/app_fragment_dailog_message_0".equals(tag)) {
                            return new ItemTitleBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_fragment_dailog_message is invalid. Received: ", tag));
                    }
                    // Number 32. A view inflated from another listed layout but passed with this
                    // id fails here, because its tag names the other layout.
                    case  LAYOUT_APPFRAGMENTMAINACTIONBAR: {
                        if("layout/app_fragment_main_action_bar_0".equals(tag)) {
                            return new CameraControlsBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_fragment_main_action_bar is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPFRAGMENTMAINNAVIGATIONBAR: {
                        if("layout/app_fragment_main_navigation_bar_0".equals(tag)) {
                            return new ActivityEditBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_fragment_main_navigation_bar is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPFRAGMENTMAINNAVIGATIONFILTERBAR: {
                        if("layout/app_fragment_main_navigation_filter_bar_0".equals(tag)) {
                            return new EditorPanelBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_fragment_main_navigation_filter_bar is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPFRAGMENTMAINWEBVIEW: {
                        if("layout/app_fragment_main_webview_0".equals(tag)) {
                            return new WebViewBinding2(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_fragment_main_webview is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPFRAGMENTPOSTUREOVERLAY: {
                        if("layout/app_fragment_posture_overlay_0".equals(tag)) {
                            return new ScanPreviewBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_fragment_posture_overlay is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPFRAGMENTPOSTUREOVERLAYLOADING: {
                        if("layout/app_fragment_posture_overlay_loading_0".equals(tag)) {
                            return new GifCardBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_fragment_posture_overlay_loading is invalid. Received: ", tag));
                    }
                    // Number 38. As in every case, the constructor is only reached after the tag
                    // comparison succeeds.
                    case  LAYOUT_APPFRAGMENTQUICKTAKE: {
                        if("layout/app_fragment_quick_take_0".equals(tag)) {
                            return new RootOnlyBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_fragment_quick_take is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPFRAGMENTSCANLOADING: {
                        if("layout/app_fragment_scan_loading_0".equals(tag)) {
                            return new ImagePairBinding2(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_fragment_scan_loading is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPFRAGMENTSCANTHUMBNAIL: {
                        if("layout/app_fragment_scan_thumbnail_0".equals(tag)) {
                            return new RecyclerBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_fragment_scan_thumbnail is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPFRAGMENTTABOVERLAY: {
                        if("layout/app_fragment_tab_overlay_0".equals(tag)) {
                            return new PagerBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_fragment_tab_overlay is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPFRAGMENTTEMPLATELIBCOLLECT: {
                        if("layout/app_fragment_template_lib_collect_0".equals(tag)) {
                            return new RadioPagerBinding2(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_fragment_template_lib_collect is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPFRAGMENTTEMPLATELIBCONTENT: {
                        if("layout/app_fragment_template_lib_content_0".equals(tag)) {
                            return new MainListBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_fragment_template_lib_content is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPFRAGMENTTEMPLATEUSERUPLOAD: {
                        if("layout/app_fragment_template_user_upload_0".equals(tag)) {
                            return new ItemEmptyBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_fragment_template_user_upload is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPFRAGMENTUSERPAGER: {
                        if("layout/app_fragment_user_pager_0".equals(tag)) {
                            return new ActivityMainBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_fragment_user_pager is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPINCLUDETEMPLATELIBEMPTY: {
                        if("layout/app_include_templatelib_empty_0".equals(tag)) {
                            return new ItemImageBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_include_templatelib_empty is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPINCLUDETEMPLATELIBFAIL: {
                        if("layout/app_include_templatelib_fail_0".equals(tag)) {
                            return new TemplateItemBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_include_templatelib_fail is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPMAINACTIONBARMOREMENU: {
                        if("layout/app_main_action_bar_more_menu_0".equals(tag)) {
                            return new RotateButtonsBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_main_action_bar_more_menu is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPNAVIGATIONCAMERAFILTERITEM: {
                        if("layout/app_navigation_camera_filter_item_0".equals(tag)) {
                            return new BorderImageTextBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_navigation_camera_filter_item is invalid. Received: ", tag));
                    }
                    // Number 50, the last case of the first block. Number 51 could not be matched
                    // here even if it had a case, because methodIndex 0 only ever carries 1 to 50.
                    case  LAYOUT_APPNAVIGATIONPOSTUREITEM: {
                        if("layout/app_navigation_posture_item_0".equals(tag)) {
                            return new ImagePairBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_navigation_posture_item is invalid. Received: ", tag));
                    }
                }
                // Keeps the first block total: if no case in this switch matches the number, the
                // result is null.
                return null;
            }
            // Numbers 51 to 72 arrive here; for example, 72 gives (72 - 1) / 50 = 1. The case
            // labels are the same internal constants, so the value switched on is the table's
            // number, not the R.layout id.
            if(methodIndex == 1) {
                switch(localizedLayoutId) {
                    // Number 51, first of the second block. A failed tag check here throws the
                    // same kind of IllegalArgumentException as in the first block.
                    case  LAYOUT_APPNAVIGATIONPOSTURELOADINGITEM: {
                        if("layout/app_navigation_posture_loading_item_0".equals(tag)) {
                            return new GifRelativeBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_navigation_posture_loading_item is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPPOPWINDOWGUIDEVIEW: {
                        if("layout/app_pop_window_guide_view_0".equals(tag)) {
                            return new PopWindowBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_pop_window_guide_view is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPPOPWINDOWTEMPLATERELATED: {
                        if("layout/app_popwindow_template_related_0".equals(tag)) {
                            return new FrameImageBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_popwindow_template_related is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPRVITEMFEEDBACKIMAGE: {
                        if("layout/app_rv_item_feedback_image_0".equals(tag)) {
                            return new SquareImageBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_rv_item_feedback_image is invalid. Received: ", tag));
                    }
                    // Number 55. A view inflated from the neighbouring layout, number 54, but
                    // passed with this layout's id fails here, since its tag names the other
                    // layout.
                    case  LAYOUT_APPRVITEMFEEDBACKIMAGEADD: {
                        if("layout/app_rv_item_feedback_image_add_0".equals(tag)) {
                            return new SquareLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_rv_item_feedback_image_add is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPRVITEMMAINNAVIGATIONLOADMORE: {
                        if("layout/app_rv_item_main_navigation_load_more_0".equals(tag)) {
                            return new SimpleLayoutBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_rv_item_main_navigation_load_more is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPRVITEMNAVIGATIONFILTERCONTENT: {
                        if("layout/app_rv_item_navigation_filter_content_0".equals(tag)) {
                            return new CardBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_rv_item_navigation_filter_content is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPRVITEMNAVIGATIONFILTERSPLIT: {
                        if("layout/app_rv_item_navigation_filter_split_0".equals(tag)) {
                            return new ItemSingleBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_rv_item_navigation_filter_split is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPRVITEMTEMPLATECONTENT: {
                        if("layout/app_rv_item_template_content_0".equals(tag)) {
                            return new SettingsItemBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_rv_item_template_content is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPRVITEMTEMPLATECONTENTDESCRIPTION: {
                        if("layout/app_rv_item_template_content_description_0".equals(tag)) {
                            return new ItemTitleBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_rv_item_template_content_description is invalid. Received: ", tag));
                    }
                    // Number 61. Like every case in this block it is reached only after the shared
                    // null-tag check has passed.
                    case  LAYOUT_APPRVITEMTEMPLATECONTENTTITLE: {
                        if("layout/app_rv_item_template_content_title_0".equals(tag)) {
                            return new TextItemBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_rv_item_template_content_title is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPRVITEMTEMPLATEDETAILLABEL: {
                        if("layout/app_rv_item_template_detail_label_0".equals(tag)) {
                            return new SingleTextBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_rv_item_template_detail_label is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPRVITEMTEMPLATEDETAILLOADMORE: {
                        if("layout/app_rv_item_template_detail_load_more_0".equals(tag)) {
                            return new ConstraintOnlyBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_rv_item_template_detail_load_more is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPRVITEMTEMPLATEDETAILRELATED: {
                        if("layout/app_rv_item_template_detail_related_0".equals(tag)) {
                            return new CardImagesBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_rv_item_template_detail_related is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPRVITEMTEMPLATELIBTABLABEL: {
                        if("layout/app_rv_item_template_lib_tab_label_0".equals(tag)) {
                            return new ImageTextBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_rv_item_template_lib_tab_label is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPRVITEMTEMPLATELOADING: {
                        if("layout/app_rv_item_template_loading_0".equals(tag)) {
                            return new GifOnlyBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_rv_item_template_loading is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPRVITEMTEMPLATESEARCHRECENT: {
                        if("layout/app_rv_item_template_search_recent_0".equals(tag)) {
                            return new RecyclerLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_rv_item_template_search_recent is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPRVITEMTEMPLATESEARCHRECENTSECOND: {
                        if("layout/app_rv_item_template_search_recent_second_0".equals(tag)) {
                            return new LabelBinding2(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_rv_item_template_search_recent_second is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPRVITEMTEMPLATESEARCHTEXTSIMILAR: {
                        if("layout/app_rv_item_template_search_text_similar_0".equals(tag)) {
                            return new ItemTwoTextBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_rv_item_template_search_text_similar is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPRVITEMTEMPLATELIBFAVORITEEMPTY: {
                        if("layout/app_rv_item_templatelib_favorite_empty_0".equals(tag)) {
                            return new ImageTextQuadBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_rv_item_templatelib_favorite_empty is invalid. Received: ", tag));
                    }
                    case  LAYOUT_APPRVITEMTEMPLATELIBHISTORYEMPTY: {
                        if("layout/app_rv_item_templatelib_history_empty_0".equals(tag)) {
                            return new ItemTripleBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_rv_item_templatelib_history_empty is invalid. Received: ", tag));
                    }
                    // Number 72, the last entry in the table and the last case. New entries would
                    // continue at 73 in this block up to 100, since (100 - 1) / 50 = 1.
                    case  LAYOUT_APPRVITEMTEPLATELIBFILTERATELABEL: {
                        if("layout/app_rv_item_teplate_lib_filterate_label_0".equals(tag)) {
                            return new TabBarBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringConcat.concat("The tag for app_rv_item_teplate_lib_filterate_label is invalid. Received: ", tag));
                    }
                }
                // Returned only if the number matches no case in this block; each number from 51
                // to 72 has one.
                return null;
            }
        }
        // Reached when layoutId is not a key of the table. Null tells the caller that this mapper
        // has no binding for the layout.
        return null;
    }

    /**
     * Overload for a layout inflated into several views. It returns null for a null or empty
     * array, for an unlisted layout, and for a listed layout whose first view has a tag. It throws
     * RuntimeException only when the layout is listed and views[0] has no tag. No binding object
     * is constructed on any path.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The array is checked before it is indexed, so views[0] is never read from a null or
        // empty array. The element views[0] itself must still be non-null.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same table lookup as the single-view form: an unlisted id gives 0 and goes straight to
        // the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the tags of views[1] onward are never examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that gets past the tag check ends here with null, as does every unlisted
        // layout.
        return null;
    }
    /**
     * Reverse of the tag check: "layout/<name>_0" gives R.layout.<name> when that layout is listed
     * in INTERNAL_LAYOUT_ID_LOOKUP, and 0 otherwise.
     */
    @Override
    public int getLayoutId(String tag) {
        // Both the prefix and the suffix are required before any reflection. "layout/" is seven
        // characters ending in a slash and the tag must end in "_0", so any tag that passes is at
        // least nine characters long. The substring bounds below can therefore never cross.
        if(tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Strips the seven-character prefix and the two-character suffix. For example,
            // "layout/app_dialog_confirm_0" has length 27, so substring(7, 25) gives
            // "app_dialog_confirm", which is then looked up as a public field of R.layout.
            // getInt(null) works because resource id fields are static.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A name that exists in R.layout but was never put into the table still returns 0. A
            // nonzero result is therefore always a key of INTERNAL_LAYOUT_ID_LOOKUP, and
            // getDataBinder has a case for it.
            return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
        } catch(ReflectiveOperationException e) {
            // NoSuchFieldException and IllegalAccessException both extend
            // ReflectiveOperationException. A tag whose middle part names no field therefore
            // yields 0 rather than propagating an exception.
            return 0;
        }
    }
    /**
     * Only BR._all (0) has a known name; the variable names behind the other BR ids are not kept.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Any id other than 0, negative ones included, gives null, so callers must accept null for
        // every nonzero id.
        return localId == 0 ? "_all" : null;
    }

    /**
     * Lists the other mappers this one relies on for layouts and ids it does not cover; here that
     * is only the base adapters mapper from androidx.databinding.library.baseAdapters.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single entry added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Each call creates a new mapper instance, so lists from two calls hold different objects.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // Each call builds and returns its own ArrayList, so changing one returned list does not
        // affect the lists from later calls.
        return result;
    }
}
