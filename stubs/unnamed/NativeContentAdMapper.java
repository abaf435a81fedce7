package unnamed;

import android.os.IBinder;

/**
 * Stand-in for the ads SDK's native content ad mapper: a proxy for the remote
 * INativeContentAdMapper.
 */
public class NativeContentAdMapper extends ProxyBase {

  public NativeContentAdMapper(IBinder binder) {
    super(binder, "com.google.android.gms.ads.internal.mediation.client.INativeContentAdMapper");
  }
}
