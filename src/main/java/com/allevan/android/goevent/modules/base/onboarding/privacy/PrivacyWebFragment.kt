/*
 * Supplies the privacy policy as HTML to the shared web content screen and styles it to sit over
 * the onboarding background. newInstance packs arguments asking for a transparent background and
 * scrollbars overlaid inside the web view. getWebContent resolves the text, and
 * onWebContentPrepared clears the web view before handing the content to the superclass and then
 * reloading. The color hooks return a transparent background and white text.
 */
package com.allevan.android.goevent.modules.base.onboarding.privacy

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.allevan.android.goevent.derivation.Config_Android
import com.allevan.android.goevent.goframework.manager.GOTextManager
import com.allevan.android.goevent.goframework.web.WebContentFragment
import com.allevan.android.mamaevent.R

class PrivacyWebFragment : WebContentFragment() {

    companion object {
        fun newInstance(): PrivacyWebFragment {
            val args = Bundle()
            args.putString("com.allevan.android.goevent.activity.BACKGROUND_CUSTOM_NAME", "transparent")
            args.putInt("com.allevan.android.goevent.extra.ARGS_WEBVIEW_SCROLLBAR_TYPE", View.SCROLLBARS_INSIDE_OVERLAY)
            val fragment = PrivacyWebFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A blank configured editorial id yields a fixed, centered error heading. Any other id is
     * parsed and looked up through the text manager.
     */
    override fun getWebContent(): String? {
        // The id is never empty in this festival's settings, so the text manager branch is taken.
        return if (Config_Android.Features.Onboarding.PRIVACY_EDITORIAL_ID.isEmpty()) {
            "<h3 style=\"text-align: center;\"><span style=\"color: #ffffff;\">An error happened while loading the privacy policies</span></h3>"
        } else {
            // toInt throws NumberFormatException if the id is not numeric.
            val strId = Config_Android.Features.Onboarding.PRIVACY_EDITORIAL_ID.toInt()
            GOTextManager.from(context).getString(strId, 4, context)
        }
    }

    /**
     * Does nothing when the fragment has no view. Otherwise the web view is cleared, the
     * superclass loads the new content, and the page is reloaded after that.
     */
    override fun onWebContentPrepared(webContent: String) {
        val contentView = view
        if (contentView != null) {
            val webView = contentView.findViewById<View>(R.id.web_view) as WebView
            webView.clearView()

            super.onWebContentPrepared(webContent)
            webView.reload()
        }
    }

    override fun getBackgroundColor(): String {
        return "transparent"
    }

    override fun getTextColor(): String {
        return "white"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
