/*
 * Looks up ids through Resources.getIdentifier with the app's own package name. The drawable and
 * string lookups share one helper that changes only the type name.
 */
package com.obnerel.commonsurport.resource;

import android.content.Context;

/**
 * 按名字查应用自己的资源 id，找不到时为 0
 */
public class ResUtil {

	public static int getDrawableId(Context context, String name) {
		return getId(context, name, "drawable");
	}

	public static int getStringId(Context context, String name) {
		return getId(context, name, "string");
	}

	private static int getId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
