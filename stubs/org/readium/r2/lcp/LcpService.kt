// Stand-in for Readium's LcpService (kotlin-toolkit 2.x is not served): the DRM licence service is not available, so it always refuses.
package org.readium.r2.lcp

import android.content.Context
import java.io.File
import org.readium.r2.shared.UserException
import org.readium.r2.shared.util.Try

class LcpService(context: Context) {

    class AcquiredPublication(val localFile: File, val suggestedFilename: String)

    /**
     * Always fails here, where Readium's service downloads the licensed publication.
     */
    suspend fun acquirePublication(lcpl: File): Try<AcquiredPublication, UserException> =
        Try.failure(UserException("LCP-protected publications are not supported: ${lcpl.name} was refused"))
}
