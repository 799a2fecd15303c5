/*
 * Accumulates characters in a buffer and, on each append, returns the whole buffer regrouped as
 * 3-4-4 with the chosen separator; clear empties the buffer before a new number is built.
 */
package app.phone.watcher;

public class PhoneFormatter {
    
    public static char spaceSeparator = ' ';
    public static char dashSeparator = '-';
    private final StringBuilder buffer = new StringBuilder();
    private char separator = spaceSeparator;
    
    // groups the digits as 3-4-4, separators at positions 3 and 8
    private String insertSeparators(String str) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!str.isEmpty()) {
            for (int i = 0; i < str.length(); i++) {
                // Separators already at indices 3 and 8 are kept so formatted input gets no second
                // separator, while others are dropped; e.g. "12345678901" becomes "123 4567 8901".
                if (i == 3 || i == 8 || str.charAt(i) != this.separator) {
                    stringBuilder.append(str.charAt(i));
                    boolean atSeparatorPosition = stringBuilder.length() == 4 || stringBuilder.length() == 9;
                    boolean lastIsNotSeparator = stringBuilder.charAt(stringBuilder.length() - 1) != this.separator;
                    if (atSeparatorPosition && lastIsNotSeparator) {
                        stringBuilder.insert(stringBuilder.length() - 1, this.separator);
                    }
                }
            }
        }
        return stringBuilder.toString();
    }
    
    public void setSeparator(char c) {
        this.separator = c;
    }
    
    
    public String appendChar(char c) {
        this.buffer.append(c);
        String insertSeparators = insertSeparators(this.buffer.toString());
        // Falls back to the raw buffer when regrouping drops everything; e.g. appendChar(' ') on
        // an empty buffer returns " ".
        return insertSeparators.length() > 0?insertSeparators:this.buffer.toString();
    }
    
    public char getSeparator() {
        return this.separator;
    }
    
    public void clear() {
        this.buffer.setLength(0);
    }
}
