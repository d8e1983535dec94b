package com.fenbetro.braceletez;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("false");
}
