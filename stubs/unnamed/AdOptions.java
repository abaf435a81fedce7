package unnamed;

import android.os.IInterface;

/** Stand-in for the ads SDK's ad options interface. */
public interface AdOptions extends IInterface {
}
