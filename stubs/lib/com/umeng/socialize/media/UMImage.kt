// Stand-in for the Umeng social SDK (com.umeng.socialize, not served): an image to share, from a bitmap or a url.
package com.umeng.socialize.media

import android.content.Context
import android.graphics.Bitmap

class UMImage private constructor(val bitmap: Bitmap?, val url: String?) {
    constructor(context: Context, bitmap: Bitmap) : this(bitmap, null)
    constructor(context: Context, url: String) : this(null, url)
}
