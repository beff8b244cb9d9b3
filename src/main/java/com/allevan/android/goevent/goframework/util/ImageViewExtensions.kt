package com.allevan.android.goevent.goframework.util

import android.widget.ImageView
import com.allevan.android.goevent.R

/**
 * The detail screens' favourite star, on or off.
 */
fun ImageView.setGoDetailFavoriteIconState(isFavorite: Boolean) {
    setImageResource(if (isFavorite) R.drawable.star_on else R.drawable.star_off)
    isSelected = isFavorite
}
