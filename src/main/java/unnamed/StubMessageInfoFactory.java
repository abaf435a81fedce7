package unnamed;

/**
 * Implementation that throws from all its methods.
 */
public final class StubMessageInfoFactory implements MessageInfoFactory {

  @Override
  public MessageInfo getFactory() {
      // throw null raises NullPointerException, so every call fails that way.
      throw null;
  }

  @Override
  public boolean isLite() {
      throw null;
  }

  @Override
  public int getType() {
      throw null;
  }
}
