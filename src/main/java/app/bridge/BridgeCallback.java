/*
 * Callback interface that receives one event as two string arguments.
 */
package app.bridge;

public interface BridgeCallback {
    void onEvent(String s, String s1);
}
