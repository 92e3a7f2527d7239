/*
 * Hosts the reader for the book id in its launching intent. It finishes at once when the view
 * model has no open book; otherwise it adds an EPUB or audio fragment once. When finishing, it
 * returns the launching extras as an OK result.
 */
package org.readium.r2.testapp.reader

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import dagger.hilt.android.AndroidEntryPoint
import org.readium.r2.testapp.databinding.ActivityReaderBinding

/** Shows an open book: the e-book reader or the audiobook player. */
@AndroidEntryPoint
class ReaderActivity : Hilt_ReaderActivity() {

    private val model: ReaderViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val initData = model.readerInitData
        if (initData == null) {
            finish()
            return
        }
        val binding = ActivityReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The tag check keeps the fragment restored after recreation instead of adding a second
        // one.
        if (supportFragmentManager.findFragmentByTag(READER_FRAGMENT_TAG) == null) {
            val readerFragment: Fragment = when (initData) {
                is EpubReaderInitData -> EpubReaderFragment()
                is MediaReaderInitData -> AudioReaderFragment()
            }
            // commitNow attaches the fragment synchronously, before onCreate returns.
            supportFragmentManager.commitNow {
                replace(binding.activityContainer.id, readerFragment, READER_FRAGMENT_TAG)
            }
        }
    }

    override fun finish() {
        // Echoes the launching extras, book id included, which ReaderActivityContract.parseResult
        // reads back; this also runs on the early finish in onCreate.
        setResult(Activity.RESULT_OK, Intent().putExtras(intent))
        super.finish()
    }

    private companion object {
        const val READER_FRAGMENT_TAG = "reader"
    }
}
