/*
 * Reformats a phone-number field after every edit: it extracts the digits, regroups them through
 * PhoneFormatter, writes the result back and keeps the cursor behind the same digits, then passes
 * the listener the separator-free text and whether it is 11 digits. Writing the text back fires
 * afterTextChanged again, and the isFormatting flag turns that nested call into a no-op.
 */
package app.phone.watcher;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.regex.Pattern;

public class PhoneTextWatcher implements TextWatcher {
    
    private static final String TAG = "Phone_TextWatcher";
    private PhoneListener listener;
    private final PhoneFormatter formatter = PhoneUtils.createFormatter();
    private boolean isFormatting = false;
    private boolean skipNext;
    
    public PhoneTextWatcher() {
        this(PhoneFormatter.spaceSeparator);
    }
    
    private void resetFormatter() {
        this.skipNext = true;
        this.formatter.clear();
    }
    
    private boolean hasNonDigits(CharSequence charSequence, int j, int i) {
        for (int i2 = j; i2 < j + i; i2++) {
            if (!PhoneUtils.isDigit(charSequence.charAt(i2))) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public synchronized void afterTextChanged(Editable editable) {
        if (this.skipNext) {
            // Stays set while the text is non-empty, so formatting resumes only after the field
            // has been emptied.
            this.skipNext = editable.length() != 0;
        } else if (!this.isFormatting) {
            boolean atEnd;
            int selection = Selection.getSelectionEnd(editable);
            if (selection == editable.length()) {
                atEnd = true;
            } else {
                atEnd = false;
            }
            String formatNumber = formatText(editable);
            if (!formatNumber.equals(editable.toString())) {
                if (atEnd) {
                    selection = formatNumber.length();
                } else {
                    // keep the cursor behind the same number of digits as before formatting
                    int digitCount = 0;
                    int p = 0;
                    while (p < editable.length() && p < selection) {
                        if (PhoneUtils.isDigit(editable.charAt(p))) {
                            digitCount++;
                        }
                        p++;
                    }
                    // Then takes the first index in the formatted text preceded by that many
                    // digits; e.g. "12345" with the cursor after "1234" counts 4, and in "123 45"
                    // the cursor lands at index 5, just before the 5.
                    p = 0;
                    int seen = 0;
                    selection = 0;
                    while (p < formatNumber.length()) {
                        if (seen == digitCount) {
                            selection = p;
                            break;
                        }
                        if (PhoneUtils.isDigit(formatNumber.charAt(p))) {
                            seen++;
                        }
                        p++;
                    }
                }
            }
            // Also runs when the text was left unchanged; e.g. "123 |4" becomes "123| 4", and the
            // loop never moves the cursor below index 1.
            if (!atEnd) {
                // step back over separators directly before the cursor
                while (selection - 1 > 0 && !PhoneUtils.isDigit(formatNumber.charAt(selection - 1))) {
                    selection--;
                }
            }
            if (formatNumber != null) {
                try {
                    // The flag covers only the replace call, so the nested afterTextChanged it
                    // triggers returns at once, and setSelection runs after the flag is cleared.
                    this.isFormatting = true;
                    editable.replace(0, editable.length(), formatNumber, 0, formatNumber.length());
                    this.isFormatting = false;
                    Selection.setSelection(editable, selection);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if (this.listener != null) {
                // Strips the formatter's separator; e.g. "123 4567 8901" gives "12345678901",
                // which isValid accepts.
                String rawText = getRawText(editable);
                this.listener.onPhoneChanged(rawText, isValid(rawText));
            }
        }
    }
    
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
        if (!this.isFormatting && this.skipNext) {
        }
    }
    
    public void setListener(PhoneListener phoneListener) {
        this.listener = phoneListener;
    }
    
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int j, int k) {
        if (!this.isFormatting && this.skipNext) {
        }
    }
    
    public boolean isValid(String str) {
        return Pattern.matches("\\d{11}", str);
    }
    
    public String getRawText(CharSequence charSequence) {
        String str = String.valueOf(this.formatter.getSeparator());
        return charSequence.toString().replace(str, "");
    }
    
    public String formatText(CharSequence charSequence) {
        // The formatter's buffer persists between calls, so it is emptied first; otherwise the
        // previous text's digits would be appended again.
        this.formatter.clear();
        int length = charSequence.length();
        String str = "";
        char lastDigit = '\0';
        // Non-digits, including old separators, are dropped, and each digit is appended one step
        // behind; since appendChar returns the whole formatted buffer, only the result for the
        // final digit is kept.
        for (int i = 0; i < length; i++) {
            char charAt = charSequence.charAt(i);
            if (PhoneUtils.isDigit(charAt)) {
                if (lastDigit != '\0') {
                    str = this.formatter.appendChar(lastDigit);
                }
                lastDigit = charAt;
            }
        }
        String trim = (lastDigit != '\0' ? this.formatter.appendChar(lastDigit) : str).trim();
        // Text with no digits yields an empty string.
        return !TextUtils.isEmpty(trim) ? trim : "";
    }
    
    public PhoneTextWatcher(char c) {
        this.formatter.setSeparator(c);
        this.formatter.clear();
    }
}
