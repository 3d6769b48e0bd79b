/*
 * Immutable pair of two TypeElements, the map-key element and the annotation element; both are
 * required and both take part in equals and hashCode.
 */
package dagger.internal.codegen;

import javax.lang.model.element.TypeElement;

final class n extends MapKeyGenerator.MapKeyCreatorSpecification {
  private final TypeElement mapKeyElement;
  private final TypeElement annotationElement;

  n(TypeElement mapKeyElement, TypeElement annotationElement) {
    if (mapKeyElement == null) {
      throw new NullPointerException("Null mapKeyElement");
    }
    this.mapKeyElement = mapKeyElement;
    if (annotationElement == null) {
      throw new NullPointerException("Null annotationElement");
    }
    this.annotationElement = annotationElement;
  }

  @Override
  TypeElement a() {
    return mapKeyElement;
  }

  @Override
  TypeElement b() {
    return annotationElement;
  }

  @Override
  public String toString() {
    return "MapKeyCreatorSpecification{mapKeyElement=" + mapKeyElement
        + ", annotationElement=" + annotationElement + "}";
  }

  @Override
  public boolean equals(Object o) {
    boolean result = true;
    if (o == this) {
      return true;
    }
    if (o instanceof MapKeyGenerator.MapKeyCreatorSpecification) {
      MapKeyGenerator.MapKeyCreatorSpecification specification =
          (MapKeyGenerator.MapKeyCreatorSpecification) o;
      // The element order matters: the same two elements swapped between mapKeyElement and
      // annotationElement do not compare equal.
      return !mapKeyElement.equals(specification.a())
          || !annotationElement.equals(specification.b()) ? false : result;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash also depends on position, because the first element is XORed with the seed before
    // the multiplication.
    return (mapKeyElement.hashCode() ^ 0xf4243) * 1000003 ^ annotationElement.hashCode();
  }
}
