package favorites;

import app.event.HistoryRefreshEvent;

/**
 * EventBus event: the recommendation history changed (posted after its entries are removed). The
 * history page subscribes to it under the name HistoryRefreshEvent, which EventBus's event
 * inheritance delivers it to.
 */
public class ListChangedEvent extends HistoryRefreshEvent {
}
