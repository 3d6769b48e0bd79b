/*
 * Immutable triple describing one component method: its ComponentMethodKind, an optional
 * DependencyRequest, and the method's ExecutableElement. Null is rejected for each value, so a
 * missing request must be passed as an absent Optional. Equality and hashing cover all three
 * values.
 */
package dagger.internal.codegen;

import com.google.common.base.Optional;

import javax.lang.model.element.ExecutableElement;

final class f extends ComponentDescriptor.ComponentMethodDescriptor {
  private final ComponentDescriptor.ComponentMethodKind kind;
  /**
   * Absent and present values are never equal to each other under Optional.equals.
   */
  private final Optional<DependencyRequest> dependencyRequest;
  private final ExecutableElement methodElement;

  f(
      ComponentDescriptor.ComponentMethodKind kind,
      Optional<DependencyRequest> dependencyRequest,
      ExecutableElement methodElement) {
    if (kind == null) {
      throw new NullPointerException("Null kind");
    }
    this.kind = kind;
    if (dependencyRequest == null) {
      throw new NullPointerException("Null dependencyRequest");
    }
    this.dependencyRequest = dependencyRequest;
    if (methodElement == null) {
      throw new NullPointerException("Null methodElement");
    }
    this.methodElement = methodElement;
  }

  @Override
  ComponentDescriptor.ComponentMethodKind a() {
    return kind;
  }

  @Override
  Optional<DependencyRequest> b() {
    return dependencyRequest;
  }

  @Override
  ExecutableElement c() {
    return methodElement;
  }

  @Override
  public String toString() {
    return "ComponentMethodDescriptor{kind=" + kind + ", dependencyRequest=" + dependencyRequest
        + ", methodElement=" + methodElement + "}";
  }

  @Override
  public boolean equals(Object o) {
    boolean result = true;
    if (o == this) {
      return true;
    }
    if (o instanceof ComponentDescriptor.ComponentMethodDescriptor) {
      ComponentDescriptor.ComponentMethodDescriptor descriptor =
          (ComponentDescriptor.ComponentMethodDescriptor) o;
      // Compares kind, request and element in that order, stopping at the first difference;
      // otherwise the result is true.
      return !kind.equals(descriptor.a()) || !dependencyRequest.equals(descriptor.b())
          || !methodElement.equals(descriptor.c()) ? false : result;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Seeds the hash with kind, then folds in the request and element using the 1000003
    // multiplier.
    return ((kind.hashCode() ^ 0xf4243) * 1000003 ^ dependencyRequest.hashCode()) * 1000003
        ^ methodElement.hashCode();
  }
}
