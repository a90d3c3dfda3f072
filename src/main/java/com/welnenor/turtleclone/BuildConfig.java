package com.welnenor.turtleclone;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
