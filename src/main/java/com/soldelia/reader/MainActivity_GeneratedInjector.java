/*
 * Declares the method ActivityC exposes for injecting a MainActivity.
 */
package com.soldelia.reader;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity MainActivity);
}
