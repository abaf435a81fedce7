package unnamed;

import android.os.IBinder;

/** Stand-in for the ads SDK's proxy for a remote IMediationInterscrollerAd. */
public final class InterscrollerAdProxy extends ProxyBase implements MediationInterscrollerAd {

  public InterscrollerAdProxy(IBinder binder) {
    super(binder, "com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
  }
}
