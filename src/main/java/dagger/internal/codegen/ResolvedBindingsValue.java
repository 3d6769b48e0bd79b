/*
 * Pairs a BindingKey with two sets of bindings, ownedBindings and bindings, and returns them
 * unchanged through the parent's accessors. The constructor rejects null for each of the three, so
 * an empty result must be an empty set. Two resolutions are equal when key and both sets are
 * equal, and the other object's values are read through ResolvedBindings accessors.
 */
package dagger.internal.codegen;

import com.google.common.collect.ImmutableSet;

/** Immutable value implementation of {@link ResolvedBindings}. */
final class ResolvedBindingsValue extends ResolvedBindings {
  private final BindingKey bindingKey;
  private final ImmutableSet<? extends Binding> ownedBindings;
  /**
   * Kept separately from ownedBindings; the constructor does not check how the two sets relate, so
   * equality needs both to match.
   */
  private final ImmutableSet<? extends Binding> bindings;

  ResolvedBindingsValue(
      BindingKey bindingKey,
      ImmutableSet<? extends Binding> ownedBindings,
      ImmutableSet<? extends Binding> bindings) {
    if (bindingKey == null) {
      throw new NullPointerException("Null bindingKey");
    }
    this.bindingKey = bindingKey;
    if (ownedBindings == null) {
      throw new NullPointerException("Null ownedBindings");
    }
    this.ownedBindings = ownedBindings;
    if (bindings == null) {
      throw new NullPointerException("Null bindings");
    }
    this.bindings = bindings;
  }

  @Override
  BindingKey bindingKey() {
    return bindingKey;
  }

  @Override
  ImmutableSet<? extends Binding> ownedBindings() {
    return ownedBindings;
  }

  @Override
  ImmutableSet<? extends Binding> bindings() {
    return bindings;
  }

  @Override
  public String toString() {
    return "ResolvedBindings{bindingKey=" + bindingKey + ", ownedBindings=" + ownedBindings
        + ", bindings=" + bindings + "}";
  }

  @Override
  public boolean equals(Object o) {
    boolean equal = true;
    if (o == this) {
      return true;
    }
    if (o instanceof ResolvedBindings) {
      ResolvedBindings resolved = (ResolvedBindings) o;
      return !bindingKey.equals(resolved.bindingKey())
          || !ownedBindings.equals(resolved.ownedBindings())
          || !bindings.equals(resolved.bindings()) ? false : equal;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computes ((keyHash ^ 0xf4243) * 1000003 ^ ownedHash) * 1000003 ^ bindingsHash with wrapping
    // int arithmetic, folding fields in the order equals compares them.
    return ((bindingKey.hashCode() ^ 0xf4243) * 1000003 ^ ownedBindings.hashCode()) * 1000003
        ^ bindings.hashCode();
  }
}
