/*
 * Holds the eleven values that describe a component as an immutable value object. The constructor
 * rejects a null for any argument, and the one-letter accessors a() through k() return the values
 * in constructor parameter order. equals, hashCode and toString are all built from the same eleven
 * values. equals reads the other side through the ComponentDescriptor accessors, so an instance
 * can equal any other ComponentDescriptor subclass that reports equal values.
 */
package dagger.internal.codegen;

import com.google.common.base.Equivalence;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;

final class d extends ComponentDescriptor {
  private final ComponentDescriptor.Kind kind;
  private final AnnotationMirror componentAnnotation;
  private final TypeElement componentDefinitionType;
  private final ImmutableSet<TypeElement> dependencies;
  private final ImmutableSet<ModuleDescriptor> modules;
  private final ImmutableMap<ExecutableElement, TypeElement> dependencyMethodIndex;
  private final Optional<TypeElement> executorDependency;
  /**
   * Absence is expressed as an empty Optional, never null; the Equivalence.Wrapper makes equality
   * of the scope follow the wrapper's equivalence rather than the mirror's own equals.
   */
  private final Optional<Equivalence.Wrapper<AnnotationMirror>> wrappedScope;
  /**
   * Keyed by the ExecutableElement that was passed in as subcomponentsByFactoryMethod.
   */
  private final ImmutableMap<ExecutableElement, ComponentDescriptor> subcomponents;
  private final ImmutableSet<ComponentDescriptor.ComponentMethodDescriptor> componentMethods;
  private final Optional<ComponentDescriptor.BuilderSpec> builderSpec;

  /**
   * Arguments are checked in parameter order, and the first null throws NullPointerException. The
   * message names the field rather than the parameter, so a null scope reports "Null wrappedScope"
   * and a null subcomponentsByFactoryMethod reports "Null subcomponents". Collections are stored
   * by reference exactly as passed.
   */
  d(
      ComponentDescriptor.Kind kind,
      AnnotationMirror componentAnnotation,
      TypeElement componentDefinitionType,
      ImmutableSet<TypeElement> dependencies,
      ImmutableSet<ModuleDescriptor> modules,
      ImmutableMap<ExecutableElement, TypeElement> dependencyMethodIndex,
      Optional<TypeElement> executorDependency,
      Optional<Equivalence.Wrapper<AnnotationMirror>> scope,
      ImmutableMap<ExecutableElement, ComponentDescriptor> subcomponentsByFactoryMethod,
      ImmutableSet<ComponentDescriptor.ComponentMethodDescriptor> componentMethods,
      Optional<ComponentDescriptor.BuilderSpec> builderSpec) {
    if (kind == null) {
      throw new NullPointerException("Null kind");
    }
    this.kind = kind;
    if (componentAnnotation == null) {
      throw new NullPointerException("Null componentAnnotation");
    }
    this.componentAnnotation = componentAnnotation;
    if (componentDefinitionType == null) {
      throw new NullPointerException("Null componentDefinitionType");
    }
    this.componentDefinitionType = componentDefinitionType;
    if (dependencies == null) {
      throw new NullPointerException("Null dependencies");
    }
    this.dependencies = dependencies;
    if (modules == null) {
      throw new NullPointerException("Null modules");
    }
    this.modules = modules;
    if (dependencyMethodIndex == null) {
      throw new NullPointerException("Null dependencyMethodIndex");
    }
    this.dependencyMethodIndex = dependencyMethodIndex;
    if (executorDependency == null) {
      throw new NullPointerException("Null executorDependency");
    }
    this.executorDependency = executorDependency;
    if (scope == null) {
      throw new NullPointerException("Null wrappedScope");
    }
    this.wrappedScope = scope;
    if (subcomponentsByFactoryMethod == null) {
      throw new NullPointerException("Null subcomponents");
    }
    this.subcomponents = subcomponentsByFactoryMethod;
    if (componentMethods == null) {
      throw new NullPointerException("Null componentMethods");
    }
    this.componentMethods = componentMethods;
    if (builderSpec == null) {
      throw new NullPointerException("Null builderSpec");
    }
    this.builderSpec = builderSpec;
  }

  /**
   * Accessors a() through k() map one-to-one onto the constructor parameters in order; equals
   * below relies on the other descriptor keeping that same mapping.
   */
  @Override
  ComponentDescriptor.Kind a() {
    return kind;
  }

  @Override
  AnnotationMirror b() {
    return componentAnnotation;
  }

  @Override
  TypeElement c() {
    return componentDefinitionType;
  }

  @Override
  ImmutableSet<TypeElement> d() {
    return dependencies;
  }

  @Override
  ImmutableSet<ModuleDescriptor> e() {
    return modules;
  }

  @Override
  ImmutableMap<ExecutableElement, TypeElement> f() {
    return dependencyMethodIndex;
  }

  @Override
  Optional<TypeElement> g() {
    return executorDependency;
  }

  @Override
  Optional<Equivalence.Wrapper<AnnotationMirror>> h() {
    return wrappedScope;
  }

  @Override
  ImmutableMap<ExecutableElement, ComponentDescriptor> i() {
    return subcomponents;
  }

  @Override
  ImmutableSet<ComponentDescriptor.ComponentMethodDescriptor> j() {
    return componentMethods;
  }

  @Override
  Optional<ComponentDescriptor.BuilderSpec> k() {
    return builderSpec;
  }

  /**
   * Uses field names, not parameter names, and lists all eleven values in declaration order.
   */
  @Override
  public String toString() {
    return "ComponentDescriptor{kind=" + kind + ", componentAnnotation=" + componentAnnotation
        + ", componentDefinitionType=" + componentDefinitionType + ", dependencies=" + dependencies
        + ", modules=" + modules + ", dependencyMethodIndex=" + dependencyMethodIndex
        + ", executorDependency=" + executorDependency + ", wrappedScope=" + wrappedScope
        + ", subcomponents=" + subcomponents + ", componentMethods=" + componentMethods
        + ", builderSpec=" + builderSpec + "}";
  }

  @Override
  public boolean equals(Object o) {
    // result is never reassigned, so the ternary below yields true only when every one of the
    // eleven comparisons matches. The || chain stops at the first mismatch.
    boolean result = true;
    if (o == this) {
      return true;
    }
    // Anything that is not a ComponentDescriptor, including null, falls through to false.
    if (o instanceof ComponentDescriptor) {
      ComponentDescriptor descriptor = (ComponentDescriptor) o;
      return !kind.equals(descriptor.a()) || !componentAnnotation.equals(descriptor.b())
          || !componentDefinitionType.equals(descriptor.c()) || !dependencies.equals(descriptor.d())
          || !modules.equals(descriptor.e()) || !dependencyMethodIndex.equals(descriptor.f())
          || !executorDependency.equals(descriptor.g()) || !wrappedScope.equals(descriptor.h())
          || !subcomponents.equals(descriptor.i()) || !componentMethods.equals(descriptor.j())
          || !builderSpec.equals(descriptor.k()) ? false : result;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts from kind's hash XORed with 0xf4243, which is 1000003. Each later field multiplies
    // the running value by 1000003 and XORs in its own hash, so field order matters and int
    // overflow wraps silently. For example, if the first two hashes were both 0, the result is
    // 1000003 * 1000003 = 1000006000009, which wraps to -721379959.
    return ((((((((((kind.hashCode() ^ 0xf4243) * 1000003 ^ componentAnnotation.hashCode()) * 1000003
        ^ componentDefinitionType.hashCode()) * 1000003 ^ dependencies.hashCode()) * 1000003
        ^ modules.hashCode()) * 1000003 ^ dependencyMethodIndex.hashCode()) * 1000003
        ^ executorDependency.hashCode()) * 1000003 ^ wrappedScope.hashCode()) * 1000003
        ^ subcomponents.hashCode()) * 1000003 ^ componentMethods.hashCode()) * 1000003
        ^ builderSpec.hashCode();
  }
}
