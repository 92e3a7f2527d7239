// Stand-in for Readium's R2BasicWebView (kotlin-toolkit 2.x is not served): a plain WebView the navigator layouts name.
package org.readium.r2.navigator

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

open class R2BasicWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
