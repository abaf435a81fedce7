package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the ads SDK's adapter response parcel: carries one string. */
public final class AdResponseParcel implements Parcelable {

  public static final Creator<AdResponseParcel> CREATOR = new Creator<AdResponseParcel>() {
    @Override
    public AdResponseParcel createFromParcel(Parcel in) {
      return new AdResponseParcel(in.readString());
    }

    @Override
    public AdResponseParcel[] newArray(int size) {
      return new AdResponseParcel[size];
    }
  };

  public final String value;

  public AdResponseParcel(String value) {
    this.value = value;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(value);
  }
}
