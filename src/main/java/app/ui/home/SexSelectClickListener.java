/*
 * Handles the two clicks of HomeFragment: mode 0 only dismisses the dialog, and any other mode
 * saves the chosen sex and passes it to the main screen. Saving writes the sex value to shared
 * preferences with commit. When the dialog's listener is set, the code casts it to PairedAction to
 * reach the main fragment, the dialog and a flag. That flag chooses between starting the scan
 * overlay and switching to the first tab while refreshing the stored scan status and its
 * thumbnail.
 */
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
                int page = HomeFragment.DEFAULT_PAGE;
                owner.dismiss();
                break;
            default:
                HomeFragment home = owner;
                int checkedId = home.binding.radioGroup.getCheckedRadioButtonId();
                // Any checked id other than firstOption counts as GIRL, including no selection
                // (-1).
                CompositionSettings.Sex sex = CompositionSettings.Sex.GIRL;
                if (checkedId == R.id.firstOption) {
                    sex = CompositionSettings.Sex.BOY;
                }
                int sexValue = sex.value;
                // With no preferences available the choice is not persisted, but it is still
                // passed on to the main fragment below.
                SharedPreferences prefs = PreferenceStore.preferences;
                if (prefs != null) {
                    // commit writes synchronously, so the stored value is in place before the main
                    // fragment is updated.
                    prefs.edit().putInt("aimc_sp_composition_sex", sexValue).commit();
                }
                final HomeFragment.ActionListener listener = home.listener;
                if (listener != null) {
                    CompositionSettings settings = new CompositionSettings();
                    settings.sex = sex;
                    // The listener must be a PairedAction whose first is a MainFragment and second
                    // a HomeFragment, or these casts throw ClassCastException.
                    PairedAction pair = (PairedAction) listener;
                    MainFragment mainFrag = (MainFragment) pair.first;
                    final DialogFragment dialog = (HomeFragment) pair.second;
                    boolean showScanOverlay = pair.flag;
                    // The scan button is updated and the new request stored on the scan state
                    // before the dialog is dismissed and the next screen is chosen.
                    mainFrag.updateScanButton();
                    ScanTaskInfo scanState = mainFrag.getScanState();
                    scanState.request = settings;
                    dialog.dismiss();
                    if (showScanOverlay) {
                        mainFrag.startScanOverlay();
                    } else {
                        // Selects the first tab, with true asking the tab layout to move its
                        // indicator too.
                        mainFrag.binding.tabs.selectTab(mainFrag.binding.tabs.getTabAt(0), true);
                        DetailPayload status = scanState.status;
                        // Without a stored status there is nothing to refresh, so only the tab
                        // switch happens.
                        if (status != null) {
                            // The existing status object gets a fresh timestamp and the new sex,
                            // is rebound to the view, and page 0 of the pager redraws its
                            // thumbnail from it.
                            status.createdAt = System.currentTimeMillis();
                            status.type = settings.sex;
                            scanState.status = status;
                            mainFrag.binding.setItem(scanState);
                            ScanThumbnailPagerAdapter adapter = mainFrag.pagerAdapter;
                            if (adapter != null) {
                                adapter.refreshThumbnail(0, status);
                            }
                        }
                    }
                }
        }

    }

}
