/*
 * Checks the bitsliced transforms through reflection on CipherState's declared int fields. One
 * test checks that creating the application has already changed AppBootstrap.state. The other
 * checks that each of the eight BlockTransform constructors treats the 32 bit positions of every
 * word as independent lanes, by comparing one full random state against 32 states that each keep a
 * single bit.
 */
package app.crypto.bitslice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitsliceTransformsTest {
    private static final Field[] WORDS = CipherState.class.getDeclaredFields();

    @SuppressWarnings("unchecked")
    private static final Function<CipherState, BlockTransform>[] TRANSFORMS = new Function[]{
            (Function<CipherState, BlockTransform>) BitsliceRounds::new,
            (Function<CipherState, BlockTransform>) BitsliceTransform::new,
            (Function<CipherState, BlockTransform>) BitslicedPermutation::new,
            (Function<CipherState, BlockTransform>) BitslicedRound::new,
            (Function<CipherState, BlockTransform>) BitslicedRound2::new,
            (Function<CipherState, BlockTransform>) BlockPermuter::new,
            (Function<CipherState, BlockTransform>) SliceRound::new,
            (Function<CipherState, BlockTransform>) StateRound::new};

    @Test
    public void creatingTheApplicationRunsTheBootstrapRounds() throws Exception {
        assertNotNull(RuntimeEnvironment.getApplication());
        boolean changed = false;
        for (Field word : WORDS) {
            // The test passes when at least one word of the shared state is non-zero once the
            // application exists; an all-zero state fails it.
            changed |= word.getInt(AppBootstrap.state) != 0;
        }
        assertTrue(changed);
    }

    @Test
    public void everyTransformKeepsItsBitLanesApart() throws Exception {
        Random random = new Random(7);
        for (Function<CipherState, BlockTransform> transform : TRANSFORMS) {
            CipherState all = new CipherState();
            for (Field word : WORDS) {
                word.setInt(all, random.nextInt());
            }
            CipherState[] lanes = new CipherState[32];
            for (int lane = 0; lane < 32; lane++) {
                lanes[lane] = new CipherState();
                for (Field word : WORDS) {
                    // The mask 1 << lane keeps only that lane's bit. For lane 31 the mask is the
                    // sign bit, so the stored word may read as negative.
                    word.setInt(lanes[lane], word.getInt(all) & (1 << lane));
                }
                // Each lane gets its own transform built around its own state. Results are read
                // back from the same CipherState objects, so the test relies on each transform
                // writing into the state it wraps.
                transform.apply(lanes[lane]).apply(null, null);
            }
            transform.apply(all).apply(null, null);
            for (Field word : WORDS) {
                for (int lane = 0; lane < 32; lane++) {
                    // The word's name is the failure message. For example, if bit 3 of a word
                    // after the full run differs from bit 3 of that word after lane 3's run, other
                    // lanes' bits leaked into lane 3.
                    assertEquals(word.getName(), word.getInt(all) & (1 << lane),
                            word.getInt(lanes[lane]) & (1 << lane));
                }
            }
        }
    }
}
