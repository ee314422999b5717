package app.state;

import app.model2.GroupRecord;

import java.util.List;

/**
 * What the search home shows: the rows (suggestions, or recent and hot searches), the text they
 * were made for, and the hot words when loaded.
 */
public class SearchState {
    public List<GroupRecord> groups;
    public String query;
    public List<String> popularWords;
}
