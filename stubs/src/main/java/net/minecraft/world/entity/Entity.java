// Stand-in for the game's entity: its position and whether it stands on the ground.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;

/**
 * m_6034_ only stores the three coordinates; the game's entity also moves its bounding box.
 */
public class Entity {
    private double x, y, z;
    private boolean onGround;

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }
}
