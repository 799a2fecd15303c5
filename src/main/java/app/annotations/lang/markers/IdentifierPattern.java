/*
 * Marks strings that must be a Java identifier, such as "name1" but not "1name".
 */
package app.annotations.lang.markers;

import org.intellij.lang.annotations.Pattern;

@Pattern("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface IdentifierPattern {
}
