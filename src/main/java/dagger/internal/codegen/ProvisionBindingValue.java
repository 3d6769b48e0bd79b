/*
 * Holds the eleven values of a provision binding and returns each one through an accessor declared
 * by the abstract parent. The constructor rejects null for every reference argument, so the
 * optional ones (package, nullable type, contributor, scope and member-injection request) must be
 * passed as absent rather than null. The parent's element() is backed directly by the
 * bindingElement field, and equals compares it with the other object's element(). Equality and
 * hashing cover all eleven fields, read through the other object's accessors, so any
 * ProvisionBinding with the same values compares equal.
 */
package dagger.internal.codegen;

import com.google.common.base.Equivalence;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableSet;

import dagger.Provides;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.DeclaredType;

/** Immutable value implementation of {@link ProvisionBinding}. */
final class ProvisionBindingValue extends ProvisionBinding {
  private final Key key;
  private final Element bindingElement;
  private final ImmutableSet<DependencyRequest> dependencies;
  private final Optional<String> bindingPackage;
  private final boolean hasNonDefaultTypeParameters;
  private final Optional<DeclaredType> nullableType;
  private final Optional<TypeElement> contributedBy;
  private final ProvisionBinding.Kind bindingKind;
  private final Provides.Type provisionType;
  /**
   * The scope annotation is held in a Guava Equivalence.Wrapper, so equals and hashCode compare
   * scopes through that wrapper's equivalence rather than through AnnotationMirror's own equals.
   */
  private final Optional<Equivalence.Wrapper<AnnotationMirror>> wrappedScope;
  /**
   * Absent when the binding carries no members-injection request; the constructor rejects null, so
   * absence must be an empty Optional.
   */
  private final Optional<DependencyRequest> memberInjectionRequest;

  /**
   * Arguments are checked in parameter order, each just before it is stored, so the first null
   * decides the NullPointerException message; the boolean flag is primitive and not checked.
   */
  ProvisionBindingValue(
      Key key,
      Element bindingElement,
      ImmutableSet<DependencyRequest> dependencies,
      Optional<String> bindingPackage,
      boolean hasNonDefaultTypeParameters,
      Optional<DeclaredType> nullableType,
      Optional<TypeElement> contributedBy,
      ProvisionBinding.Kind bindingKind,
      Provides.Type provisionType,
      Optional<Equivalence.Wrapper<AnnotationMirror>> wrappedScope,
      Optional<DependencyRequest> memberInjectionRequest) {
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    if (bindingElement == null) {
      throw new NullPointerException("Null bindingElement");
    }
    this.bindingElement = bindingElement;
    if (dependencies == null) {
      throw new NullPointerException("Null dependencies");
    }
    this.dependencies = dependencies;
    if (bindingPackage == null) {
      throw new NullPointerException("Null bindingPackage");
    }
    this.bindingPackage = bindingPackage;
    this.hasNonDefaultTypeParameters = hasNonDefaultTypeParameters;
    if (nullableType == null) {
      throw new NullPointerException("Null nullableType");
    }
    this.nullableType = nullableType;
    if (contributedBy == null) {
      throw new NullPointerException("Null contributedBy");
    }
    this.contributedBy = contributedBy;
    if (bindingKind == null) {
      throw new NullPointerException("Null bindingKind");
    }
    this.bindingKind = bindingKind;
    if (provisionType == null) {
      throw new NullPointerException("Null provisionType");
    }
    this.provisionType = provisionType;
    if (wrappedScope == null) {
      throw new NullPointerException("Null wrappedScope");
    }
    this.wrappedScope = wrappedScope;
    if (memberInjectionRequest == null) {
      throw new NullPointerException("Null memberInjectionRequest");
    }
    this.memberInjectionRequest = memberInjectionRequest;
  }

  @Override
  protected Key key() {
    return key;
  }

  /**
   * The stored element is exposed only through this accessor, and equals reads the same accessor
   * on the other object.
   */
  @Override
  Element element() {
    return bindingElement;
  }

  @Override
  ImmutableSet<DependencyRequest> dependencies() {
    return dependencies;
  }

  @Override
  Optional<String> bindingPackage() {
    return bindingPackage;
  }

  @Override
  boolean hasNonDefaultTypeParameters() {
    return hasNonDefaultTypeParameters;
  }

  @Override
  Optional<DeclaredType> nullableType() {
    return nullableType;
  }

  @Override
  Optional<TypeElement> contributedBy() {
    return contributedBy;
  }

  @Override
  ProvisionBinding.Kind bindingKind() {
    return bindingKind;
  }

  @Override
  Provides.Type provisionType() {
    return provisionType;
  }

  @Override
  Optional<Equivalence.Wrapper<AnnotationMirror>> wrappedScope() {
    return wrappedScope;
  }

  @Override
  Optional<DependencyRequest> memberInjectionRequest() {
    return memberInjectionRequest;
  }

  @Override
  public String toString() {
    return "ProvisionBinding{key=" + key + ", bindingElement=" + bindingElement
        + ", dependencies=" + dependencies + ", bindingPackage=" + bindingPackage
        + ", hasNonDefaultTypeParameters=" + hasNonDefaultTypeParameters
        + ", nullableType=" + nullableType + ", contributedBy=" + contributedBy
        + ", bindingKind=" + bindingKind + ", provisionType=" + provisionType
        + ", wrappedScope=" + wrappedScope + ", memberInjectionRequest="
        + memberInjectionRequest + "}";
  }

  /**
   * Identity returns true at once; null and any object that is not a ProvisionBinding reach the
   * final false.
   */
  @Override
  public boolean equals(Object o) {
    boolean equal = true;
    if (o == this) {
      return true;
    }
    if (o instanceof ProvisionBinding) {
      ProvisionBinding binding = (ProvisionBinding) o;
      // Short-circuits at the first differing field and yields false; if all eleven match it
      // yields equal, which is still true, and the remaining accessors of the other object are
      // only called while fields keep matching.
      return !key.equals(binding.key())
          || !bindingElement.equals(binding.element())
          || !dependencies.equals(binding.dependencies())
          || !bindingPackage.equals(binding.bindingPackage())
          || hasNonDefaultTypeParameters != binding.hasNonDefaultTypeParameters()
          || !nullableType.equals(binding.nullableType())
          || !contributedBy.equals(binding.contributedBy())
          || !bindingKind.equals(binding.bindingKind())
          || !provisionType.equals(binding.provisionType())
          || !wrappedScope.equals(binding.wrappedScope())
          || !memberInjectionRequest.equals(binding.memberInjectionRequest()) ? false : equal;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds eleven field hashes in the same order equals compares them, each step computing (h *
    // 1000003) ^ next with wrapping int overflow. The boolean contributes 1231 or 1237, matching
    // Boolean.hashCode. As one step of the fold, a memberInjectionRequest of Optional.absent()
    // XORs in the absent Optional's hash.
    return ((((((((((key.hashCode() ^ 0xf4243) * 1000003 ^ bindingElement.hashCode()) * 1000003
        ^ dependencies.hashCode()) * 1000003
        ^ bindingPackage.hashCode()) * 1000003 ^ (hasNonDefaultTypeParameters ? 1231 : 1237)) * 1000003
        ^ nullableType.hashCode()) * 1000003 ^ contributedBy.hashCode())
        * 1000003 ^ bindingKind.hashCode()) * 1000003 ^ provisionType.hashCode()) * 1000003
        ^ wrappedScope.hashCode()) * 1000003 ^ memberInjectionRequest.hashCode();
  }
}
