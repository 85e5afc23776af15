/*
 * Lists two layout size choices: matching the parent or wrapping the content.
 */
package app.ui.dialog;

public enum LayoutSize {
    MATCH_PARENT,
    WRAP_CONTENT,
}
