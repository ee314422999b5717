package source;

/**
 * The pages of the first-run tips, in the order AppTipsActivity adds them. value is the address of
 * the page's video; no video or hint text is known for any page yet, so
 * both are null and the page shows its title.
 */
public enum ItemSource {

    QUICK_TAKE("Quick take", 0, null, null, 1),

    COMPOSITION("Composition", 0, null, null, 2),

    SCREEN_SCAN("Screen scan", 0, null, null, 3),

    TEMPLATE_LIB("Template library", 0, null, null, 4),

    ACCOUNT_INFO("Account info", 0, null, null, 5);

    public final String title;
    public final int icon;
    public final String value;
    public final String hint;
    public final int id;

    ItemSource(String title, int icon, String value, String hint, int id) {
        this.title = title;
        this.icon = icon;
        this.value = value;
        this.hint = hint;
        this.id = id;
    }
}
