package com.ObdaNor.fonts.pack.Christmas;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
