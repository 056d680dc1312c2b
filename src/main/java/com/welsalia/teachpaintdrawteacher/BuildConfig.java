package com.welsalia.teachpaintdrawteacher;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
