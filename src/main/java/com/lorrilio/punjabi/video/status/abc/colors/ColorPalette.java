/*
 * Keeps seventeen color ints in one shared, static list.
 */
package com.lorrilio.punjabi.video.status.abc.colors;

import java.util.Arrays;
import java.util.List;

public class ColorPalette {
    /**
     * Arrays.asList gives a fixed-size view: add or remove throws, but set would alter the entry
     * for every reader.
     */
    public static final List<Integer> COLORS = Arrays.asList(
            0xff2e7d32,
            0xff1565c0,
            0xff4e342e,
            0xff9e9d24,
            0xff558b2f,
            0xff37474f,
            0xff0277bd,
            0xffbf360c,
            0xff4527a0,
            0xff00838f,
            0xff6a1b9a,
            0xffad1457,
            0xff283593,
            0xffc62828,
            0xff00695c,
            0xff000000,
            0xffffffff
    );
}
