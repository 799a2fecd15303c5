/*
 * Groups bodiless marker annotation types as nested members, referenced as AnnotationHolder.Name.
 * None declares @Retention or @Target, so each keeps the default class-file retention and cannot
 * be read by reflection at runtime.
 */
package app.annotations.lang.markers;

public class AnnotationHolder {
  public @interface TypeTarget {}

  public @interface ParameterTarget {}

  public @interface LocalVariableTarget {}

  public @interface MethodTarget {}

  public @interface VariableTarget {}

  public @interface FieldTarget {}

  public @interface AnnotationType {}

  public @interface AnnotationObject {}

  public @interface AnnotationInterface {}

  public @interface AnnotationClass {}

  public @interface AnnotationPackage {}

  public @interface AnnotationReturn {}

  public @interface AnnotationArgument {}

  public @interface AnnotationMethodParam {}

  public @interface AnnotationFieldParam {}

  public @interface Internal {}

  public @interface Customization {}
}
