package app.card.model;

import layout.Size2;

/**
 * What a CardFragment shows: title, subtitle, an image URL, the visibility of the card view
 * (View.VISIBLE/GONE) and its top/bottom margins in dp (size.width is the top margin,
 * size.height the bottom one).
 */
public class CardContent {
    public String title;
    public String subtitle;
    public String imageUrl;
    public int visibility;
    public Size2 size = new Size2();
}
