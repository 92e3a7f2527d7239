/*
 * Kinds of DRM a purchased book can carry: none, Adobe or LCP.
 */
package com.soldelia.reader.data.api.models

enum class DrmType { NONE, ADOBE, LCP }
