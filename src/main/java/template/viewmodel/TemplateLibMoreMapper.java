/*
 * Maps template-library responses into Selection objects for the detail screen, merging new rows
 * into lists held by the owning TemplateDetailViewModel. Kind 0 takes a paged content result and
 * merges its items into recentItems. It adds an end marker once the stored count reaches the next
 * index, and a placeholder when the list is empty. Any other kind merges a plain list into
 * popularItems and adds a placeholder when the result is empty.
 */
package template.viewmodel;

import com.renbelor.network.bean.TemplateLibContentResult;

import app.dispatch.TemplateItemMapper;
import app.media.Selection;
import app.model2.SettingsRecord;
import app.util2.CommonUtils;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

public final class TemplateLibMoreMapper implements androidx.arch.core.util.Function {
  public final int kind;
  public final TemplateDetailViewModel owner;
  public final int limit;

  public Object apply(Object o) {
    switch (this.kind) {
      case 1:
      default:
        TemplateDetailViewModel popularOwner = this.owner;
        int popularLimit = this.limit;
        List popularList = (List)o;
        Objects.requireNonNull(popularOwner);
        // A null list passes through Optional as null into insertAllAt, together with the stored
        // popular rows.
        popularList = CommonUtils.insertAllAt((List)Optional.ofNullable(popularList).map(new TemplateItemMapper(popularLimit, 16)).orElse(null), 0, popularOwner.popularItems);
        popularOwner.popularItems = CommonUtils.clearAndAddAll(popularOwner.popularItems, popularList);
        if (popularList.size() <= 0) {
          SettingsRecord empty = new SettingsRecord();
          empty.viewType = 3;
          popularList.add(empty);
        }

        Selection popularSelection = new Selection();
        // The empty check runs after the placeholder was added, so the list is never empty here
        // and limit is always 3.
        popularSelection.limit = popularList.size() <= 0 ? 5 : 3;
        popularSelection.seekPosition = -1L;
        popularSelection.filters = popularList;
        popularSelection.ascending = true;
        return popularSelection;
      case 0:
        TemplateDetailViewModel contentOwner = this.owner;
        int contentLimit = this.limit;
        TemplateLibContentResult result = (TemplateLibContentResult)o;
        Objects.requireNonNull(contentOwner);
        long nextIndex = result.getNextIndex();
        List contentList = CommonUtils.insertAllAt((List)Optional.ofNullable(result.getTemplateLibContentItems()).map(new TemplateItemMapper(contentLimit, 15)).orElse(null), 0, contentOwner.recentItems);
        contentOwner.recentItems = CommonUtils.clearAndAddAll(contentOwner.recentItems, contentList);
        // Compares the total stored rows with the server's next index. Example: 20 stored rows and
        // nextIndex 30 give hasMore true, while 30 rows and nextIndex 30 add the end marker.
        boolean hasMore = (long)contentOwner.recentItems.size() < nextIndex;
        SettingsRecord marker;
        if (!hasMore) {
          marker = new SettingsRecord();
          marker.id = -1L;
          marker.viewType = 2;
          contentList.add(marker);
        }

        // Fires only when hasMore is true, because a false hasMore already added the end marker
        // and made the list non-empty.
        if (contentList.size() <= 0) {
          marker = new SettingsRecord();
          marker.id = -1L;
          marker.viewType = 3;
          contentList.add(marker);
        }

        Selection contentSelection = new Selection();
        // Both markers run before this check, so the list is never empty and limit is always 3.
        contentSelection.limit = contentList.size() <= 0 ? 5 : 3;
        // Keeps the response's next index; the popular branch sets -1 instead.
        contentSelection.seekPosition = nextIndex;
        contentSelection.filters = contentList;
        contentSelection.ascending = hasMore;
        return contentSelection;
    }
  }

  public TemplateLibMoreMapper(TemplateDetailViewModel owner, int limit, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.limit = limit;
  }
}
