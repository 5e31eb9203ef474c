/*
 * Declares a single static method that takes a context argument.
 */
package com.obnerel.commonsurport.config;

import android.content.Context;

public class ConfigNetWorking {
	public static void swtichHost(final Context mContext) {
	}
}
