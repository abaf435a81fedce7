package unnamed;

import android.os.IInterface;

/** Stand-in for the ads SDK's mediation adapter listener interface. */
public interface MediationListener extends IInterface {
}
