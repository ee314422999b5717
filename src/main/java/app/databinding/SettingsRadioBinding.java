/*
 * Abstract data-binding holder for a settings row with an image, a radio group of two buttons and
 * several text views. It keeps the image, both radio buttons, the group and one TextView as final
 * fields, set once by the constructor, and it declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsRadioBinding extends ViewDataBinding {

    /**
     * Parameter position decides the fields: radioButton becomes firstRadio and radioButton2
     * becomes secondRadio, and of the five TextView arguments only the second becomes titleText.
     */
    public SettingsRadioBinding(Object obj, View root, int localFieldCount, ImageFilterView imageView, LinearLayoutCompat linearLayoutCompat, RadioButton radioButton, RadioButton radioButton2, RadioGroup radioGroup, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, root, localFieldCount);
        this.imageFilter = imageView;
        this.firstRadio = radioButton;
        this.secondRadio = radioButton2;
        this.radioGroup = radioGroup;
        this.titleText = textView2;
    }

    @SuppressWarnings("unused")
    public static final int NO_ID = 0;
    public final ImageFilterView imageFilter;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final RadioGroup radioGroup;
    public final TextView titleText;

}
