package unnamed;

import co.solvaza.library.views.BaseApplication;

/**
 * Stateless singleton that refreshes billing whenever an action event arrives.
 */
public final class CloseActionHandler implements EventHandler {
    public static final CloseActionHandler INSTANCE = new CloseActionHandler();

    @Override
    public final void handle(Object event) {
        // The cast fails with ClassCastException if the event is not an ActionEvent.
        ActionEvent it = (ActionEvent) event;
        BaseApplication.getInstance().getBillingManager().refresh();
    }
}
