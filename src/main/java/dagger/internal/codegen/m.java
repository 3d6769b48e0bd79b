/*
 * Key value made of an optional qualifier and a type, each held in an Equivalence.Wrapper.
 * Equality and hashing therefore follow each wrapper's equivalence rather than the raw mirrors'
 * own equals. No toString is defined here.
 */
package dagger.internal.codegen;

import com.google.common.base.Equivalence;
import com.google.common.base.Optional;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.type.TypeMirror;

final class m extends Key {
  /**
   * An absent qualifier never equals a present one, so a qualified and an unqualified key for the
   * same type are different keys.
   */
  private final Optional<Equivalence.Wrapper<AnnotationMirror>> wrappedQualifier;
  private final Equivalence.Wrapper<TypeMirror> wrappedType;

  m(
      Optional<Equivalence.Wrapper<AnnotationMirror>> wrappedQualifier,
      Equivalence.Wrapper<TypeMirror> wrappedType) {
    if (wrappedQualifier == null) {
      throw new NullPointerException("Null wrappedQualifier");
    }
    this.wrappedQualifier = wrappedQualifier;
    if (wrappedType == null) {
      throw new NullPointerException("Null wrappedType");
    }
    this.wrappedType = wrappedType;
  }

  @Override
  Optional<Equivalence.Wrapper<AnnotationMirror>> a() {
    return wrappedQualifier;
  }

  @Override
  Equivalence.Wrapper<TypeMirror> b() {
    return wrappedType;
  }

  @Override
  public boolean equals(Object o) {
    boolean result = true;
    if (o == this) {
      return true;
    }
    if (o instanceof Key) {
      Key key = (Key) o;
      // Compares the wrappers, not the unwrapped mirrors, so equality is decided by each wrapper's
      // equivalence.
      return !wrappedQualifier.equals(key.a()) || !wrappedType.equals(key.b()) ? false : result;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the wrappers' hashes, which stay consistent with the wrapped equality used in equals.
    return (wrappedQualifier.hashCode() ^ 0xf4243) * 1000003 ^ wrappedType.hashCode();
  }
}
