/*
 * Mutable int words with no methods of their own. AppBootstrap hands the same instance to each
 * transform it builds, so this object is the state those transforms share, and the order they run
 * in decides which values each one sees. Every field starts at Java's default of zero, and nothing
 * in this class resets it.
 */
package app.crypto.bitslice;

/**
 * The words the bitsliced transforms read and write, one int each.
 */
final class CipherState {
    /**
     * The fields are package-private, so only code in app.crypto.bitslice can reach them. The aX,
     * aY and aZ names run through letter suffixes, but the aZ run has no aZm, so code must not
     * assume that every letter is declared.
     */
    int aXG, aXH, aXI, aXJ, aXK, aXL, aXM, aXN, aXO, aXP, aXQ, aXR, aXS, aXT, aXU, aXV, aXW,
        aXX, aXY, aXZ, aYA, aYB, aYC, aYD, aYE, aYF, aYG, aYH, aYI, aYJ, aYK, aYL, aYM, aYN,
        aYO, aYP, aYQ, aYR, aYS, aYT, aYU, aYV, aYW, aYX, aYY, aYZ, aYa, aYb, aYc, aYd, aYe,
        aYf, aYg, aYh, aYi, aYj, aYk, aYl, aYm, aYn, aYo, aYp, aYq, aYr, aYs, aYt, aYu, aYv,
        aYw, aYx, aYy, aYz, aZA, aZB, aZC, aZD, aZE, aZF, aZG, aZH, aZI, aZJ, aZK, aZL, aZM,
        aZN, aZO, aZP, aZQ, aZR, aZS, aZT, aZU, aZV, aZW, aZX, aZY, aZZ, aZa, aZb, aZc, aZd,
        aZe, aZf, aZg, aZh, aZi, aZj, aZk, aZl, aZn, aZo, aZp, aZq, aZr, aZs, aZt, aZu, aZv,
        aZw, aZx, aZy, aZz;
    /**
     * A second lettered group: the suffixes run baA to baV, then baa to baz.
     */
    int baA, baB, baC, baD, baE, baF, baG, baH, baI, baJ, baK, baL, baM, baN, baO, baP, baQ,
        baR, baS, baT, baU, baV, baa, bab, bac, bad, bae, baf, bag, bah, bai, baj, bak, bal,
        bam, ban, bao, bap, baq, bar, bas, bat, bau, bav, baw, bax, bay, baz;
    /**
     * Numbered words from w0 to w181. As plain ints, arithmetic on them wraps on overflow:
     * Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
     */
    int w0, w1, w2, w3, w4, w5, w6, w7, w8, w9, w10, w11, w12, w13, w14, w15, w16, w17, w18,
        w19, w20, w21, w22, w23, w24, w25, w26, w27, w28, w29, w30, w31, w32, w33, w34, w35,
        w36, w37, w38, w39, w40, w41, w42, w43, w44, w45, w46, w47, w48, w49, w50, w51, w52,
        w53, w54, w55, w56, w57, w58, w59, w60, w61, w62, w63, w64, w65, w66, w67, w68, w69,
        w70, w71, w72, w73, w74, w75, w76, w77, w78, w79, w80, w81, w82, w83, w84, w85, w86,
        w87, w88, w89, w90, w91, w92, w93, w94, w95, w96, w97, w98, w99, w100, w101, w102,
        w103, w104, w105, w106, w107, w108, w109, w110, w111, w112, w113, w114, w115, w116,
        w117, w118, w119, w120, w121, w122, w123, w124, w125, w126, w127, w128, w129, w130,
        w131, w132, w133, w134, w135, w136, w137, w138, w139, w140, w141, w142, w143, w144,
        w145, w146, w147, w148, w149, w150, w151, w152, w153, w154, w155, w156, w157, w158,
        w159, w160, w161, w162, w163, w164, w165, w166, w167, w168, w169, w170, w171, w172,
        w173, w174, w175, w176, w177, w178, w179, w180, w181;
    /**
     * This group skips some numbers: word21, word24, word42, word44, word83, word84, word90,
     * word109, word117, word148 and word156 are not declared.
     */
    int word0, word1, word2, word3, word4, word5, word6, word7, word8, word9, word10, word11,
        word12, word13, word14, word15, word16, word17, word18, word19, word20, word22, word23,
        word25, word26, word27, word28, word29, word30, word31, word32, word33, word34, word35,
        word36, word37, word38, word39, word40, word41, word43, word45, word46, word47, word48,
        word49, word50, word51, word52, word53, word54, word55, word56, word57, word58, word59,
        word60, word61, word62, word63, word64, word65, word66, word67, word68, word69, word70,
        word71, word72, word73, word74, word75, word76, word77, word78, word79, word80, word81,
        word82, word85, word86, word87, word88, word89, word91, word92, word93, word94, word95,
        word96, word97, word98, word99, word100, word101, word102, word103, word104, word105,
        word106, word107, word108, word110, word111, word112, word113, word114, word115,
        word116, word118, word119, word120, word121, word122, word123, word124, word125,
        word126, word127, word128, word129, word130, word131, word132, word133, word134,
        word135, word136, word137, word138, word139, word140, word141, word142, word143,
        word144, word145, word146, word147, word149, word150, word151, word152, word153,
        word154, word155, word157, word158, word159, word160, word161, word162, word163, word164;
    /**
     * Numbered words from x0 to x159. Like every field here, they keep their values between
     * transform calls on the same instance.
     */
    int x0, x1, x2, x3, x4, x5, x6, x7, x8, x9, x10, x11, x12, x13, x14, x15, x16, x17, x18,
        x19, x20, x21, x22, x23, x24, x25, x26, x27, x28, x29, x30, x31, x32, x33, x34, x35,
        x36, x37, x38, x39, x40, x41, x42, x43, x44, x45, x46, x47, x48, x49, x50, x51, x52,
        x53, x54, x55, x56, x57, x58, x59, x60, x61, x62, x63, x64, x65, x66, x67, x68, x69,
        x70, x71, x72, x73, x74, x75, x76, x77, x78, x79, x80, x81, x82, x83, x84, x85, x86,
        x87, x88, x89, x90, x91, x92, x93, x94, x95, x96, x97, x98, x99, x100, x101, x102,
        x103, x104, x105, x106, x107, x108, x109, x110, x111, x112, x113, x114, x115, x116,
        x117, x118, x119, x120, x121, x122, x123, x124, x125, x126, x127, x128, x129, x130,
        x131, x132, x133, x134, x135, x136, x137, x138, x139, x140, x141, x142, x143, x144,
        x145, x146, x147, x148, x149, x150, x151, x152, x153, x154, x155, x156, x157, x158, x159;
}
