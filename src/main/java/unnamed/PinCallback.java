/*
 * Callback for a numeric PIN prompt: checkPin receives the entered PIN and onSuccess signals that
 * it was accepted.
 */
package unnamed;

public interface PinCallback {
    public void onSuccess();
    public void checkPin(String pin);
}
