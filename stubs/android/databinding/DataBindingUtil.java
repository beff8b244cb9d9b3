/*
 * Stand-in for the data binding runtime's DataBindingUtil (not served by any registry): inflate
 * finds the binding class of a layout by the data binding naming rule (layout artist_details_view
 * in package p: p.databinding.ArtistDetailsViewBinding) and builds it on the inflated root.
 */
package android.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

	@SuppressWarnings("unchecked")
	public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(layoutId, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		Resources resources = inflater.getContext().getResources();
		StringBuilder name = new StringBuilder(resources.getResourcePackageName(layoutId)).append(".databinding.");
		for (String part : resources.getResourceEntryName(layoutId).split("_")) {
			name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
		}
		try {
			return (T) Class.forName(name.append("Binding").toString()).getConstructor(View.class).newInstance(root);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("No binding class for layout " + resources.getResourceEntryName(layoutId), e);
		}
	}
}
