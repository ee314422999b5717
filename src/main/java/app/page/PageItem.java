package app.page;

import java.io.Serializable;

/**
 * A page of the main pager: type 1 is the header page, which carries the launch arguments, and
 * type 2 the body page.
 */
public class PageItem {
    public static final int DEFAULT_POSITION = 0;
    public int type;
    public Serializable arguments;
}
