package org.readium.r2.testapp

import android.content.Context
import org.readium.r2.lcp.LcpService
import org.readium.r2.streamer.Streamer

/** The Readium services the app uses: the streamer opening publications and the LCP licence service. */
class Readium(context: Context) {

    val streamer: Streamer = Streamer(context)

    val lcpService: Result<LcpService> = runCatching { LcpService(context) }
}
