/*
 * Receives filter selections from a template library fragment for one tab of TemplateTabAdapter;
 * every index takes the default branch, which only requires a non-null owner.
 */
package app.template.filter;

import app.template.library.TemplateLibBaseFragment;
import app.filtrate.FiltrateParams;

import java.util.Objects;

public final class TabSelectListener implements TemplateLibBaseFragment.TemplateSelectListener {
  /**
   * 1 for TemplateLibNormalFragment tabs and 0 for TemplateLibPagerFragment tabs, as assigned in
   * createFragment.
   */
  public final int tabIndex;

  public final TemplateTabAdapter owner;

  public TabSelectListener(TemplateTabAdapter owner, int index) {
    this.tabIndex = index;
    this.owner = owner;
  }

  @Override
  public final void onSelect(FiltrateParams params) {
    switch (this.tabIndex) {
      default: {
        TemplateTabAdapter owner = this.owner;
        Objects.requireNonNull(owner);
        break;
      }
    }
  }
}
