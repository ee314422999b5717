/*
 * Filters elements with one Predicate class whose branch is fixed by the constructor overload
 * used; each overload stores its argument in expected and sets its own kind. Branches 0 to 3
 * decide without looking at the tested element, while the String branch compares the element
 * itself.
 */
package app.dispatch;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renbelor.aicamera.AppBaseActivity;
import com.renbelor.aicamera.template.AIMCTemplateLibActivity;

import app.camera.ui.MainFragment;
import app.event.FavoriteChangedEvent;
import app.filter.ResultFilter;
import app.page.PageItem;
import app.model.ScanTaskInfo;
import app.ui.adapter.AdapterItem;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Shared {@link Predicate} for several filters, selected by {@code kind}; {@code expected} holds the captured value.
 */
public final class ValuePredicate implements Predicate {
    public final int kind;
    /**
     * The value captured by the constructor. Its type matches kind, since each branch casts it
     * back.
     */
    public final Object expected;

    @Override
    public final boolean test(Object p0) {
        switch (kind) {
            case 0 -> {
                Fragment fragment = (Fragment) expected;
                FragmentManager manager = (FragmentManager) p0;
                int containerId = AppBaseActivity.DEFAULT_CONTAINER_ID;
                // True for every element exactly when the captured fragment is non-null.
                return fragment != null;
            }
            case 1 -> {
                // Throws NullPointerException on each test if the captured fragment is null.
                MainFragment mainFragment = (MainFragment) expected;
                ScanTaskInfo taskInfo = (ScanTaskInfo) p0;
                // listener is read on every test call, so the result follows the fragment's
                // current state.
                return mainFragment.listener != null;
            }
            case 2 -> {
                FavoriteChangedEvent favoriteChangedEvent = (FavoriteChangedEvent) expected;
                AdapterItem item = (AdapterItem) p0;
                int position = PageItem.DEFAULT_POSITION;
                // Like kind 0, this is true whenever the captured event is non-null.
                return favoriteChangedEvent != null;
            }
            case 3 -> {
                ResultFilter resultFilter = (ResultFilter) expected;
                ResultFilter.Entry entry = (ResultFilter.Entry) p0;
                // Throws NullPointerException on each test when the captured filter is null;
                // otherwise every entry passes.
                Objects.requireNonNull(resultFilter);
                return true;
            }
            default -> {
                String str = (String) expected;
                String value = (String) p0;
                int page = AIMCTemplateLibActivity.DEFAULT_PAGE;
                // TextUtils.equals treats two nulls as equal, so a null expected string matches
                // only null elements.
                return TextUtils.equals(value, str);
            }
        }
    }

    /**
     * The overload the compiler picks from the argument's static type fixes kind.
     */
    public ValuePredicate(Fragment expected) {
        kind = 0;
        this.expected = expected;
    }

    public ValuePredicate(FavoriteChangedEvent expected) {
        kind = 2;
        this.expected = expected;
    }

    public ValuePredicate(String expected) {
        kind = 4;
        this.expected = expected;
    }

    public ValuePredicate(ResultFilter expected) {
        kind = 3;
        this.expected = expected;
    }

    public ValuePredicate(MainFragment expected) {
        kind = 1;
        this.expected = expected;
    }
}
