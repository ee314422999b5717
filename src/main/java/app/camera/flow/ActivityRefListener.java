/*
 * Keeps the owning UserPagerFragment for a template pager page listener; it declares no methods.
 */
package app.camera.flow;

import app.template.ui.TemplatePagerAdapter;

public class ActivityRefListener implements TemplatePagerAdapter.PageListener {

    public final UserPagerFragment owner;

    public ActivityRefListener(UserPagerFragment outer) {
        owner = outer;
    }
}
