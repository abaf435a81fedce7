/*
 * Turns each MediationAdapter call into a parcel transaction on the binder given to ProxyBase
 * along with the IMediationAdapter descriptor. Each method takes a parcel from obtainParcel,
 * writes its arguments in a fixed order and sends it under a numeric code. Load, show, lifecycle
 * and initialize calls go through transactOneway and return nothing. Getters use transact, read
 * one value from the reply and recycle the reply before returning. Returned binders are resolved
 * to a same-process object when queryLocalInterface finds one, and are otherwise wrapped in a
 * proxy class.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdp;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;

import java.util.List;

public final class MediationAdapterProxy extends ProxyBase implements MediationAdapter {

  /**
   * The descriptor string is handed to ProxyBase together with the binder that every call in this
   * class is sent through.
   */
  public MediationAdapterProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapter");
  }

  @Override
  public final void loadRewardedAd(
      ObjectWrapper wrapper,
      zzl adRequest,
      String str,
      MediationListener mediationListener)
      throws RemoteException {
    // The receiver reads these fields by position, so reordering or dropping a write shifts every
    // later field: first the wrapper, then the zzl argument, the string and the listener.
    Parcel data = obtainParcel();
    ParcelHelper.writeStrongInterface(data, wrapper);
    ParcelHelper.writeParcelable(data, adRequest);
    data.writeString(str);
    ParcelHelper.writeStrongInterface(data, mediationListener);
    transactOneway(32, data);
  }

  @Override
  public final void setImmersiveMode(boolean enabled) throws RemoteException {
    Parcel data = obtainParcel();
    // Booleans go out as an int, so setImmersiveMode(true) writes 1 and false writes 0 before code
    // 25 is sent.
    data.writeInt(enabled ? 1 : 0);
    transactOneway(25, data);
  }

  @Override
  public final void showAd(ObjectWrapper wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    // Only the wrapper is sent, exactly as in showRewardedAd and showAppOpenAd; the three calls
    // differ only in codes 39, 37 and 21.
    ParcelHelper.writeStrongInterface(data, wrapper);
    transactOneway(39, data);
  }

  @Override
  public final void pause(ObjectWrapper wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeStrongInterface(data, wrapper);
    // Unlike resume, stop and destroy, which send a parcel holding no arguments, pause sends the
    // wrapper argument.
    transactOneway(30, data);
  }

  @Override
  public final void loadBannerAd(
      ObjectWrapper wrapper,
      zzl adRequest,
      String str,
      String str2,
      MediationListener mediationListener)
      throws RemoteException {
    // The layout is the same as in loadBannerAdWithSize, minus the zzq parcelable between the
    // wrapper and zzl; the two calls are told apart by codes 7 and 6.
    Parcel data = obtainParcel();
    ParcelHelper.writeStrongInterface(data, wrapper);
    ParcelHelper.writeParcelable(data, adRequest);
    data.writeString(str);
    data.writeString(str2);
    ParcelHelper.writeStrongInterface(data, mediationListener);
    transactOneway(7, data);
  }

  @Override
  public final void loadInterscrollerAd(
      ObjectWrapper wrapper,
      zzq adSize,
      zzl adRequest,
      String str,
      String str2,
      MediationListener mediationListener)
      throws RemoteException {
    // The field order matches loadBannerAdWithSize exactly, so code 35 instead of 6 is the only
    // thing that separates the two requests.
    Parcel data = obtainParcel();
    ParcelHelper.writeStrongInterface(data, wrapper);
    ParcelHelper.writeParcelable(data, adSize);
    ParcelHelper.writeParcelable(data, adRequest);
    data.writeString(str);
    data.writeString(str2);
    ParcelHelper.writeStrongInterface(data, mediationListener);
    transactOneway(35, data);
  }

  @Override
  public final void showRewardedAd(ObjectWrapper wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeStrongInterface(data, wrapper);
    transactOneway(37, data);
  }

  @Override
  public final NativeContentAdMapper getNativeContentAdMapper() throws RemoteException {
    // Sends a parcel holding no arguments under code 16 and reads a single binder from the
    // returned reply.
    Parcel reply = transact(16, obtainParcel());
    IBinder readStrongBinder = reply.readStrongBinder();
    NativeContentAdMapper mapper;
    // A null binder gives a null result, and no wrapper is built.
    if (readStrongBinder == null) {
      mapper = null;
    } else {
      // queryLocalInterface returns the object itself when the binder belongs to this process
      // under that descriptor, which skips parceling; otherwise a NativeContentAdMapper is built
      // around the remote binder.
      IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(
          "com.google.android.gms.ads.internal.mediation.client.INativeContentAdMapper");
      if (queryLocalInterface instanceof NativeContentAdMapper) {
        mapper = (NativeContentAdMapper) queryLocalInterface;
      } else {
        mapper = new NativeContentAdMapper(readStrongBinder);
      }
    }
    // The recycle must come after the read, because a recycled parcel goes back to a shared pool
    // and may be reused.
    reply.recycle();
    return mapper;
  }

  @Override
  public final zzdq getVideoController() throws RemoteException {
    Parcel reply = transact(26, obtainParcel());
    // Decoding the binder is left entirely to zzdp.zzb; unlike the mapper getters, this method
    // does no null check or local lookup.
    zzdq controller = zzdp.zzb(reply.readStrongBinder());
    reply.recycle();
    return controller;
  }

  @Override
  public final MediationInterscrollerAd getInterscrollerAd() throws RemoteException {
    // Uses the same null-or-local-or-proxy resolution as the mapper getters, under code 36. A
    // remote binder is wrapped in InterscrollerAdProxy.
    Parcel reply = transact(36, obtainParcel());
    IBinder readStrongBinder = reply.readStrongBinder();
    MediationInterscrollerAd interscrollerAd;
    if (readStrongBinder == null) {
      interscrollerAd = null;
    } else {
      IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(
          "com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
      if (queryLocalInterface instanceof MediationInterscrollerAd) {
        interscrollerAd = (MediationInterscrollerAd) queryLocalInterface;
      } else {
        interscrollerAd = new InterscrollerAdProxy(readStrongBinder);
      }
    }
    reply.recycle();
    return interscrollerAd;
  }

  @Override
  public final void loadAdByRequest(zzl adRequest, String str) throws RemoteException {
    // Sends no wrapper or listener, only the zzl argument followed by the string, under code 11.
    Parcel data = obtainParcel();
    ParcelHelper.writeParcelable(data, adRequest);
    data.writeString(str);
    transactOneway(11, data);
  }

  @Override
  public final void initialize(
      ObjectWrapper wrapper, AdTypeList adTypeList, List list)
      throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeStrongInterface(data, wrapper);
    // The list goes through writeTypedList, so its elements must be Parcelable. initializeWithKeys
    // instead sends its list with writeStringList, under code 23.
    ParcelHelper.writeStrongInterface(data, adTypeList);
    data.writeTypedList(list);
    transactOneway(31, data);
  }

  @Override
  public final void loadBannerAdWithSize(
      ObjectWrapper wrapper,
      zzq adSize,
      zzl adRequest,
      String str,
      String str2,
      MediationListener mediationListener)
      throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeStrongInterface(data, wrapper);
    ParcelHelper.writeParcelable(data, adSize);
    ParcelHelper.writeParcelable(data, adRequest);
    data.writeString(str);
    data.writeString(str2);
    ParcelHelper.writeStrongInterface(data, mediationListener);
    transactOneway(6, data);
  }

  @Override
  public final UnifiedNativeAdMapper getUnifiedNativeAdMapper() throws RemoteException {
    // Resolves the returned binder like the other mapper getters; a remote binder is wrapped in
    // UnifiedNativeAdMapperProxy.
    Parcel reply = transact(27, obtainParcel());
    IBinder readStrongBinder = reply.readStrongBinder();
    UnifiedNativeAdMapper mapper;
    if (readStrongBinder == null) {
      mapper = null;
    } else {
      IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(
          "com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
      if (queryLocalInterface instanceof UnifiedNativeAdMapper) {
        mapper = (UnifiedNativeAdMapper) queryLocalInterface;
      } else {
        mapper = new UnifiedNativeAdMapperProxy(readStrongBinder);
      }
    }
    reply.recycle();
    return mapper;
  }

  @Override
  public final void loadAppInstallAd(
      ObjectWrapper wrapper,
      zzl adRequest,
      String str,
      AdOptions adOptions,
      String str2)
      throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeStrongInterface(data, wrapper);
    ParcelHelper.writeParcelable(data, adRequest);
    // The string argument is not sent; a null string takes its place.
    data.writeString(null);
    // Because a slot is still written for the string, adOptions and str2 stay at the positions the
    // receiver reads them from.
    ParcelHelper.writeStrongInterface(data, adOptions);
    data.writeString(str2);
    transactOneway(10, data);
  }

  @Override
  public final AdResponseParcel getAdResponse() throws RemoteException {
    Parcel reply = transact(33, obtainParcel());
    // AdResponseParcel.CREATOR is passed in so that ParcelHelper.readParcelable can rebuild the
    // object from the reply. getAdLoadResponse does the same and differs only in using code 34
    // instead of 33.
    AdResponseParcel response = (AdResponseParcel) ParcelHelper.readParcelable(reply, AdResponseParcel.CREATOR);
    reply.recycle();
    return response;
  }

  @Override
  public final NativeAppInstallAdMapper getNativeAppInstallAdMapper() throws RemoteException {
    Parcel reply = transact(15, obtainParcel());
    IBinder readStrongBinder = reply.readStrongBinder();
    NativeAppInstallAdMapper mapper;
    if (readStrongBinder == null) {
      mapper = null;
    } else {
      IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(
          "com.google.android.gms.ads.internal.mediation.client.INativeAppInstallAdMapper");
      if (queryLocalInterface instanceof NativeAppInstallAdMapper) {
        mapper = (NativeAppInstallAdMapper) queryLocalInterface;
      } else {
        // As with the content mapper, a remote binder is wrapped by constructing
        // NativeAppInstallAdMapper directly.
        mapper = new NativeAppInstallAdMapper(readStrongBinder);
      }
    }
    reply.recycle();
    return mapper;
  }

  @Override
  public final AdResponseParcel getAdLoadResponse() throws RemoteException {
    Parcel reply = transact(34, obtainParcel());
    AdResponseParcel response = (AdResponseParcel) ParcelHelper.readParcelable(reply, AdResponseParcel.CREATOR);
    reply.recycle();
    return response;
  }

  @Override
  public final ObjectWrapper getAdapterCreator() throws RemoteException {
    Parcel reply = transact(2, obtainParcel());
    // ObjectWrapper.Stub.asInterface turns the returned binder into an ObjectWrapper.
    ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return wrapper;
  }

  @Override
  public final void cleanup() throws RemoteException {
    // Calls that take no arguments, such as cleanup, stop, startAd, resume and destroy, still send
    // a parcel from obtainParcel and differ only in their code.
    transactOneway(5, obtainParcel());
  }

  @Override
  public final void loadInterstitialAd(
      ObjectWrapper wrapper,
      zzl adRequest,
      String str,
      MediationListener mediationListener)
      throws RemoteException {
    Parcel data = obtainParcel();
    // Uses the same layout as loadRewardedAd and loadRewardedInterstitialAd; codes 32, 28 and 38
    // are what separate the three calls.
    ParcelHelper.writeStrongInterface(data, wrapper);
    ParcelHelper.writeParcelable(data, adRequest);
    data.writeString(str);
    ParcelHelper.writeStrongInterface(data, mediationListener);
    transactOneway(28, data);
  }

  @Override
  public final void showAppOpenAd(ObjectWrapper wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeStrongInterface(data, wrapper);
    transactOneway(21, data);
  }

  @Override
  public final void stop() throws RemoteException {
    transactOneway(12, obtainParcel());
  }

  @Override
  public final void loadRewardedInterstitialAd(
      ObjectWrapper wrapper,
      zzl adRequest,
      String str,
      MediationListener mediationListener)
      throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeStrongInterface(data, wrapper);
    ParcelHelper.writeParcelable(data, adRequest);
    data.writeString(str);
    ParcelHelper.writeStrongInterface(data, mediationListener);
    transactOneway(38, data);
  }

  @Override
  public final void initializeWithKeys(
      ObjectWrapper wrapper,
      AdOptions adOptions,
      List list)
      throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeStrongInterface(data, wrapper);
    ParcelHelper.writeStrongInterface(data, adOptions);
    data.writeStringList(list);
    transactOneway(23, data);
  }

  @Override
  public final void loadNativeAdMapper(
      ObjectWrapper wrapper,
      zzl adRequest,
      String str,
      String str2,
      MediationListener mediationListener,
      NativeOptions nativeOptions,
      List list)
      throws RemoteException {
    Parcel data = obtainParcel();
    // This is the longest request. After the wrapper, zzl, the two strings and the listener, it
    // appends the NativeOptions parcelable and a string list, under code 14.
    ParcelHelper.writeStrongInterface(data, wrapper);
    ParcelHelper.writeParcelable(data, adRequest);
    data.writeString(str);
    data.writeString(str2);
    ParcelHelper.writeStrongInterface(data, mediationListener);
    ParcelHelper.writeParcelable(data, nativeOptions);
    data.writeStringList(list);
    transactOneway(14, data);
  }

  @Override
  public final void startAd() throws RemoteException {
    transactOneway(9, obtainParcel());
  }

  @Override
  public final boolean isLoaded() throws RemoteException {
    Parcel reply = transact(22, obtainParcel());
    // ParcelHelper.readBoolean decodes the answer from the reply. isInitialized reads its result
    // the same way, under code 13.
    boolean result = ParcelHelper.readBoolean(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final boolean isInitialized() throws RemoteException {
    Parcel reply = transact(13, obtainParcel());
    boolean result = ParcelHelper.readBoolean(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final void resume() throws RemoteException {
    transactOneway(4, obtainParcel());
  }

  @Override
  public final void destroy() throws RemoteException {
    transactOneway(8, obtainParcel());
  }
}
