/*
 * Immutable value describing a component builder: its definition type, a map from TypeElement to
 * ExecutableElement, the build method, and the component type. The constructor rejects null for
 * each value. equals and hashCode cover all four values through the BuilderSpec accessors a() to
 * d().
 */
package dagger.internal.codegen;

import java.util.Map;

import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeMirror;

final class e extends ComponentDescriptor.BuilderSpec {
  private final TypeElement builderDefinitionType;
  /**
   * A plain Map kept by reference. If the caller mutates it later, b(), equals and hashCode all
   * see the change, and an instance already placed in a hash-based set or map may then no longer
   * be found.
   */
  private final Map<TypeElement, ExecutableElement> methodMap;
  private final ExecutableElement buildMethod;
  private final TypeMirror componentType;

  e(
      TypeElement builderDefinitionType,
      Map<TypeElement, ExecutableElement> methodMap,
      ExecutableElement buildMethod,
      TypeMirror componentType) {
    if (builderDefinitionType == null) {
      throw new NullPointerException("Null builderDefinitionType");
    }
    this.builderDefinitionType = builderDefinitionType;
    if (methodMap == null) {
      throw new NullPointerException("Null methodMap");
    }
    this.methodMap = methodMap;
    if (buildMethod == null) {
      throw new NullPointerException("Null buildMethod");
    }
    this.buildMethod = buildMethod;
    if (componentType == null) {
      throw new NullPointerException("Null componentType");
    }
    this.componentType = componentType;
  }

  @Override
  TypeElement a() {
    return builderDefinitionType;
  }

  @Override
  Map<TypeElement, ExecutableElement> b() {
    return methodMap;
  }

  @Override
  ExecutableElement c() {
    return buildMethod;
  }

  @Override
  TypeMirror d() {
    return componentType;
  }

  @Override
  public String toString() {
    return "BuilderSpec{builderDefinitionType=" + builderDefinitionType + ", methodMap=" + methodMap
        + ", buildMethod=" + buildMethod + ", componentType=" + componentType + "}";
  }

  @Override
  public boolean equals(Object o) {
    boolean result = true;
    if (o == this) {
      return true;
    }
    if (o instanceof ComponentDescriptor.BuilderSpec) {
      ComponentDescriptor.BuilderSpec spec = (ComponentDescriptor.BuilderSpec) o;
      // True only when all four accessor values match. A null or a non-BuilderSpec argument
      // returns false.
      return !builderDefinitionType.equals(spec.a()) || !methodMap.equals(spec.b())
          || !buildMethod.equals(spec.c()) || !componentType.equals(spec.d()) ? false : result;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-and-XOR chain in field order: builderDefinitionType, methodMap,
    // buildMethod, componentType.
    return (((builderDefinitionType.hashCode() ^ 0xf4243) * 1000003 ^ methodMap.hashCode()) * 1000003
        ^ buildMethod.hashCode()) * 1000003 ^ componentType.hashCode();
  }
}
