package actions;

import home.HomePage;

import java.util.function.Consumer;

/**
 * Stops a home page's adapter (Optional.ifPresent on the page's adapter).
 */
public final class StopAction implements Consumer<HomePage.Adapter> {
    public static final StopAction ADAPTER_STOP = new StopAction();

    @Override
    public void accept(HomePage.Adapter adapter) {
        adapter.stop();
    }
}
