/*
 * Pairs a writer e instance with a writer h instance as an immutable value; both are required, and
 * both decide equality and the hash.
 */
package dagger.internal.codegen;

final class h extends ComponentGenerator.ProxyClassAndField {
  private final dagger.internal.codegen.writer.e proxyWriter;
  private final dagger.internal.codegen.writer.h proxyFieldWriter;

  h(dagger.internal.codegen.writer.e proxyWriter, dagger.internal.codegen.writer.h proxyFieldWriter) {
    if (proxyWriter == null) {
      throw new NullPointerException("Null proxyWriter");
    }
    this.proxyWriter = proxyWriter;
    if (proxyFieldWriter == null) {
      throw new NullPointerException("Null proxyFieldWriter");
    }
    this.proxyFieldWriter = proxyFieldWriter;
  }

  @Override
  dagger.internal.codegen.writer.e a() {
    return proxyWriter;
  }

  @Override
  dagger.internal.codegen.writer.h b() {
    return proxyFieldWriter;
  }

  @Override
  public String toString() {
    return "ProxyClassAndField{proxyWriter=" + proxyWriter + ", proxyFieldWriter=" + proxyFieldWriter + "}";
  }

  @Override
  public boolean equals(Object o) {
    boolean result = true;
    if (o == this) {
      return true;
    }
    if (o instanceof ComponentGenerator.ProxyClassAndField) {
      ComponentGenerator.ProxyClassAndField field = (ComponentGenerator.ProxyClassAndField) o;
      // Equal only when both proxyWriter and proxyFieldWriter equal the other side's a() and b().
      return !proxyWriter.equals(field.a()) || !proxyFieldWriter.equals(field.b()) ? false : result;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For example, with both hashes 0 the result is (0 ^ 1000003) * 1000003 ^ 0, which wraps in
    // int arithmetic to -721379959.
    return (proxyWriter.hashCode() ^ 0xf4243) * 1000003 ^ proxyFieldWriter.hashCode();
  }
}
