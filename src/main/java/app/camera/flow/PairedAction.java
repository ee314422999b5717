/*
 * Carries two captured objects and a flag into either a confirm action or a LiveData observer.
 * proceed hands a dialog to a camera fragment and then asks for permissions, either directly or
 * through a launcher. onChanged splits a loaded Outcome between a record handler and an error
 * handler.
 */
package app.camera.flow;

import androidx.lifecycle.Observer;

import java.util.Objects;

import app.callback2.RecordLoadedHandler;
import app.camera.ui.MainFragment;
import app.model2.SettingsRecord;
import app.template.library.TemplateLibBaseFragment;
import app.template.library.TemplateLoadCallback;
import app.ui.home.HomeFragment;
import data.result.Outcome;
import dialog.DialogBuilder;
import interaction.ConfirmAction;

/**
 * One class for three pairings. proceed casts to QuickTakeFragment and DialogBuilder, and onChanged
 * casts to TemplateLibBaseFragment and SettingsRecord. Calling either on another pairing throws
 * ClassCastException.
 */
public final class PairedAction implements ConfirmAction, HomeFragment.ActionListener, Observer {

    public final Object first;
    public final Object second;
    /**
     * proceed reads it as whether to request permissions directly, and onChanged passes it to the
     * error handler.
     */
    public final boolean flag;

    public PairedAction(QuickTakeFragment fragment, DialogBuilder dialog, boolean flag) {
        this.first = fragment;
        this.second = dialog;
        this.flag = flag;
    }

    public PairedAction(MainFragment fragment, HomeFragment home, boolean flag) {
        this.first = fragment;
        this.second = home;
        this.flag = flag;
    }

    public PairedAction(TemplateLibBaseFragment fragment, SettingsRecord record, boolean flag) {
        this.first = fragment;
        this.second = record;
        this.flag = flag;
    }

    @Override
    public void proceed() {
        QuickTakeFragment fragment = (QuickTakeFragment) first;
        DialogBuilder dialog = (DialogBuilder) second;
        boolean cameraReady = this.flag;
        String[] sceneModes = QuickTakeFragment.PERMISSIONS;
        // The dialog is dispatched before the permission request in either branch.
        fragment.dispatchAction(dialog);
        if (cameraReady) {
            fragment.requestPermissions();
        } else {
            // With the flag false the launcher is used instead, given the string 124 and null.
            fragment.permissionLauncher.launch("124", null);
        }
    }

    @Override
    public void onChanged(Object obj) {
        TemplateLibBaseFragment fragment = (TemplateLibBaseFragment) first;
        SettingsRecord record = (SettingsRecord) second;
        boolean keepLoading = this.flag;
        Outcome outcome = (Outcome) obj;
        int tabIdx = TemplateLibBaseFragment.defaultIndex;
        Objects.requireNonNull(fragment);
        // Both handlers are attached and the Outcome decides which runs; the record goes only to
        // the success handler.
        outcome.onSuccess(new RecordLoadedHandler(fragment, record));
        outcome.onError(new TemplateLoadCallback(fragment, keepLoading));
    }
}
