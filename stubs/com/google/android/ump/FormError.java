// Stand-in for Google User Messaging Platform (com.google.android.ump.FormError): consent forms come from
// a remote service that isn't here. Plain stand-in: consent is not required, no form is shown,
// ads may be requested.
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() { return message; }
}
