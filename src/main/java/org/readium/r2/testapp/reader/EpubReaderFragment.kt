/*
 * Hosts an EPUB navigator as a child fragment, with a Compose overlay that draws the page
 * navigation bar over it. The order of steps matters. onCreate installs a fragment factory built
 * from the shared view model's init data before super.onCreate, so a navigator restored from saved
 * state can be rebuilt. onViewCreated then adds the navigator once, looks it up by tag, and
 * streams its locator to the view model while the view is started.
 */
package org.readium.r2.testapp.reader

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commitNow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentReaderBinding
import org.readium.r2.testapp.soldelia.PageNavigationBottomView

/** The e-book reader: the navigator, with the page navigation bar over it. */
class EpubReaderFragment : Fragment(R.layout.fragment_reader) {

    private val model: ReaderViewModel by activityViewModels()

    lateinit var navigator: EpubNavigatorFragment

    /**
     * Casts the activity-scoped view model's init data, so it throws ClassCastException if the
     * model holds another kind of init data, such as MediaReaderInitData.
     */
    private val initData: EpubReaderInitData
        get() = model.readerInitData as EpubReaderInitData

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, which restores child fragments and needs this factory
        // to build the navigator with its publication and start locator.
        childFragmentManager.fragmentFactory =
            EpubNavigatorFragment.createFactory(initData.publication, initData.initialLocator)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentReaderBinding.bind(view)
        // On recreation the child fragment manager has already restored the navigator, so adding
        // it again would create a second one.
        if (savedInstanceState == null) {
            childFragmentManager.commitNow {
                add(R.id.fragment_reader_container, EpubNavigatorFragment::class.java, Bundle(), NAVIGATOR_FRAGMENT_TAG)
            }
        }
        // Both paths end with the fragment registered under the tag: freshly added by commitNow,
        // or restored.
        navigator = childFragmentManager.findFragmentByTag(NAVIGATOR_FRAGMENT_TAG) as EpubNavigatorFragment
        binding.overlay.setContent {
            PageNavigationBottomView(this, navigator, initData)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so
            // progression is saved only while the reader is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigator.currentLocator.collect { model.saveProgression(it) }
            }
        }
    }

    private companion object {
        const val NAVIGATOR_FRAGMENT_TAG = "navigator"
    }
}
