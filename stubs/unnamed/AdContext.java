package unnamed;

/** Stand-in for library code: holds a builder factory and the current builder. */
public class AdContext {

  /** Makes new builders. */
  public interface BuilderFactory {
    Object create();
  }

  private final BuilderFactory builderFactory;
  private AdBuilder builder;

  public AdContext(BuilderFactory builderFactory) {
    this.builderFactory = builderFactory;
  }

  public BuilderFactory getBuilderFactory() {
    return builderFactory;
  }

  public void setBuilder(AdBuilder builder) {
    this.builder = builder;
  }

  public AdBuilder getBuilder() {
    return builder;
  }
}
