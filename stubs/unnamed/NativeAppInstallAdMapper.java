package unnamed;

import android.os.IBinder;

/**
 * Stand-in for the ads SDK's native app install ad mapper: a proxy for the remote
 * INativeAppInstallAdMapper.
 */
public class NativeAppInstallAdMapper extends ProxyBase {

  public NativeAppInstallAdMapper(IBinder binder) {
    super(binder, "com.google.android.gms.ads.internal.mediation.client.INativeAppInstallAdMapper");
  }
}
