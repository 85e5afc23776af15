/*
 * Holds one static, mutable String shared by every caller in the process.
 */
package app.animation;

public final class Config {
    public static String text = "";
}
