/*
 * Pairs a TemplatePagerAdapter with a page index; the pager hands index 0 to the favourites page
 * and index 1 to the library page.
 */
package app.template.ui;

import app.template.library.TemplateLibBaseFragment;

public final class FragmentCallback implements TemplateLibBaseFragment.Callback {
    public final int index;
    public final TemplatePagerAdapter adapter;

    public FragmentCallback(final TemplatePagerAdapter adapter, final int index) {
        super();
        this.index = index;
        this.adapter = adapter;
    }
}
