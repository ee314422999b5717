/*
 * Runs under Robolectric and checks every layout in the app's generated data-binding lookup table.
 * Each layout must inflate through DataBindingUtil into a binding, and one executePendingBindings
 * call must leave nothing pending. Every instance field that holds a view or a nested binding must
 * be non-null, on the binding class and on each superclass below ViewDataBinding.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renbelor.aicamera.DataBinderMapperImpl;
import com.renbelor.aicamera.R;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /**
     * Every layout the app's mapper serves inflates through DataBindingUtil into its binding, with every bound view set,
     * and its bindings (included ones too) execute.
     */
    @Test
    public void everyMapperLayoutBindsAllItsViews() throws Exception {
        // Wrapping the application in the app theme lets the layouts' theme attributes resolve
        // when they are inflated.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        SparseIntArray lookup = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP;
        // Pins the table size, so this count changes whenever a layout is added to or removed from
        // data binding.
        assertEquals(72, lookup.size());
        for (int i = 0; i < lookup.size(); i++) {
            // The resource entry name is used only to label assertion failures.
            String name = context.getResources().getResourceEntryName(lookup.keyAt(i));
            // A fresh FrameLayout serves as parent for layout params, and false keeps the inflated
            // view detached from it.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, lookup.keyAt(i), new FrameLayout(context), false);
            assertNotNull(name, binding);
            binding.executePendingBindings();
            assertFalse(name + " still has pending bindings", binding.hasPendingBindings());
            // Starts at the generated class and climbs to ViewDataBinding, so generated base
            // classes are checked while ViewDataBinding's own fields are skipped.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Only instance fields typed as a View or a binding are checked; other fields,
                    // such as bound variables, may be null.
                    if (!Modifier.isStatic(field.getModifiers()) && (View.class.isAssignableFrom(field.getType())
                            || ViewDataBinding.class.isAssignableFrom(field.getType()))) {
                        // Generated fields need not be public, so reflection has to override
                        // access before reading them.
                        field.setAccessible(true);
                        assertNotNull(name + " " + c.getSimpleName() + "." + field.getName(), field.get(binding));
                    }
                }
            }
        }
    }
}
