/*
 * Parcels only width and height; the SDK's size parcel has more fields.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the ads SDK's ad size parcel: carries a width and a height. */
public final class zzq implements Parcelable {

  public static final Creator<zzq> CREATOR = new Creator<zzq>() {
    @Override
    public zzq createFromParcel(Parcel in) {
      return new zzq(in.readInt(), in.readInt());
    }

    @Override
    public zzq[] newArray(int size) {
      return new zzq[size];
    }
  };

  public final int width;
  public final int height;

  public zzq(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(width);
    dest.writeInt(height);
  }
}
