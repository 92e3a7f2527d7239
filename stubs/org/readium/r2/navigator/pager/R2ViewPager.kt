// Stand-in for Readium's R2ViewPager (kotlin-toolkit 2.x is not served): a plain ViewPager the navigator layouts name.
package org.readium.r2.navigator.pager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class R2ViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
