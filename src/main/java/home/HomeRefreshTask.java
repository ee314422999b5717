package home;

/**
 * Posted when a home page is shown again: DispatchTask type 23 applies the current app state and
 * makes the content visible.
 */
public final class HomeRefreshTask {
    public final HomePage page;

    public HomeRefreshTask(HomePage page) {
        this.page = page;
    }
}
