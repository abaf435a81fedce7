/*
 * Parcels only a content URL; the SDK's request parcel has many fields.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the ads SDK's ad request parcel: carries one content URL. */
public final class zzl implements Parcelable {

  public static final Creator<zzl> CREATOR = new Creator<zzl>() {
    @Override
    public zzl createFromParcel(Parcel in) {
      return new zzl(in.readString());
    }

    @Override
    public zzl[] newArray(int size) {
      return new zzl[size];
    }
  };

  public final String contentUrl;

  public zzl(String contentUrl) {
    this.contentUrl = contentUrl;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(contentUrl);
  }
}
