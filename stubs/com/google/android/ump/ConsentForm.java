// Stand-in for Google User Messaging Platform (com.google.android.ump.ConsentForm): consent forms come from
// a remote service that isn't here. Plain stand-in: consent is not required, no form is shown,
// ads may be requested.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener { void onConsentFormDismissed(FormError formError); }
}
