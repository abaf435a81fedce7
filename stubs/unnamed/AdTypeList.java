package unnamed;

import android.os.IInterface;

/** Stand-in for the ads SDK's adapter initialization callback interface. */
public interface AdTypeList extends IInterface {
}
