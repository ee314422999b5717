/*
 * Android Filter for search suggestions whose owner is cast to SuggestionsAdapter, and to
 * SuggestionHolder when results are published. performFiltering, which Filter runs on a worker
 * thread, gets a cursor through the adapter and wraps it in FilterResults; publishResults, run on
 * the UI thread, hands a new cursor to the adapter.
 */
package search;

import android.database.Cursor;
import android.util.Log;
import android.widget.Filter;

import androidx.appcompat.widget.SuggestionsAdapter;

import java.util.Objects;

public class SuggestionFilter extends Filter {

  public Owner owner;

  @Override
  public Filter.FilterResults performFiltering(CharSequence constraint) {
    Cursor cursor = null;
    SuggestionsAdapter adapter = (SuggestionsAdapter) owner;
    Objects.requireNonNull(adapter);

    // A null constraint becomes an empty query rather than skipping the lookup.
    String query = constraint == null ? "" : constraint.toString();
    // Only query while the search view is actually shown
    if ((adapter.l.getVisibility() == 0) && (adapter.l.getWindowVisibility() == 0)) {
       try {
         cursor = adapter.g(adapter.m, query, 50);
         if (cursor != null) {
           cursor.getCount();
         } else {
           cursor = null;
         }
       } catch (RuntimeException e) {
         Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
         cursor = null;
       }
    }

    FilterResults results = new FilterResults();
    // No cursor yields count 0 and null values, which publishResults ignores.
    if (cursor != null) {
      results.count = cursor.getCount();
      results.values = cursor;
    } else {
      results.count = 0;
      results.values = null;
    }
    return results;
  }

  @Override
  public void publishResults(CharSequence constraint, Filter.FilterResults results) {
    SuggestionHolder adapter = (SuggestionHolder) owner;
    Cursor oldCursor = adapter.c;
    // A null result or the cursor already held in c leaves the adapter untouched, so a failed or
    // skipped lookup keeps the previous suggestions.
    if ((results.values != null) && (results.values != oldCursor)) {
      Cursor newCursor = (Cursor) results.values;
      SuggestionsAdapter defaultAdapter = (SuggestionsAdapter) owner;
      defaultAdapter.b(newCursor);
    }
  }

  @Override
  public CharSequence convertResultToString(Object resultValue) {
    SuggestionsAdapter adapter = (SuggestionsAdapter) owner;
    return adapter.c((Cursor) resultValue);
  }

  public SuggestionFilter(Owner owner) {
    this.owner = owner;
  }

  public interface Owner {}
}
