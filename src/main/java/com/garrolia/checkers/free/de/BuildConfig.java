package com.garrolia.checkers.free.de;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
