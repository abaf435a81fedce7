package unnamed;

import android.os.IBinder;

/** Stand-in for the ads SDK's proxy for a remote IUnifiedNativeAdMapper. */
public final class UnifiedNativeAdMapperProxy extends ProxyBase implements UnifiedNativeAdMapper {

  public UnifiedNativeAdMapperProxy(IBinder binder) {
    super(binder, "com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
  }
}
