package app.annotations.lang.markers;

/**
 * Matches a Java identifier: one identifier-start character followed by any number of
 * identifier-part characters.
 */
@Pattern("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface IdentifierPattern {
}
