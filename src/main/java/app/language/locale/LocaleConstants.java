/*
 * Holds no members; the private constructor prevents any instance from being created.
 */
package app.language.locale;

public final class LocaleConstants {
    private LocaleConstants() {
    }
}
