/*
 * Called by ShakeDetector each time a shake is detected.
 */
package unnamed;

public interface ShakeListener {
    void onShake();
}
