package com.elrelor.gummymatch;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
