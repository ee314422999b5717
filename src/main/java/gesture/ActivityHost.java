/*
 * Contract for a host that accepts first and last item indexes and exposes its AppBaseActivity.
 */
package gesture;

import com.renbelor.aicamera.AppBaseActivity;

public interface ActivityHost {

    void setFirstItem(int index);

    void setLastItem(int i);

    AppBaseActivity getActivity();
}
