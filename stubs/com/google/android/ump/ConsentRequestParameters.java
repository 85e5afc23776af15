// Stand-in for Google User Messaging Platform (com.google.android.ump.ConsentRequestParameters): consent forms come from
// a remote service that isn't here. Plain stand-in: consent is not required, no form is shown,
// ads may be requested.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private final boolean tagForUnderAgeOfConsent;

    private ConsentRequestParameters(boolean tag) { tagForUnderAgeOfConsent = tag; }

    public static final class Builder {
        private boolean tag;

        public Builder() {}

        public Builder setTagForUnderAgeOfConsent(boolean tag) { this.tag = tag; return this; }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(tag); }
    }
}
