package home;

/**
 * Posted when a home page goes away: DispatchTask type 22 releases its player and stops its adapter.
 */
public final class HomeCleanupTask {
    public final HomePage page;

    public HomeCleanupTask(HomePage page) {
        this.page = page;
    }
}
