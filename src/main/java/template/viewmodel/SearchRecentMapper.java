/*
 * Converts a TemplateSearchRecent response into a SearchState of grouped rows, using the owning
 * SearchViewModel to build each group's children. Kind 0 adds a history group only when history is
 * not empty, followed by a popular-words group, and also keeps the raw popular words. Any other
 * kind yields the popular-words group alone.
 */
package template.viewmodel;

import com.renbelor.network.bean.template.search.TemplateSearchRecent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.model2.GroupRecord;
import app.state.SearchState;
import app.util2.CommonUtils;

public final class SearchRecentMapper implements androidx.arch.core.util.Function {
  /**
   * 0 selects history plus popular words; any other value selects popular words only.
   */
  public final int kind;
  public final SearchViewModel owner;

  public Object apply(Object o) {
    TemplateSearchRecent recent;
    Object result;
    switch (this.kind) {
      case 0:
        SearchViewModel historyOwner = this.owner;
        recent = (TemplateSearchRecent)o;
        // requireNonNull runs after the cast, so a null owner fails with NullPointerException
        // before any group is built.
        Objects.requireNonNull(historyOwner);
        ArrayList groups = new ArrayList();
        List searchHistory = recent.getSearchHistory();
        List popularWords = recent.getPopularWords();
        if (CommonUtils.isNotEmptyList(searchHistory)) {
          GroupRecord historyGroup = historyOwner.toHistoryItems(searchHistory, 1);
          historyGroup.name = "\u6700\u8fd1\u641c\u7d22";
          historyGroup.viewType = 2;
          // Depth 1 marks the history group and depth 2 the popular group, matching the level
          // passed to toHistoryItems.
          historyGroup.depth = 1;
          groups.add(historyGroup);
        }

        // The popular group is added even when popularWords is empty; in that case its children
        // list is empty.
        GroupRecord popularGroup = historyOwner.toHistoryItems(popularWords, 2);
        popularGroup.name = "\u70ed\u95e8\u641c\u7d22";
        popularGroup.viewType = 2;
        popularGroup.depth = 2;
        groups.add(popularGroup);
        SearchState state = new SearchState();
        state.groups = groups;
        state.popularWords = popularWords;
        result = state;
        break;
      default:
        SearchViewModel popularOwner = this.owner;
        recent = (TemplateSearchRecent)o;
        Objects.requireNonNull(popularOwner);
        ArrayList popularGroups = new ArrayList();
        GroupRecord hotGroup = popularOwner.toHistoryItems(recent.getPopularWords(), 2);
        hotGroup.name = "\u70ed\u95e8\u641c\u7d22";
        hotGroup.viewType = 2;
        hotGroup.depth = 2;
        popularGroups.add(hotGroup);
        SearchState popularState = new SearchState();
        popularState.groups = popularGroups;
        result = popularState;
    }

    return result;
  }

  public SearchRecentMapper(SearchViewModel owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
}
