/*
 * Configures an AdContext by asking its builder factory for a builder, casting it to AdBuilder,
 * attaching the held session and setting it as the context's builder.
 */
package unnamed;

public final class CallbackAdapter implements Configurator {

  public final AdSession session;

  public CallbackAdapter(AdSession session) {
    this.session = session;
  }

  @Override
  public final void configure(AdContext adContext) {
    AdBuilder adBuilder = (AdBuilder) adContext.getBuilderFactory().create();
    adBuilder.setSession(session);
    adContext.setBuilder(adBuilder);
  }
}
