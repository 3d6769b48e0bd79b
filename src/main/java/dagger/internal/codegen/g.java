/*
 * Immutable four-part value: an optional TypeName cast, an owning class of writer type d, a static
 * flag, and a snippet of writer type n. The three reference values are null-checked, and all four
 * take part in equals, hashCode and toString.
 */
package dagger.internal.codegen;

import com.google.common.base.Optional;

import dagger.internal.codegen.writer.TypeName;

final class g extends ComponentGenerator.MemberSelect {
  private final Optional<TypeName> selectedCast;
  private final dagger.internal.codegen.writer.d owningClass;
  /**
   * A primitive, so it needs no null check, unlike the other three constructor arguments.
   */
  private final boolean staticMember;
  private final dagger.internal.codegen.writer.n snippet;

  g(
      Optional<TypeName> selectedCast,
      dagger.internal.codegen.writer.d owningClass,
      boolean staticMember,
      dagger.internal.codegen.writer.n snippet) {
    if (selectedCast == null) {
      throw new NullPointerException("Null selectedCast");
    }
    this.selectedCast = selectedCast;
    if (owningClass == null) {
      throw new NullPointerException("Null owningClass");
    }
    this.owningClass = owningClass;
    this.staticMember = staticMember;
    if (snippet == null) {
      throw new NullPointerException("Null snippet");
    }
    this.snippet = snippet;
  }

  @Override
  Optional<TypeName> a() {
    return selectedCast;
  }

  @Override
  dagger.internal.codegen.writer.d b() {
    return owningClass;
  }

  @Override
  boolean c() {
    return staticMember;
  }

  @Override
  dagger.internal.codegen.writer.n d() {
    return snippet;
  }

  @Override
  public String toString() {
    return "MemberSelect{selectedCast=" + selectedCast + ", owningClass=" + owningClass
        + ", staticMember=" + staticMember + ", snippet=" + snippet + "}";
  }

  @Override
  public boolean equals(Object o) {
    boolean result = true;
    if (o == this) {
      return true;
    }
    if (o instanceof ComponentGenerator.MemberSelect) {
      ComponentGenerator.MemberSelect select = (ComponentGenerator.MemberSelect) o;
      // The flag is compared with != because it is a primitive. The object values use their own
      // equals.
      return !selectedCast.equals(select.a()) || !owningClass.equals(select.b())
          || staticMember != select.c() || !snippet.equals(select.d()) ? false : result;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The flag contributes 1231 for true and 1237 for false, matching Boolean.hashCode. Two
    // instances that differ only in staticMember therefore hash differently.
    return (((selectedCast.hashCode() ^ 0xf4243) * 1000003 ^ owningClass.hashCode()) * 1000003
        ^ (staticMember ? 1231 : 1237)) * 1000003 ^ snippet.hashCode();
  }
}
