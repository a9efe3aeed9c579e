/*
 * Maps simple view class names to fully qualified names for resolving bare layout tags. It is
 * preloaded with View, ViewGroup and ViewStub.
 */
package app.constants;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import java.util.HashMap;

public class ViewNameRegistry {
	public static HashMap<String, String> nameMap = new HashMap<>();

	static {
		register(ViewGroup.class);
		register(View.class);
		register(ViewStub.class);
	}

	public static void register(Class viewclazz) {
		// A later class with the same simple name replaces the earlier entry.
		nameMap.put(viewclazz.getSimpleName(), viewclazz.getName());
	}

	public static String resolveClassName(String clazzName) {
		String mapTo = ViewNameRegistry.nameMap.get(clazzName);
		// An unknown name yields null rather than an empty string.
		return TextUtils.isEmpty(mapTo) ? null : mapTo;
	}
}
