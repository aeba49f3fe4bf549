package com.wstick.hk;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The README's start: runs StartScreen in Robolectric outside Surefire.
 * -Dstart.link=wstick://pack/x hands StartActivity a link; -Dstart.name=home names the output files;
 * -Dstart.stickerServer=stubs/sample-packs starts the sticker-server stand-in.
 */
public final class StartMain {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartScreen.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.out.println("run=" + result.getRunCount() + " failed=" + result.getFailureCount());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
