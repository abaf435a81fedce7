package unnamed;

/** Stand-in for library code: a builder that carries one session. */
public class AdBuilder {

  private AdSession session;

  public void setSession(AdSession session) {
    this.session = session;
  }

  public AdSession getSession() {
    return session;
  }
}
