package com.megvii.liveness;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ShellExecutorTest {

    /** Output past the size of a pipe, on stdout or on stderr, comes back whole and does not hang. */
    @Test(timeout = 20000)
    public void runShellWithLargeOutput() {
        ShellExecutor shell = ShellExecutor.SingletonHolder.INSTANCE;
        assertEquals(200000, shell.runShell("head -c 200000 /dev/zero | tr '\\0' a").length());
        assertEquals("done\n", shell.runShell("head -c 200000 /dev/zero >&2; echo done"));
    }
}
