// Stand-in for the game's maths helpers.
package net.minecraft.util;

public class Mth {
    public static float m_14116_(float value) {
        return (float) Math.sqrt(value);
    }
}
