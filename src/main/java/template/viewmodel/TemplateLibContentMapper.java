/*
 * Maps template-library responses into Selection objects and merges the new rows into the owning
 * TemplateLibContentViewModel's items. Kind 0 takes a history list, maps it through
 * TemplateItemMapper, and shows one placeholder row when the merged list is empty. Any other kind
 * takes a TemplateLibContentResult. It may prefix a not-found row and a header, then adds template
 * rows, and adds a footer when no more pages remain. Both branches store the merged list back into
 * the owner so later responses build on it.
 */
package template.viewmodel;

import com.renbelor.network.bean.TemplateLibContentResult;

import app.dispatch.TemplateItemMapper;
import app.media.Selection;
import app.model2.SettingsRecord;
import app.screen.scan.ItemMapper;
import app.screen.scan.ResultMapper;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public final class TemplateLibContentMapper implements androidx.arch.core.util.Function {
  public final int kind;
  public final TemplateLibContentViewModel owner;
  public final int limit;

  public Object apply(Object o) {
    switch (this.kind) {
      case 0:
        TemplateLibContentViewModel historyOwner = this.owner;
        int historyLimit = this.limit;
        List historyItems = (List)o;
        Objects.requireNonNull(historyOwner);
        // A null input list stays null through Optional and is passed to insertAllAt along with
        // the owner's current items. The merged list becomes both the owner's items and the rows
        // shown.
        historyItems = CommonUtils.insertAllAt((List)Optional.ofNullable(historyItems).map(new TemplateItemMapper(historyLimit, 13)).orElse(null), 0, historyOwner.items);
        historyOwner.items = CommonUtils.clearAndAddAll(historyOwner.items, historyItems);
        Selection historySelection;
        // With no rows, one placeholder with id -1, text size 14 and viewType 6 is added. This
        // happens after the merged list was stored in the owner.
        if (historyItems.size() <= 0) {
          SettingsRecord empty = new SettingsRecord();
          empty.id = -1L;
          empty.text = "\u6682\u65e0\u5386\u53f2\u8bb0\u5f55";
          empty.textSize = 14;
          // The colour resource is resolved through the owner's context each time this branch maps
          // a result.
          empty.textColor = historyOwner.context.getColor(2131099734);
          empty.viewType = 6;
          historyItems.add(empty);
        }

        historySelection = new Selection();
        historySelection.limit = 3;
        historySelection.seekPosition = -1L;
        historySelection.filters = historyItems;
        historySelection.ascending = true;
        return historySelection;
      case 1:
      default:
        TemplateLibContentViewModel contentOwner = this.owner;
        int contentLimit = this.limit;
        TemplateLibContentResult result = (TemplateLibContentResult)o;
        Objects.requireNonNull(contentOwner);
        // Optional.of throws on a null result, so this branch needs a non-null response.
        List templates = (List)Optional.of(result).map(ItemMapper.LIB_CONTENT_ITEMS_MAPPER).orElse(new ArrayList());
        List related = (List)Optional.of(result).map(ResultMapper.TEMPLATE_IDS).orElse(new ArrayList());
        ArrayList records = new ArrayList();
        boolean hasMore = true;
        List relatedIds = null;
        // When the response is not marked similar, the not-found row and a header row come first,
        // ahead of any template rows.
        if (!result.isSimilar()) {
          SettingsRecord notFound = new SettingsRecord();
          notFound.text = "\u6ca1\u6709\u627e\u5230\u76f8\u5173\u7ed3\u679c";
          notFound.viewType = 5;
          records.add(notFound);
          SettingsRecord recommendHeader = new SettingsRecord();
          recommendHeader.text = "\u76f8\u5173\u63a8\u8350";
          recommendHeader.viewType = 4;
          records.add(recommendHeader);
        }

        int offset;
        if (CommonUtils.isNotEmptyList(templates)) {
          records.addAll(contentOwner.toListItems(contentLimit, templates));
          // hasMore turns false when fewer templates came back than related ids. Example: 10
          // templates and 25 ids give false; 10 templates and 10 ids keep it true.
          if (templates.size() < related.size()) {
            hasMore = false;
          }

          // offset records how many templates this response carried, and relatedIds keeps the
          // related id list. An empty template list instead sets offset to -1 and leaves ids null.
          offset = templates.size();
          relatedIds = related;
        } else {
          hasMore = false;
          offset = -1;
        }

        List contentItems = CommonUtils.insertAllAt(records, 0, contentOwner.items);
        contentOwner.items = CommonUtils.clearAndAddAll(contentOwner.items, contentItems);
        // The footer row is added to the shown list only after that list was merged into the
        // owner.
        if (!hasMore) {
          SettingsRecord footer = new SettingsRecord();
          footer.viewType = 2;
          contentItems.add(footer);
        }

        Selection contentSelection = new Selection();
        contentSelection.offset = offset;
        contentSelection.limit = 3;
        contentSelection.ids = relatedIds;
        contentSelection.filters = contentItems;
        // In this branch ascending carries hasMore, whereas the history branch always sets it
        // true.
        contentSelection.ascending = hasMore;
        return contentSelection;
    }
  }

  public TemplateLibContentMapper(TemplateLibContentViewModel owner, int limit, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.limit = limit;
  }
}
