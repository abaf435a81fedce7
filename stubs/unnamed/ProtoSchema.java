package unnamed;

/** Stand-in for the protobuf runtime's schema type. Holds nothing here. */
public class ProtoSchema {

  public ProtoSchema() {}
}
