package unnamed;

import static org.junit.Assert.assertFalse;

import kotlin.coroutines.CoroutineContext;

import org.junit.Test;

/**
 * A Main dispatcher that has no immediate variant is a real one, not the missing placeholder, so
 * the main delay goes on to its Delay check instead of failing.
 */
public class MainDispatchersKtTest {
    @Test
    public void mainWithoutImmediateIsNotMissing() {
        MainCoroutineDispatcher main = new MainCoroutineDispatcher() {
            @Override
            public MainCoroutineDispatcher getImmediate() {
                throw new UnsupportedOperationException("no immediate");
            }

            @Override
            public void dispatch(CoroutineContext context, Runnable block) {
                block.run();
            }
        };
        assertFalse(MainDispatchersKtKt.isMissingDispatcher(main));
    }
}
