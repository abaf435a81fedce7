package unnamed;

/**
 * Stand-in for the consent SDK's request parameters (not served here), under the name the splash
 * calls: built with ab.a, b(tagForUnderAgeOfConsent), a() to build.
 */
public class ab {

    public final boolean underAgeOfConsent;

    private ab(boolean underAgeOfConsent) {
        this.underAgeOfConsent = underAgeOfConsent;
    }

    public static class a {
        private boolean underAgeOfConsent;

        public a b(boolean underAgeOfConsent) {
            this.underAgeOfConsent = underAgeOfConsent;
            return this;
        }

        public ab a() {
            return new ab(underAgeOfConsent);
        }
    }
}
