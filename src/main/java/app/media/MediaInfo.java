/*
 * Plain data holder for one media item: size, title and author, an audio flag, dimensions, rates,
 * start and end times, user records, tags, a subtitle and extra text.
 */
package app.media;

import app.model2.UserRecord;

import java.util.List;

public class MediaInfo {
    public long sizeBytes;
    public String title;
    public String author;
    public boolean hasAudio;
    public int width;
    public int height;
    public int bitRate;
    public int frameRate;
    public long startTime;
    public long endTime;
    public List<UserRecord> groups;
    public List<Tag> tags;
    public String subtitle;
    public String extraInfo;
}
