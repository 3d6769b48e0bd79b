/*
 * Holds the ten values of a production binding and returns each one through an accessor declared
 * by the abstract parent. The constructor rejects null for every reference argument, so later
 * reads need no null checks, and an absent value is passed as an absent Optional. The parent's
 * element() is backed directly by the bindingElement field. equals compares that field with the
 * other object's element(). Equality and hashing cover all ten fields, read from the other object
 * through its accessors, so any ProductionBinding with the same values compares equal.
 */
package dagger.internal.codegen;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import dagger.producers.Produces;

import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeMirror;

/** Immutable value implementation of {@link ProductionBinding}. */
final class ProductionBindingValue extends ProductionBinding {
  private final Key key;
  private final Element bindingElement;
  private final ImmutableSet<DependencyRequest> dependencies;
  private final Optional<String> bindingPackage;
  private final boolean hasNonDefaultTypeParameters;
  private final Optional<DeclaredType> nullableType;
  private final Optional<TypeElement> contributedBy;
  private final ProductionBinding.Kind bindingKind;
  private final Produces.Type productionType;
  /**
   * Stored as an ImmutableList, so equality is order-sensitive: the same thrown types listed in a
   * different order make two bindings unequal.
   */
  private final ImmutableList<? extends TypeMirror> thrownTypes;

  /**
   * Arguments are checked in parameter order, each just before it is stored, so the first null
   * decides the message of the NullPointerException; the boolean is primitive and skipped.
   */
  ProductionBindingValue(
      Key key,
      Element bindingElement,
      ImmutableSet<DependencyRequest> dependencies,
      Optional<String> bindingPackage,
      boolean hasNonDefaultTypeParameters,
      Optional<DeclaredType> nullableType,
      Optional<TypeElement> contributedBy,
      ProductionBinding.Kind bindingKind,
      Produces.Type productionType,
      ImmutableList<? extends TypeMirror> thrownTypes) {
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
    if (productionType == null) {
      throw new NullPointerException("Null productionType");
    }
    this.productionType = productionType;
    if (thrownTypes == null) {
      throw new NullPointerException("Null thrownTypes");
    }
    this.thrownTypes = thrownTypes;
  }

  @Override
  protected Key key() {
    return key;
  }

  /**
   * There is no separate bindingElement accessor here, so this is the only way the stored element
   * is read from outside, and equals uses it on the other object.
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
  ProductionBinding.Kind bindingKind() {
    return bindingKind;
  }

  @Override
  Produces.Type productionType() {
    return productionType;
  }

  @Override
  ImmutableList<? extends TypeMirror> thrownTypes() {
    return thrownTypes;
  }

  @Override
  public String toString() {
    return "ProductionBinding{key=" + key + ", bindingElement=" + bindingElement
        + ", dependencies=" + dependencies + ", bindingPackage=" + bindingPackage
        + ", hasNonDefaultTypeParameters=" + hasNonDefaultTypeParameters
        + ", nullableType=" + nullableType + ", contributedBy=" + contributedBy
        + ", bindingKind=" + bindingKind + ", productionType=" + productionType
        + ", thrownTypes=" + thrownTypes + "}";
  }

  /**
   * Identity returns true at once; null and any object that is not a ProductionBinding reach the
   * final false.
   */
  @Override
  public boolean equals(Object o) {
    boolean equal = true;
    if (o == this) {
      return true;
    }
    if (o instanceof ProductionBinding) {
      ProductionBinding binding = (ProductionBinding) o;
      // Short-circuits at the first differing field, in the order key, element, dependencies,
      // package, flag, nullable type, contributor, kind, production type, thrown types; if none
      // differ it yields equal, which is true.
      return !key.equals(binding.key())
          || !bindingElement.equals(binding.element())
          || !dependencies.equals(binding.dependencies())
          || !bindingPackage.equals(binding.bindingPackage())
          || hasNonDefaultTypeParameters != binding.hasNonDefaultTypeParameters()
          || !nullableType.equals(binding.nullableType())
          || !contributedBy.equals(binding.contributedBy())
          || !bindingKind.equals(binding.bindingKind())
          || !productionType.equals(binding.productionType())
          || !thrownTypes.equals(binding.thrownTypes()) ? false : equal;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Since multiplication binds tighter than XOR, each step computes (h * 1000003) ^
    // nextFieldHash in wrapping int arithmetic. For example, the step after the package XORs in
    // 1237 when hasNonDefaultTypeParameters is false, or 1231 when it is true. The field order
    // matches equals, so equal instances of this class hash alike.
    return (((((((((key.hashCode() ^ 0xf4243) * 1000003 ^ bindingElement.hashCode()) * 1000003
        ^ dependencies.hashCode()) * 1000003
        ^ bindingPackage.hashCode()) * 1000003 ^ (hasNonDefaultTypeParameters ? 1231 : 1237)) * 1000003
        ^ nullableType.hashCode()) * 1000003 ^ contributedBy.hashCode())
        * 1000003 ^ bindingKind.hashCode()) * 1000003 ^ productionType.hashCode()) * 1000003
        ^ thrownTypes.hashCode();
  }
}
