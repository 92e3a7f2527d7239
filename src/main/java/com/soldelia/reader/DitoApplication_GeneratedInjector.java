/*
 * Declares the single method SingletonC exposes for injecting a DitoApplication.
 */
package com.soldelia.reader;

public interface DitoApplication_GeneratedInjector {
  void injectDitoApplication(DitoApplication DitoApplication);
}
