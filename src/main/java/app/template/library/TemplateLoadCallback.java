package app.template.library;

import app.callback.ErrorCallback;

import fa.n0_2;

import j8.m0_2;

import java.util.Arrays;
import java.util.List;

/**
 * target holds either the d9.c_2.d_2 or the fragment, depending on the constructor. Each method
 * casts it to its own type, so calling d on a fragment-built instance, or onError on the other
 * kind, throws ClassCastException.
 */
public final class TemplateLoadCallback implements ErrorCallback, d9.c_2.h_2.a_2 {
    public final Object target;
    public final boolean retryEnabled;

    // One entry per index of the group, collected into an immutable list
    @Override
    public List d(int i, m0_2 requiredDimensions, int[] sharedData) {
        d9.c_2.d_2 templateItemFactory = (d9.c_2.d_2) this.target;
        boolean enabled = this.retryEnabled;
        n0_2<Integer> time = d9.c_2.e;
        fa.a_2<Object> arrayListBuilder = fa.u_2.b;
        fa.h_2.b(4, "initialCapacity");
        Object[] objArr = new Object[4];
        int i2 = 0;
        int size = 0;
        // sharedData must hold at least requiredDimensions.a entries, one per index.
        while (i2 < requiredDimensions.a) {
            d9.c_2.b_2 templateViewHolder = new d9.c_2.b_2(i, requiredDimensions, i2, templateItemFactory, sharedData[i2], enabled);
            int i3 = size + 1;
            // The array starts at capacity 4 and is grown only when the next entry would not fit.
            if (objArr.length < i3) {
                objArr = Arrays.copyOf(objArr, fa.s_2.b_2.b(objArr.length, i3));
            }
            objArr[size] = templateViewHolder;
            i2++;
            size = i3;
        }
        return fa.u_2.j(objArr, size);
    }

    @Override
    public void onError(Throwable th, String str) {
        TemplateLibBaseFragment fragment = (TemplateLibBaseFragment) this.target;
        boolean z = this.retryEnabled;
        int i = TemplateLibBaseFragment.defaultIndex;
        // The flag only chooses which of two messages the toast shows.
        fragment.showToast(fragment.getString(z ? 2131886186 : 2131886185));
    }

    public TemplateLoadCallback(d9.c_2.d_2 parameters, boolean z) {
        this.target = parameters;
        this.retryEnabled = z;
    }

    public TemplateLoadCallback(TemplateLibBaseFragment fragment, boolean z) {
        this.target = fragment;
        this.retryEnabled = z;
    }
}
