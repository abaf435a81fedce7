package unnamed;

import android.os.IInterface;

/** Stand-in for the ads SDK's mediation interscroller ad interface. */
public interface MediationInterscrollerAd extends IInterface {
}
