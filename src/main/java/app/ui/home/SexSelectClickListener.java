package app.ui.home;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.renbelor.aicamera.R;

import app.bean.DetailPayload;
import app.camera.flow.PairedAction;
import app.camera.ui.MainFragment;
import app.model.ScanTaskInfo;
import app.ui.adapter.ScanThumbnailPagerAdapter;

import app.composition.CompositionSettings;

import prefs.PreferenceStore;

/**
 * Mode 0 dismisses the dialog. Any other mode saves the chosen sex and applies it to the main
 * screen.
 */
public final class SexSelectClickListener implements View.OnClickListener {

    public final int mode;
    public final HomeFragment owner;

    public SexSelectClickListener(final HomeFragment owner, int caseNo) {
        mode = caseNo;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                DialogFragment drawer = owner;
                int page = HomeFragment.DEFAULT_PAGE;
                drawer.dismiss();
                break;
            default:
                HomeFragment fr = owner;
                int checkedId = fr.binding.radioGroup.getCheckedRadioButtonId();
                // Any checked id other than firstOption counts as GIRL, including no selection
                // (-1).
                CompositionSettings.Sex selSex = CompositionSettings.Sex.GIRL;
                if (checkedId == R.id.firstOption) {
                    selSex = CompositionSettings.Sex.BOY;
                }
                int cSex = selSex.value;
                SharedPreferences prefs = PreferenceStore.preferences;
                if (prefs != null) {
                    // commit writes synchronously on the calling thread. The save is skipped while
                    // the preference store is null.
                    prefs.edit().putInt("aimc_sp_composition_sex", cSex).commit();
                }
                final HomeFragment.ActionListener listener = fr.listener;
                if (listener != null) {
                    CompositionSettings complReq = new CompositionSettings();
                    complReq.sex = selSex;
                    // The listener must be a PairedAction, or this cast throws ClassCastException.
                    PairedAction pair = (PairedAction) listener;
                    MainFragment mainFrag = (MainFragment) pair.first;
                    final DialogFragment fr2 = (HomeFragment) pair.second;
                    boolean showScanOverlay = pair.flag;
                    mainFrag.updateScanButton();
                    ScanTaskInfo sInf = mainFrag.getScanState();
                    // The request is stored on the scan state before the dialog is dismissed.
                    sInf.request = complReq;
                    fr2.dismiss();
                    if (showScanOverlay) {
                        mainFrag.startScanOverlay();
                    } else {
                        // Without the overlay, the first tab is selected and the existing status
                        // object is stamped with the current time and sex. It is then rebound and
                        // set as pager item 0.
                        mainFrag.binding.tabs.selectTab(mainFrag.binding.tabs.getTabAt(0), true);
                        DetailPayload pl = sInf.status;
                        if (pl != null) {
                            pl.createdAt = System.currentTimeMillis();
                            pl.type = complReq.sex;
                            sInf.status = pl;
                            mainFrag.binding.setItem(sInf);
                            ScanThumbnailPagerAdapter adapter = mainFrag.pagerAdapter;
                            if (adapter != null) {
                                adapter.refreshThumbnail(0, pl);
                            }
                        }
                    }
                }
        }

    }

}
