/*
 * Applies a click on one option checkbox to its group's TagRecord flags and keeps the first option
 * selected exactly when no later option is. It then asks the adapter to rebind that single row
 * with the group as payload, so the checkboxes update without being recreated.
 */
package app.template.filter;

import android.view.View;
import android.widget.CheckBox;

import app.model2.PageRecord;
import app.model2.TagRecord;

import java.util.List;
import java.util.Objects;

public final class LabelOptionClickListener implements View.OnClickListener {
  /**
   * Both indices are captured when the row is bound, so they refer to positions in owner.labels at
   * that moment.
   */
  public final int groupIndex;
  public final int optionIndex;
  public final LabelFilterAdapter owner;

  public LabelOptionClickListener(LabelFilterAdapter owner, int
      groupIndex, int optionIndex) {
    this.groupIndex = groupIndex;
    this.optionIndex = optionIndex;
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    LabelFilterAdapter owner = this.owner;
    int groupIndex = this.groupIndex;
    int optionIndex = this.optionIndex;
    Objects.requireNonNull(owner);
    if (view instanceof CheckBox) {
      // CompoundButton toggles its state before calling the click listener, so this is the new
      // state.
      boolean checked = ((CheckBox) view).isChecked();
      PageRecord group = owner.labels.get(groupIndex);
      List<TagRecord> options = group.items;
      if (options != null) {
        // Selecting the first option clears the others; otherwise the first
        // option is selected only when no other option is.
        if (optionIndex == 0) {
          if (checked) {
            for (int i = 1; i < options.size(); i++) {
              options.get(i).selected = false;
            }
          }
          // Clicking the first option always leaves it selected, even if the click just unchecked
          // it.
          options.get(0).selected = true;
        } else {
          options.get(optionIndex).selected = checked;
          boolean selected = false;
          // Tracks whether any option after the first is selected. With options all, a, b:
          // checking b gives true and clears all; unchecking b again gives false and reselects
          // all.
          for (int i = 1; i < options.size(); i++) {
            TagRecord option = options.get(i);
            if (!selected && !option.selected) {
              selected = false;
            } else {
              selected = true;
            }
          }
          options.get(0).selected = !selected;
        }
      }
      // The group is passed as payload so LabelFilterAdapter takes its in-place update path.
      owner.notifyItemRangeChanged(groupIndex, 1, group);
    }
  }
}
