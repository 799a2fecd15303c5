package pay.sdk.core.ui.listener;

/**
 * The pay page's actions: reset once the page is filled in, and cancel from its web header.
 */
public interface ActionListener {
    default void onReset() {
    }

    void onCancel();
}
