// Stand-in for Readium's R2FXLLayout (kotlin-toolkit 2.x is not served): a plain FrameLayout the navigator layouts name.
package org.readium.r2.navigator.epub.fxl

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class R2FXLLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
