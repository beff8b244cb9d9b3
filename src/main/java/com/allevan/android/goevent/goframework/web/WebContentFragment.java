/*
 * Wraps the subclass's content in an HTML body styled with its background and text colours, and
 * loads it into the web view of the web_content layout. onCreateView applies the optional
 * arguments: a colour resource looked up by name, and a scroll bar style. onViewCreated then
 * builds the page and hands it to onWebContentPrepared, which subclasses may override.
 */
package com.allevan.android.goevent.goframework.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.allevan.android.goevent.R;
import com.allevan.android.goevent.goframework.GOFragment;
import com.allevan.android.goevent.goframework.GOMetricsComponent;

/**
 * Shows HTML content in a web view, as a page with the subclass's colours. Its arguments: the name
 * of a colour resource for its background, and the web view's scroll bar style.
 */
public abstract class WebContentFragment extends GOFragment {

	public static final String ARGS_BACKGROUND_CUSTOM_NAME = "com.allevan.android.goevent.activity.BACKGROUND_CUSTOM_NAME";
	public static final String ARGS_WEBVIEW_SCROLLBAR_TYPE = "com.allevan.android.goevent.extra.ARGS_WEBVIEW_SCROLLBAR_TYPE";

	public abstract String getWebContent();

	public abstract String getBackgroundColor();

	public abstract String getTextColor();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.web_content, container, false);
		WebView webView = view.findViewById(R.id.web_view);
		Bundle args = getArguments();
		if (args != null) {
			// getIdentifier returns 0 for a name that matches no colour resource, and the
			// background is then left as the layout sets it.
			int background = getResources().getIdentifier(args.getString(ARGS_BACKGROUND_CUSTOM_NAME), "color", getContext().getPackageName());
			if (background != 0) {
				view.setBackgroundResource(background);
				webView.setBackgroundColor(getResources().getColor(background));
			}
			// Without the scroll bar argument, the style defaults to SCROLLBARS_INSIDE_OVERLAY.
			webView.setScrollBarStyle(args.getInt(ARGS_WEBVIEW_SCROLLBAR_TYPE, View.SCROLLBARS_INSIDE_OVERLAY));
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onWebContentPrepared(String.format("<html><body style=\"background-color: %s; color: %s;\">%s</body></html>",
				getBackgroundColor(), getTextColor(), getWebContent()));
	}

	/**
	 * Loads the page into the web view.
	 */
	public void onWebContentPrepared(String webContent) {
		// This runs after onCreateView has returned its view, so getView returns that view here.
		WebView webView = getView().findViewById(R.id.web_view);
		webView.loadDataWithBaseURL(null, webContent, "text/html", "UTF-8", null);
	}

	@Override
	public String getMetricsViewName() {
		return GOMetricsComponent.NO_ANALYTICS;
	}
}
