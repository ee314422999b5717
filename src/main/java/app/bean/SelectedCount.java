/*
 * Serializable holder for a single integer count.
 */
package app.bean;

import java.io.Serializable;

public class SelectedCount implements Serializable {

    public int count;
}
