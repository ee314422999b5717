/*
 * Abstract binding for the app_activity_template_search layout. It keeps the search input, the
 * clear button, the icon, the result list, a TextView and a FrameLayout container in final fields.
 * It also holds a mutable Label searchData, whose setter subclasses implement, and its static
 * inflate methods build it through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.media.Label;

public abstract class EditSearchBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAGS = 0;

  public final ImageFilterView clearButton;

  public final FrameLayout container;

  public final TextView emptyText;

  public final ImageView icon;

  public final RecyclerView resultList;

  public final EditText searchInput;

  /**
   * Public and not final, it holds whatever setSearchData last stored and starts as null.
   */
  public Label searchData;

  public EditSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout cover, ConstraintLayout parent, EditText searchText,
      FrameLayout viewpagerCarousel, ImageFilterView bannerPreImg, ImageFilterView btnSearchClear,
      ImageView ivSearch, RecyclerView recyclerSearchResult, TextView tvSearch, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields take arguments by position: searchText becomes searchInput and viewpagerCarousel
    // becomes container, so subclasses must pass views in parameter order.
    this.searchInput = searchText;
    this.container = viewpagerCarousel;
    this.clearButton = btnSearchClear;
    this.icon = ivSearch;
    this.resultList = recyclerSearchResult;
    this.emptyText = tvSearch;
  }

  public abstract void setSearchData(Label searchData);

  public static EditSearchBinding inflate(LayoutInflater inflater) {
    // Inflates detached from any parent, which leaves placement to the caller.
    return inflate(inflater, null, false);
  }

  public static EditSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.renbelor.aicamera.R.layout.app_activity_template_search, root, attachToRoot, null);
  }
}
