/*
 * Android ViewModel for template search that holds a template-library request object and two
 * outcome LiveData fields, and turns lists of words into GroupRecord rows. SearchRecentMapper
 * calls toHistoryItems for both search history and popular words.
 */
package template.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.renbelor.network.bean.TemplateLibFiltrateResult;
import com.renbelor.network.bean.template.search.TemplateSearchRecent;

import java.util.ArrayList;
import java.util.List;

import app.model2.GroupRecord;
import app.model2.ItemRecord2;
import app.network.api.TemplateLibFiltrateRequest;
import app.util2.CommonUtils;
import data.result.MutableOutcomeLiveData;

public class SearchViewModel extends AndroidViewModel {
  public TemplateLibFiltrateRequest repository = new TemplateLibFiltrateRequest();
  public MutableOutcomeLiveData<TemplateSearchRecent> recentSearch;
  public MutableOutcomeLiveData<List<TemplateLibFiltrateResult>> filterResults;

  public SearchViewModel(Application application) {
    super(application);
  }

  /**
   * Makes one ItemRecord2 per non-null word, using the word as both key and value and depth as
   * level. Null words are skipped, and a list that fails isNotEmptyList gives a group with an
   * empty children list. The caller fills the group's other fields.
   */
  public final GroupRecord toHistoryItems(List<String> result, int depth) {
    ArrayList<ItemRecord2> items = new ArrayList<>();
    if (CommonUtils.isNotEmptyList(result)) {
      ItemRecord2 item;
      for (int i = 0; i < result.size(); i++) {
        String word = result.get(i);
        if (word != null) {
          item = new ItemRecord2();
          item.key = word;
          item.value = word;
          item.level = depth;
          items.add(item);
        }
      }
    }

    GroupRecord group = new GroupRecord();
    group.children = items;
    return group;
  }

}
