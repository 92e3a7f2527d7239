// Stand-in for Readium's R2WebView (kotlin-toolkit 2.x is not served): a plain WebView the navigator layouts name.
package org.readium.r2.navigator

import android.content.Context
import android.util.AttributeSet

class R2WebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : R2BasicWebView(context, attrs)
