/*
 * Immutable description of a framework field: its Class, TypeName, BindingKey and name. The
 * constructor rejects null for each of the four. All four values drive equals, hashCode and
 * toString.
 */
package dagger.internal.codegen;

import dagger.internal.codegen.writer.TypeName;

final class l extends FrameworkField {
  /**
   * Compared with Class.equals, which is identity for loaded classes, so two Class objects for the
   * same name from different loaders do not match.
   */
  private final Class<?> frameworkClass;
  private final TypeName frameworkType;
  private final BindingKey bindingKey;
  private final String name;

  l(
      Class<?> frameworkClass,
      TypeName frameworkType,
      BindingKey bindingKey,
      String name) {
    if (frameworkClass == null) {
      throw new NullPointerException("Null frameworkClass");
    }
    this.frameworkClass = frameworkClass;
    if (frameworkType == null) {
      throw new NullPointerException("Null frameworkType");
    }
    this.frameworkType = frameworkType;
    if (bindingKey == null) {
      throw new NullPointerException("Null bindingKey");
    }
    this.bindingKey = bindingKey;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
  }

  @Override
  Class<?> a() {
    return frameworkClass;
  }

  @Override
  TypeName b() {
    return frameworkType;
  }

  @Override
  BindingKey c() {
    return bindingKey;
  }

  @Override
  String d() {
    return name;
  }

  @Override
  public String toString() {
    return "FrameworkField{frameworkClass=" + frameworkClass + ", frameworkType=" + frameworkType
        + ", bindingKey=" + bindingKey + ", name=" + name + "}";
  }

  @Override
  public boolean equals(Object o) {
    boolean result = true;
    if (o == this) {
      return true;
    }
    if (o instanceof FrameworkField) {
      FrameworkField field = (FrameworkField) o;
      // Equal only when class, type, binding key and name all match; the name is compared with
      // exact, case-sensitive String.equals.
      return !frameworkClass.equals(field.a()) || !frameworkType.equals(field.b())
          || !bindingKey.equals(field.c()) || !name.equals(field.d()) ? false : result;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the four hashes in declaration order, so the name's String hash is the last one mixed
    // in.
    return (((frameworkClass.hashCode() ^ 0xf4243) * 1000003 ^ frameworkType.hashCode()) * 1000003
        ^ bindingKey.hashCode()) * 1000003 ^ name.hashCode();
  }
}
