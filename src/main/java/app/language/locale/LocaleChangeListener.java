/*
 * Receives the old and new locale when the device locale or the app's chosen locale changes.
 */
package app.language.locale;

import java.util.Locale;

public interface LocaleChangeListener {
    void onSystemLocaleChanged(Locale oldLocale, Locale newLocale);
    
    void onAppLocaleChanged(Locale oldLocale, Locale newLocale);
}
