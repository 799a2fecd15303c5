/*
 * Annotation with one required String value and no default, written as @Label("...").
 */
package app.annotations.lang.markers;

public @interface Label {
  java.lang.String value();
}
