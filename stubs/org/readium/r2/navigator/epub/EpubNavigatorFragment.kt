// Stand-in for Readium's EpubNavigatorFragment (navigator 2.x is not served): a renderer without rendering
// that holds the publication and moves currentLocator to the position go() asks for.
package org.readium.r2.navigator.epub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import kotlin.math.abs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.readium.r2.navigator.Navigator
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.services.positions

class EpubNavigatorFragment(
    val publication: Publication,
    initialLocator: Locator
) : Fragment(), Navigator {

    private val _currentLocator = MutableStateFlow(initialLocator)
    override val currentLocator: StateFlow<Locator> = _currentLocator.asStateFlow()

    /**
     * Gives an empty FrameLayout, unlike Readium's navigator, which lays the publication's
     * resources out in web views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    // Goes to the position of the locator's resource with its position number, else the closest progression.
    override suspend fun go(locator: Locator, animated: Boolean): Boolean {
        val inResource = publication.positions().filter { it.href == locator.href }
        val target = inResource.firstOrNull { it.locations.position == locator.locations.position }
            ?: inResource.minByOrNull {
                abs((it.locations.progression ?: 0.0) - (locator.locations.progression ?: 0.0))
            }
            ?: return false
        _currentLocator.value = target
        return true
    }

    companion object {
        fun createFactory(publication: Publication, initialLocator: Locator): FragmentFactory =
            object : FragmentFactory() {
                override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                    if (className == EpubNavigatorFragment::class.java.name) {
                        EpubNavigatorFragment(publication, initialLocator)
                    } else {
                        super.instantiate(classLoader, className)
                    }
            }
    }
}
