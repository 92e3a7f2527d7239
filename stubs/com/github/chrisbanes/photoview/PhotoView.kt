// Stand-in for PhotoView's PhotoView (not served): a plain ImageView for the binding that names it.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs)
