package com.allevan.android.goevent.goframework.util

import android.content.Context
import android.support.v4.app.Fragment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/**
 * Opens links the way the app's link rows do: classified by GOLinkRecognizer, then the intent of
 * their kind.
 */
class GOUrlHelper {

    /**
     * Starts the url's intent from the fragment, or from the context without one.
     */
    fun openUrl(context: Context?, fragment: Fragment?, url: String?) {
        val type = GOLinkRecognizer().getLinkType(url)
        val intent = GOLinkRecognizer.getLinkIntent(context, type, GOLinkRecognizer.sanitizeLink(type, url)) ?: return
        fragment?.startActivity(intent) ?: context?.startActivity(intent)
    }

    /**
     * The text with each of its links replaced by one that opens through openUrl.
     */
    fun transformedHtmlLinksToControllable(context: Context?, spanned: Spanned): CharSequence {
        val text = SpannableStringBuilder(spanned)
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = openUrl(widget.context ?: context, null, span.url)
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
