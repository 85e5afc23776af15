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
        final String valueOf = String.valueOf(url);
        final String obj = adError.toString();
        // 21 is the 20-character prefix plus the newline, so the builder is sized to fit the whole
        // message.
        Logger.logError(new StringBuilder(21 + valueOf.length() + String.valueOf(obj).length()).append("Failed to load URL: ").append(valueOf).append("\n").append(obj).toString());
        // A failed load completes with null.
        this.callback.complete(null);
    }

}
