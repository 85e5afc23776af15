/*
 * Logs a failed URL load with the URL and the error text, then completes the stored callback with
 * null as its result.
 */
package webview.urlloader;

import vendor.sdk.platform.core.shared.api.ErrorListener;
import vendor.sdk.platform.core.shared.api.RequestError;
import vendor.sdk.platform.core.util.Logger;

public final class UrlLoadFailureHandler implements ErrorListener {

    public final String url;
    public final UrlLoadCallback callback;

    public UrlLoadFailureHandler(String url, UrlLoadCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void onLoadError(RequestError adError) {
        // String.valueOf turns a null url into the text "null", so the length sum below cannot
        // throw.
        final String urlText = String.valueOf(url);
        final String errorText = adError.toString();
        // The capacity of 21 covers the 20-character prefix plus the newline.
        Logger.logError(new StringBuilder(21 + urlText.length() + String.valueOf(errorText).length()).append("Failed to load URL: ").append(urlText).append("\n").append(errorText).toString());
        this.callback.complete(null);
    }

}
