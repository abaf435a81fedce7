package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;

import java.util.List;

/** Stand-in for the ads SDK's remote mediation adapter interface (IMediationAdapter). */
public interface MediationAdapter extends IInterface {

  void loadRewardedAd(ObjectWrapper wrapper, zzl adRequest, String str,
      MediationListener mediationListener) throws RemoteException;

  void setImmersiveMode(boolean enabled) throws RemoteException;

  void showAd(ObjectWrapper wrapper) throws RemoteException;

  void pause(ObjectWrapper wrapper) throws RemoteException;

  void loadBannerAd(ObjectWrapper wrapper, zzl adRequest, String str, String str2,
      MediationListener mediationListener) throws RemoteException;

  void loadInterscrollerAd(ObjectWrapper wrapper, zzq adSize, zzl adRequest, String str,
      String str2, MediationListener mediationListener) throws RemoteException;

  void showRewardedAd(ObjectWrapper wrapper) throws RemoteException;

  NativeContentAdMapper getNativeContentAdMapper() throws RemoteException;

  zzdq getVideoController() throws RemoteException;

  MediationInterscrollerAd getInterscrollerAd() throws RemoteException;

  void loadAdByRequest(zzl adRequest, String str) throws RemoteException;

  void initialize(ObjectWrapper wrapper, AdTypeList adTypeList, List list)
      throws RemoteException;

  void loadBannerAdWithSize(ObjectWrapper wrapper, zzq adSize, zzl adRequest, String str,
      String str2, MediationListener mediationListener) throws RemoteException;

  UnifiedNativeAdMapper getUnifiedNativeAdMapper() throws RemoteException;

  void loadAppInstallAd(ObjectWrapper wrapper, zzl adRequest, String str, AdOptions adOptions,
      String str2) throws RemoteException;

  AdResponseParcel getAdResponse() throws RemoteException;

  NativeAppInstallAdMapper getNativeAppInstallAdMapper() throws RemoteException;

  AdResponseParcel getAdLoadResponse() throws RemoteException;

  ObjectWrapper getAdapterCreator() throws RemoteException;

  void cleanup() throws RemoteException;

  void loadInterstitialAd(ObjectWrapper wrapper, zzl adRequest, String str,
      MediationListener mediationListener) throws RemoteException;

  void showAppOpenAd(ObjectWrapper wrapper) throws RemoteException;

  void stop() throws RemoteException;

  void loadRewardedInterstitialAd(ObjectWrapper wrapper, zzl adRequest, String str,
      MediationListener mediationListener) throws RemoteException;

  void initializeWithKeys(ObjectWrapper wrapper, AdOptions adOptions, List list)
      throws RemoteException;

  void loadNativeAdMapper(ObjectWrapper wrapper, zzl adRequest, String str, String str2,
      MediationListener mediationListener, NativeOptions nativeOptions, List list)
      throws RemoteException;

  void startAd() throws RemoteException;

  boolean isLoaded() throws RemoteException;

  boolean isInitialized() throws RemoteException;

  void resume() throws RemoteException;

  void destroy() throws RemoteException;
}
