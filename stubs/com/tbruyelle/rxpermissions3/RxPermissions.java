// Stand-in for com.tbruyelle.rxpermissions3.RxPermissions (RxPermissions 0.12, not served by any registry).
package com.tbruyelle.rxpermissions3;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * Only the members the app calls. Unlike the library it shows no system request dialog: each
 * permission is answered from the Activity's current permission state
 * (ContextCompat.checkSelfPermission), which tests set through Robolectric's grantPermissions.
 */
public class RxPermissions {
    private final Fragment fragment;
    private final FragmentActivity activity;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public RxPermissions(FragmentActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    /**
     * Emits one Permission per name, in the given order, then completes.
     */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            Activity host = activity != null ? activity : fragment.requireActivity();
            List<Permission> results = new ArrayList<>();
            for (String name : permissions) {
                results.add(new Permission(name, isGranted(host, name),
                        ActivityCompat.shouldShowRequestPermissionRationale(host, name)));
            }
            return Observable.fromIterable(results);
        });
    }

    public boolean isGranted(String permission) {
        Activity host = activity != null ? activity : fragment.requireActivity();
        return isGranted(host, permission);
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
