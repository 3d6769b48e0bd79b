/*
 * Immutable dependency request built from a kind, a Key, the requesting Element, its enclosing
 * DeclaredType, and a nullable flag. The four reference values must be non-null. All five values
 * take part in equals, hashCode and toString through the accessors a() to e().
 */
package dagger.internal.codegen;

import javax.lang.model.element.Element;
import javax.lang.model.type.DeclaredType;

final class j extends DependencyRequest {
  private final DependencyRequest.Kind kind;
  private final Key key;
  private final Element requestElement;
  private final DeclaredType enclosingType;
  /**
   * A primitive with no null check; it is compared with != in equals and hashed as 1231 or 1237.
   */
  private final boolean isNullable;

  j(
      DependencyRequest.Kind kind,
      Key key,
      Element requestElement,
      DeclaredType enclosingType,
      boolean isNullable) {
    if (kind == null) {
      throw new NullPointerException("Null kind");
    }
    this.kind = kind;
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    if (requestElement == null) {
      throw new NullPointerException("Null requestElement");
    }
    this.requestElement = requestElement;
    if (enclosingType == null) {
      throw new NullPointerException("Null enclosingType");
    }
    this.enclosingType = enclosingType;
    this.isNullable = isNullable;
  }

  @Override
  DependencyRequest.Kind a() {
    return kind;
  }

  @Override
  Key b() {
    return key;
  }

  @Override
  Element c() {
    return requestElement;
  }

  @Override
  DeclaredType d() {
    return enclosingType;
  }

  @Override
  boolean e() {
    return isNullable;
  }

  @Override
  public String toString() {
    return "DependencyRequest{kind=" + kind + ", key=" + key + ", requestElement=" + requestElement
        + ", enclosingType=" + enclosingType + ", isNullable=" + isNullable + "}";
  }

  @Override
  public boolean equals(Object o) {
    boolean result = true;
    if (o == this) {
      return true;
    }
    if (o instanceof DependencyRequest) {
      DependencyRequest request = (DependencyRequest) o;
      // Short-circuits at the first differing value, with isNullable checked last; it returns true
      // only when all five match.
      return !kind.equals(request.a()) || !key.equals(request.b())
          || !requestElement.equals(request.c()) || !enclosingType.equals(request.d())
          || isNullable != request.e() ? false : result;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // isNullable is the last term, so two requests that differ only in that flag still hash
    // differently.
    return ((((kind.hashCode() ^ 0xf4243) * 1000003 ^ key.hashCode()) * 1000003
        ^ requestElement.hashCode()) * 1000003 ^ enclosingType.hashCode()) * 1000003
        ^ (isNullable ? 1231 : 1237);
  }
}
