package unnamed;

public final class CallbackAdapter implements Configurator {

  public final AdSession delegate;

  public CallbackAdapter(AdSession session) {
    delegate = session;
  }

  @Override
  public final void configure(AdContext adContext) {
    // Each configure call creates a new builder, and all of them share one session.
    AdBuilder adBuilder = (AdBuilder) adContext.getBuilderFactory().create();
    adBuilder.setSession(delegate);
    adContext.setBuilder(adBuilder);
  }
}
