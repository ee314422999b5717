/*
 * Lets DiffUtil compare the adapter's current labels, as the old list, with a supplied list, as
 * the new one. Rows count as the same item when their titles are equal, and ShotMapper decides
 * whether their contents match. A changed row's payload is the whole new PageRecord.
 */
package app.template.filter;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import app.guide.ShotMapper;
import app.model2.PageRecord;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class LabelDiffCallback extends DiffUtil.Callback {
    public final List newList;
    public final LabelFilterAdapter owner;

    public LabelDiffCallback(LabelFilterAdapter owner, List list) {
        this.newList = list;
        this.owner = owner;
    }

    @Override
    public int getNewListSize() {
        // A null list counts as empty, so diffing against null reports every old row as removed.
        return newList == null ? 0 : newList.size();
    }

    @Override
    public int getOldListSize() {
        // The old side is whatever owner.labels holds while the diff runs.
        return owner.labels == null ? 0 : owner.labels.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PageRecord older = owner.labels.get(oldItemPosition);
        PageRecord newer = (PageRecord) newList.get(newItemPosition);
        Objects.requireNonNull(newer);
        // A null old record yields false, so that row is treated as changed; otherwise
        // ShotMapper's result is cast to Boolean.
        return (Boolean) Optional.ofNullable(older)
                .map(new ShotMapper(newer, older))
                .orElse(Boolean.FALSE);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        PageRecord older = owner.labels.get(oldItemPosition);
        PageRecord newer = (PageRecord) newList.get(newItemPosition);
        return TextUtils.equals(older.title, newer.title);
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // LabelFilterAdapter's payload bind reads this record to refresh the row's checkboxes in
        // place.
        return newList.get(newItemPosition);
    }
}
