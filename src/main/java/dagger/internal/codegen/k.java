/*
 * Immutable pair of a DependencyRequest kind and a TypeMirror; both are required and both
 * determine equality.
 */
package dagger.internal.codegen;

import javax.lang.model.type.TypeMirror;

final class k extends DependencyRequest.Factory.KindAndType {
  private final DependencyRequest.Kind kind;
  private final TypeMirror type;

  k(DependencyRequest.Kind kind, TypeMirror type) {
    if (kind == null) {
      throw new NullPointerException("Null kind");
    }
    this.kind = kind;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
  }

  @Override
  DependencyRequest.Kind a() {
    return kind;
  }

  @Override
  TypeMirror b() {
    return type;
  }

  @Override
  public String toString() {
    return "KindAndType{kind=" + kind + ", type=" + type + "}";
  }

  @Override
  public boolean equals(Object o) {
    boolean result = true;
    if (o == this) {
      return true;
    }
    if (o instanceof DependencyRequest.Factory.KindAndType) {
      DependencyRequest.Factory.KindAndType other = (DependencyRequest.Factory.KindAndType) o;
      // The TypeMirror is compared with its plain equals, not through an Equivalence wrapper as in
      // the Key value in m.
      return !kind.equals(other.a()) || !type.equals(other.b()) ? false : result;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Two-field version of the same 1000003 multiply-and-XOR chain.
    return (kind.hashCode() ^ 0xf4243) * 1000003 ^ type.hashCode();
  }
}
