package unnamed;

/** Stand-in for library code: something that sets up an {@link AdContext}. */
public interface Configurator {

  void configure(AdContext adContext);
}
