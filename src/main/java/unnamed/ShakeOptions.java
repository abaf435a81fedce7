package unnamed;

/**
 * How a shake is detected: shakeCount readings stronger than sensitivity (in g) within interval ms.
 */
public class ShakeOptions {

    public boolean runInBackground;
    public long interval = 1000;
    public int shakeCount = 2;
    public float sensitivity = 2f;

    public ShakeOptions setRunInBackground(boolean runInBackground) {
        this.runInBackground = runInBackground;
        return this;
    }

    public ShakeOptions setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public ShakeOptions setShakeCount(int shakeCount) {
        this.shakeCount = shakeCount;
        return this;
    }

    public ShakeOptions setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
        return this;
    }
}
