/*
 * Callback given the number without separators and whether it has exactly 11 digits.
 */
package app.phone.watcher;

public abstract class PhoneListener {
    public abstract void onPhoneChanged(String s, boolean b);
}
