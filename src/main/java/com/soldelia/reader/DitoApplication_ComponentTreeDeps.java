/*
 * Empty final class with no members, state or behavior.
 */
package com.soldelia.reader;

public final class DitoApplication_ComponentTreeDeps {
}
