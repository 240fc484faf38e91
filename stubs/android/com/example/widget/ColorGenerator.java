// Stand-in for a minified library's colour generator: picks random material colours.
package com.example.widget;

import java.util.Random;

public class ColorGenerator {
    public static final ColorGenerator MATERIAL = new ColorGenerator();

    private static final int[] PALETTE = {
        0xFFE53935, 0xFF8E24AA, 0xFF3949AB, 0xFF00897B, 0xFF7CB342, 0xFFF4511E
    };

    private final Random random = new Random();

    private ColorGenerator() {
    }

    public int getRandomColor() {
        return PALETTE[random.nextInt(PALETTE.length)];
    }
}
