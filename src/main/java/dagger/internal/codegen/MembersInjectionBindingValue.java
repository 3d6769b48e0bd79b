/*
 * Holds the eight values of a members-injection binding and returns each one through an accessor
 * declared by the abstract parent. The constructor rejects null for every reference argument, so
 * the accessors, equals and hashCode can use the fields without checks. An absent value is passed
 * as an absent Optional, never as null. Equality and hashing are by value over all eight fields,
 * and the other object's values are read through its accessors, so any MembersInjectionBinding
 * carrying the same values compares equal.
 */
package dagger.internal.codegen;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSortedSet;

import java.util.Set;

import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;

/** Immutable value implementation of {@link MembersInjectionBinding}. */
final class MembersInjectionBindingValue extends MembersInjectionBinding {
  private final Key key;
  private final ImmutableSet<DependencyRequest> dependencies;
  /**
   * Unlike dependencies, this is a plain Set stored as passed with no copy, so equals and hashCode
   * only stay stable while the caller leaves that set unchanged.
   */
  private final Set<DependencyRequest> implicitDependencies;
  private final Optional<String> bindingPackage;
  private final boolean hasNonDefaultTypeParameters;
  private final TypeElement bindingElement;
  private final ImmutableSortedSet<MembersInjectionBinding.InjectionSite> injectionSites;
  private final Optional<DependencyRequest> parentInjectorRequest;

  /**
   * Delegates to bindingElement() rather than naming a field, so element() and bindingElement()
   * return the same TypeElement on this class.
   */
  @Override
  Element element() {
    return bindingElement();
  }

  /**
   * Each reference argument is checked in parameter order just before it is stored, so the first
   * null decides the NullPointerException message; the boolean is primitive and needs no check.
   */
  MembersInjectionBindingValue(
      Key key,
      ImmutableSet<DependencyRequest> dependencies,
      Set<DependencyRequest> implicitDependencies,
      Optional<String> bindingPackage,
      boolean hasNonDefaultTypeParameters,
      TypeElement bindingElement,
      ImmutableSortedSet<MembersInjectionBinding.InjectionSite> injectionSites,
      Optional<DependencyRequest> parentInjectorRequest) {
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    if (dependencies == null) {
      throw new NullPointerException("Null dependencies");
    }
    this.dependencies = dependencies;
    if (implicitDependencies == null) {
      throw new NullPointerException("Null implicitDependencies");
    }
    this.implicitDependencies = implicitDependencies;
    if (bindingPackage == null) {
      throw new NullPointerException("Null bindingPackage");
    }
    this.bindingPackage = bindingPackage;
    this.hasNonDefaultTypeParameters = hasNonDefaultTypeParameters;
    if (bindingElement == null) {
      throw new NullPointerException("Null bindingElement");
    }
    this.bindingElement = bindingElement;
    if (injectionSites == null) {
      throw new NullPointerException("Null injectionSites");
    }
    this.injectionSites = injectionSites;
    if (parentInjectorRequest == null) {
      throw new NullPointerException("Null parentInjectorRequest");
    }
    this.parentInjectorRequest = parentInjectorRequest;
  }

  @Override
  protected Key key() {
    return key;
  }

  @Override
  ImmutableSet<DependencyRequest> dependencies() {
    return dependencies;
  }

  @Override
  Set<DependencyRequest> implicitDependencies() {
    return implicitDependencies;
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
  TypeElement bindingElement() {
    return bindingElement;
  }

  @Override
  ImmutableSortedSet<MembersInjectionBinding.InjectionSite> injectionSites() {
    return injectionSites;
  }

  @Override
  Optional<DependencyRequest> parentInjectorRequest() {
    return parentInjectorRequest;
  }

  @Override
  public String toString() {
    return "MembersInjectionBinding{key=" + key + ", dependencies=" + dependencies
        + ", implicitDependencies=" + implicitDependencies
        + ", bindingPackage=" + bindingPackage
        + ", hasNonDefaultTypeParameters=" + hasNonDefaultTypeParameters
        + ", bindingElement=" + bindingElement
        + ", injectionSites=" + injectionSites
        + ", parentInjectorRequest=" + parentInjectorRequest + "}";
  }

  /**
   * The same instance returns true at once; anything that is not a MembersInjectionBinding, null
   * included, falls through to the final false.
   */
  @Override
  public boolean equals(Object o) {
    boolean equal = true;
    if (o == this) {
      return true;
    }
    if (o instanceof MembersInjectionBinding) {
      MembersInjectionBinding binding = (MembersInjectionBinding) o;
      // The chain short-circuits, so it yields false at the first differing field and never reads
      // the remaining accessors; when all eight match it yields equal, which is still true.
      return !key.equals(binding.key())
          || !dependencies.equals(binding.dependencies())
          || !implicitDependencies.equals(binding.implicitDependencies())
          || !bindingPackage.equals(binding.bindingPackage())
          || hasNonDefaultTypeParameters != binding.hasNonDefaultTypeParameters()
          || !bindingElement.equals(binding.bindingElement())
          || !injectionSites.equals(binding.injectionSites())
          || !parentInjectorRequest.equals(binding.parentInjectorRequest()) ? false : equal;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running int by 1000003, wrapping on overflow, then XORs in the next
    // field's hash; the boolean adds 1231 for true and 1237 for false, as Boolean.hashCode does.
    // Fields are folded in the order equals compares them, so two instances of this class with
    // equal field values get equal hashes.
    return (((((((key.hashCode() ^ 0xf4243) * 1000003 ^ dependencies.hashCode()) * 1000003
        ^ implicitDependencies.hashCode()) * 1000003
        ^ bindingPackage.hashCode()) * 1000003 ^ (hasNonDefaultTypeParameters ? 1231 : 1237)) * 1000003
        ^ bindingElement.hashCode()) * 1000003 ^ injectionSites.hashCode())
        * 1000003 ^ parentInjectorRequest.hashCode();
  }
}
