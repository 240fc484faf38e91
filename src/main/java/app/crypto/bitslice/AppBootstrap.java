package app.crypto.bitslice;

import android.app.Application;

/**
 * Runs the eight bitsliced transforms once each, in a fixed order, over one shared CipherState.
 * It decodes and loads nothing.
 */
public final class AppBootstrap {
    /** The state the last install ran on. */
    static CipherState state;

    private AppBootstrap() {
    }

    public static void install(Application application) {
        CipherState cipherState = new CipherState();
        BlockTransform[] transforms = {
                new BitsliceRounds(cipherState), new BitsliceTransform(cipherState),
                new BitslicedPermutation(cipherState), new BitslicedRound(cipherState),
                new BitslicedRound2(cipherState), new BlockPermuter(cipherState),
                new SliceRound(cipherState), new StateRound(cipherState)};
        for (BlockTransform transform : transforms) {
            transform.apply(null, null);
        }
        state = cipherState;
    }
}
