/*
 * Tests the app's own copies of library code under Robolectric, judging each class by what it
 * does. For the ads adapter proxy, a fake Remote binder records each transaction code and flag,
 * enforces the IMediationAdapter token, then hands the parcel to a per-test body that decodes
 * arguments or writes a reply, pinning the exact wire layout. The remaining tests cover a callback
 * adapter's builder per configure, the schema provider's two values, a message info factory's
 * three methods, a web-view destroyer's captured view and the binding mapper list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.client.zzl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The library pieces the app carries, tested through the app's own classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryPiecesTest {

  /**
   * Must match the token the proxy writes, since onTransact enforces it before the body runs.
   */
  private static final String ADAPTER =
      "com.google.android.gms.ads.internal.mediation.client.IMediationAdapter";
  /**
   * Attached to local binders below, so queryLocalInterface with this descriptor returns the
   * attached object.
   */
  private static final String CONTENT_MAPPER =
      "com.google.android.gms.ads.internal.mediation.client.INativeContentAdMapper";

  /** Remote adapter: records code and flags, checks the token, then lets the test read/reply. */
  private static final class Remote extends Binder {
    interface Body {
      void run(int code, Parcel data, Parcel reply);
    }

    /**
     * Filled in call order, one entry per transaction; flags runs parallel to codes.
     */
    final List<Integer> codes = new ArrayList<>();
    final List<Integer> flags = new ArrayList<>();
    final Body body;

    Remote(Body body) {
      this.body = body;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flag) {
      codes.add(code);
      flags.add(flag);
      // Also reads past the token, so the body starts at the first argument rather than the
      // descriptor.
      data.enforceInterface(ADAPTER);
      body.run(code, data, reply);
      // Returning true marks the code as handled, so the caller's transact succeeds.
      return true;
    }
  }

  // 1. MediationAdapterProxy

  @Test
  public void oneWayCallsSendTokenArgumentsInOrderCodeAndOnewayFlag() throws Exception {
    Binder wrapper = new Binder();
    Binder listener = new Binder();
    Binder options = new Binder();
    List<Object> args = new ArrayList<>();
    // Decodes both load calls: code 7 sends two strings then the listener, code 10 a string, the
    // options binder, then a string.
    Remote remote = new Remote((code, data, reply) -> {
      args.add(data.readStrongBinder());
      int present = data.readInt();
      args.add(present);
      if (present != 0) {
        // The request body follows only when the marker is 1, matching
        // ParcelHelper.writeParcelable's 0/1 prefix.
        args.add(zzl.CREATOR.createFromParcel(data).contentUrl);
      }
      args.add(data.readString());
      args.add(code == 7 ? data.readString() : data.readStrongBinder());
      args.add(code == 7 ? data.readStrongBinder() : data.readString());
      // A final 0 here proves nothing trails the last argument.
      args.add(data.dataAvail());
    });
    MediationAdapterProxy proxy = new MediationAdapterProxy(remote);

    // Each lambda is an IInterface whose asBinder gives the binder, and that binder is what goes
    // on the wire.
    proxy.loadBannerAd(() -> wrapper, new zzl("https://a"), "unit", "extras", () -> listener);
    assertEquals(Arrays.asList(wrapper, 1, "https://a", "unit", "extras", listener, 0), args);

    // Null wrapper and request go out as a null binder and a 0; the string argument is dropped.
    args.clear();
    proxy.loadAppInstallAd(null, null, "dropped", () -> options, "json");
    // The third element is the null string sent in place of "dropped".
    assertEquals(Arrays.asList(null, 0, null, options, "json", 0), args);

    // Both loads go one-way: code 7 for the banner, 10 for the app install ad.
    assertEquals(Arrays.asList(7, 10), remote.codes);
    assertEquals(Arrays.asList(IBinder.FLAG_ONEWAY, IBinder.FLAG_ONEWAY), remote.flags);
  }

  @Test
  public void mapperGetterGivesNullTheLocalMapperOrAProxy() throws Exception {
    // A one-slot array lets the lambda see each new answer set later.
    IBinder[] answer = new IBinder[1];
    Remote remote = new Remote((code, data, reply) -> {
      // Without the no-exception header, the proxy's readException would consume the binder.
      reply.writeNoException();
      reply.writeStrongBinder(answer[0]);
    });
    MediationAdapterProxy proxy = new MediationAdapterProxy(remote);

    assertNull(proxy.getNativeContentAdMapper());

    Binder local = new Binder();
    NativeContentAdMapper localMapper = new NativeContentAdMapper(local);
    // Makes queryLocalInterface return localMapper, so the proxy hands back that object rather
    // than a new wrapper.
    local.attachInterface(localMapper, CONTENT_MAPPER);
    answer[0] = local;
    assertSame(localMapper, proxy.getNativeContentAdMapper());

    // Answers the descriptor, but with something that is not a mapper: wrapped like any other.
    Binder other = new Binder();
    // The attached object is not a NativeContentAdMapper, so the proxy's type check fails and it
    // wraps the binder.
    other.attachInterface(() -> other, CONTENT_MAPPER);
    answer[0] = other;
    NativeContentAdMapper wrapped = proxy.getNativeContentAdMapper();
    assertNotNull(wrapped);
    assertSame(other, wrapped.asBinder());

    // The other getters wrap a foreign binder the same way.
    assertSame(other, proxy.getNativeAppInstallAdMapper().asBinder());
    assertSame(other, proxy.getUnifiedNativeAdMapper().asBinder());
    assertSame(other, proxy.getInterscrollerAd().asBinder());
    assertSame(other, proxy.getVideoController().asBinder());
    assertSame(other, proxy.getAdapterCreator().asBinder());

    // Three content-mapper calls (16), then app install 15, unified 27, interscroller 36, video
    // controller 26, adapter creator 2; flag 0 marks two-way calls.
    assertEquals(Arrays.asList(16, 16, 16, 15, 27, 36, 26, 2), remote.codes);
    assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0), remote.flags);
  }

  @Test
  public void booleansAndParcelablesAreReadBack() throws Exception {
    // Code 22 answers 1 (true); 33 answers marker 1 plus a parcel; codes 13 and 34 read 0, giving
    // false and null.
    Remote remote = new Remote((code, data, reply) -> {
      reply.writeNoException();
      if (code == 22) {
        reply.writeInt(1);
      } else if (code == 33) {
        reply.writeInt(1);
        new AdResponseParcel("response").writeToParcel(reply, 0);
      } else {
        reply.writeInt(0);
      }
    });
    MediationAdapterProxy proxy = new MediationAdapterProxy(remote);

    assertTrue(proxy.isLoaded());
    assertFalse(proxy.isInitialized());
    assertEquals("response", proxy.getAdResponse().value);
    assertNull(proxy.getAdLoadResponse());
    assertEquals(Arrays.asList(22, 13, 33, 34), remote.codes);
  }

  // 2. CallbackAdapter

  @Test
  public void configureSetsANewBuilderCarryingTheOneSession() {
    AdSession session = new AdSession();
    // The factory makes AdBuilder instances for configure to use.
    AdContext context = new AdContext(AdBuilder::new);
    CallbackAdapter adapter = new CallbackAdapter(session);

    adapter.configure(context);
    AdBuilder first = context.getBuilder();
    adapter.configure(context);

    assertSame(session, first.getSession());
    assertSame(session, context.getBuilder().getSession());
    // Each configure installs a new builder, yet both carry the same session.
    assertFalse(first == context.getBuilder());
  }

  // 3. SchemaProvider

  @Test
  public void fullSchemaIsNullAndLiteSchemaIsTheOne() {
    assertNull(SchemaProvider.getFullSchema());
    assertNotNull(SchemaProvider.getLiteSchema());
    assertSame(SchemaProvider.liteSchema, SchemaProvider.getLiteSchema());
  }

  // 4. StubMessageInfoFactory

  @Test
  public void everyMessageInfoFactoryMethodThrowsNullPointerException() {
    StubMessageInfoFactory factory = new StubMessageInfoFactory();
    assertThrows(NullPointerException.class, factory::getFactory);
    assertThrows(NullPointerException.class, factory::isLite);
    assertThrows(NullPointerException.class, factory::getType);
  }

  // 5. WebViewDestroyer

  @Test
  public void destroyerDestroysTheWebViewHeldWhenItWasMade() {
    // Robolectric's shadow records destroy calls so they can be checked.
    WebView first = new WebView(RuntimeEnvironment.getApplication());
    WebView second = new WebView(RuntimeEnvironment.getApplication());
    WebViewHolder holder = new WebViewHolder();
    holder.setWebView(first);

    // The destroyer captures the holder's view now, so the later setWebView does not change which
    // view it destroys.
    WebViewDestroyer destroyer = new WebViewDestroyer(holder);
    holder.setWebView(second);
    destroyer.run();

    assertTrue(shadowOf(first).wasDestroyCalled());
    assertFalse(shadowOf(second).wasDestroyCalled());
  }

  // 6. DataBinderMapperImpl

  @Test
  public void binderMappersAreJustTheBaseAdaptersMapper() {
    // Fully qualified because the app and the base adapters both name their class
    // DataBinderMapperImpl.
    List<BindingMapper> mappers =
        new com.example.randomnumber.DataBinderMapperImpl().getBinderMappers();
    assertEquals(1, mappers.size());
    assertEquals(androidx.databinding.library.baseAdapters.DataBinderMapperImpl.class,
        mappers.get(0).getClass());
  }
}
