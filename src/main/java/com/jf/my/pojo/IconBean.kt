/*
 * Groups a category title with its image list and an exposure helper typed to those images.
 */
package com.jf.my.pojo

import com.jf.my.view.bigData.DataBigCommmonExposure
import java.io.Serializable

class IconBean : Serializable {
    var vo: List<ImageInfo>? = null
    var categoryTitle: String? = ""
    var dataBigCommmonExposure: DataBigCommmonExposure<ImageInfo>? = null
}
