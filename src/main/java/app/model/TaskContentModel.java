package app.model;

/**
 * A card of the waterfall template list, built from a server item and sized for the list width.
 */
public class TaskContentModel {
    public long taskId;
    public String jpegUrl3D;
    public int width;
    public int height;
    public boolean isFavorite;
    public long viewNum;
    public long favoriteNum;
    public boolean isNeedDetailIcon;
    public int backgroundColor;
    public int orientation;
    public int examineStatus;
}
