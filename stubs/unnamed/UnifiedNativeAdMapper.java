package unnamed;

import android.os.IInterface;

/** Stand-in for the ads SDK's unified native ad mapper interface. */
public interface UnifiedNativeAdMapper extends IInterface {
}
