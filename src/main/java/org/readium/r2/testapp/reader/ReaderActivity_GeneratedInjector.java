/*
 * Declares the hook that injects dependencies into a ReaderActivity.
 */
package org.readium.r2.testapp.reader;

public interface ReaderActivity_GeneratedInjector {
  void injectReaderActivity(ReaderActivity readerActivity);
}
