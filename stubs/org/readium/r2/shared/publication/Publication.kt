// Stand-in for Readium's Publication (kotlin-toolkit 2.x is not served): only the members this app calls.
package org.readium.r2.shared.publication

class Publication(
    val metadata: Metadata,
    val readingOrder: List<Link>,
    val tableOfContents: List<Link> = emptyList(),
    private val profiles: Set<Profile> = emptySet(),
    internal val positionList: List<Locator> = emptyList()
) {
    class Metadata(val identifier: String?, val title: String)

    data class Profile(val uri: String) {
        companion object {
            val AUDIOBOOK = Profile("https://readium.org/webpub-manifest/profiles/audiobook")
        }
    }

    fun conformsTo(profile: Profile): Boolean = profile in profiles

    /** Releases the publication's resources: the streamer reads the whole zip when opening, so nothing stays open. */
    fun close() {}
}
