package unnamed;

/**
 * Holds the schema created from NewInstanceSchemaFull, which is null when that class cannot be instantiated, and a
 * separate lite schema instance.
 */
public final class SchemaProvider {

    /**
     * Loaded once when the class initializes. Callers of getFullSchema must handle null.
     */
    public static final ProtoSchema fullSchema = loadSchemaForFullRuntime();

    public static final ProtoSchema liteSchema = new ProtoSchema();

     /**
     * Instantiates {@code NewInstanceSchemaFull} by reflection, or returns null if that fails.
     */
    private static ProtoSchema loadSchemaForFullRuntime() {
      try {
        Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
        // A loaded class that is not a ProtoSchema also yields null, because the failed cast is
        // caught.
        return (ProtoSchema) clazz.getDeclaredConstructor().newInstance();
      } catch (Exception e) {
        return null;
      }
    }

    public static ProtoSchema getFullSchema() {
      return fullSchema;
    }

    public static ProtoSchema getLiteSchema() {
      return liteSchema;
    }
}
