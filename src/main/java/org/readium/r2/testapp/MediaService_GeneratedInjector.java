/*
 * Declares the entry point through which a dependency component injects a MediaService's fields.
 */
package org.readium.r2.testapp;

public interface MediaService_GeneratedInjector {
  void injectMediaService(MediaService mediaService);
}
