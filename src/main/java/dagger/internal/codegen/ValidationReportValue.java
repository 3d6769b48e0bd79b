/*
 * Pairs a non-null subject of any type T with an immutable set of report items, rejecting null for
 * either in the constructor. Two reports are equal when subject and items are equal.
 */
package dagger.internal.codegen;

import com.google.common.collect.ImmutableSet;

/** Immutable value implementation of {@link ValidationReport}. */
final class ValidationReportValue<T> extends ValidationReport<T> {
  private final T subject;
  private final ImmutableSet<ValidationReport.Item> items;

  ValidationReportValue(T subject, ImmutableSet<ValidationReport.Item> items) {
    if (subject == null) {
      throw new NullPointerException("Null subject");
    }
    this.subject = subject;
    if (items == null) {
      throw new NullPointerException("Null items");
    }
    this.items = items;
  }

  @Override
  T subject() {
    return subject;
  }

  @Override
  ImmutableSet<ValidationReport.Item> items() {
    return items;
  }

  @Override
  public String toString() {
    return "ValidationReport{subject=" + subject + ", items=" + items + "}";
  }

  @Override
  public boolean equals(Object o) {
    boolean equal = true;
    if (o == this) {
      return true;
    }
    if (o instanceof ValidationReport) {
      ValidationReport report = (ValidationReport) o;
      // The cast is to the raw type, so the subjects are compared with this subject's equals
      // whatever the other report's type parameter is.
      return !subject.equals(report.subject()) || !items.equals(report.items()) ? false : equal;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // If subject.hashCode() happens to equal 0xf4243, the XOR gives 0, the product is 0, and the
    // result is just items.hashCode().
    return (subject.hashCode() ^ 0xf4243) * 1000003 ^ items.hashCode();
  }
}
