package unnamed;

/** Stand-in for the protobuf runtime's message info factory. */
public interface MessageInfoFactory {

  MessageInfo getFactory();

  boolean isLite();

  int getType();
}
