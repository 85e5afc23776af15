/*
 * Two callbacks: one for an ad opening and one for it closing.
 */
package app.elevation;

public interface AdEventListener {
    void onAdClosed();
    void onAdOpened();
}
