/*
 * Runs one fixed, branch-free boolean network over the numbered words of a shared CipherState. It
 * combines them only with AND, OR, XOR and NOT, so each bit position is computed on its own,
 * independent of its neighbours. BitslicedRound keeps the CipherState reference it was given, and
 * each apply call rewrites that object's words in place through one long straight sequence of
 * assignments. Many words act as scratch that is overwritten and reused, while others absorb
 * results by XOR and are then read as inputs further on, so the statement order is the algorithm.
 * Some words, among them w10, w11, w13, w16, w17, w54, w64, w101, w119, w120, w123 and w153, are
 * only ever read and act as masks that steer which bits pass.
 */
package app.crypto.bitslice;

/**
 * Bitsliced boolean step that updates the words held in {@link CipherState};
 * the byte arrays passed to {@link #apply} are not read or written.
 */
final class BitslicedRound
                         implements
                         BlockTransform {

	/**
	 * Word set that apply reads and rewrites. The constructor stores the caller's object itself,
	 * so every change apply makes is visible to any other code holding that CipherState, and
	 * repeated calls keep transforming the same words. If the reference is null, apply throws a
	 * NullPointerException on its first word access.
	 */
	private CipherState state;

	/**
	 * Only records the CipherState and touches none of its words, so the words can be filled in
	 * any time before apply runs.
	 */
	BitslicedRound(CipherState state) {
		this.state = state;
	}

	/**
	 * Rewrites the CipherState words once per call with no loops or branches, so the same sequence
	 * runs and costs the same whatever the bit values are. The byte-array parameter named state
	 * hides the field of the same name, which is why every word access goes through this.state; an
	 * unqualified state would name the byte array. Calling apply twice runs the network twice over
	 * the already updated words.
	 */
	@Override
	public final void apply(byte[] state, byte[] iv) {
		// Opening stage: w1 becomes w3 & ~(w2 ^ w1), XOR chains carry w5 into w4, w4 into w6 and
		// w6 into w7, and w7 is then mixed back into w1. Lane example: w1=1, w2=1, w3=1 gives w2 ^
		// w1 = 0, so the second step leaves w1 = 1; with w2=0 the XOR is 1 and w1 becomes 0.
		this.state.w1 = this.state.w2 ^ this.state.w1;
		this.state.w1 = this.state.w3 & ~this.state.w1;
		this.state.w4 = this.state.w5 ^ this.state.w4;
		this.state.w6 = this.state.w4 ^ this.state.w6;
		this.state.w7 = this.state.w6 ^ this.state.w7;
		this.state.w1 = this.state.w7 ^ this.state.w1;
		// w8 absorbs the temporary, and w9 then absorbs the new w8, so w9 changes by its old value
		// XOR the old w8 XOR the temporary. Both updates must follow the w1 chain, or they fold in
		// stale bits.
		this.state.w8 = this.state.w1 ^ this.state.w8;
		this.state.w9 = this.state.w8 ^ this.state.w9;
		// w1 is reused here as fresh scratch. That is possible only because its earlier value has
		// already been folded into w8 and nothing in between reads the old w1 again.
		this.state.w1 = this.state.w10 | this.state.w9;
		// w7 and w12 take new values built from w11 and the updated w8. w12 keeps its incoming
		// bits XORed in and is then cleared in every lane where w10 is set.
		this.state.w7 = this.state.w11 ^ this.state.w8;
		this.state.w12 = this.state.w7 ^ this.state.w12;
		this.state.w12 = this.state.w12 & ~this.state.w10;
		// (w13 | w7) ^ w7 reduces to w13 & ~w7: a lane with w7=1 gives 1 ^ 1 = 0, and a lane with
		// w7=0 gives w13. The OR with w10 then forces the lane to 1 wherever w10 is set.
		this.state.w6 = this.state.w13 | this.state.w7;
		this.state.w6 = this.state.w7 ^ this.state.w6;
		this.state.w6 = this.state.w10 | this.state.w6;
		// w4 is recycled as w11 & ~w8, using the w8 value just folded above, and it feeds w2, w14
		// and w15 below.
		this.state.w4 = this.state.w11 & ~this.state.w8;
		this.state.w2 = this.state.w4 | this.state.w8;
		this.state.w2 = this.state.w2 & ~this.state.w13;
		// w2 ends as w8 ^ ((w4 | w8) & ~w13). In a lane with w8=1 this is 1 ^ ~w13 = w13. In a
		// lane with w8=0 it is w4 & ~w13, which is w11 & ~w13 because w4 = w11 & ~w8.
		this.state.w2 = this.state.w8 ^ this.state.w2;
		// w14 absorbs w4, and that sum is folded into w6 before w14 is recycled as w10 & (w8 ^
		// (w13 | w4)). The fold must come first, because w6 needs the XORed w14, not the recycled
		// one.
		this.state.w14 = this.state.w4 ^ this.state.w14;
		this.state.w6 = this.state.w14 ^ this.state.w6;
		this.state.w14 = this.state.w13 | this.state.w4;
		this.state.w14 = this.state.w8 ^ this.state.w14;
		this.state.w14 = this.state.w10 & this.state.w14;
		// w15 = w7 ^ (w4 & ~w13) is used three ways: OR-ed with w10 into w7, and XORed into both
		// w14 and w12. w12 then keeps only lanes where w16 is set and its own bit is clear, and
		// adds w6.
		this.state.w15 = this.state.w4 & ~this.state.w13;
		this.state.w15 = this.state.w7 ^ this.state.w15;
		this.state.w7 = this.state.w10 | this.state.w15;
		this.state.w14 = this.state.w15 ^ this.state.w14;
		this.state.w12 = this.state.w15 ^ this.state.w12;
		this.state.w12 = this.state.w16 & ~this.state.w12;
		this.state.w12 = this.state.w6 ^ this.state.w12;
		// The same w12 is combined with w17 twice, by AND into w6 and by OR into w12, so w6 must
		// be taken before w12 changes. In a lane with w17=0, w6 becomes 0 and w12 keeps its bit;
		// with w17=1, w6 takes the bit and w12 becomes 1.
		this.state.w6 = this.state.w17 & this.state.w12;
		this.state.w12 = this.state.w17 | this.state.w12;
		// w18 is built from w9 ^ (w10 | w11 | w8), cleared under the w16 mask the same way as w12,
		// and then given w14. It stays unchanged until it serves as the shared term of the w21 and
		// w22 updates.
		this.state.w15 = this.state.w11 | this.state.w8;
		this.state.w18 = this.state.w10 | this.state.w15;
		this.state.w18 = this.state.w9 ^ this.state.w18;
		this.state.w18 = this.state.w16 & ~this.state.w18;
		this.state.w18 = this.state.w14 ^ this.state.w18;
		// w7 gains w13 ^ (w11 | w8) on top of its earlier w10 | w15 value. w19 absorbs w11 | w8
		// and is cleared in lanes where w10 is set.
		this.state.w14 = this.state.w15 ^ this.state.w13;
		this.state.w7 = this.state.w14 ^ this.state.w7;
		this.state.w19 = this.state.w15 ^ this.state.w19;
		this.state.w19 = this.state.w19 & ~this.state.w10;
		// w4 (w11 set, w8 clear) and w15 (w8 set, w11 clear) never overlap. So w14 = w4 ^ (w15 &
		// ~w13) is set where exactly one of w11 and w8 is set, except in lanes where w8 is set and
		// w13 is set too.
		this.state.w15 = this.state.w8 & ~this.state.w11;
		this.state.w14 = this.state.w15 & ~this.state.w13;
		this.state.w14 = this.state.w4 ^ this.state.w14;
		this.state.w1 = this.state.w14 ^ this.state.w1;
		this.state.w1 = this.state.w16 & this.state.w1;
		// Since w15 was w8 & ~w11, w8 & ~w15 reduces to w8 & w11. For example, w8=1 with w11=1
		// gives 1 & ~0 = 1, and w8=1 with w11=0 gives 1 & ~1 = 0.
		this.state.w15 = this.state.w8 & ~this.state.w15;
		this.state.w15 = this.state.w13 | this.state.w15;
		// w19 is finished here and then shared: it goes into w6, which also takes the incoming w3,
		// and into w12. w6 is never written again in the round, so every later read of w6 sees
		// this value.
		this.state.w19 = this.state.w15 ^ this.state.w19;
		this.state.w19 = this.state.w16 & this.state.w19;
		this.state.w19 = this.state.w7 ^ this.state.w19;
		this.state.w6 = this.state.w19 ^ this.state.w6;
		this.state.w6 = this.state.w6 ^ this.state.w3;
		// w20 absorbs w19 ^ (w17 | w12); this is the only write to w20 in the round.
		this.state.w12 = this.state.w19 ^ this.state.w12;
		this.state.w20 = this.state.w12 ^ this.state.w20;
		// (w13 | w8) ^ w8 reduces to w13 & ~w8, the same pattern as w6 above. After the OR with
		// w10 and the XOR with w2, the result is added to w1, which still holds w16 & (w14 ^ (w10
		// | w9)).
		this.state.w12 = this.state.w13 | this.state.w8;
		this.state.w12 = this.state.w8 ^ this.state.w12;
		this.state.w12 = this.state.w10 | this.state.w12;
		this.state.w12 = this.state.w2 ^ this.state.w12;
		this.state.w1 = this.state.w12 ^ this.state.w1;
		// w21 and w22 each absorb one side of a w17 split of w1, both offset by w18. With w17=1
		// and w1=0, w12 = 0 ^ w18 = w18 goes into w21, while w1 = 1 ^ w18 = ~w18 goes into w22.
		// Each of w21 and w22 is written only here.
		this.state.w12 = this.state.w17 & this.state.w1;
		this.state.w12 = this.state.w18 ^ this.state.w12;
		this.state.w21 = this.state.w12 ^ this.state.w21;
		this.state.w1 = this.state.w17 | this.state.w1;
		this.state.w1 = this.state.w18 ^ this.state.w1;
		this.state.w22 = this.state.w1 ^ this.state.w22;
		// Second stage, driven by w23, w25, w26 and w29. w5 keeps its bits only where w23 is clear
		// and adds the incoming w24. That read must stay ahead of the next step, which overwrites
		// w24 with w25 & w26 and passes it through w27 into w28.
		this.state.w5 = this.state.w5 & ~this.state.w23;
		this.state.w5 = this.state.w24 ^ this.state.w5;
		this.state.w24 = this.state.w25 & this.state.w26;
		this.state.w27 = this.state.w24 ^ this.state.w27;
		this.state.w28 = this.state.w27 ^ this.state.w28;
		// w28 keeps only lanes where w29 is set, gains w5, and is then limited to lanes where w3
		// is set. w3 still holds its value from the start of the call here, because it is first
		// written much further down.
		this.state.w28 = this.state.w29 & this.state.w28;
		this.state.w28 = this.state.w5 ^ this.state.w28;
		this.state.w28 = this.state.w28 & this.state.w3;
		// w23 splits w24 into two parts: w5 uses w23 & ~w24 and w30 uses w23 & w24, each with a
		// different word XORed in. w30 then keeps the lanes where w29 is set and its own bit is
		// clear, before adding w5.
		this.state.w5 = this.state.w23 & ~this.state.w24;
		this.state.w5 = this.state.w30 ^ this.state.w5;
		this.state.w30 = this.state.w23 & this.state.w24;
		this.state.w30 = this.state.w31 ^ this.state.w30;
		this.state.w30 = this.state.w29 & ~this.state.w30;
		this.state.w30 = this.state.w5 ^ this.state.w30;
		// w32 absorbs w30, and w33 absorbs the new w32, so w33 changes by w30 XOR the old w32. The
		// updated w33 then masks the four updates that follow.
		this.state.w32 = this.state.w30 ^ this.state.w32;
		this.state.w33 = this.state.w32 ^ this.state.w33;
		// Four parallel updates mask a word with w33 and add a partner: w34 with w35 into w36, w37
		// with w38 into w39, w40 with w41 into w42, and w43 with w44. Three use w33 & ~x and the
		// w37 one uses w33 & x. Each of w36, w39 and w42 is written only in these steps.
		this.state.w34 = this.state.w33 & ~this.state.w34;
		this.state.w34 = this.state.w35 ^ this.state.w34;
		this.state.w36 = this.state.w34 ^ this.state.w36;
		this.state.w37 = this.state.w33 & this.state.w37;
		this.state.w37 = this.state.w38 ^ this.state.w37;
		this.state.w39 = this.state.w37 ^ this.state.w39;
		this.state.w40 = this.state.w33 & ~this.state.w40;
		this.state.w40 = this.state.w41 ^ this.state.w40;
		this.state.w42 = this.state.w40 ^ this.state.w42;
		// w43 also takes the incoming w25 and is not written again in the round, so every later
		// mask use of w43 sees this value.
		this.state.w43 = this.state.w33 & ~this.state.w43;
		this.state.w43 = this.state.w44 ^ this.state.w43;
		this.state.w43 = this.state.w43 ^ this.state.w25;
		// w24 (now w25 & w26) is masked by w23 again, mixed with w45 and then with w46 through a
		// w29-gated clear, and added to w28. w47 absorbs w28 and is written nowhere else, so it
		// feeds the next stage unchanged.
		this.state.w24 = this.state.w23 & ~this.state.w24;
		this.state.w24 = this.state.w45 ^ this.state.w24;
		this.state.w24 = this.state.w29 & ~this.state.w24;
		this.state.w24 = this.state.w46 ^ this.state.w24;
		this.state.w28 = this.state.w24 ^ this.state.w28;
		this.state.w47 = this.state.w28 ^ this.state.w47;
		// Third stage, built on w47, w48, w49 and w50, with w52 and w54 as gates. w45 = w28 ^ (w49
		// & w28) reduces to w28 & ~w49, and w44 = w28 ^ (w49 & ~w28) reduces to w28 | w49. In a
		// lane with w28=0 and w49=1, w45 is 0 and w44 is 1.
		this.state.w28 = this.state.w48 ^ this.state.w47;
		this.state.w46 = this.state.w49 & ~this.state.w28;
		this.state.w45 = this.state.w49 & this.state.w28;
		this.state.w45 = this.state.w28 ^ this.state.w45;
		this.state.w44 = this.state.w49 & ~this.state.w28;
		this.state.w44 = this.state.w28 ^ this.state.w44;
		// w28 is read from w44 before w50 is XORed into w44; swapping the two steps would change
		// w28.
		this.state.w28 = this.state.w50 & ~this.state.w44;
		this.state.w44 = this.state.w44 ^ this.state.w50;
		// With w40 = w47 & ~w48, w47 & ~w40 reduces to w47 & w48. That value masks w49 for both
		// w38 and w37, which then differ only by the XOR with w47.
		this.state.w40 = this.state.w47 & ~this.state.w48;
		this.state.w51 = this.state.w40 ^ this.state.w51;
		this.state.w41 = this.state.w50 & ~this.state.w51;
		this.state.w37 = this.state.w47 & ~this.state.w40;
		this.state.w38 = this.state.w49 & ~this.state.w37;
		this.state.w38 = this.state.w47 ^ this.state.w38;
		this.state.w37 = this.state.w49 & ~this.state.w37;
		// w34, w35 and w32 all start as w49 & ~w47 and then diverge: w35 adds w48 and is OR-ed
		// with w50, while w34 and w32 receive different XOR terms further down.
		this.state.w34 = this.state.w49 & ~this.state.w47;
		this.state.w35 = this.state.w49 & ~this.state.w47;
		this.state.w35 = this.state.w48 ^ this.state.w35;
		this.state.w35 = this.state.w50 | this.state.w35;
		this.state.w32 = this.state.w49 & ~this.state.w47;
		// w30 = w48 & w47 marks lanes where both are set. w5 is built from it and then forced to 1
		// wherever w52 is set, so at this point w5 carries no other input in those lanes.
		this.state.w30 = this.state.w48 & this.state.w47;
		this.state.w5 = this.state.w30 & ~this.state.w50;
		this.state.w5 = this.state.w46 ^ this.state.w5;
		this.state.w5 = this.state.w52 | this.state.w5;
		// w34 is split by w50: the part with w50 clear feeds w31 and the part with w50 set stays
		// in w34. Each takes its own XOR partner and is then cleared where w52 is set; w34 also
		// adds w41 and is limited to lanes where w54 is set.
		this.state.w34 = this.state.w30 ^ this.state.w34;
		this.state.w31 = this.state.w34 & ~this.state.w50;
		this.state.w31 = this.state.w51 ^ this.state.w31;
		this.state.w31 = this.state.w31 & ~this.state.w52;
		this.state.w34 = this.state.w34 & this.state.w50;
		this.state.w34 = this.state.w53 ^ this.state.w34;
		this.state.w34 = this.state.w34 & ~this.state.w52;
		this.state.w34 = this.state.w41 ^ this.state.w34;
		this.state.w34 = this.state.w54 & this.state.w34;
		// w53 and w41 receive the same value, w50 & (w48 ^ (w49 & w30)). They diverge later, when
		// w53 takes w37 by XOR and w41 takes w57.
		this.state.w41 = this.state.w49 & this.state.w30;
		this.state.w41 = this.state.w48 ^ this.state.w41;
		this.state.w53 = this.state.w41 & this.state.w50;
		this.state.w41 = this.state.w41 & this.state.w50;
		this.state.w30 = this.state.w49 & this.state.w30;
		// w28 collects two w51-based terms through w27 and is folded into w55. w56 then absorbs
		// w55 combined with the w54-gated w34, and w56 is written only here.
		this.state.w51 = this.state.w48 & ~this.state.w47;
		this.state.w27 = this.state.w50 & ~this.state.w51;
		this.state.w27 = this.state.w45 ^ this.state.w27;
		this.state.w5 = this.state.w27 ^ this.state.w5;
		this.state.w27 = this.state.w49 & ~this.state.w51;
		this.state.w27 = this.state.w40 ^ this.state.w27;
		this.state.w28 = this.state.w27 ^ this.state.w28;
		this.state.w55 = this.state.w28 ^ this.state.w55;
		this.state.w34 = this.state.w55 ^ this.state.w34;
		this.state.w56 = this.state.w34 ^ this.state.w56;
		// w34 is recycled as w47 | w48 and feeds w37 and w35 by XOR. w35 is then forced to 1 where
		// w52 is set before w44 is added.
		this.state.w51 = this.state.w49 & this.state.w51;
		this.state.w34 = this.state.w47 | this.state.w48;
		this.state.w37 = this.state.w34 ^ this.state.w37;
		this.state.w35 = this.state.w37 ^ this.state.w35;
		this.state.w35 = this.state.w52 | this.state.w35;
		this.state.w35 = this.state.w44 ^ this.state.w35;
		this.state.w53 = this.state.w37 ^ this.state.w53;
		// w31 is finished here from w37, a w54 gate, w5 and the incoming w23, and it is not
		// written again; later stages use it as a mask. w5 is then reset to w31 & ~w43.
		this.state.w37 = this.state.w49 & ~this.state.w34;
		this.state.w37 = this.state.w37 & this.state.w50;
		this.state.w37 = this.state.w51 ^ this.state.w37;
		this.state.w31 = this.state.w37 ^ this.state.w31;
		this.state.w31 = this.state.w54 & ~this.state.w31;
		this.state.w31 = this.state.w5 ^ this.state.w31;
		this.state.w31 = this.state.w31 ^ this.state.w23;
		this.state.w5 = this.state.w31 & ~this.state.w43;
		// w57 absorbs w47 | w48, hands it on to w41, and is recycled as w40 ^ (w49 & ~w34). w30
		// and w32 each take w34 by XOR before being masked by w50.
		this.state.w57 = this.state.w34 ^ this.state.w57;
		this.state.w41 = this.state.w57 ^ this.state.w41;
		this.state.w57 = this.state.w49 & ~this.state.w34;
		this.state.w57 = this.state.w40 ^ this.state.w57;
		this.state.w30 = this.state.w34 ^ this.state.w30;
		this.state.w30 = this.state.w50 & ~this.state.w30;
		this.state.w30 = this.state.w46 ^ this.state.w30;
		this.state.w32 = this.state.w34 ^ this.state.w32;
		// w34 and w32 follow the same shape: w50 & ~w32, a partner, a w52 gate and a w54 gate,
		// with different partners and gate polarities. w58 absorbs the w32 chain and is written
		// only here.
		this.state.w34 = this.state.w50 & ~this.state.w32;
		this.state.w34 = this.state.w38 ^ this.state.w34;
		this.state.w34 = this.state.w52 | this.state.w34;
		this.state.w34 = this.state.w30 ^ this.state.w34;
		this.state.w34 = this.state.w54 & this.state.w34;
		this.state.w32 = this.state.w50 & ~this.state.w32;
		this.state.w32 = this.state.w57 ^ this.state.w32;
		this.state.w32 = this.state.w32 & ~this.state.w52;
		this.state.w32 = this.state.w41 ^ this.state.w32;
		this.state.w32 = this.state.w54 & ~this.state.w32;
		this.state.w32 = this.state.w35 ^ this.state.w32;
		this.state.w58 = this.state.w32 ^ this.state.w58;
		// A fresh w32 built from w50 & w47, w45, a w52 forcing and w53 is combined with the
		// w54-gated w34, and w59 absorbs the sum; w59 is written only here.
		this.state.w32 = this.state.w50 & this.state.w47;
		this.state.w32 = this.state.w45 ^ this.state.w32;
		this.state.w32 = this.state.w52 | this.state.w32;
		this.state.w32 = this.state.w53 ^ this.state.w32;
		this.state.w34 = this.state.w32 ^ this.state.w34;
		this.state.w59 = this.state.w34 ^ this.state.w59;
		// Fourth stage: w60 takes w25 | w60 and w61, and the result passes through w62 into w63.
		// w63 is written only here, and many of the steps below use it as a selector through w63 |
		// x or x & ~w63.
		this.state.w60 = this.state.w25 | this.state.w60;
		this.state.w60 = this.state.w61 ^ this.state.w60;
		this.state.w62 = this.state.w60 ^ this.state.w62;
		this.state.w63 = this.state.w62 ^ this.state.w63;
		// (w63 | w64) ^ w64 reduces to w63 & ~w64; after the w65 gate and the XOR with w63 the
		// result equals w63 & (w64 | ~w65). Example: w63=1, w64=0, w65=1 goes 1, 1, 1 and then 1 ^
		// 1 = 0.
		this.state.w62 = this.state.w63 | this.state.w64;
		this.state.w62 = this.state.w64 ^ this.state.w62;
		this.state.w62 = this.state.w65 & this.state.w62;
		this.state.w62 = this.state.w63 ^ this.state.w62;
		// After w61 = w66 ^ (w10 & ~w63), w68 is split by it: w34 holds lanes where both w68 and
		// w61 are set, and w32 holds lanes where w68 is set and w61 is clear, so the two are never
		// set in the same lane.
		this.state.w60 = this.state.w66 & ~this.state.w63;
		this.state.w60 = this.state.w67 ^ this.state.w60;
		this.state.w61 = this.state.w10 & ~this.state.w63;
		this.state.w61 = this.state.w66 ^ this.state.w61;
		this.state.w34 = this.state.w68 & this.state.w61;
		this.state.w32 = this.state.w68 & ~this.state.w61;
		// w53 ends as w64 & ~(w66 & ~w63 & ~w68): it is set where w64 is set, unless w66 is set
		// while w63 and w68 are both clear.
		this.state.w53 = this.state.w66 & ~this.state.w63;
		this.state.w53 = this.state.w53 & ~this.state.w68;
		this.state.w53 = this.state.w64 & ~this.state.w53;
		this.state.w45 = this.state.w48 & ~this.state.w63;
		this.state.w45 = this.state.w45 & ~this.state.w47;
		this.state.w35 = this.state.w63 | this.state.w69;
		this.state.w35 = this.state.w70 ^ this.state.w35;
		// w41 and w57 both follow the x & ~w63, XOR, gate pattern. w57 also passes a w68 clear,
		// adds w60, and ends under a w64 gate.
		this.state.w41 = this.state.w71 & ~this.state.w63;
		this.state.w41 = this.state.w72 ^ this.state.w41;
		this.state.w41 = this.state.w65 & ~this.state.w41;
		this.state.w57 = this.state.w67 & ~this.state.w63;
		this.state.w57 = this.state.w11 ^ this.state.w57;
		this.state.w57 = this.state.w68 & ~this.state.w57;
		this.state.w57 = this.state.w60 ^ this.state.w57;
		this.state.w57 = this.state.w64 & this.state.w57;
		// w60 serves as scratch twice. First w73 ^ (w63 | w11) is added to w34; then w60 is
		// rebuilt from w66, w11 and a w68 clear, and later joins w62 and w53.
		this.state.w60 = this.state.w63 | this.state.w11;
		this.state.w60 = this.state.w73 ^ this.state.w60;
		this.state.w34 = this.state.w60 ^ this.state.w34;
		this.state.w60 = this.state.w66 & ~this.state.w63;
		this.state.w60 = this.state.w11 ^ this.state.w60;
		this.state.w60 = this.state.w68 & ~this.state.w60;
		// w30 reads w71 before w71 is overwritten a few steps later; moving that overwrite up
		// would change w30.
		this.state.w30 = this.state.w48 & ~this.state.w63;
		this.state.w30 = this.state.w71 ^ this.state.w30;
		this.state.w30 = this.state.w30 & this.state.w65;
		this.state.w30 = this.state.w74 ^ this.state.w30;
		// w38 uses the full w71 before w71 is reduced to w71 & ~w65. The reduced form is later
		// XORed with w2 and fed into w38 again.
		this.state.w71 = this.state.w63 | this.state.w70;
		this.state.w71 = this.state.w64 ^ this.state.w71;
		this.state.w38 = this.state.w65 | this.state.w71;
		this.state.w38 = this.state.w74 ^ this.state.w38;
		this.state.w38 = this.state.w38 & ~this.state.w47;
		this.state.w71 = this.state.w71 & ~this.state.w65;
		// w69 is cleared where w63 is set, takes w48, is masked by w65, adds w35 (w70 ^ (w63 |
		// w69) from above), and is finally forced to 1 wherever w47 is set.
		this.state.w69 = this.state.w69 & ~this.state.w63;
		this.state.w69 = this.state.w48 ^ this.state.w69;
		this.state.w69 = this.state.w65 & ~this.state.w69;
		this.state.w69 = this.state.w35 ^ this.state.w69;
		this.state.w69 = this.state.w47 | this.state.w69;
		// Both rebuilds use the same w63 | w75 term, w35 with w66 and w75 with w67, and w35 reads
		// w75 before it changes. w32 thereby becomes w75 ^ (w68 & ~w61).
		this.state.w35 = this.state.w63 | this.state.w75;
		this.state.w35 = this.state.w66 ^ this.state.w35;
		this.state.w46 = this.state.w11 ^ this.state.w63;
		this.state.w76 = this.state.w63 | this.state.w76;
		this.state.w76 = this.state.w64 ^ this.state.w76;
		this.state.w75 = this.state.w63 | this.state.w75;
		this.state.w75 = this.state.w67 ^ this.state.w75;
		this.state.w32 = this.state.w75 ^ this.state.w32;
		// (w74 & ~w63) ^ w74 reduces to w74 & w63. For example, w74=1, w63=0 gives 1 ^ 1 = 0, and
		// w74=1, w63=1 gives 0 ^ 1 = 1.
		this.state.w75 = this.state.w74 & ~this.state.w63;
		this.state.w75 = this.state.w74 ^ this.state.w75;
		this.state.w75 = this.state.w75 & ~this.state.w65;
		this.state.w75 = this.state.w47 | this.state.w75;
		// w40 reads the incoming w77 before w77 is replaced by w10 ^ w63. w78 absorbs that XOR, is
		// written only here, and is then added to w57.
		this.state.w40 = this.state.w10 & ~this.state.w63;
		this.state.w40 = this.state.w77 ^ this.state.w40;
		this.state.w40 = this.state.w68 & ~this.state.w40;
		this.state.w77 = this.state.w10 ^ this.state.w63;
		this.state.w78 = this.state.w77 ^ this.state.w78;
		this.state.w57 = this.state.w78 ^ this.state.w57;
		// w74 is forced to 1 where w47 is set, takes w76 by XOR, and is forced to 1 again where
		// w80 is set. The w69 term added afterwards is what reaches w82.
		this.state.w74 = this.state.w63 | this.state.w74;
		this.state.w74 = this.state.w79 ^ this.state.w74;
		this.state.w74 = this.state.w47 | this.state.w74;
		this.state.w74 = this.state.w76 ^ this.state.w74;
		this.state.w74 = this.state.w80 | this.state.w74;
		// w82 absorbs a chain that carries w72 ^ w63 through w41 and w69 into w74. w82 is written
		// only here and steers the next run together with w22 and w88.
		this.state.w81 = this.state.w81 & ~this.state.w63;
		this.state.w81 = this.state.w11 ^ this.state.w81;
		this.state.w81 = this.state.w68 & ~this.state.w81;
		this.state.w81 = this.state.w46 ^ this.state.w81;
		this.state.w72 = this.state.w72 ^ this.state.w63;
		this.state.w41 = this.state.w72 ^ this.state.w41;
		this.state.w69 = this.state.w41 ^ this.state.w69;
		this.state.w74 = this.state.w69 ^ this.state.w74;
		this.state.w82 = this.state.w74 ^ this.state.w82;
		// w74, w69 and w41 all take w82 | w22, and w72 takes w22 & ~w82. Each is later adjusted by
		// a different XOR, so they become separate values despite the identical start.
		this.state.w74 = this.state.w82 | this.state.w22;
		this.state.w69 = this.state.w82 | this.state.w22;
		this.state.w41 = this.state.w82 | this.state.w22;
		this.state.w72 = this.state.w22 & ~this.state.w82;
		// (w64 & ~w46) ^ w46 reduces to w46 | w64, which is then cleared where w84 is set. w85
		// absorbs this together with a second w46 built from w77 and w81, and w85 is written only
		// here.
		this.state.w83 = this.state.w83 ^ this.state.w63;
		this.state.w46 = this.state.w68 & this.state.w83;
		this.state.w46 = this.state.w35 ^ this.state.w46;
		this.state.w35 = this.state.w64 & ~this.state.w46;
		this.state.w35 = this.state.w46 ^ this.state.w35;
		this.state.w35 = this.state.w35 & ~this.state.w84;
		this.state.w46 = this.state.w68 & this.state.w83;
		this.state.w46 = this.state.w77 ^ this.state.w46;
		this.state.w46 = this.state.w64 & this.state.w46;
		this.state.w46 = this.state.w81 ^ this.state.w46;
		this.state.w35 = this.state.w46 ^ this.state.w35;
		this.state.w85 = this.state.w35 ^ this.state.w85;
		this.state.w83 = this.state.w83 | this.state.w68;
		this.state.w83 = this.state.w64 & ~this.state.w83;
		this.state.w35 = this.state.w63 | this.state.w70;
		this.state.w35 = this.state.w35 & ~this.state.w47;
		this.state.w35 = this.state.w62 ^ this.state.w35;
		this.state.w35 = this.state.w35 & ~this.state.w80;
		// w62 is rebuilt as w10 ^ (w63 | w66) and reaches w60 (and through it w53), and also w86,
		// which takes w32 after a w64 mask.
		this.state.w62 = this.state.w63 | this.state.w66;
		this.state.w62 = this.state.w10 ^ this.state.w62;
		this.state.w60 = this.state.w62 ^ this.state.w60;
		this.state.w53 = this.state.w60 ^ this.state.w53;
		this.state.w86 = this.state.w62 ^ this.state.w86;
		this.state.w86 = this.state.w64 & ~this.state.w86;
		this.state.w86 = this.state.w32 ^ this.state.w86;
		// (w63 | w70) ^ w70 reduces to w63 & ~w70, the same pattern used before with w64 and w8.
		// w45 is then forced to 1 wherever w80 is set.
		this.state.w32 = this.state.w63 | this.state.w70;
		this.state.w32 = this.state.w70 ^ this.state.w32;
		this.state.w45 = this.state.w32 ^ this.state.w45;
		this.state.w45 = this.state.w45 | this.state.w80;
		// w87 absorbs the long w32 chain and is written only here. w32 and w57 are then rebuilt
		// from w87 and w42, two words that much of the following code combines.
		this.state.w32 = this.state.w63 | this.state.w10;
		this.state.w32 = this.state.w68 & ~this.state.w32;
		this.state.w32 = this.state.w67 ^ this.state.w32;
		this.state.w32 = this.state.w64 & ~this.state.w32;
		this.state.w32 = this.state.w11 ^ this.state.w32;
		this.state.w32 = this.state.w32 | this.state.w84;
		this.state.w32 = this.state.w57 ^ this.state.w32;
		this.state.w87 = this.state.w32 ^ this.state.w87;
		this.state.w32 = this.state.w42 & ~this.state.w87;
		this.state.w57 = this.state.w87 ^ this.state.w42;
		// w88 absorbs w53 adjusted by a w84-forced term. Like w82 and w22, it is written once and
		// read many times afterwards.
		this.state.w67 = this.state.w68 & ~this.state.w63;
		this.state.w67 = this.state.w61 ^ this.state.w67;
		this.state.w83 = this.state.w67 ^ this.state.w83;
		this.state.w83 = this.state.w84 | this.state.w83;
		this.state.w83 = this.state.w53 ^ this.state.w83;
		this.state.w88 = this.state.w83 ^ this.state.w88;
		// The following steps build many two- and three-input combinations of w82, w22 and w88.
		// w67, w61 and w62 all start as w88 & ~w22 & ~w82, and (w82 | w88) ^ w88 reduces to w82 &
		// ~w88.
		this.state.w83 = this.state.w88 & ~this.state.w82;
		this.state.w53 = this.state.w88 & ~this.state.w22;
		this.state.w67 = this.state.w53 & ~this.state.w82;
		this.state.w61 = this.state.w53 & ~this.state.w82;
		this.state.w62 = this.state.w53 & ~this.state.w82;
		this.state.w60 = this.state.w82 | this.state.w88;
		this.state.w60 = this.state.w88 ^ this.state.w60;
		// w46 = w22 ^ w88 is set where exactly one of the two is set; w81 and w77 keep it only
		// where w82 is clear. w46 is then rebuilt as w22 ^ (w82 | w46), which gives ~w22 in a lane
		// with w82=1 and w88 in a lane with w82=0.
		this.state.w46 = this.state.w22 ^ this.state.w88;
		this.state.w81 = this.state.w46 & ~this.state.w82;
		this.state.w83 = this.state.w46 ^ this.state.w83;
		this.state.w77 = this.state.w46 & ~this.state.w82;
		this.state.w46 = this.state.w82 | this.state.w46;
		this.state.w46 = this.state.w22 ^ this.state.w46;
		this.state.w41 = this.state.w88 ^ this.state.w41;
		this.state.w79 = this.state.w82 | this.state.w88;
		this.state.w79 = this.state.w53 ^ this.state.w79;
		this.state.w78 = this.state.w88 ^ this.state.w82;
		this.state.w37 = this.state.w88 & ~this.state.w82;
		this.state.w51 = this.state.w88 & ~this.state.w82;
		// w44 = w22 | w88 is the base for w72, w62 and w51 by XOR and for w55 through w82 | w44.
		// w53 is recycled as w44 & ~w88, which reduces to w22 & ~w88, added to w74, and then reset
		// to w82 | w44.
		this.state.w44 = this.state.w22 | this.state.w88;
		this.state.w72 = this.state.w44 ^ this.state.w72;
		this.state.w55 = this.state.w82 | this.state.w44;
		this.state.w55 = this.state.w53 ^ this.state.w55;
		this.state.w62 = this.state.w44 ^ this.state.w62;
		this.state.w51 = this.state.w44 ^ this.state.w51;
		this.state.w53 = this.state.w44 & ~this.state.w88;
		this.state.w74 = this.state.w53 ^ this.state.w74;
		this.state.w53 = this.state.w82 | this.state.w44;
		this.state.w28 = this.state.w82 | this.state.w88;
		// w27 first holds w22 & ~w88 and feeds w1, w37, w18 and w77; it then holds w22 & w88 and
		// feeds w81, w69, w61 and w12. Its final value, w88 & ~(w22 & w88), reduces to w88 & ~w22.
		this.state.w27 = this.state.w22 & ~this.state.w88;
		this.state.w1 = this.state.w27 & ~this.state.w82;
		this.state.w1 = this.state.w22 ^ this.state.w1;
		this.state.w37 = this.state.w27 ^ this.state.w37;
		this.state.w18 = this.state.w27 & ~this.state.w82;
		this.state.w18 = this.state.w44 ^ this.state.w18;
		this.state.w77 = this.state.w27 ^ this.state.w77;
		this.state.w27 = this.state.w22 & this.state.w88;
		this.state.w81 = this.state.w27 ^ this.state.w81;
		this.state.w69 = this.state.w27 ^ this.state.w69;
		this.state.w61 = this.state.w27 ^ this.state.w61;
		this.state.w12 = this.state.w82 | this.state.w27;
		this.state.w12 = this.state.w22 ^ this.state.w12;
		this.state.w27 = this.state.w88 & ~this.state.w27;
		// w2 carries w48 ^ (w70 & ~w63) into two paths: w89, which is forced to 1 where w80 is
		// set, and w71, which reaches w38 and w45. w90 absorbs w45, is written only here, and
		// immediately masks the new w45 and w38.
		this.state.w2 = this.state.w70 & ~this.state.w63;
		this.state.w2 = this.state.w48 ^ this.state.w2;
		this.state.w89 = this.state.w2 ^ this.state.w89;
		this.state.w89 = this.state.w89 & ~this.state.w47;
		this.state.w89 = this.state.w30 ^ this.state.w89;
		this.state.w89 = this.state.w80 | this.state.w89;
		this.state.w71 = this.state.w2 ^ this.state.w71;
		this.state.w38 = this.state.w71 ^ this.state.w38;
		this.state.w45 = this.state.w38 ^ this.state.w45;
		this.state.w90 = this.state.w45 ^ this.state.w90;
		this.state.w45 = this.state.w88 & ~this.state.w90;
		this.state.w38 = this.state.w56 & ~this.state.w90;
		// w40 collects w73, a w64 gate, w34, a w84 forcing, w86 and the incoming w91. It is not
		// written again, so the w43 and w31 combinations just below and every later read see this
		// value.
		this.state.w73 = this.state.w73 & ~this.state.w63;
		this.state.w73 = this.state.w66 ^ this.state.w73;
		this.state.w40 = this.state.w73 ^ this.state.w40;
		this.state.w40 = this.state.w64 & this.state.w40;
		this.state.w40 = this.state.w34 ^ this.state.w40;
		this.state.w40 = this.state.w84 | this.state.w40;
		this.state.w40 = this.state.w86 ^ this.state.w40;
		this.state.w40 = this.state.w40 ^ this.state.w91;
		this.state.w86 = this.state.w43 | this.state.w40;
		this.state.w34 = this.state.w40 & ~this.state.w43;
		this.state.w73 = this.state.w31 | this.state.w40;
		// w70 & ~w63 & ~w65 is always clear where w63 is set, so XOR with w63 acts as OR here and
		// the result is w63 | (w70 & ~w65). It is forced to 1 where w47 is set and joins w92 and
		// w35 in w26, which is written only here.
		this.state.w70 = this.state.w70 & ~this.state.w63;
		this.state.w70 = this.state.w70 & ~this.state.w65;
		this.state.w70 = this.state.w63 ^ this.state.w70;
		this.state.w70 = this.state.w47 | this.state.w70;
		this.state.w70 = this.state.w92 ^ this.state.w70;
		this.state.w35 = this.state.w70 ^ this.state.w35;
		this.state.w26 = this.state.w35 ^ this.state.w26;
		// w93 absorbs w89, which by now holds the w80-forced w2 path plus w75; w89 then takes w93
		// | w6.
		this.state.w35 = this.state.w48 & ~this.state.w63;
		this.state.w35 = this.state.w64 ^ this.state.w35;
		this.state.w35 = this.state.w35 & ~this.state.w65;
		this.state.w35 = this.state.w76 ^ this.state.w35;
		this.state.w75 = this.state.w35 ^ this.state.w75;
		this.state.w89 = this.state.w75 ^ this.state.w89;
		this.state.w93 = this.state.w89 ^ this.state.w93;
		this.state.w89 = this.state.w93 | this.state.w6;
		// Fifth stage: w94 is cleared where w25 is set, takes w95, and is limited to lanes where
		// w3 is set; with w96 added it is folded into w97. w97 is written only here and is paired
		// with w99 in many of the steps that follow.
		this.state.w94 = this.state.w94 & ~this.state.w25;
		this.state.w94 = this.state.w95 ^ this.state.w94;
		this.state.w94 = this.state.w3 & this.state.w94;
		this.state.w94 = this.state.w96 ^ this.state.w94;
		this.state.w97 = this.state.w94 ^ this.state.w97;
		// w96 = w97 & ~w99 is split by w54: w95 keeps the lanes where w54 is set, and w96 becomes
		// w54 & ~(w97 & ~w99) before w100 is added and w101 gates it.
		this.state.w94 = this.state.w98 ^ this.state.w97;
		this.state.w96 = this.state.w97 & ~this.state.w99;
		this.state.w95 = this.state.w54 & this.state.w96;
		this.state.w96 = this.state.w54 & ~this.state.w96;
		this.state.w96 = this.state.w100 ^ this.state.w96;
		this.state.w96 = this.state.w101 & this.state.w96;
		this.state.w75 = this.state.w97 & ~this.state.w102;
		this.state.w75 = this.state.w99 ^ this.state.w75;
		this.state.w75 = this.state.w54 & this.state.w75;
		// w35 is combined with w54 both by AND and by OR. The AND form plus w94 goes into w96, and
		// the OR form gated by w101 becomes the next w76.
		this.state.w35 = this.state.w97 & ~this.state.w99;
		this.state.w35 = this.state.w102 ^ this.state.w35;
		this.state.w76 = this.state.w54 & this.state.w35;
		this.state.w76 = this.state.w94 ^ this.state.w76;
		this.state.w96 = this.state.w76 ^ this.state.w96;
		this.state.w76 = this.state.w54 | this.state.w35;
		this.state.w76 = this.state.w101 & this.state.w76;
		// w70 and w94 both receive w54 & (w103 ^ (w97 & w99)) and then diverge: w94 takes w66 and
		// a w101 gate, while w70 later takes w98 and its own w101 gate.
		this.state.w94 = this.state.w97 & this.state.w99;
		this.state.w94 = this.state.w103 ^ this.state.w94;
		this.state.w70 = this.state.w54 & this.state.w94;
		this.state.w94 = this.state.w54 & this.state.w94;
		this.state.w92 = this.state.w97 & this.state.w99;
		this.state.w92 = this.state.w102 ^ this.state.w92;
		this.state.w92 = this.state.w54 & ~this.state.w92;
		this.state.w66 = this.state.w97 & ~this.state.w99;
		this.state.w66 = this.state.w103 ^ this.state.w66;
		this.state.w94 = this.state.w66 ^ this.state.w94;
		this.state.w94 = this.state.w101 & ~this.state.w94;
		this.state.w66 = this.state.w97 & ~this.state.w99;
		this.state.w66 = this.state.w100 ^ this.state.w66;
		this.state.w66 = this.state.w54 & this.state.w66;
		this.state.w66 = this.state.w101 & ~this.state.w66;
		// w94 and w66 read w103 as an incoming word before this step overwrites it with w100 ^
		// w97; moving the overwrite earlier would change both.
		this.state.w103 = this.state.w100 ^ this.state.w97;
		this.state.w75 = this.state.w103 ^ this.state.w75;
		this.state.w103 = this.state.w103 & ~this.state.w54;
		// w103 is completed with a w101 gate, w75 and a w52 forcing, and is later combined with
		// w66 and folded into w113.
		this.state.w104 = this.state.w97 & ~this.state.w104;
		this.state.w104 = this.state.w100 ^ this.state.w104;
		this.state.w103 = this.state.w104 ^ this.state.w103;
		this.state.w103 = this.state.w101 & this.state.w103;
		this.state.w103 = this.state.w75 ^ this.state.w103;
		this.state.w103 = this.state.w52 | this.state.w103;
		this.state.w75 = this.state.w99 ^ this.state.w97;
		this.state.w75 = this.state.w54 & this.state.w75;
		this.state.w75 = this.state.w104 ^ this.state.w75;
		// Right after feeding w75, w104 is reused as w97 & ~w105 and added to w95, whose total
		// joins w94 under a w52 gate.
		this.state.w104 = this.state.w97 & ~this.state.w105;
		this.state.w95 = this.state.w104 ^ this.state.w95;
		this.state.w94 = this.state.w95 ^ this.state.w94;
		this.state.w94 = this.state.w94 & this.state.w52;
		// w106 becomes w52 & ~(w101 & ~(w98 ^ w106)) before w96 is added, and w107 absorbs the
		// result; w107 is written only here.
		this.state.w98 = this.state.w97 & ~this.state.w98;
		this.state.w98 = this.state.w105 ^ this.state.w98;
		this.state.w106 = this.state.w98 ^ this.state.w106;
		this.state.w106 = this.state.w101 & ~this.state.w106;
		this.state.w106 = this.state.w52 & ~this.state.w106;
		this.state.w106 = this.state.w96 ^ this.state.w106;
		this.state.w107 = this.state.w106 ^ this.state.w107;
		// w108 absorbs the w70 chain and is written only here. Together with w87, w42 and w6 it
		// drives the next run of combinations.
		this.state.w70 = this.state.w98 ^ this.state.w70;
		this.state.w70 = this.state.w101 & this.state.w70;
		this.state.w70 = this.state.w75 ^ this.state.w70;
		this.state.w70 = this.state.w70 & this.state.w52;
		this.state.w75 = this.state.w97 & this.state.w99;
		this.state.w75 = this.state.w99 ^ this.state.w75;
		this.state.w75 = this.state.w54 & ~this.state.w75;
		this.state.w75 = this.state.w35 ^ this.state.w75;
		this.state.w66 = this.state.w75 ^ this.state.w66;
		this.state.w70 = this.state.w66 ^ this.state.w70;
		this.state.w108 = this.state.w70 ^ this.state.w108;
		// w108 & ~(w108 & ~w87) reduces to w108 & w87 before w42 is added. A lane with w108=1 and
		// w87=0 gives w70 = 1 and w75 = 0 ^ w42.
		this.state.w70 = this.state.w108 & ~this.state.w87;
		this.state.w75 = this.state.w108 & ~this.state.w70;
		this.state.w75 = this.state.w75 ^ this.state.w42;
		// The following steps build many small combinations of w108 with w6, w87 and w42. Pairs
		// such as w71 and w2 start from the same w42 & w108 term and differ only in the XOR
		// partner.
		this.state.w35 = this.state.w6 | this.state.w108;
		this.state.w98 = this.state.w93 | this.state.w35;
		this.state.w106 = this.state.w108 & ~this.state.w6;
		this.state.w96 = this.state.w108 & ~this.state.w106;
		this.state.w105 = this.state.w42 & ~this.state.w108;
		this.state.w95 = this.state.w108 & this.state.w87;
		this.state.w105 = this.state.w95 ^ this.state.w105;
		this.state.w104 = this.state.w42 & this.state.w95;
		this.state.w100 = this.state.w6 ^ this.state.w108;
		this.state.w71 = this.state.w42 & this.state.w108;
		this.state.w71 = this.state.w70 ^ this.state.w71;
		this.state.w2 = this.state.w42 & this.state.w108;
		this.state.w2 = this.state.w95 ^ this.state.w2;
		this.state.w95 = this.state.w87 & ~this.state.w108;
		// w95 is w87 & ~w108 at this point, so w95 | w108 equals w87 | w108.
		this.state.w30 = this.state.w95 | this.state.w108;
		this.state.w30 = this.state.w30 ^ this.state.w42;
		this.state.w104 = this.state.w95 ^ this.state.w104;
		this.state.w19 = this.state.w42 & this.state.w108;
		this.state.w19 = this.state.w95 ^ this.state.w19;
		this.state.w95 = this.state.w42 & ~this.state.w108;
		this.state.w95 = this.state.w70 ^ this.state.w95;
		this.state.w7 = this.state.w42 & ~this.state.w108;
		this.state.w15 = this.state.w6 & ~this.state.w108;
		this.state.w14 = this.state.w108 | this.state.w15;
		// With w4 = w87 ^ w108, (w42 & ~w4) ^ w4 reduces to w4 | w42 for w9, and (w42 & w4) ^ w4
		// reduces to w4 & ~w42 for w109.
		this.state.w4 = this.state.w87 ^ this.state.w108;
		this.state.w9 = this.state.w42 & ~this.state.w4;
		this.state.w9 = this.state.w4 ^ this.state.w9;
		this.state.w109 = this.state.w42 & this.state.w4;
		this.state.w109 = this.state.w4 ^ this.state.w109;
		this.state.w7 = this.state.w4 ^ this.state.w7;
		this.state.w110 = this.state.w42 & this.state.w4;
		this.state.w110 = this.state.w108 ^ this.state.w110;
		this.state.w111 = this.state.w42 & this.state.w108;
		this.state.w111 = this.state.w87 ^ this.state.w111;
		this.state.w112 = this.state.w6 & this.state.w108;
		// w113 absorbs w66 ^ w103 and is written only here; it is a base word of the w147 stage
		// further down.
		this.state.w103 = this.state.w66 ^ this.state.w103;
		this.state.w113 = this.state.w103 ^ this.state.w113;
		// w115 absorbs a chain that collects w114, w92, w76 and w94, and is written only here. The
		// next step forms w45 = w115 & ~(w88 & ~w90), since w45 has been unchanged since the
		// fourth stage.
		this.state.w114 = this.state.w97 & this.state.w114;
		this.state.w114 = this.state.w99 ^ this.state.w114;
		this.state.w92 = this.state.w114 ^ this.state.w92;
		this.state.w76 = this.state.w92 ^ this.state.w76;
		this.state.w94 = this.state.w76 ^ this.state.w94;
		this.state.w115 = this.state.w94 ^ this.state.w115;
		this.state.w45 = this.state.w115 & ~this.state.w45;
		// Sixth stage: w91 is limited to lanes where w25 is set, takes w116, and is forced to 1
		// where w23 is set. After a w3 clear and the addition of w24, the result is folded into
		// w118.
		this.state.w91 = this.state.w91 & this.state.w25;
		this.state.w91 = this.state.w116 ^ this.state.w91;
		this.state.w91 = this.state.w23 | this.state.w91;
		this.state.w117 = this.state.w91 ^ this.state.w117;
		this.state.w117 = this.state.w117 & ~this.state.w3;
		this.state.w117 = this.state.w24 ^ this.state.w117;
		this.state.w118 = this.state.w117 ^ this.state.w118;
		// w24 and w117 both take w120 | (w118 & ~w119). They diverge later, when w24 is rebuilt
		// and w117 is XORed with w135.
		this.state.w117 = this.state.w118 & ~this.state.w119;
		this.state.w24 = this.state.w120 | this.state.w117;
		this.state.w117 = this.state.w120 | this.state.w117;
		// Many of the next steps mask a word with w118 (w118 & x or w118 & ~x), add a partner, and
		// gate the result with w123 or w17.
		this.state.w121 = this.state.w118 & this.state.w121;
		this.state.w121 = this.state.w122 ^ this.state.w121;
		this.state.w121 = this.state.w123 & ~this.state.w121;
		this.state.w124 = this.state.w118 & ~this.state.w124;
		this.state.w124 = this.state.w125 ^ this.state.w124;
		// (w118 & ~w119) ^ w119 reduces to w118 | w119, so w125 is (w118 | w119) & w120.
		this.state.w125 = this.state.w118 & ~this.state.w119;
		this.state.w125 = this.state.w119 ^ this.state.w125;
		this.state.w125 = this.state.w120 & this.state.w125;
		this.state.w126 = this.state.w118 & ~this.state.w126;
		this.state.w126 = this.state.w127 ^ this.state.w126;
		this.state.w126 = this.state.w123 & ~this.state.w126;
		this.state.w128 = this.state.w128 & ~this.state.w118;
		this.state.w127 = this.state.w118 & ~this.state.w120;
		this.state.w122 = this.state.w118 & this.state.w119;
		this.state.w91 = this.state.w118 & ~this.state.w129;
		this.state.w91 = this.state.w130 ^ this.state.w91;
		this.state.w23 = this.state.w118 & this.state.w131;
		this.state.w23 = this.state.w132 ^ this.state.w23;
		this.state.w23 = this.state.w123 & ~this.state.w23;
		this.state.w133 = this.state.w118 & ~this.state.w133;
		this.state.w133 = this.state.w134 ^ this.state.w133;
		this.state.w133 = this.state.w123 & ~this.state.w133;
		this.state.w133 = this.state.w124 ^ this.state.w133;
		this.state.w124 = this.state.w118 & this.state.w119;
		this.state.w124 = this.state.w119 ^ this.state.w124;
		this.state.w124 = this.state.w124 & ~this.state.w120;
		this.state.w134 = this.state.w135 | this.state.w118;
		this.state.w134 = this.state.w130 ^ this.state.w134;
		this.state.w23 = this.state.w134 ^ this.state.w23;
		// w138 absorbs a value stacked from a w118 mask, a w123 gate, w137, a w17 clear and w133;
		// w138 is written only here.
		this.state.w134 = this.state.w118 & this.state.w130;
		this.state.w134 = this.state.w136 ^ this.state.w134;
		this.state.w134 = this.state.w123 & this.state.w134;
		this.state.w134 = this.state.w137 ^ this.state.w134;
		this.state.w134 = this.state.w17 & ~this.state.w134;
		this.state.w134 = this.state.w133 ^ this.state.w134;
		this.state.w138 = this.state.w134 ^ this.state.w138;
		this.state.w139 = this.state.w118 & ~this.state.w139;
		this.state.w139 = this.state.w135 ^ this.state.w139;
		this.state.w139 = this.state.w123 & this.state.w139;
		this.state.w139 = this.state.w91 ^ this.state.w139;
		this.state.w140 = this.state.w118 & ~this.state.w140;
		this.state.w140 = this.state.w136 ^ this.state.w140;
		this.state.w121 = this.state.w140 ^ this.state.w121;
		// w142 absorbs the w131 chain and is written only here. It then pairs with w88, w90 and
		// w115 in the steps that follow.
		this.state.w131 = this.state.w118 & this.state.w131;
		this.state.w131 = this.state.w141 ^ this.state.w131;
		this.state.w131 = this.state.w17 & ~this.state.w131;
		this.state.w131 = this.state.w121 ^ this.state.w131;
		this.state.w142 = this.state.w131 ^ this.state.w142;
		// With w141 = w142 ^ w88, several words (w140, w136, w131, w121) are built as w141 & ~w90
		// or w142 & ~w90 plus a partner and then gated by w115.
		this.state.w131 = this.state.w142 | this.state.w88;
		this.state.w121 = this.state.w142 & ~this.state.w90;
		this.state.w141 = this.state.w142 ^ this.state.w88;
		this.state.w140 = this.state.w141 & ~this.state.w90;
		this.state.w140 = this.state.w142 ^ this.state.w140;
		this.state.w140 = this.state.w115 & ~this.state.w140;
		this.state.w136 = this.state.w141 & ~this.state.w90;
		this.state.w136 = this.state.w131 ^ this.state.w136;
		this.state.w136 = this.state.w115 & ~this.state.w136;
		this.state.w131 = this.state.w141 & ~this.state.w90;
		this.state.w131 = this.state.w88 ^ this.state.w131;
		this.state.w45 = this.state.w131 ^ this.state.w45;
		this.state.w121 = this.state.w141 ^ this.state.w121;
		this.state.w121 = this.state.w115 & this.state.w121;
		this.state.w131 = this.state.w90 | this.state.w141;
		this.state.w131 = this.state.w142 ^ this.state.w131;
		this.state.w136 = this.state.w131 ^ this.state.w136;
		// (w90 | w141) ^ w141 reduces to w90 & ~w141, which w115 then splits into w141 (w115 set)
		// and w131 (w115 clear).
		this.state.w131 = this.state.w90 | this.state.w141;
		this.state.w131 = this.state.w141 ^ this.state.w131;
		this.state.w141 = this.state.w131 & this.state.w115;
		this.state.w131 = this.state.w131 & ~this.state.w115;
		// w91 = w88 & ~w142 is combined with w90, w115 and w121, and several of the results are
		// forced to 1 where w36 is set.
		this.state.w91 = this.state.w88 & ~this.state.w142;
		this.state.w135 = this.state.w90 | this.state.w91;
		this.state.w134 = this.state.w115 & ~this.state.w91;
		this.state.w141 = this.state.w91 ^ this.state.w141;
		this.state.w141 = this.state.w36 | this.state.w141;
		this.state.w133 = this.state.w91 & ~this.state.w90;
		this.state.w137 = this.state.w90 | this.state.w142;
		this.state.w132 = this.state.w88 & this.state.w142;
		this.state.w137 = this.state.w132 ^ this.state.w137;
		this.state.w121 = this.state.w137 ^ this.state.w121;
		this.state.w141 = this.state.w121 ^ this.state.w141;
		this.state.w121 = this.state.w142 & ~this.state.w88;
		this.state.w137 = this.state.w121 & ~this.state.w90;
		this.state.w137 = this.state.w91 ^ this.state.w137;
		this.state.w134 = this.state.w137 ^ this.state.w134;
		this.state.w134 = this.state.w36 | this.state.w134;
		this.state.w134 = this.state.w136 ^ this.state.w134;
		// w134 is split against w59: w136 holds lanes where w59 is set and w134 is clear, and w134
		// keeps lanes where it is set and w59 is clear.
		this.state.w136 = this.state.w59 & ~this.state.w134;
		this.state.w134 = this.state.w134 & ~this.state.w59;
		this.state.w137 = this.state.w115 & ~this.state.w121;
		this.state.w137 = this.state.w133 ^ this.state.w137;
		this.state.w137 = this.state.w137 & ~this.state.w36;
		this.state.w135 = this.state.w121 ^ this.state.w135;
		this.state.w140 = this.state.w135 ^ this.state.w140;
		this.state.w137 = this.state.w140 ^ this.state.w137;
		// w137 is OR-ed with w59 for w143, which is written only here, and AND-ed with w59 for its
		// own final value, which also takes w123. w137 is not written again and later masks many
		// terms.
		this.state.w140 = this.state.w59 | this.state.w137;
		this.state.w140 = this.state.w141 ^ this.state.w140;
		this.state.w143 = this.state.w140 ^ this.state.w143;
		this.state.w137 = this.state.w137 & this.state.w59;
		this.state.w137 = this.state.w141 ^ this.state.w137;
		this.state.w137 = this.state.w137 ^ this.state.w123;
		// The same w131 is added to both halves of the w59 split, and the halves are folded into
		// w68 and w52. Earlier stages read w52's incoming value as a gate; reads from here on see
		// the updated word.
		this.state.w131 = this.state.w121 ^ this.state.w131;
		this.state.w131 = this.state.w36 | this.state.w131;
		this.state.w131 = this.state.w45 ^ this.state.w131;
		this.state.w134 = this.state.w131 ^ this.state.w134;
		this.state.w68 = this.state.w134 ^ this.state.w68;
		this.state.w136 = this.state.w131 ^ this.state.w136;
		this.state.w52 = this.state.w136 ^ this.state.w52;
		// w126 collects w130 (built from incoming w130 and w144), a w17 clear and w139, and w145
		// absorbs it; w145 is written only here.
		this.state.w130 = this.state.w118 & ~this.state.w130;
		this.state.w130 = this.state.w144 ^ this.state.w130;
		this.state.w126 = this.state.w130 ^ this.state.w126;
		this.state.w126 = this.state.w17 & ~this.state.w126;
		this.state.w126 = this.state.w139 ^ this.state.w126;
		this.state.w145 = this.state.w126 ^ this.state.w145;
		// w139 and w130 both start as w145 & ~w90, and w144 and w130 both become that value masked
		// by w56.
		this.state.w126 = this.state.w145 | this.state.w32;
		this.state.w139 = this.state.w145 & ~this.state.w90;
		this.state.w130 = this.state.w145 & ~this.state.w90;
		this.state.w144 = this.state.w130 & this.state.w56;
		this.state.w130 = this.state.w130 & this.state.w56;
		this.state.w136 = this.state.w56 | this.state.w145;
		this.state.w136 = this.state.w136 & ~this.state.w36;
		this.state.w131 = this.state.w90 | this.state.w145;
		this.state.w134 = this.state.w56 & ~this.state.w131;
		this.state.w131 = this.state.w56 & this.state.w131;
		// w129 combines incoming w129 and w146 under w118, a w123 clear, w128 and a w17 clear,
		// then adds w23, which at this point holds the w123-gated value built earlier in this
		// stage. w147 absorbs the result and is written only here.
		this.state.w129 = this.state.w118 & this.state.w129;
		this.state.w129 = this.state.w146 ^ this.state.w129;
		this.state.w129 = this.state.w123 & ~this.state.w129;
		this.state.w129 = this.state.w128 ^ this.state.w129;
		this.state.w129 = this.state.w17 & ~this.state.w129;
		this.state.w129 = this.state.w23 ^ this.state.w129;
		this.state.w147 = this.state.w129 ^ this.state.w147;
		// Seventh stage: w147, w113, w85 and w22 are combined in pairs and threes, with w21 and
		// w39 as masks and w58 as a gate.
		this.state.w129 = this.state.w147 & ~this.state.w85;
		this.state.w129 = this.state.w129 & ~this.state.w21;
		this.state.w23 = this.state.w147 | this.state.w113;
		// (w85 | w23) ^ w23 reduces to w85 & ~w23, with w23 = w147 | w113. So w128 is set only
		// where w85 and w22 are set and both w147 and w113 are clear.
		this.state.w128 = this.state.w85 | this.state.w23;
		this.state.w128 = this.state.w23 ^ this.state.w128;
		this.state.w128 = this.state.w22 & this.state.w128;
		// w146 is split by w22 into w45 (w22 set) and w146 (w22 clear).
		this.state.w146 = this.state.w23 & ~this.state.w85;
		this.state.w146 = this.state.w147 ^ this.state.w146;
		this.state.w45 = this.state.w22 & this.state.w146;
		this.state.w146 = this.state.w146 & ~this.state.w22;
		// w121, w141 and w132 take the same shape, x & ~w85, with x being w23, w23 and w147; later
		// steps give them different XOR partners.
		this.state.w121 = this.state.w23 & ~this.state.w85;
		this.state.w141 = this.state.w23 & ~this.state.w85;
		this.state.w140 = this.state.w23 & ~this.state.w113;
		this.state.w135 = this.state.w85 | this.state.w140;
		this.state.w135 = this.state.w147 ^ this.state.w135;
		this.state.w140 = this.state.w85 | this.state.w140;
		this.state.w140 = this.state.w140 | this.state.w22;
		this.state.w133 = this.state.w147 & ~this.state.w113;
		this.state.w91 = this.state.w133 & ~this.state.w85;
		this.state.w91 = this.state.w113 ^ this.state.w91;
		this.state.w133 = this.state.w133 & ~this.state.w85;
		this.state.w132 = this.state.w147 & ~this.state.w85;
		// w116 = w147 ^ w113 marks lanes where exactly one of them is set. w94 takes it with w85
		// clear and is used both OR-ed with w22 (into w76) and with w22 cleared.
		this.state.w116 = this.state.w147 ^ this.state.w113;
		this.state.w94 = this.state.w116 & ~this.state.w85;
		this.state.w76 = this.state.w22 | this.state.w94;
		this.state.w76 = this.state.w135 ^ this.state.w76;
		this.state.w94 = this.state.w94 & ~this.state.w22;
		this.state.w94 = this.state.w91 ^ this.state.w94;
		this.state.w141 = this.state.w116 ^ this.state.w141;
		this.state.w141 = this.state.w141 & ~this.state.w22;
		this.state.w141 = this.state.w135 ^ this.state.w141;
		this.state.w141 = this.state.w141 | this.state.w39;
		this.state.w146 = this.state.w116 ^ this.state.w146;
		this.state.w133 = this.state.w116 ^ this.state.w133;
		// w141, w91, w76 and w146 are each forced to 1 wherever w39 is set, while w45, w135 and
		// w114 are instead cleared there.
		this.state.w91 = this.state.w22 & this.state.w133;
		this.state.w91 = this.state.w39 | this.state.w91;
		this.state.w91 = this.state.w76 ^ this.state.w91;
		this.state.w133 = this.state.w22 & ~this.state.w133;
		this.state.w133 = this.state.w135 ^ this.state.w133;
		this.state.w141 = this.state.w133 ^ this.state.w141;
		// (w147 & ~w85) ^ w147 reduces to w147 & w85; a lane with w147=1 and w85=1 gives 0 ^ 1 =
		// 1.
		this.state.w133 = this.state.w147 & ~this.state.w85;
		this.state.w133 = this.state.w147 ^ this.state.w133;
		this.state.w135 = this.state.w133 & ~this.state.w22;
		this.state.w128 = this.state.w133 ^ this.state.w128;
		this.state.w76 = this.state.w85 | this.state.w147;
		this.state.w76 = this.state.w23 ^ this.state.w76;
		this.state.w76 = this.state.w76 | this.state.w22;
		this.state.w76 = this.state.w85 ^ this.state.w76;
		this.state.w76 = this.state.w39 | this.state.w76;
		this.state.w76 = this.state.w146 ^ this.state.w76;
		// w113 & ~(w147 & w113) reduces to w113 & ~w147 before w85 is OR-ed in.
		this.state.w146 = this.state.w147 & this.state.w113;
		this.state.w23 = this.state.w113 & ~this.state.w146;
		this.state.w23 = this.state.w85 | this.state.w23;
		this.state.w92 = this.state.w146 ^ this.state.w85;
		this.state.w45 = this.state.w92 ^ this.state.w45;
		this.state.w45 = this.state.w45 & ~this.state.w39;
		this.state.w135 = this.state.w146 ^ this.state.w135;
		this.state.w135 = this.state.w135 & ~this.state.w39;
		this.state.w146 = this.state.w113 & ~this.state.w147;
		this.state.w114 = this.state.w146 & ~this.state.w22;
		this.state.w114 = this.state.w133 ^ this.state.w114;
		this.state.w114 = this.state.w114 & ~this.state.w39;
		this.state.w114 = this.state.w128 ^ this.state.w114;
		// w84 absorbs w140 and is written only here; the fourth stage read w84's incoming value as
		// a mask.
		this.state.w114 = this.state.w58 & ~this.state.w114;
		this.state.w128 = this.state.w146 & ~this.state.w85;
		this.state.w140 = this.state.w128 ^ this.state.w140;
		this.state.w140 = this.state.w58 & this.state.w140;
		this.state.w140 = this.state.w141 ^ this.state.w140;
		this.state.w84 = this.state.w140 ^ this.state.w84;
		// w48 is updated here for the only time in the round; earlier stages read its incoming
		// value. The words built right after read the new w48 with the already updated w52, and
		// (w48 & ~w52) ^ w52 reduces to w48 | w52.
		this.state.w23 = this.state.w146 ^ this.state.w23;
		this.state.w23 = this.state.w22 & ~this.state.w23;
		this.state.w23 = this.state.w116 ^ this.state.w23;
		this.state.w45 = this.state.w23 ^ this.state.w45;
		this.state.w114 = this.state.w45 ^ this.state.w114;
		this.state.w48 = this.state.w114 ^ this.state.w48;
		this.state.w114 = this.state.w48 & this.state.w52;
		this.state.w45 = this.state.w48 & ~this.state.w52;
		this.state.w23 = this.state.w48 & ~this.state.w52;
		this.state.w23 = this.state.w52 ^ this.state.w23;
		// w148 absorbs a w58-gated sum built from w121, w135 and w76, and is written only here.
		this.state.w121 = this.state.w146 ^ this.state.w121;
		this.state.w121 = this.state.w121 & ~this.state.w22;
		this.state.w121 = this.state.w92 ^ this.state.w121;
		this.state.w135 = this.state.w121 ^ this.state.w135;
		this.state.w135 = this.state.w58 & ~this.state.w135;
		this.state.w135 = this.state.w76 ^ this.state.w135;
		this.state.w148 = this.state.w135 ^ this.state.w148;
		// w99 absorbs a chain that passes w146 ^ w85 through w22, a w39 forcing, w94, a w58 gate
		// and w91. Earlier reads of w99 in the fifth stage used its incoming value.
		this.state.w146 = this.state.w146 ^ this.state.w85;
		this.state.w146 = this.state.w22 & ~this.state.w146;
		this.state.w146 = this.state.w85 ^ this.state.w146;
		this.state.w146 = this.state.w146 | this.state.w39;
		this.state.w146 = this.state.w94 ^ this.state.w146;
		this.state.w146 = this.state.w58 & this.state.w146;
		this.state.w146 = this.state.w91 ^ this.state.w146;
		this.state.w99 = this.state.w146 ^ this.state.w99;
		// Eighth stage: w25 is used with its incoming value one last time, gated by w3, and the
		// result is folded into w152, which is written only here.
		this.state.w25 = this.state.w149 & ~this.state.w25;
		this.state.w25 = this.state.w150 ^ this.state.w25;
		this.state.w25 = this.state.w3 & ~this.state.w25;
		this.state.w25 = this.state.w151 ^ this.state.w25;
		this.state.w152 = this.state.w25 ^ this.state.w152;
		// This is the first write to w3 in the round, with w152 & ~(w119 & w152), which reduces to
		// w152 & ~w119. Every earlier read of w3 used the value the call started with.
		this.state.w122 = this.state.w152 ^ this.state.w122;
		this.state.w122 = this.state.w122 | this.state.w120;
		this.state.w25 = this.state.w118 & this.state.w152;
		this.state.w151 = this.state.w119 & this.state.w152;
		this.state.w3 = this.state.w152 & ~this.state.w151;
		// (w118 & ~w3) ^ w3 reduces to w3 | w118, so w150 becomes (w152 & ~w119) | w118 | w120.
		this.state.w150 = this.state.w118 & ~this.state.w3;
		this.state.w150 = this.state.w3 ^ this.state.w150;
		this.state.w150 = this.state.w150 | this.state.w120;
		this.state.w3 = this.state.w118 & ~this.state.w151;
		this.state.w3 = this.state.w151 ^ this.state.w3;
		this.state.w3 = this.state.w3 & ~this.state.w120;
		this.state.w149 = this.state.w120 & ~this.state.w151;
		// w146 and w94 both take w118 & ~w151 and diverge later: w146 adds w135, and w94 adds w152
		// | w119.
		this.state.w146 = this.state.w118 & ~this.state.w151;
		this.state.w91 = this.state.w120 & this.state.w151;
		this.state.w94 = this.state.w118 & ~this.state.w151;
		// In the steps that follow, w153 gates intermediate terms (w153 & x or w153 & ~x) and w123
		// gates the assembled sums.
		this.state.w135 = this.state.w118 & this.state.w151;
		this.state.w135 = this.state.w152 ^ this.state.w135;
		this.state.w117 = this.state.w135 ^ this.state.w117;
		this.state.w117 = this.state.w153 & this.state.w117;
		this.state.w3 = this.state.w135 ^ this.state.w3;
		// (w118 & w76) ^ w76 reduces to w76 & ~w118, so w121 is set only where w152 is set and
		// both w119 and w118 are clear.
		this.state.w76 = this.state.w152 & ~this.state.w119;
		this.state.w121 = this.state.w118 & this.state.w76;
		this.state.w121 = this.state.w76 ^ this.state.w121;
		this.state.w149 = this.state.w121 ^ this.state.w149;
		this.state.w149 = this.state.w153 & ~this.state.w149;
		this.state.w121 = this.state.w121 & ~this.state.w120;
		this.state.w92 = this.state.w118 & this.state.w76;
		this.state.w92 = this.state.w119 ^ this.state.w92;
		this.state.w24 = this.state.w92 ^ this.state.w24;
		this.state.w24 = this.state.w153 & ~this.state.w24;
		this.state.w24 = this.state.w121 ^ this.state.w24;
		this.state.w24 = this.state.w123 & ~this.state.w24;
		this.state.w25 = this.state.w76 ^ this.state.w25;
		this.state.w122 = this.state.w25 ^ this.state.w122;
		this.state.w122 = this.state.w153 & ~this.state.w122;
		this.state.w25 = this.state.w118 & this.state.w76;
		this.state.w25 = this.state.w151 ^ this.state.w25;
		this.state.w91 = this.state.w25 ^ this.state.w91;
		this.state.w91 = this.state.w153 & ~this.state.w91;
		this.state.w91 = this.state.w3 ^ this.state.w91;
		this.state.w3 = this.state.w120 & ~this.state.w25;
		this.state.w3 = this.state.w135 ^ this.state.w3;
		this.state.w122 = this.state.w3 ^ this.state.w122;
		this.state.w122 = this.state.w123 & this.state.w122;
		this.state.w3 = this.state.w152 & ~this.state.w120;
		this.state.w135 = this.state.w119 ^ this.state.w152;
		this.state.w151 = this.state.w118 & ~this.state.w135;
		this.state.w121 = this.state.w135 ^ this.state.w118;
		this.state.w150 = this.state.w121 ^ this.state.w150;
		this.state.w121 = this.state.w118 & ~this.state.w135;
		this.state.w121 = this.state.w76 ^ this.state.w121;
		this.state.w121 = this.state.w121 ^ this.state.w120;
		this.state.w146 = this.state.w135 ^ this.state.w146;
		this.state.w124 = this.state.w146 ^ this.state.w124;
		this.state.w117 = this.state.w124 ^ this.state.w117;
		this.state.w117 = this.state.w123 & ~this.state.w117;
		this.state.w124 = this.state.w120 & ~this.state.w152;
		this.state.w124 = this.state.w25 ^ this.state.w124;
		this.state.w124 = this.state.w153 & this.state.w124;
		// w29 absorbs w122 here; the second stage read its incoming value. w29 is not written
		// again, and the last stage reads it with w31, w40, w85 and w147.
		this.state.w25 = this.state.w152 | this.state.w119;
		this.state.w94 = this.state.w25 ^ this.state.w94;
		this.state.w3 = this.state.w94 ^ this.state.w3;
		this.state.w124 = this.state.w3 ^ this.state.w124;
		this.state.w122 = this.state.w124 ^ this.state.w122;
		this.state.w29 = this.state.w122 ^ this.state.w29;
		// (w29 & ~w31) ^ w29 reduces to w29 & w31, which is then forced to 1 where w43 is set.
		this.state.w122 = this.state.w29 & ~this.state.w31;
		this.state.w122 = this.state.w29 ^ this.state.w122;
		this.state.w122 = this.state.w43 | this.state.w122;
		// Ninth stage: w124 = w29 ^ w85 and w147 form one base, with w21 and w107 as masks and w26
		// as a forcing word.
		this.state.w124 = this.state.w29 ^ this.state.w85;
		this.state.w3 = this.state.w147 & this.state.w124;
		this.state.w3 = this.state.w85 ^ this.state.w3;
		this.state.w94 = this.state.w124 ^ this.state.w147;
		this.state.w146 = this.state.w21 | this.state.w124;
		this.state.w135 = this.state.w147 & this.state.w124;
		this.state.w76 = this.state.w147 & this.state.w29;
		this.state.w92 = this.state.w85 | this.state.w29;
		this.state.w92 = this.state.w147 & ~this.state.w92;
		this.state.w92 = this.state.w92 & ~this.state.w21;
		// (w147 & w116) ^ w116 reduces to w116 & ~w147, so w140 here is w29 & w85 & ~w147.
		this.state.w116 = this.state.w29 & this.state.w85;
		this.state.w140 = this.state.w147 & this.state.w116;
		this.state.w140 = this.state.w116 ^ this.state.w140;
		this.state.w146 = this.state.w140 ^ this.state.w146;
		this.state.w146 = this.state.w107 & ~this.state.w146;
		this.state.w146 = this.state.w26 | this.state.w146;
		this.state.w140 = this.state.w140 & ~this.state.w21;
		this.state.w141 = this.state.w21 | this.state.w116;
		this.state.w141 = this.state.w94 ^ this.state.w141;
		this.state.w116 = this.state.w116 & ~this.state.w21;
		this.state.w116 = this.state.w3 ^ this.state.w116;
		this.state.w116 = this.state.w107 & ~this.state.w116;
		// A second base starts from w29 & ~w40 and w31, with w43 as a mask and w26 and w6 as
		// forcing and gating words.
		this.state.w94 = this.state.w29 & ~this.state.w40;
		this.state.w128 = this.state.w94 ^ this.state.w31;
		this.state.w128 = this.state.w128 & ~this.state.w43;
		this.state.w133 = this.state.w31 | this.state.w94;
		this.state.w133 = this.state.w94 ^ this.state.w133;
		this.state.w128 = this.state.w133 ^ this.state.w128;
		this.state.w133 = this.state.w94 & ~this.state.w31;
		// Since w94 is w29 & ~w40, w40 | w94 equals w40 | w29. w66 and w103 take it with w31
		// cleared, and w154 takes it XORed with w31.
		this.state.w103 = this.state.w40 | this.state.w94;
		this.state.w66 = this.state.w103 & ~this.state.w31;
		this.state.w154 = this.state.w103 ^ this.state.w31;
		this.state.w155 = this.state.w43 | this.state.w154;
		this.state.w155 = this.state.w66 ^ this.state.w155;
		this.state.w155 = this.state.w155 & ~this.state.w26;
		this.state.w103 = this.state.w103 & ~this.state.w31;
		// w156 and w158 both start as w29 & ~w31 and w157 as w29 | w31, and each is developed
		// separately below.
		this.state.w156 = this.state.w29 & ~this.state.w31;
		this.state.w157 = this.state.w31 | this.state.w29;
		this.state.w158 = this.state.w29 & ~this.state.w31;
		// w159 is first w85 & ~w29; later it becomes w85 & ~w159, which reduces to w85 & w29.
		this.state.w159 = this.state.w85 & ~this.state.w29;
		this.state.w92 = this.state.w159 ^ this.state.w92;
		this.state.w116 = this.state.w92 ^ this.state.w116;
		this.state.w116 = this.state.w116 & ~this.state.w26;
		this.state.w92 = this.state.w147 & this.state.w159;
		this.state.w92 = this.state.w92 & ~this.state.w21;
		this.state.w160 = this.state.w21 & this.state.w159;
		this.state.w159 = this.state.w85 & ~this.state.w159;
		this.state.w135 = this.state.w159 ^ this.state.w135;
		this.state.w161 = this.state.w147 & ~this.state.w159;
		this.state.w161 = this.state.w124 ^ this.state.w161;
		this.state.w161 = this.state.w21 | this.state.w161;
		this.state.w76 = this.state.w159 ^ this.state.w76;
		this.state.w159 = this.state.w147 & ~this.state.w29;
		this.state.w140 = this.state.w159 ^ this.state.w140;
		this.state.w140 = this.state.w107 & ~this.state.w140;
		this.state.w140 = this.state.w141 ^ this.state.w140;
		this.state.w116 = this.state.w140 ^ this.state.w116;
		// w116 is finished by adding w120 and is not written again. It is then paired with w137,
		// and w141, w159 and w163 all start as w116 & w137 before later XORs separate them.
		this.state.w116 = this.state.w116 ^ this.state.w120;
		this.state.w140 = this.state.w116 & ~this.state.w137;
		this.state.w141 = this.state.w116 & this.state.w137;
		// (w116 & w137) ^ w137 reduces to w137 & ~w116, and the matching w162 step, (w116 & ~w137)
		// ^ w137, reduces to w116 | w137.
		this.state.w141 = this.state.w137 ^ this.state.w141;
		this.state.w159 = this.state.w116 & this.state.w137;
		this.state.w162 = this.state.w116 & ~this.state.w137;
		this.state.w162 = this.state.w137 ^ this.state.w162;
		this.state.w163 = this.state.w116 & this.state.w137;
		// w164 serves several roles in turn: w29 ^ w40, then that plus w31 (folded into w34), then
		// w40 & ~w29, and later w40 & ~w164, which reduces to w40 & w29.
		this.state.w164 = this.state.w29 ^ this.state.w40;
		this.state.w158 = this.state.w164 ^ this.state.w158;
		this.state.w165 = this.state.w158 & ~this.state.w43;
		this.state.w165 = this.state.w26 | this.state.w165;
		this.state.w164 = this.state.w164 ^ this.state.w31;
		this.state.w34 = this.state.w164 ^ this.state.w34;
		this.state.w164 = this.state.w40 & ~this.state.w29;
		this.state.w166 = this.state.w31 | this.state.w164;
		// w86 absorbs w31 | (w40 & ~w29), and (w86 & ~w26) ^ w86 reduces to w86 & w26 before the
		// w6 clear. w33 absorbs the resulting sum; this is its second write in the round.
		this.state.w86 = this.state.w166 ^ this.state.w86;
		this.state.w166 = this.state.w86 & ~this.state.w26;
		this.state.w166 = this.state.w86 ^ this.state.w166;
		this.state.w166 = this.state.w6 & ~this.state.w166;
		this.state.w156 = this.state.w164 ^ this.state.w156;
		this.state.w122 = this.state.w156 ^ this.state.w122;
		this.state.w122 = this.state.w26 | this.state.w122;
		this.state.w122 = this.state.w34 ^ this.state.w122;
		this.state.w166 = this.state.w122 ^ this.state.w166;
		this.state.w33 = this.state.w166 ^ this.state.w33;
		// w155 combines the w156, w73 and w66 chains with a w6 clear, and w118 absorbs it. w118
		// was folded once in the sixth stage, and the steps after this read the new value.
		this.state.w156 = this.state.w43 & ~this.state.w156;
		this.state.w156 = this.state.w26 | this.state.w156;
		this.state.w103 = this.state.w164 ^ this.state.w103;
		this.state.w166 = this.state.w164 ^ this.state.w31;
		this.state.w166 = this.state.w43 & ~this.state.w166;
		this.state.w166 = this.state.w158 ^ this.state.w166;
		this.state.w156 = this.state.w166 ^ this.state.w156;
		this.state.w133 = this.state.w164 ^ this.state.w133;
		this.state.w5 = this.state.w133 ^ this.state.w5;
		this.state.w165 = this.state.w5 ^ this.state.w165;
		this.state.w164 = this.state.w40 & ~this.state.w164;
		this.state.w73 = this.state.w164 ^ this.state.w73;
		this.state.w73 = this.state.w43 & this.state.w73;
		this.state.w73 = this.state.w66 ^ this.state.w73;
		this.state.w155 = this.state.w73 ^ this.state.w155;
		this.state.w155 = this.state.w155 & ~this.state.w6;
		this.state.w155 = this.state.w156 ^ this.state.w155;
		this.state.w118 = this.state.w155 ^ this.state.w118;
		// w118 and w137 now form the base: the following steps build combinations such as w118 ^
		// w137, w118 & w137 and w118 | w137, some gated by w116 or w148.
		this.state.w155 = this.state.w137 & ~this.state.w118;
		this.state.w159 = this.state.w155 ^ this.state.w159;
		this.state.w155 = this.state.w118 ^ this.state.w137;
		// w73, w66 and w5 all start as w116 & (w118 ^ w137). w73 then adds w118, w66 adds w137,
		// and w5 later adds w118 & ~w137.
		this.state.w73 = this.state.w116 & this.state.w155;
		this.state.w73 = this.state.w118 ^ this.state.w73;
		this.state.w66 = this.state.w116 & this.state.w155;
		this.state.w66 = this.state.w137 ^ this.state.w66;
		this.state.w5 = this.state.w116 & this.state.w155;
		this.state.w133 = this.state.w148 & ~this.state.w118;
		this.state.w166 = this.state.w118 & this.state.w137;
		this.state.w158 = this.state.w116 & ~this.state.w166;
		this.state.w122 = this.state.w137 & ~this.state.w166;
		this.state.w122 = this.state.w116 & ~this.state.w122;
		this.state.w34 = this.state.w148 & this.state.w118;
		this.state.w86 = this.state.w118 | this.state.w137;
		this.state.w167 = this.state.w116 & this.state.w86;
		this.state.w167 = this.state.w155 ^ this.state.w167;
		this.state.w163 = this.state.w86 ^ this.state.w163;
		this.state.w168 = this.state.w116 & ~this.state.w86;
		this.state.w169 = this.state.w116 & this.state.w86;
		this.state.w169 = this.state.w137 ^ this.state.w169;
		this.state.w170 = this.state.w86 ^ this.state.w116;
		this.state.w158 = this.state.w86 ^ this.state.w158;
		this.state.w171 = this.state.w86 & ~this.state.w137;
		this.state.w171 = this.state.w116 & ~this.state.w171;
		this.state.w172 = this.state.w116 & ~this.state.w86;
		this.state.w172 = this.state.w118 ^ this.state.w172;
		this.state.w173 = this.state.w118 & ~this.state.w137;
		this.state.w5 = this.state.w173 ^ this.state.w5;
		this.state.w174 = this.state.w116 & this.state.w173;
		this.state.w122 = this.state.w173 ^ this.state.w122;
		this.state.w173 = this.state.w116 & this.state.w173;
		this.state.w173 = this.state.w86 ^ this.state.w173;
		// w157 (w29 | w31 plus w40 & w29) is masked by w43 twice with different follow-ups, gated
		// by w6 and combined with w165. w8 absorbs the sum; its only earlier write was in the
		// opening stage.
		this.state.w157 = this.state.w164 ^ this.state.w157;
		this.state.w164 = this.state.w157 & ~this.state.w43;
		this.state.w164 = this.state.w103 ^ this.state.w164;
		this.state.w164 = this.state.w26 | this.state.w164;
		this.state.w157 = this.state.w157 & ~this.state.w43;
		this.state.w157 = this.state.w31 ^ this.state.w157;
		this.state.w157 = this.state.w26 | this.state.w157;
		this.state.w157 = this.state.w128 ^ this.state.w157;
		this.state.w157 = this.state.w6 & this.state.w157;
		this.state.w157 = this.state.w165 ^ this.state.w157;
		this.state.w8 = this.state.w157 ^ this.state.w8;
		// (w147 & w157) ^ w157 reduces to w29 & ~w85 & ~w147, which forms w128 under a w107 mask.
		this.state.w157 = this.state.w29 & ~this.state.w85;
		this.state.w165 = this.state.w147 & this.state.w157;
		this.state.w165 = this.state.w157 ^ this.state.w165;
		this.state.w128 = this.state.w107 & ~this.state.w165;
		this.state.w103 = this.state.w21 | this.state.w157;
		this.state.w103 = this.state.w76 ^ this.state.w103;
		this.state.w103 = this.state.w107 & this.state.w103;
		this.state.w103 = this.state.w165 ^ this.state.w103;
		this.state.w103 = this.state.w26 | this.state.w103;
		this.state.w165 = this.state.w147 & ~this.state.w157;
		// w85 | (w29 & ~w85) equals w85 | w29. w175 takes it with w147 added, and w165 and w129
		// also absorb it.
		this.state.w76 = this.state.w85 | this.state.w157;
		this.state.w175 = this.state.w76 ^ this.state.w147;
		this.state.w92 = this.state.w175 ^ this.state.w92;
		this.state.w92 = this.state.w107 & this.state.w92;
		this.state.w165 = this.state.w76 ^ this.state.w165;
		this.state.w165 = this.state.w165 & ~this.state.w21;
		this.state.w165 = this.state.w135 ^ this.state.w165;
		this.state.w129 = this.state.w76 ^ this.state.w129;
		// (w147 & ~w157) ^ w157 reduces to w147 | w157. After a w21 gate and w124, it joins w128
		// and the w26-forced w103, and w65 absorbs the total. w65 is written only here; the fourth
		// stage read its incoming value as a gate.
		this.state.w76 = this.state.w147 & ~this.state.w157;
		this.state.w76 = this.state.w157 ^ this.state.w76;
		this.state.w76 = this.state.w76 & this.state.w21;
		this.state.w76 = this.state.w124 ^ this.state.w76;
		this.state.w128 = this.state.w76 ^ this.state.w128;
		this.state.w103 = this.state.w128 ^ this.state.w103;
		this.state.w65 = this.state.w103 ^ this.state.w65;
		// The closing steps rebuild w103 as w154 ^ (w43 | (w94 ^ (w29 & ~w31))), with w94 still
		// w29 & ~w40 and w154 still (w40 | w29) ^ w31 from earlier in this stage.
		this.state.w103 = this.state.w29 & ~this.state.w31;
		this.state.w103 = this.state.w94 ^ this.state.w103;
		this.state.w103 = this.state.w43 | this.state.w103;
		this.state.w103 = this.state.w154 ^ this.state.w103;
	}
}
