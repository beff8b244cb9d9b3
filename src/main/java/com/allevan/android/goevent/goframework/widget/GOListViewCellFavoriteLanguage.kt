package com.allevan.android.goevent.goframework.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.allevan.android.goevent.R

/**
 * Just like a GOListViewCellFavorite, but it adds a flag image view with the information selected language (in cell data)
 */
class GOListViewCellFavoriteLanguage(context: Context) : GOListViewCellFavorite(context) {
    /**
     * Stays null until setObjectInfo supplies one, so a fresh cell shows no flag.
     */
    private var flagView: ImageView? = null
    private var language: String? = null

    init {
        // Create a flag image view, then add it to the right accessory
        flagView = LayoutInflater.from(context).inflate(
            R.layout.go_listview_cell_flag_image,
            rightAccessoryLayout,
            false
        ) as ImageView
        // Inflated with attachToRoot false so the cast gets the ImageView itself rather than the
        // parent. It is attached by hand here.
        rightAccessoryLayout.addView(flagView)
        // Align the favourite button to the end of the right accessory layout
        val rightParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Only the favourite button is moved to the end. The flag keeps the FrameLayout default
        // top-start position.
        rightParams.gravity = Gravity.END
        mFavoriteButtonView.layoutParams = rightParams
        updateFlagImage()
    }

    fun setObjectInfo(objectTitle: String?, objectId: Int, objectType: Int, objectLanguage: String?) {
        super.setObjectInfo(objectTitle, objectId, objectType)
        // Must be stored before refreshing the flag, since updateFlagImage reads this field.
        language = objectLanguage
        updateFlagImage()
    }

    /**
     * Update the flag image with an image matching the language
     */
    private fun updateFlagImage() {
        // Matching ignores case, so "fr-en" shows the combined flag. Null or unknown codes clear
        // the image.
        when (language?.toUpperCase()) {
            "EN" -> flagView?.setImageResource(R.drawable.flag_en)
            "FR" -> flagView?.setImageResource(R.drawable.flag_fr)
            "FR-EN" -> flagView?.setImageResource(R.drawable.flag_fr_en)
            else -> flagView?.setImageDrawable(null)
        }
    }
}
