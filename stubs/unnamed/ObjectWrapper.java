package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for the ads SDK's dynamic object wrapper interface (IObjectWrapper). */
public interface ObjectWrapper extends IInterface {

  /** Resolves a binder to an ObjectWrapper: the local object if there is one, else a proxy. */
  final class Stub {

    static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    private Stub() {}

    public static ObjectWrapper asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      if (local instanceof ObjectWrapper) {
        return (ObjectWrapper) local;
      }
      return new Proxy(binder);
    }

    private static final class Proxy extends ProxyBase implements ObjectWrapper {
      Proxy(IBinder binder) {
        super(binder, DESCRIPTOR);
      }
    }
  }
}
