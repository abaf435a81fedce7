package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

import unnamed.ProxyBase;

/**
 * Stand-in for the ads SDK's video controller stub: resolves a binder to the local controller, or
 * wraps it in a proxy.
 */
public final class zzdp {

  static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IVideoController";

  private zzdp() {}

  public static zzdq zzb(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface local = binder.queryLocalInterface(DESCRIPTOR);
    if (local instanceof zzdq) {
      return (zzdq) local;
    }
    return new Proxy(binder);
  }

  private static final class Proxy extends ProxyBase implements zzdq {
    Proxy(IBinder binder) {
      super(binder, DESCRIPTOR);
    }
  }
}
