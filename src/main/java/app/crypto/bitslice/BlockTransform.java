package app.crypto.bitslice;

/**
 * One bitsliced step over a shared CipherState; the byte arrays are handed on and not read.
 */
interface BlockTransform {
    void apply(byte[] input, byte[] output);
}
