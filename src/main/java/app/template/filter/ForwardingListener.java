/*
 * Selection listener handed to each fragment built by TemplatePagerAdapter; it relays the chosen
 * FiltrateParams to the pager's listener.
 */
package app.template.filter;

import app.template.library.TemplateLibBaseFragment;

import app.filtrate.FiltrateParams;

public final class ForwardingListener implements TemplateLibBaseFragment.TemplateSelectListener {
    public final TemplatePagerAdapter pager;
    public final int kind;

    @Override
    public final void onSelect(FiltrateParams params) {
        TemplateLibBaseFragment.TemplateSelectListener listener = null;
        switch (kind) {
            case 0:
                // The pager's listener is read at select time, not at construction, so it may be
                // set or replaced after fragments exist; a null listener drops the event.
                listener = pager.listener;
                if (listener != null) {
                    listener.onSelect(params);
                }
                return;
            default:
                listener = pager.listener;
                if (listener != null) {
                    listener.onSelect(params);
                }
                return;
        }
    }

    public  ForwardingListener(TemplatePagerAdapter pager, int i) {
        this.kind = i;
        this.pager = pager;
    }
}
