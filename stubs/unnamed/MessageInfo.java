package unnamed;

/** Stand-in for the protobuf runtime's message info. Holds nothing here. */
public interface MessageInfo {
}
