/*
 * Runs one fixed, straight-line pass of bitwise AND, OR, XOR, AND-NOT and NOT steps over the
 * integer word fields of a shared CipherState. There are no branches, loops or table lookups, so
 * the same operations run in the same order whatever the values. Fields act both as inputs and as
 * scratch registers that are overwritten many times. Many results are folded into a field by XOR
 * with that field's previous contents, so the outcome depends on what the state held before the
 * call. The constructor binds one state object, and apply reads and rewrites that object in place,
 * so the order in which transforms sharing it are called matters.
 */
package app.crypto.bitslice;

/**
 * Package-private and final, so it is created only from code in this package and has no
 * subclasses; all of its work goes through the single bound CipherState.
 */
final class BitslicedRound2 implements BlockTransform {
    /**
     * Assigned only in the constructor, so every call to apply works on the same object, and the
     * values one call leaves behind are the inputs of the next.
     */
    private CipherState state;

    /**
     * Stores the reference as given, without copying, so the caller and any other holder of the
     * object see every write. A null argument is accepted here and only surfaces as a
     * NullPointerException at the first field access in apply.
     */
    BitslicedRound2(final CipherState cipherState) {
        this.state = cipherState;
    }

    /**
     * Executes every statement once, top to bottom. Each statement reads fields as they stand at
     * that moment, so statements can't be reordered freely: a field is often read for its old
     * value just before it is overwritten, and later steps rely on the new value. Because ~ only
     * applies to integral types and only bitwise operators are used, bit i of each result depends
     * only on bit i of the operands, so every bit position is an independent lane.
     */
    @Override
    public final void apply(final byte[] input, final byte[] output) {
        // AND keeps the bits set in both operands: w1 = 1100 and w2 = 1010 give 1000.
        state.w0 = state.w1 & state.w2;

        // This is the only use of the incoming w3 before w3 is overwritten by w1 & w3 further
        // down, so that later assignment must stay after this one.
        state.w0 = state.w3 ^ state.w0;

        state.w0 = state.w0 | state.w4;

        // AND-NOT clears every bit that is set in w5: w0 = 1011 with w5 = 0110 gives 1001. The x &
        // ~y shape recurs throughout as a masking step.
        state.w0 = state.w0 & ~state.w5;
        // w6 starts as w1 & ~w7 but is changed by XOR right away, so the same expression has to be
        // computed again into w12 further down.
        state.w6 = state.w1 & ~state.w7;

        state.w6 = state.w8 ^ state.w6;

        // XORing the new term into w9's old value makes the result depend on what w9 held on
        // entry; the updated w9 then feeds w0.
        state.w9 = state.w6 ^ state.w9;

        state.w0 = state.w9 ^ state.w0;
        // Reads the incoming w10 and replaces it in one step: the result keeps the bits set in w1
        // and clear in the old w10.
        state.w10 = state.w1 & ~state.w10;

        state.w10 = state.w11 ^ state.w10;

        state.w12 = state.w10 ^ state.w12;

        // w13 keeps its previous contents XORed with the new term. w15, w17 and w19 below are
        // updated the same way, each from its own masked expression.
        state.w13 = state.w12 ^ state.w13;
        // Recomputes w1 & ~w7, because w6, which first held it, has already been altered by XOR
        // with w8.
        state.w12 = state.w1 & ~state.w7;

        state.w12 = state.w2 ^ state.w12;

        state.w14 = state.w12 ^ state.w14;

        state.w15 = state.w14 ^ state.w15;
        state.w14 = state.w1 & ~state.w8;

        state.w16 = state.w14 ^ state.w16;

        state.w17 = state.w16 ^ state.w17;
        // Overwrites w3 with w1 & w3. The original w3 was already consumed when w0 was built.
        state.w3 = state.w1 & state.w3;

        state.w3 = state.w18 ^ state.w3;

        state.w19 = state.w3 ^ state.w19;

        // Keeps only the bits where w4 is set. The XOR with w20 that follows then flips bits of
        // w20 wherever the masked value has a 1.
        state.w3 = state.w4 & state.w3;

        state.w3 = state.w20 ^ state.w3;
        // In the w21 chain, wherever w5 has a bit set, the OR forces that bit to 1, so after the
        // final XOR with the updated w19 that result bit is the inverse of w19's bit.
        state.w21 = state.w21 ^ state.w1;

        state.w21 = state.w4 & ~state.w21;

        state.w21 = state.w22 ^ state.w21;

        state.w21 = state.w5 | state.w21;

        state.w21 = state.w19 ^ state.w21;
        // These four steps form a running XOR: each field absorbs the one updated before it, so
        // w27 ends as its own old value XORed with the old w23, w24, w25 and w26. w26, w25, w23
        // and w24 are all overwritten soon after, so only w27 keeps this sum.
        state.w23 = state.w24 ^ state.w23;

        state.w25 = state.w23 ^ state.w25;

        state.w26 = state.w25 ^ state.w26;

        state.w27 = state.w26 ^ state.w27;
        // w26 becomes scratch and holds w28 | w27, the first of several terms built from w27, w28
        // and w29.
        state.w26 = state.w28 | state.w27;

        state.w25 = state.w29 | state.w26;
        // Reads w26 before it changes: (w28 | w27) & ~w28 equals w27 & ~w28.
        state.w23 = state.w26 & ~state.w28;

        state.w26 = state.w26 & ~state.w29;

        state.w26 = state.w27 ^ state.w26;
        // w24 is free again and now holds w27 & w28, the operand of the next group.
        state.w24 = state.w27 & state.w28;

        state.w19 = state.w29 | state.w24;

        state.w19 = state.w23 ^ state.w19;

        state.w30 = state.w19 ^ state.w30;
        // (w29 | w24) ^ w24 keeps exactly the bits of w29 that are not in w24: w29 = 1100 and w24
        // = 1010 give 1110 ^ 1010 = 0100.
        state.w23 = state.w29 | state.w24;

        state.w23 = state.w24 ^ state.w23;
        state.w22 = state.w24 & ~state.w29;
        state.w20 = state.w29 | state.w24;

        state.w20 = state.w31 & state.w20;
        // w24 ^ (w24 & ~w29) leaves w24 & w29. With w24 = 1010 and w29 = 1100, this is 1010 ^ 0010
        // = 1000, which is then masked by the complement of w31.
        state.w18 = state.w24 & ~state.w29;

        state.w18 = state.w24 ^ state.w18;

        state.w18 = state.w31 & ~state.w18;
        // w24 is reused again, now as w32 & ~w27; its previous value was last read just above. w32
        // has not been assigned yet, so this is its value on entry.
        state.w24 = state.w32 & ~state.w27;

        state.w33 = state.w24 ^ state.w33;

        state.w33 = state.w34 | state.w33;
        // w24 ^ (w35 & ~w24) XORs two masks that share no bits, which equals w24 | w35; the next
        // step then clears w34's bits.
        state.w16 = state.w35 & ~state.w24;

        state.w16 = state.w24 ^ state.w16;

        state.w16 = state.w16 & ~state.w34;
        // w35 & ~w24 is computed into w14 twice, because the first copy is XORed with w27 before
        // the second copy is needed.
        state.w14 = state.w35 & ~state.w24;

        state.w14 = state.w27 ^ state.w14;

        state.w33 = state.w14 ^ state.w33;
        state.w14 = state.w35 & ~state.w24;
        // w27 | w24 feeds three terms: w2 with w34's bits cleared, the update of w36, and w10,
        // which XORs it with w35.
        state.w12 = state.w27 | state.w24;

        state.w2 = state.w12 & ~state.w34;

        state.w36 = state.w12 ^ state.w36;
        // w10 must read w12 before the AND with w35 replaces it.
        state.w10 = state.w12 ^ state.w35;

        state.w12 = state.w35 & state.w12;

        state.w12 = state.w24 ^ state.w12;

        state.w11 = state.w12 & ~state.w34;
        // w9 = w35 & ~w27 is widened by w34, XORed with w10 and ORed with w37, so w6 gets 1
        // wherever w37 is set.
        state.w9 = state.w35 & ~state.w27;

        state.w6 = state.w34 | state.w9;

        state.w6 = state.w10 ^ state.w6;

        state.w6 = state.w37 | state.w6;
        // w10 is rebuilt as w27 ^ w28 once its earlier value has been used for w6.
        state.w10 = state.w27 ^ state.w28;

        // w10 & ~w29 is taken into w38 twice. The first copy is XORed with w27 before the second
        // copy, which is XORed with w28, is formed.
        state.w38 = state.w10 & ~state.w29;

        state.w38 = state.w27 ^ state.w38;
        // Each term in this group is first gated by w31 and then by w40. AND-NOT with w40 keeps a
        // term's bits only where w40 is clear, while AND keeps them only where it is set.
        state.w39 = state.w31 & ~state.w10;

        state.w39 = state.w26 ^ state.w39;

        state.w39 = state.w40 & ~state.w39;

        state.w25 = state.w10 ^ state.w25;

        state.w25 = state.w31 & ~state.w25;

        state.w25 = state.w38 ^ state.w25;
        state.w38 = state.w10 & ~state.w29;

        state.w38 = state.w28 ^ state.w38;
        state.w26 = state.w31 & ~state.w38;

        state.w26 = state.w27 ^ state.w26;

        state.w26 = state.w40 & state.w26;

        state.w26 = state.w30 ^ state.w26;
        state.w38 = state.w31 & ~state.w38;

        state.w38 = state.w23 ^ state.w38;

        state.w38 = state.w40 & ~state.w38;
        state.w23 = state.w31 & ~state.w10;

        state.w23 = state.w19 ^ state.w23;

        state.w23 = state.w40 & state.w23;

        state.w23 = state.w25 ^ state.w23;
        // w25 takes w34 | w23 before w23 is narrowed to w23 & w34, so both read the same w23.
        state.w25 = state.w34 | state.w23;
        state.w23 = state.w23 & state.w34;
        state.w22 = state.w10 ^ state.w22;

        state.w18 = state.w22 ^ state.w18;

        state.w39 = state.w18 ^ state.w39;
        state.w18 = state.w34 | state.w39;

        state.w18 = state.w26 ^ state.w18;

        // w41 is updated in place, and the new value goes straight into w18, so the XOR with w42
        // sees the updated w41.
        state.w41 = state.w18 ^ state.w41;
        state.w18 = state.w42 ^ state.w41;
        state.w39 = state.w34 & state.w39;

        state.w39 = state.w26 ^ state.w39;

        // w43 is updated, gates w44 and then updates w46; the same w43 then combines with w47 in
        // several ways below.
        state.w43 = state.w39 ^ state.w43;
        state.w44 = state.w43 & state.w44;

        state.w44 = state.w45 ^ state.w44;

        state.w46 = state.w44 ^ state.w46;
        // Builds w47 ^ w43 and w47 & w43 into separate fields. w47 & w43 is built again into w50
        // further down, after w50's old value has been read.
        state.w44 = state.w43 ^ state.w47;
        state.w45 = state.w47 & state.w43;
        // Reads the incoming w48 before w48 is replaced by w47 & ~w43; w49 gets that same value on
        // the next line.
        state.w48 = state.w43 & ~state.w48;

        state.w48 = state.w49 ^ state.w48;

        state.w40 = state.w48 ^ state.w40;
        state.w48 = state.w47 & ~state.w43;
        state.w49 = state.w47 & ~state.w43;
        state.w50 = state.w43 & ~state.w50;

        state.w50 = state.w51 ^ state.w50;

        state.w52 = state.w50 ^ state.w52;
        state.w50 = state.w47 & state.w43;
        // w53 first loses the bits of w43, then absorbs w51 and w32. w32 still holds its value on
        // entry here.
        state.w53 = state.w53 & ~state.w43;

        state.w53 = state.w51 ^ state.w53;

        state.w53 = state.w53 ^ state.w32;
        state.w20 = state.w22 ^ state.w20;

        state.w38 = state.w20 ^ state.w38;

        state.w25 = state.w38 ^ state.w25;

        // After w54 is updated, it gates four fields in turn: each is ANDed with w54 or its
        // complement, XORed with another field and folded into w56, w57, w59 or w28.
        state.w54 = state.w25 ^ state.w54;

        state.w15 = state.w54 & state.w15;

        state.w15 = state.w55 ^ state.w15;

        state.w56 = state.w15 ^ state.w56;
        state.w13 = state.w54 & state.w13;

        state.w13 = state.w21 ^ state.w13;

        state.w57 = state.w13 ^ state.w57;
        state.w17 = state.w54 & ~state.w17;

        state.w17 = state.w58 ^ state.w17;

        state.w59 = state.w17 ^ state.w59;
        // Four fields receive the same w59 & w52. Each copy later absorbs a different XOR term
        // (w91, w74, w14 or w99), so the copies diverge.
        state.w17 = state.w59 & state.w52;
        state.w58 = state.w59 & state.w52;
        state.w13 = state.w59 & state.w52;
        state.w21 = state.w59 & state.w52;
        state.w3 = state.w54 & ~state.w3;

        state.w3 = state.w0 ^ state.w3;

        state.w28 = state.w3 ^ state.w28;
        // w3 is overwritten with w40 | w28, using the just-updated w28.
        state.w3 = state.w40 | state.w28;
        state.w23 = state.w38 ^ state.w23;
        // w60 is updated, then acts as a selector for the group that follows.
        state.w60 = state.w23 ^ state.w60;
        // The shape (x & w60) ^ y gives y where a w60 bit is clear and x ^ y where it is set. For
        // example, x = 1 and y = 0 give 0 when w60 = 0 and 1 when w60 = 1. Most terms in this
        // group follow that shape.
        state.w61 = state.w61 & state.w60;

        state.w61 = state.w62 ^ state.w61;

        state.w63 = state.w63 & state.w60;

        state.w63 = state.w64 ^ state.w63;

        // & ~w65 forces bits to 0 where w65 is set, whereas the | w65 steps in nearby terms force
        // them to 1 instead.
        state.w63 = state.w63 & ~state.w65;

        state.w63 = state.w61 ^ state.w63;
        state.w61 = state.w60 & ~state.w66;

        state.w61 = state.w67 ^ state.w61;

        state.w61 = state.w61 | state.w65;
        state.w67 = state.w60 & ~state.w68;

        state.w67 = state.w69 ^ state.w67;

        state.w67 = state.w67 | state.w65;
        state.w70 = state.w60 & ~state.w70;

        state.w70 = state.w68 ^ state.w70;

        state.w70 = state.w65 & state.w70;
        state.w71 = state.w71 & state.w60;

        state.w71 = state.w72 ^ state.w71;
        // The incoming w62 has already been consumed by w61. From here on, w62 holds w60 | w62
        // XORed with w66, and that value feeds both w61 and w70.
        state.w62 = state.w60 | state.w62;

        state.w62 = state.w66 ^ state.w62;

        state.w61 = state.w62 ^ state.w61;

        state.w70 = state.w62 ^ state.w70;

        // w73 is updated with w60 and used only as an operand of w67 until w73 is reassigned much
        // later.
        state.w73 = state.w73 ^ state.w60;

        state.w67 = state.w73 ^ state.w67;
        state.w74 = state.w60 & state.w74;

        state.w74 = state.w64 ^ state.w74;

        state.w74 = state.w74 | state.w65;

        state.w74 = state.w71 ^ state.w74;
        state.w71 = state.w69 & ~state.w60;

        state.w71 = state.w65 | state.w71;
        state.w64 = state.w60 & ~state.w64;

        state.w64 = state.w75 ^ state.w64;

        state.w71 = state.w64 ^ state.w71;
        state.w64 = state.w60 & ~state.w76;

        state.w64 = state.w77 ^ state.w64;

        state.w64 = state.w64 & ~state.w65;
        // w69's old value has already been read for w71, so w69 can now take w60 into account
        // before feeding w64.
        state.w69 = state.w69 ^ state.w60;

        state.w64 = state.w69 ^ state.w64;
        state.w78 = state.w60 & ~state.w78;

        state.w78 = state.w79 ^ state.w78;

        state.w78 = state.w65 | state.w78;
        state.w80 = state.w60 & state.w80;

        state.w80 = state.w81 ^ state.w80;

        state.w78 = state.w80 ^ state.w78;
        // w80 and w81 both take w35 & ~w27. w81 is changed immediately, while w80 keeps the value
        // until it absorbs w82.
        state.w80 = state.w35 & ~state.w27;
        state.w81 = state.w35 & ~state.w27;
        state.w81 = state.w24 ^ state.w81;

        state.w81 = state.w81 & ~state.w34;
        // w35 & ~w79 is computed three times. w69 keeps the first copy, and the other two absorb
        // w24 and w79, respectively.
        state.w79 = state.w32 | state.w27;
        state.w69 = state.w35 & ~state.w79;
        state.w77 = state.w35 & ~state.w79;
        // Reads w24, still w32 & ~w27, before the next line rewrites w24.
        state.w77 = state.w24 ^ state.w77;
        state.w24 = state.w35 & ~state.w79;

        state.w24 = state.w79 ^ state.w24;

        // w79 is free again: it now holds w32 & w27, and w75 holds w27 & ~w32.
        state.w79 = state.w32 & state.w27;
        state.w75 = state.w27 & ~state.w32;

        state.w81 = state.w75 ^ state.w81;

        state.w81 = state.w37 | state.w81;

        state.w81 = state.w33 ^ state.w81;
        state.w33 = state.w35 & ~state.w75;

        state.w33 = state.w75 ^ state.w33;

        state.w33 = state.w34 & ~state.w33;

        state.w33 = state.w9 ^ state.w33;

        state.w33 = state.w37 | state.w33;
        // w9 = w27 & ~w75 seeds both w73, through w34, and the update of w82 that is later XORed
        // into w6.
        state.w9 = state.w27 & ~state.w75;
        state.w73 = state.w34 | state.w9;
        state.w82 = state.w9 ^ state.w82;

        state.w6 = state.w82 ^ state.w6;
        state.w82 = state.w35 & state.w75;

        state.w82 = state.w75 ^ state.w82;
        // w82 & w34 is XORed with w9 and then ORed with w37. Bits set in w37 therefore come out as
        // 1 regardless of the other operands.
        state.w62 = state.w82 & state.w34;

        state.w62 = state.w9 ^ state.w62;

        state.w62 = state.w37 | state.w62;
        state.w2 = state.w82 ^ state.w2;

        state.w2 = state.w37 | state.w2;
        state.w9 = state.w34 | state.w82;

        state.w9 = state.w12 ^ state.w9;

        state.w62 = state.w9 ^ state.w62;
        state.w73 = state.w82 ^ state.w73;

        state.w73 = state.w73 & ~state.w37;

        // w82 now holds w32 ^ w27 and keeps it through the middle part of the method, where it
        // feeds w14, w69, w80, w16 and w39.
        state.w82 = state.w32 ^ state.w27;

        state.w14 = state.w82 ^ state.w14;

        state.w14 = state.w14 & ~state.w34;

        state.w14 = state.w24 ^ state.w14;

        state.w73 = state.w14 ^ state.w73;
        // w83 gates the combined w73 before w62 is XORed in, and the result is folded into w84.
        state.w73 = state.w83 & ~state.w73;
        state.w73 = state.w62 ^ state.w73;
        state.w84 = state.w73 ^ state.w84;
        // With w84 updated, the next group mixes w1, w84, w86, w54 and w85. w54 masks terms by AND
        // or AND-NOT, and w85 forces bits to 1 through OR.
        state.w73 = state.w1 & state.w84;
        state.w73 = state.w73 & ~state.w54;

        state.w73 = state.w85 | state.w73;

        // w62 = w86 ^ w84 is split against w1 into w14 (AND) and w24 (XOR).
        state.w62 = state.w86 ^ state.w84;
        state.w14 = state.w1 & state.w62;
        state.w24 = state.w62 ^ state.w1;
        // w9 = w86 & ~w84 is ANDed with w1 into w12 and again into w68, because w12 is XORed with
        // w86 before w68 needs the plain value.
        state.w9 = state.w86 & ~state.w84;
        state.w12 = state.w1 & state.w9;

        state.w12 = state.w86 ^ state.w12;

        state.w66 = state.w12 | state.w54;

        state.w66 = state.w86 ^ state.w66;

        state.w66 = state.w85 | state.w66;
        state.w68 = state.w1 & state.w9;
        state.w23 = state.w54 & ~state.w68;

        state.w23 = state.w86 ^ state.w23;
        state.w38 = state.w54 & ~state.w68;

        state.w38 = state.w62 ^ state.w38;
        state.w68 = state.w54 & state.w68;

        state.w68 = state.w1 ^ state.w68;

        state.w68 = state.w68 & ~state.w85;

        state.w68 = state.w38 ^ state.w68;
        state.w38 = state.w1 & ~state.w9;

        state.w38 = state.w84 ^ state.w38;
        // w84 ^ (w1 & ~w84) XORs disjoint masks and so equals w84 | w1: w84 = 1100 and w1 = 1010
        // give 1100 ^ 0010 = 1110.
        state.w0 = state.w1 & ~state.w84;

        state.w0 = state.w84 ^ state.w0;
        state.w15 = state.w0 & ~state.w54;

        state.w15 = state.w1 ^ state.w15;

        state.w15 = state.w85 | state.w15;
        // Narrows w0 in place, in the same way w15 was narrowed just above. w15 has since been
        // changed, so the value is rebuilt here.
        state.w0 = state.w0 & ~state.w54;
        state.w67 = state.w84 & ~state.w67;

        state.w67 = state.w70 ^ state.w67;

        // After w29 is updated, several pair terms of w57 and w29 are taken. w55 and w25 both
        // equal w29 & ~w57, and w22 and w51 both equal w57 & ~w29. For example, w57 = 1100 and w29
        // = 1010 give 0010 for the first pair and 0100 for the second.
        state.w29 = state.w67 ^ state.w29;
        state.w67 = state.w57 ^ state.w29;
        state.w70 = state.w57 & state.w29;
        state.w55 = state.w29 & ~state.w70;
        state.w25 = state.w29 & ~state.w57;
        state.w20 = state.w57 | state.w29;
        state.w22 = state.w20 & ~state.w29;
        state.w51 = state.w57 & ~state.w29;
        state.w74 = state.w84 & ~state.w74;

        state.w74 = state.w61 ^ state.w74;

        // w87 is updated here and later gates the terms built from w59, w52 and w91.
        state.w87 = state.w74 ^ state.w87;
        state.w74 = state.w84 & state.w86;

        state.w74 = state.w1 & state.w74;

        state.w74 = state.w9 ^ state.w74;

        state.w74 = state.w54 & state.w74;
        // w61 = w86 | w84 supplies w9 = w61 ^ w1 and the update of w14; w39 is masked against it
        // first.
        state.w61 = state.w86 | state.w84;
        state.w39 = state.w1 & ~state.w61;

        state.w39 = state.w9 ^ state.w39;

        state.w39 = state.w39 & ~state.w54;
        state.w9 = state.w61 ^ state.w1;

        state.w74 = state.w9 ^ state.w74;

        state.w66 = state.w74 ^ state.w66;

        state.w14 = state.w61 ^ state.w14;

        state.w14 = state.w14 | state.w54;

        state.w14 = state.w12 ^ state.w14;
        state.w63 = state.w84 & ~state.w63;

        state.w63 = state.w78 ^ state.w63;

        // w88 is updated here and becomes an OR operand of many terms in the w133 group.
        state.w88 = state.w63 ^ state.w88;
        state.w63 = state.w1 & ~state.w84;
        state.w63 = state.w54 & ~state.w63;
        state.w78 = state.w1 & state.w84;

        state.w78 = state.w62 ^ state.w78;

        state.w78 = state.w78 | state.w54;

        state.w78 = state.w86 ^ state.w78;

        state.w78 = state.w78 & ~state.w85;

        state.w78 = state.w14 ^ state.w78;

        state.w78 = state.w65 & ~state.w78;

        state.w78 = state.w66 ^ state.w78;

        // w89 absorbs the long chain ending in w65 & ~w78, so bits where w65 is clear contribute
        // only w66.
        state.w89 = state.w78 ^ state.w89;
        state.w64 = state.w84 & ~state.w64;

        state.w64 = state.w71 ^ state.w64;

        state.w90 = state.w64 ^ state.w90;
        // w84 & ~(w84 & ~w86) equals w84 & w86, so w71 first holds the bits set in both.
        state.w64 = state.w84 & ~state.w86;
        state.w71 = state.w84 & ~state.w64;
        state.w71 = state.w54 & ~state.w71;

        state.w71 = state.w85 | state.w71;

        state.w71 = state.w23 ^ state.w71;

        state.w71 = state.w65 & ~state.w71;
        state.w0 = state.w64 ^ state.w0;

        state.w0 = state.w85 | state.w0;

        state.w0 = state.w39 ^ state.w0;

        state.w0 = state.w65 & state.w0;

        state.w0 = state.w68 ^ state.w0;

        // w91 is updated here and then combined with w52, w59, w57 and w87 below. w0 holds w91 &
        // w52 as a shared operand.
        state.w91 = state.w0 ^ state.w91;
        state.w0 = state.w91 & state.w52;
        state.w68 = state.w59 & state.w0;

        state.w68 = state.w91 ^ state.w68;

        state.w68 = state.w87 & ~state.w68;
        state.w39 = state.w59 & state.w0;
        state.w23 = state.w59 & ~state.w91;

        state.w23 = state.w52 ^ state.w23;

        state.w23 = state.w23 | state.w87;
        state.w78 = state.w91 & state.w57;
        state.w66 = state.w57 & ~state.w78;

        state.w21 = state.w91 ^ state.w21;
        state.w14 = state.w59 & ~state.w91;
        state.w62 = state.w91 & ~state.w57;
        // w74 = w52 ^ w91 is masked by w59 twice, because the first copy is changed before the
        // second is used.
        state.w74 = state.w52 ^ state.w91;
        state.w9 = state.w59 & ~state.w74;

        state.w9 = state.w52 ^ state.w9;

        state.w9 = state.w87 & state.w9;

        state.w9 = state.w91 ^ state.w9;
        state.w26 = state.w59 & ~state.w74;

        state.w26 = state.w0 ^ state.w26;

        state.w26 = state.w26 & ~state.w87;
        state.w10 = state.w59 & state.w74;
        state.w19 = state.w59 & state.w74;

        state.w58 = state.w74 ^ state.w58;

        state.w58 = state.w58 & ~state.w87;
        state.w30 = state.w59 & ~state.w74;
        state.w92 = state.w91 & state.w90;
        // w93 = w52 | w91 is read into w14 before w93 is itself replaced by w59 & ~w93.
        state.w93 = state.w52 | state.w91;
        state.w14 = state.w93 ^ state.w14;
        state.w94 = state.w14 | state.w87;

        state.w94 = state.w19 ^ state.w94;

        state.w68 = state.w14 ^ state.w68;

        state.w93 = state.w59 & ~state.w93;

        state.w93 = state.w0 ^ state.w93;

        state.w58 = state.w93 ^ state.w58;
        state.w93 = state.w87 & state.w93;
        state.w0 = state.w57 & ~state.w91;
        state.w14 = state.w52 & ~state.w91;
        state.w10 = state.w14 ^ state.w10;

        state.w23 = state.w10 ^ state.w23;
        state.w10 = state.w14 | state.w87;
        state.w95 = state.w59 & ~state.w14;
        state.w13 = state.w14 ^ state.w13;
        state.w96 = state.w13 & ~state.w87;

        state.w96 = state.w21 ^ state.w96;
        state.w13 = state.w13 & ~state.w87;

        state.w13 = state.w52 ^ state.w13;
        // w14 is widened by w91 only after its narrower value has been used for w10, w95 and w13.
        state.w14 = state.w14 | state.w91;
        state.w97 = state.w59 & state.w14;

        state.w97 = state.w97 & ~state.w87;
        state.w30 = state.w14 ^ state.w30;
        state.w30 = state.w87 & state.w30;

        state.w30 = state.w19 ^ state.w30;
        state.w19 = state.w59 & state.w14;

        state.w19 = state.w14 ^ state.w19;

        state.w19 = state.w19 & ~state.w87;

        state.w19 = state.w21 ^ state.w19;
        // (w91 | w57) & ~w57 equals w91 & ~w57; w98 ORs that result with w90.
        state.w21 = state.w91 | state.w57;
        state.w14 = state.w21 & ~state.w57;
        state.w98 = state.w90 | state.w14;
        state.w99 = state.w91 & ~state.w52;

        state.w39 = state.w99 ^ state.w39;

        state.w93 = state.w39 ^ state.w93;
        state.w39 = state.w39 & ~state.w87;
        state.w39 = state.w91 ^ state.w39;
        state.w95 = state.w99 ^ state.w95;

        state.w10 = state.w95 ^ state.w10;

        state.w95 = state.w59 & state.w99;

        state.w95 = state.w74 ^ state.w95;

        state.w97 = state.w95 ^ state.w97;
        // The w17 copy of w59 & w52 absorbs w99 here. It is then masked by the complement of w87,
        // and the result is taken twice, ending as w95 and w17.
        state.w17 = state.w99 ^ state.w17;
        state.w95 = state.w17 & ~state.w87;

        state.w95 = state.w99 ^ state.w95;
        state.w17 = state.w17 & ~state.w87;

        state.w17 = state.w59 ^ state.w17;
        // w99 is rebuilt as w91 ^ w57 once its earlier value has been used.
        state.w99 = state.w91 ^ state.w57;
        state.w74 = state.w1 & state.w64;
        state.w63 = state.w74 ^ state.w63;

        state.w63 = state.w63 & ~state.w85;
        state.w74 = state.w54 & ~state.w64;

        state.w74 = state.w24 ^ state.w74;

        state.w63 = state.w74 ^ state.w63;

        state.w71 = state.w63 ^ state.w71;

        // w71 absorbs w35 last, after the two masked terms have been combined.
        state.w71 = state.w71 ^ state.w35;
        state.w64 = state.w1 & ~state.w64;

        state.w64 = state.w61 ^ state.w64;
        state.w61 = state.w54 & ~state.w64;

        state.w61 = state.w38 ^ state.w61;

        state.w15 = state.w61 ^ state.w15;

        state.w15 = state.w65 & ~state.w15;
        state.w64 = state.w54 & state.w64;

        state.w64 = state.w12 ^ state.w64;

        state.w73 = state.w64 ^ state.w73;

        state.w15 = state.w73 ^ state.w15;

        // w100 is updated here, and then w57 & w100 is taken into both w15 and w73.
        state.w100 = state.w15 ^ state.w100;
        state.w15 = state.w57 & state.w100;
        state.w73 = state.w57 & state.w100;
        // Reads w22 (w57 & ~w29) before it is replaced, keeping the w100 bits outside it.
        state.w22 = state.w100 & ~state.w22;

        state.w69 = state.w82 ^ state.w69;

        state.w11 = state.w69 ^ state.w11;

        state.w80 = state.w82 ^ state.w80;

        state.w16 = state.w80 ^ state.w16;

        state.w33 = state.w16 ^ state.w33;
        state.w16 = state.w35 & ~state.w82;

        state.w16 = state.w32 ^ state.w16;

        state.w16 = state.w16 & ~state.w37;

        state.w16 = state.w77 ^ state.w16;

        state.w16 = state.w83 & ~state.w16;

        state.w16 = state.w33 ^ state.w16;

        // w101 absorbs the w83-gated chain. The group below then combines w101 with w7, w102, w103
        // and w104.
        state.w101 = state.w16 ^ state.w101;
        // (w7 | w101) & ~w7 equals w101 & ~w7: w7 = 1100 and w101 = 1010 give 1110 & 0011 = 0010.
        state.w16 = state.w7 | state.w101;

        state.w16 = state.w16 & ~state.w7;
        // w102 | w16 is copied into four fields (w33, w77, w32, w80). Each later absorbs a
        // different term, so the copies diverge.
        state.w33 = state.w102 | state.w16;

        state.w33 = state.w7 ^ state.w33;
        state.w77 = state.w102 | state.w16;
        state.w32 = state.w102 | state.w16;
        state.w80 = state.w102 | state.w16;
        state.w69 = state.w7 & ~state.w101;
        state.w69 = state.w69 & ~state.w102;

        state.w69 = state.w16 ^ state.w69;

        state.w69 = state.w103 & ~state.w69;
        // w7 & ~(w101 & w7) equals w7 & ~w101, which w64 holds for the next two terms.
        state.w16 = state.w101 & state.w7;
        state.w64 = state.w7 & ~state.w16;
        state.w12 = state.w102 | state.w64;

        state.w12 = state.w16 ^ state.w12;
        state.w16 = state.w101 & ~state.w7;

        state.w77 = state.w16 ^ state.w77;

        state.w77 = state.w103 & ~state.w77;
        state.w61 = state.w16 & ~state.w102;

        state.w61 = state.w103 & ~state.w61;
        state.w16 = state.w16 & ~state.w102;

        state.w16 = state.w64 ^ state.w16;

        state.w77 = state.w16 ^ state.w77;

        state.w61 = state.w16 ^ state.w61;
        state.w16 = state.w103 & state.w101;
        // w64 is reused as w101 ^ w7 after its previous value was last read.
        state.w64 = state.w101 ^ state.w7;

        state.w32 = state.w64 ^ state.w32;

        state.w16 = state.w32 ^ state.w16;
        state.w32 = state.w103 & state.w64;

        state.w32 = state.w33 ^ state.w32;

        state.w32 = state.w32 & state.w104;
        state.w33 = state.w102 | state.w64;

        state.w33 = state.w101 ^ state.w33;

        state.w69 = state.w33 ^ state.w69;

        state.w32 = state.w69 ^ state.w32;
        // w32 is split by w5 into two disjoint halves: w69 gets w5 & ~w32 and w32 keeps w32 & ~w5.
        // Both halves are later XORed with the same w38, so w105 receives w38 ^ (w5 & ~w32) and
        // w106 receives w38 ^ (w32 & ~w5).
        state.w69 = state.w5 & ~state.w32;
        state.w32 = state.w32 & ~state.w5;
        state.w33 = state.w102 | state.w64;

        state.w33 = state.w7 ^ state.w33;
        state.w38 = state.w103 & ~state.w33;

        state.w38 = state.w80 ^ state.w38;

        state.w38 = state.w104 & state.w38;

        state.w38 = state.w77 ^ state.w38;

        state.w69 = state.w38 ^ state.w69;

        // w105 now selects between field pairs: in each of the eight pairs below, x is ANDed with
        // w105 or its complement and then XORed with another field. Where the mask bit is 0, the
        // result is just the other field's bit.
        state.w105 = state.w69 ^ state.w105;

        state.w95 = state.w105 & state.w95;

        state.w95 = state.w39 ^ state.w95;

        state.w68 = state.w105 & state.w68;

        state.w68 = state.w10 ^ state.w68;

        state.w96 = state.w105 & ~state.w96;

        state.w96 = state.w19 ^ state.w96;

        state.w13 = state.w105 & ~state.w13;

        state.w13 = state.w97 ^ state.w13;

        state.w26 = state.w105 & ~state.w26;

        state.w26 = state.w58 ^ state.w26;

        state.w94 = state.w105 & state.w94;

        state.w94 = state.w30 ^ state.w94;

        state.w93 = state.w105 & ~state.w93;

        state.w93 = state.w23 ^ state.w93;

        state.w17 = state.w105 & state.w17;

        state.w17 = state.w9 ^ state.w17;

        // Completes the second half of the w5 split, using the w38 already folded into w105.
        state.w32 = state.w38 ^ state.w32;

        state.w106 = state.w32 ^ state.w106;
        state.w33 = state.w103 & ~state.w33;

        state.w33 = state.w7 ^ state.w33;

        state.w33 = state.w104 & ~state.w33;

        state.w33 = state.w16 ^ state.w33;
        state.w64 = state.w103 & state.w64;

        state.w64 = state.w12 ^ state.w64;

        state.w64 = state.w104 & state.w64;

        state.w64 = state.w61 ^ state.w64;
        // The same w5 split is applied to w64: w107 absorbs w33 ^ (w5 & ~w64), and the other half,
        // XORed with w33 and w83, stays in w64.
        state.w61 = state.w5 & ~state.w64;

        state.w61 = state.w33 ^ state.w61;

        state.w107 = state.w61 ^ state.w107;
        // w46 ^ (w107 & ~w46) equals w46 | w107, and w46 ^ (w107 & w46) gives w46 & ~w107 in w16.
        state.w61 = state.w107 & ~state.w46;

        state.w61 = state.w46 ^ state.w61;
        state.w12 = state.w107 & state.w46;

        state.w16 = state.w107 & state.w46;

        state.w16 = state.w46 ^ state.w16;
        state.w32 = state.w16 & ~state.w89;

        state.w32 = state.w12 ^ state.w32;
        state.w16 = state.w16 & ~state.w89;
        state.w12 = state.w107 & ~state.w46;
        state.w64 = state.w64 & ~state.w5;

        state.w64 = state.w33 ^ state.w64;

        state.w64 = state.w64 ^ state.w83;
        // (w64 & ~w53) | w53 equals w64 | w53, so w38 and w9 hold the same value. Likewise, w53 &
        // ~(w53 & ~w64) in w10 equals w53 & w64, which is the value of w97.
        state.w33 = state.w64 & ~state.w53;
        state.w38 = state.w33 | state.w53;
        state.w9 = state.w64 | state.w53;
        // w88 | w9 is copied into w23 and w30. Only w30 absorbs w19 here, which is why w19 is
        // computed first.
        state.w23 = state.w88 | state.w9;
        state.w30 = state.w88 | state.w9;
        state.w58 = state.w64 ^ state.w53;
        state.w97 = state.w53 & state.w64;
        state.w19 = state.w53 & ~state.w64;
        state.w30 = state.w19 ^ state.w30;
        state.w10 = state.w53 & ~state.w19;
        // w39 starts as w35 & w82. It is XORed with w79 and folded into w108 before the w37 and
        // w83 masks are applied.
        state.w39 = state.w35 & state.w82;

        state.w39 = state.w79 ^ state.w39;

        state.w108 = state.w39 ^ state.w108;

        state.w108 = state.w108 & ~state.w37;

        state.w108 = state.w11 ^ state.w108;

        state.w108 = state.w83 & state.w108;

        state.w108 = state.w81 ^ state.w108;

        // w109 is updated here and drives the following group. Terms take the form (w109 & x or
        // w109 & ~x) ^ y, and w113 or w47 then forces bits to 1.
        state.w109 = state.w108 ^ state.w109;
        state.w108 = state.w110 ^ state.w109;
        state.w81 = state.w102 | state.w109;
        state.w11 = state.w109 & ~state.w111;

        state.w11 = state.w112 ^ state.w11;

        state.w11 = state.w113 | state.w11;
        state.w39 = state.w114 & ~state.w109;

        state.w39 = state.w115 ^ state.w39;

        state.w39 = state.w113 | state.w39;
        state.w116 = state.w109 & ~state.w116;

        state.w116 = state.w117 ^ state.w116;

        state.w11 = state.w116 ^ state.w11;
        state.w116 = state.w109 & state.w118;

        state.w116 = state.w119 ^ state.w116;

        state.w116 = state.w113 | state.w116;

        state.w116 = state.w108 ^ state.w116;
        state.w112 = state.w109 & ~state.w112;

        state.w112 = state.w111 ^ state.w112;

        state.w112 = state.w113 | state.w112;
        state.w111 = state.w109 & state.w114;

        state.w111 = state.w114 ^ state.w111;
        // w111 ^ (w111 & ~w113) leaves w111 & w113, which is then ORed with w47.
        state.w108 = state.w111 & ~state.w113;

        state.w108 = state.w111 ^ state.w108;
        state.w108 = state.w108 | state.w47;
        // w111 is reused as w109 & ~w42 and is read by several later terms alongside w41 and w102.
        state.w111 = state.w109 & ~state.w42;
        state.w119 = state.w41 & state.w111;

        state.w117 = state.w111 ^ state.w41;
        state.w117 = state.w117 & state.w102;
        state.w117 = state.w117 & ~state.w115;
        state.w79 = state.w111 & state.w102;
        state.w120 = state.w109 & ~state.w120;

        state.w120 = state.w121 ^ state.w120;

        state.w122 = state.w120 ^ state.w122;

        state.w108 = state.w122 ^ state.w108;

        // w123 is updated here. The group below combines it with w46, w107 and w89.
        state.w123 = state.w108 ^ state.w123;
        state.w108 = state.w46 ^ state.w123;
        state.w122 = state.w108 ^ state.w107;

        state.w122 = state.w122 | state.w89;
        // w107 & ~w108 is taken twice. The second copy becomes w108 ^ (w107 & ~w108), which equals
        // w108 | w107.
        state.w120 = state.w107 & ~state.w108;
        state.w121 = state.w107 & ~state.w108;
        state.w121 = state.w108 ^ state.w121;

        state.w121 = state.w121 | state.w89;
        state.w69 = state.w123 & ~state.w46;
        state.w12 = state.w69 ^ state.w12;

        state.w12 = state.w89 & state.w12;

        state.w12 = state.w61 ^ state.w12;
        state.w77 = state.w123 & ~state.w69;
        state.w77 = state.w107 & ~state.w77;

        state.w77 = state.w69 ^ state.w77;

        state.w77 = state.w77 | state.w89;
        state.w80 = state.w107 & state.w69;

        state.w80 = state.w80 & ~state.w89;
        state.w63 = state.w69 & ~state.w89;

        state.w63 = state.w107 ^ state.w63;
        state.w74 = state.w69 ^ state.w107;
        state.w24 = state.w74 | state.w89;
        state.w24 = state.w61 ^ state.w24;
        state.w61 = state.w107 & ~state.w69;

        state.w61 = state.w108 ^ state.w61;
        state.w108 = state.w61 | state.w89;
        // The plain w61 is read into w108 before XOR with w89 replaces it.
        state.w61 = state.w61 ^ state.w89;
        state.w124 = state.w46 & ~state.w123;

        state.w120 = state.w124 ^ state.w120;
        state.w16 = state.w120 ^ state.w16;
        state.w120 = state.w123 | state.w124;
        state.w125 = state.w107 & state.w120;
        state.w125 = state.w124 ^ state.w125;
        state.w126 = state.w89 & state.w120;
        state.w126 = state.w74 ^ state.w126;
        state.w74 = state.w107 & state.w120;
        state.w74 = state.w69 ^ state.w74;
        state.w74 = state.w74 ^ state.w89;
        state.w127 = state.w107 & state.w120;
        state.w127 = state.w123 ^ state.w127;
        state.w127 = state.w127 | state.w89;
        state.w124 = state.w107 & state.w124;
        state.w124 = state.w69 ^ state.w124;

        state.w127 = state.w124 ^ state.w127;
        state.w124 = state.w107 & state.w123;

        state.w77 = state.w124 ^ state.w77;
        state.w124 = state.w107 & state.w123;
        state.w69 = state.w46 & state.w123;
        state.w124 = state.w69 ^ state.w124;
        state.w121 = state.w124 ^ state.w121;
        state.w69 = state.w69 ^ state.w107;
        state.w108 = state.w69 ^ state.w108;
        state.w69 = state.w123 | state.w46;
        state.w69 = state.w107 & ~state.w69;
        state.w69 = state.w120 ^ state.w69;
        state.w69 = state.w69 & ~state.w89;
        state.w69 = state.w125 ^ state.w69;
        // w128 follows the same w109-selector shape and is then masked by the complement of w113.
        state.w128 = state.w109 & ~state.w128;
        state.w128 = state.w129 ^ state.w128;
        state.w128 = state.w128 & ~state.w113;
        state.w129 = state.w42 ^ state.w109;
        state.w79 = state.w129 ^ state.w79;
        state.w79 = state.w115 | state.w79;
        state.w125 = state.w41 & state.w109;
        state.w120 = state.w42 & state.w109;
        state.w125 = state.w120 ^ state.w125;
        state.w125 = state.w102 | state.w125;
        state.w124 = state.w41 & ~state.w120;
        state.w124 = state.w120 ^ state.w124;
        state.w124 = state.w124 & ~state.w115;
        state.w130 = state.w41 & ~state.w120;
        state.w130 = state.w111 ^ state.w130;
        state.w130 = state.w130 & ~state.w102;
        state.w131 = state.w41 & ~state.w120;
        state.w131 = state.w109 ^ state.w131;

        state.w130 = state.w131 ^ state.w130;

        state.w117 = state.w130 ^ state.w117;

        state.w117 = state.w103 | state.w117;
        state.w130 = state.w41 & state.w120;
        state.w130 = state.w111 ^ state.w130;
        state.w130 = state.w130 & ~state.w102;
        state.w131 = state.w109 & ~state.w120;
        state.w131 = state.w41 & ~state.w131;
        state.w132 = state.w41 & state.w120;
        state.w132 = state.w102 | state.w132;
        state.w132 = state.w129 ^ state.w132;
        state.w124 = state.w132 ^ state.w124;
        state.w117 = state.w124 ^ state.w117;
        // w133 is updated here. The group below uses it as a selector, with w88 supplying OR terms
        // and w56 supplying AND masks.
        state.w133 = state.w117 ^ state.w133;
        state.w38 = state.w133 & state.w38;

        state.w38 = state.w19 ^ state.w38;

        state.w38 = state.w88 | state.w38;
        // w19 ^ (w133 & ~w19) equals w133 | w19; w124 then ORs that with w88.
        state.w117 = state.w133 & ~state.w19;

        state.w117 = state.w19 ^ state.w117;
        state.w124 = state.w88 | state.w117;
        state.w132 = state.w133 & ~state.w19;
        state.w129 = state.w133 & state.w19;
        state.w129 = state.w53 ^ state.w129;
        state.w77 = state.w133 & state.w77;
        state.w77 = state.w108 ^ state.w77;
        state.w108 = state.w133 & state.w64;
        state.w108 = state.w58 ^ state.w108;
        // w88 | w108 is copied into w134 and w135, and each absorbs a different term.
        state.w134 = state.w88 | state.w108;
        state.w135 = state.w88 | state.w108;
        state.w136 = state.w133 & state.w58;
        state.w23 = state.w136 ^ state.w23;
        state.w136 = state.w133 & state.w33;
        state.w137 = state.w133 & state.w64;
        state.w137 = state.w137 & ~state.w88;
        state.w137 = state.w129 ^ state.w137;
        state.w122 = state.w133 & ~state.w122;
        state.w122 = state.w63 ^ state.w122;
        state.w122 = state.w56 & state.w122;
        state.w33 = state.w33 ^ state.w133;
        state.w33 = state.w88 | state.w33;
        state.w33 = state.w117 ^ state.w33;
        state.w117 = state.w133 & state.w19;
        // w19 ^ (w133 & w19) leaves w19 & ~w133 before the w88 mask is applied.
        state.w117 = state.w19 ^ state.w117;
        state.w117 = state.w117 & ~state.w88;
        state.w63 = state.w88 & ~state.w133;
        state.w19 = state.w133 & state.w19;
        state.w19 = state.w64 ^ state.w19;
        state.w19 = state.w88 | state.w19;
        state.w129 = state.w133 & ~state.w64;
        state.w129 = state.w53 ^ state.w129;
        state.w138 = state.w129 & state.w88;
        state.w138 = state.w108 ^ state.w138;
        state.w135 = state.w129 ^ state.w135;
        state.w97 = state.w133 & state.w97;
        state.w97 = state.w9 ^ state.w97;
        state.w134 = state.w97 ^ state.w134;
        state.w97 = state.w133 & ~state.w53;
        state.w97 = state.w64 ^ state.w97;
        state.w19 = state.w97 ^ state.w19;
        state.w127 = state.w133 & ~state.w127;
        state.w127 = state.w69 ^ state.w127;
        state.w97 = state.w133 & ~state.w64;
        state.w97 = state.w9 ^ state.w97;
        state.w80 = state.w133 & ~state.w80;
        state.w80 = state.w61 ^ state.w80;
        state.w122 = state.w80 ^ state.w122;
        state.w118 = state.w122 ^ state.w118;
        state.w122 = state.w133 & ~state.w58;
        state.w122 = state.w10 ^ state.w122;

        state.w122 = state.w88 | state.w122;

        state.w122 = state.w97 ^ state.w122;

        state.w97 = state.w133 & state.w64;

        // w64 ^ (w133 & w64) equals w64 & ~w133.
        state.w97 = state.w64 ^ state.w97;
        state.w124 = state.w97 ^ state.w124;
        state.w74 = state.w74 | state.w133;
        state.w74 = state.w69 ^ state.w74;
        state.w121 = state.w133 & ~state.w121;
        state.w121 = state.w12 ^ state.w121;
        state.w121 = state.w121 & state.w56;

        state.w121 = state.w77 ^ state.w121;

        // w85 was an operand earlier in the pass; from here it holds its updated value.
        state.w85 = state.w121 ^ state.w85;
        state.w16 = state.w133 & state.w16;
        state.w16 = state.w32 ^ state.w16;

        state.w16 = state.w56 & ~state.w16;
        state.w16 = state.w127 ^ state.w16;
        // After w139 is folded into w16, w127 receives the complement of the final w16, so both
        // polarities are available.
        state.w16 = state.w16 ^ state.w139;

        state.w127 = ~state.w16;
        state.w24 = state.w133 & ~state.w24;

        state.w24 = state.w126 ^ state.w24;
        state.w24 = state.w56 & ~state.w24;
        state.w24 = state.w74 ^ state.w24;
        state.w24 = state.w24 ^ state.w102;

        // The same complement copy is made for w24 after it absorbs w102; w74 holds the inverse.
        state.w74 = ~state.w24;
        state.w58 = state.w58 ^ state.w133;

        state.w38 = state.w58 ^ state.w38;
        state.w140 = state.w109 & state.w140;
        state.w140 = state.w115 ^ state.w140;
        state.w112 = state.w140 ^ state.w112;
        state.w112 = state.w47 | state.w112;
        // w109 ^ (w41 & w109) equals w109 & ~w41, which is then masked and ORed with w115.
        state.w140 = state.w41 & state.w109;
        state.w140 = state.w109 ^ state.w140;
        state.w140 = state.w140 & ~state.w102;
        state.w140 = state.w42 ^ state.w140;
        state.w140 = state.w115 | state.w140;
        state.w58 = state.w41 & ~state.w109;
        state.w58 = state.w58 & ~state.w102;
        state.w110 = state.w109 & ~state.w110;
        state.w110 = state.w141 ^ state.w110;
        state.w39 = state.w110 ^ state.w39;
        state.w112 = state.w39 ^ state.w112;
        // w37 is updated here and combined with w71 below. w112 and w39 both take w37 & ~w71
        // before w39 is changed.
        state.w37 = state.w112 ^ state.w37;
        state.w112 = state.w37 & ~state.w71;
        state.w39 = state.w37 & ~state.w71;
        state.w142 = state.w109 & ~state.w142;
        state.w142 = state.w114 ^ state.w142;
        state.w142 = state.w142 & ~state.w113;
        state.w143 = state.w109 & ~state.w143;
        state.w143 = state.w144 ^ state.w143;
        state.w128 = state.w143 ^ state.w128;
        state.w128 = state.w128 & ~state.w47;
        state.w128 = state.w11 ^ state.w128;
        state.w145 = state.w128 ^ state.w145;
        // w145 selects four pairs, which are folded into w5, w17, w146 and w86. The complements of
        // the first three are stored in w13, w26 and w95.
        state.w13 = state.w145 & ~state.w13;
        state.w13 = state.w93 ^ state.w13;
        state.w5 = state.w13 ^ state.w5;
        state.w13 = ~state.w5;
        state.w17 = state.w145 & state.w17;
        state.w17 = state.w26 ^ state.w17;
        state.w17 = state.w17 ^ state.w115;
        state.w26 = ~state.w17;
        state.w95 = state.w145 & ~state.w95;
        state.w95 = state.w94 ^ state.w95;
        state.w146 = state.w95 ^ state.w146;
        state.w95 = ~state.w146;
        state.w96 = state.w145 & state.w96;
        state.w96 = state.w68 ^ state.w96;
        state.w86 = state.w96 ^ state.w86;
        state.w96 = state.w109 ^ state.w41;
        state.w125 = state.w96 ^ state.w125;
        // w96 = w42 | w109 serves as an operand of several w120 terms before it is narrowed to w42
        // & ~w109 further down.
        state.w96 = state.w42 | state.w109;
        state.w68 = state.w41 & ~state.w96;
        state.w68 = state.w120 ^ state.w68;
        state.w120 = state.w41 & state.w96;
        state.w120 = state.w96 ^ state.w120;
        state.w120 = state.w102 | state.w120;
        state.w120 = state.w68 ^ state.w120;
        state.w119 = state.w96 ^ state.w119;
        state.w119 = state.w119 & ~state.w115;
        state.w119 = state.w120 ^ state.w119;
        state.w120 = state.w41 & ~state.w96;
        state.w120 = state.w42 ^ state.w120;
        state.w120 = state.w120 & ~state.w102;
        state.w120 = state.w18 ^ state.w120;
        state.w79 = state.w120 ^ state.w79;
        state.w120 = state.w41 & ~state.w96;
        state.w120 = state.w111 ^ state.w120;
        state.w120 = state.w120 & state.w102;
        state.w120 = state.w42 ^ state.w120;
        state.w140 = state.w120 ^ state.w140;
        state.w140 = state.w140 | state.w103;
        state.w140 = state.w119 ^ state.w140;
        // w27 is updated here. The large group below builds pairwise terms of w27 with w28, w37,
        // w40 and w71.
        state.w27 = state.w140 ^ state.w27;
        // w27 & ~w40 goes into both w140 and w94, and each then absorbs a different term.
        state.w140 = state.w27 & ~state.w40;
        state.w119 = state.w27 & ~state.w71;
        // w27 & ~(w27 & ~w71) equals w27 & w71, which is then masked out of w37.
        state.w120 = state.w27 & ~state.w119;
        state.w120 = state.w37 & ~state.w120;
        state.w39 = state.w119 ^ state.w39;
        state.w111 = state.w119 ^ state.w37;
        state.w18 = state.w37 & state.w119;
        state.w68 = state.w37 & state.w119;
        state.w94 = state.w27 & ~state.w40;
        state.w94 = state.w28 ^ state.w94;
        state.w93 = state.w27 & ~state.w28;
        // w27 ^ w28 feeds copies: w11 and w144 both hold w40 | w128, and w143 and w114 both hold
        // w128 & ~w40.
        state.w128 = state.w27 ^ state.w28;
        state.w11 = state.w40 | state.w128;
        state.w143 = state.w128 & ~state.w40;
        state.w144 = state.w40 | state.w128;
        state.w114 = state.w128 & ~state.w40;
        state.w110 = state.w37 & state.w27;
        state.w126 = state.w37 & ~state.w27;
        state.w32 = state.w40 | state.w27;
        state.w32 = state.w128 ^ state.w32;
        // w121 reads w128 while it still holds w28 | w27. w128 is then narrowed to w27 & ~w28, and
        // w121 XORs in that narrowed value.
        state.w128 = state.w28 | state.w27;
        state.w121 = state.w40 | state.w128;
        state.w128 = state.w128 & ~state.w28;
        state.w77 = state.w40 | state.w128;
        state.w121 = state.w128 ^ state.w121;
        state.w128 = state.w37 & state.w27;
        state.w12 = state.w37 & ~state.w27;
        state.w69 = state.w71 | state.w27;
        state.w97 = state.w69 ^ state.w37;
        state.w10 = state.w37 & ~state.w69;
        state.w10 = state.w71 ^ state.w10;
        state.w80 = state.w37 & ~state.w69;
        state.w112 = state.w69 ^ state.w112;
        state.w112 = state.w64 & ~state.w112;
        state.w69 = state.w37 & ~state.w27;
        state.w69 = state.w119 ^ state.w69;
        // w28 & ~(w27 & w28) equals w28 & ~w27, held in w9.
        state.w61 = state.w27 & state.w28;
        state.w9 = state.w28 & ~state.w61;
        state.w11 = state.w9 ^ state.w11;
        state.w114 = state.w9 ^ state.w114;
        // (w40 | w9) ^ w9 equals w40 & ~w9.
        state.w129 = state.w40 | state.w9;
        state.w129 = state.w9 ^ state.w129;
        state.w3 = state.w61 ^ state.w3;
        // w61 is reused as w71 & ~w27 once w3 has consumed w27 & w28.
        state.w61 = state.w71 & ~state.w27;
        state.w9 = state.w37 & ~state.w61;
        state.w120 = state.w61 ^ state.w120;
        state.w128 = state.w61 ^ state.w128;
        state.w68 = state.w61 ^ state.w68;
        state.w108 = state.w61 | state.w27;
        state.w18 = state.w108 ^ state.w18;
        state.w9 = state.w108 ^ state.w9;
        state.w9 = state.w64 & state.w9;
        state.w108 = state.w37 & ~state.w61;
        state.w108 = state.w61 ^ state.w108;
        state.w147 = state.w37 & state.w61;
        state.w147 = state.w119 ^ state.w147;
        state.w12 = state.w61 ^ state.w12;
        state.w148 = state.w61 ^ state.w37;
        state.w149 = state.w37 & state.w27;
        state.w149 = state.w71 ^ state.w149;
        state.w150 = state.w71 ^ state.w27;
        state.w151 = state.w37 & state.w150;
        state.w151 = state.w71 ^ state.w151;
        state.w152 = state.w150 ^ state.w37;
        state.w126 = state.w150 ^ state.w126;
        state.w150 = state.w28 & ~state.w27;
        state.w140 = state.w150 ^ state.w140;
        state.w153 = state.w27 ^ state.w40;
        // w96 becomes (w42 | w109) & ~w109, which equals w42 & ~w109, before it is ORed into w102.
        state.w96 = state.w96 & ~state.w109;
        state.w102 = state.w102 | state.w96;
        state.w102 = state.w131 ^ state.w102;
        state.w102 = state.w102 & ~state.w115;
        state.w131 = state.w41 & ~state.w109;
        state.w131 = state.w109 ^ state.w131;
        state.w130 = state.w131 ^ state.w130;
        state.w102 = state.w130 ^ state.w102;
        state.w102 = state.w102 & ~state.w103;
        state.w102 = state.w79 ^ state.w102;
        // w154 absorbs w102. w102 is then reused for w87 & ~w154, so any later reader sees that
        // value and not the one folded in.
        state.w154 = state.w102 ^ state.w154;
        state.w102 = state.w87 & ~state.w154;
        state.w79 = state.w87 ^ state.w154;
        state.w130 = state.w154 | state.w87;
        state.w131 = state.w87 & ~state.w154;
        // w155 repeats w130 (w154 | w87), and w156 repeats w131 (w87 & ~w154).
        state.w155 = state.w154 | state.w87;
        state.w156 = state.w87 & ~state.w154;
        // w87 ^ (w87 & ~w154) equals w87 & w154, which is then ANDed with w123 and masked out of
        // w89.
        state.w157 = state.w87 & ~state.w154;
        state.w157 = state.w87 ^ state.w157;
        state.w157 = state.w157 & state.w123;
        state.w157 = state.w89 & ~state.w157;
        state.w158 = state.w109 & ~state.w158;
        state.w158 = state.w141 ^ state.w158;
        state.w142 = state.w158 ^ state.w142;
        state.w142 = state.w142 | state.w47;
        state.w142 = state.w116 ^ state.w142;
        // w31 is updated here. The group below mixes it with w20, w29, w57, w51, w25 and w67, and
        // w100 and w106 act as masks.
        state.w31 = state.w142 ^ state.w31;
        state.w142 = state.w20 & ~state.w31;
        state.w142 = state.w29 ^ state.w142;
        state.w142 = state.w100 | state.w142;
        // w51 ^ (w51 & ~w31) equals w51 & w31.
        state.w116 = state.w51 & ~state.w31;
        state.w116 = state.w51 ^ state.w116;
        state.w158 = state.w116 & ~state.w100;
        state.w93 = state.w93 & state.w31;
        state.w93 = state.w129 ^ state.w93;
        state.w93 = state.w29 & state.w93;
        state.w141 = state.w31 | state.w20;
        state.w141 = state.w57 ^ state.w141;
        state.w141 = state.w100 & ~state.w141;
        state.w143 = state.w31 & ~state.w143;
        state.w143 = state.w121 ^ state.w143;
        state.w121 = state.w25 & ~state.w31;
        // (w31 | w29) ^ w29 equals w31 & ~w29.
        state.w159 = state.w31 | state.w29;
        state.w159 = state.w29 ^ state.w159;
        state.w158 = state.w159 ^ state.w158;
        state.w15 = state.w159 ^ state.w15;
        state.w15 = state.w106 & ~state.w15;
        state.w15 = state.w158 ^ state.w15;
        state.w159 = state.w159 & ~state.w100;
        state.w158 = state.w31 | state.w57;
        state.w160 = state.w100 & ~state.w158;
        state.w160 = state.w25 ^ state.w160;
        state.w160 = state.w106 & state.w160;
        state.w161 = state.w100 & ~state.w158;
        state.w161 = state.w121 ^ state.w161;
        state.w160 = state.w161 ^ state.w160;
        state.w158 = state.w100 & ~state.w158;
        state.w158 = state.w29 ^ state.w158;
        state.w158 = state.w106 & ~state.w158;
        // w55, which still holds w29 & ~w57, is widened by w31 and XORed with w20.
        state.w55 = state.w31 | state.w55;
        state.w55 = state.w20 ^ state.w55;
        state.w22 = state.w55 ^ state.w22;
        state.w158 = state.w22 ^ state.w158;
        // w22 is reused as w67 ^ w31 after its previous value was last read.
        state.w22 = state.w67 ^ state.w31;
        state.w159 = state.w22 ^ state.w159;
        state.w11 = state.w11 & ~state.w31;
        state.w11 = state.w129 ^ state.w11;
        state.w11 = state.w29 & ~state.w11;
        state.w129 = state.w70 & ~state.w31;
        state.w129 = state.w51 ^ state.w129;
        state.w73 = state.w129 ^ state.w73;
        state.w73 = state.w106 & state.w73;
        state.w142 = state.w129 ^ state.w142;
        state.w70 = state.w70 & ~state.w31;
        state.w70 = state.w100 & ~state.w70;
        state.w70 = state.w22 ^ state.w70;
        state.w94 = state.w31 & state.w94;
        state.w94 = state.w153 ^ state.w94;
        state.w153 = state.w100 | state.w31;
        state.w73 = state.w153 ^ state.w73;
        state.w144 = state.w31 | state.w144;
        state.w144 = state.w150 ^ state.w144;
        state.w144 = state.w29 & state.w144;
        state.w144 = state.w94 ^ state.w144;
        state.w150 = state.w31 & state.w150;
        state.w150 = state.w77 ^ state.w150;
        state.w150 = state.w29 & ~state.w150;
        state.w150 = state.w143 ^ state.w150;
        state.w143 = state.w51 & ~state.w31;
        state.w143 = state.w67 ^ state.w143;
        state.w143 = state.w143 & ~state.w100;
        state.w143 = state.w116 ^ state.w143;
        state.w143 = state.w106 & ~state.w143;
        state.w140 = state.w31 & state.w140;
        state.w140 = state.w32 ^ state.w140;
        state.w11 = state.w140 ^ state.w11;
        state.w114 = state.w31 & ~state.w114;
        state.w114 = state.w3 ^ state.w114;
        state.w93 = state.w114 ^ state.w93;
        state.w114 = state.w20 & ~state.w31;
        state.w114 = state.w25 ^ state.w114;
        state.w114 = state.w114 & ~state.w100;
        state.w114 = state.w22 ^ state.w114;
        state.w143 = state.w114 ^ state.w143;
        state.w67 = state.w31 | state.w67;
        state.w67 = state.w20 ^ state.w67;
        state.w141 = state.w67 ^ state.w141;
        state.w141 = state.w106 & ~state.w141;
        state.w141 = state.w159 ^ state.w141;
        // w57 ^ (w57 & ~w31) equals w57 & w31. After w100's bits are cleared, it is XORed with w31
        // and gated by w106.
        state.w159 = state.w57 & ~state.w31;
        state.w159 = state.w57 ^ state.w159;
        state.w159 = state.w159 & ~state.w100;
        state.w159 = state.w31 ^ state.w159;
        state.w159 = state.w106 & state.w159;
        state.w159 = state.w142 ^ state.w159;
        // w51 is narrowed in place: w51 & ~w31, then ANDed with w100, then masked out of w106.
        state.w51 = state.w51 & ~state.w31;
        state.w51 = state.w51 & state.w100;
        state.w51 = state.w106 & ~state.w51;
        state.w51 = state.w70 ^ state.w51;
        // w70 is reused as w41 & w42 & ~w109 and is XORed into both w81 and w58.
        state.w70 = state.w42 & ~state.w109;
        state.w70 = state.w41 & state.w70;
        state.w81 = state.w70 ^ state.w81;
        state.w81 = state.w115 | state.w81;
        state.w81 = state.w96 ^ state.w81;
        state.w81 = state.w81 & ~state.w103;
        state.w58 = state.w70 ^ state.w58;
        state.w58 = state.w115 | state.w58;
        state.w58 = state.w125 ^ state.w58;
        state.w81 = state.w58 ^ state.w81;
        // w162 absorbs the combined w81 ^ w58 term.
        state.w162 = state.w81 ^ state.w162;
        // The final step leaves in w82 only the bits that are set in w35 and clear in w82's
        // previous value, w32 ^ w27.
        state.w82 = state.w35 & ~state.w82;
    }
}
