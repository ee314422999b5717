/*
 * Serializable holder that wraps a DetailPayload with a list position and a title.
 */
package app.bean;

import java.io.Serializable;

public class ResultPayload implements Serializable {
    public DetailPayload content;
    public int position;
    public String title;
}
