/*
 * Bundles a set of referenced subcomponent elements with a TypeElement ValidationReport as an
 * immutable value whose equality and hash depend on both.
 */
package dagger.internal.codegen;

import java.util.Set;

import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;

final class i extends ComponentValidator.ComponentValidationReport {
  private final Set<Element> referencedSubcomponents;
  private final ValidationReport<TypeElement> report;

  /**
   * The parameter is named in the singular, but the error message uses the field name. The Set is
   * stored by reference, so later changes to it are visible through a().
   */
  i(Set<Element> referencedSubcomponent, ValidationReport<TypeElement> report) {
    if (referencedSubcomponent == null) {
      throw new NullPointerException("Null referencedSubcomponents");
    }
    this.referencedSubcomponents = referencedSubcomponent;
    if (report == null) {
      throw new NullPointerException("Null report");
    }
    this.report = report;
  }

  @Override
  Set<Element> a() {
    return referencedSubcomponents;
  }

  @Override
  ValidationReport<TypeElement> b() {
    return report;
  }

  @Override
  public String toString() {
    return "ComponentValidationReport{referencedSubcomponents=" + referencedSubcomponents
        + ", report=" + report + "}";
  }

  @Override
  public boolean equals(Object o) {
    boolean result = true;
    if (o == this) {
      return true;
    }
    if (o instanceof ComponentValidator.ComponentValidationReport) {
      ComponentValidator.ComponentValidationReport other =
          (ComponentValidator.ComponentValidationReport) o;
      // Set.equals compares contents, so any Set with the same elements matches, whatever its
      // implementation.
      return !referencedSubcomponents.equals(other.a()) || !report.equals(other.b()) ? false : result;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the set's content-based hash with the report's hash.
    return (referencedSubcomponents.hashCode() ^ 0xf4243) * 1000003 ^ report.hashCode();
  }
}
