/*
 * Holds a position index, a count and a list of FiltrateGroup entries.
 */
package app.media;

import app.filtrate.FiltrateGroup;

import java.util.List;

public class Group {
    public int index;
    public int count;
    public List<FiltrateGroup> items;
}
