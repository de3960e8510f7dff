// Stand-in of the game (see README).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/** Every entity is 0.6 wide and 1.8 high, with its eyes at 1.62. */
public class Entity {
    public int f_19797_;
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    public UUID uuid = UUID.randomUUID();
    public boolean invisible;
    public boolean removed;
    private final Level level;
    /**
     * The position never changes after construction, unlike the game, where entities move.
     */
    private final double x;
    private final double y;
    private final double z;

    public Entity(Level level, double x, double y, double z) {
        this.level = level;
        this.x = f_19790_ = x;
        this.y = f_19791_ = y;
        this.z = f_19792_ = z;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public AABB m_20191_() {
        return new AABB(x - 0.3D, y, z - 0.3D, x + 0.3D, y + 1.8D, z + 0.3D);
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean m_20145_() {
        return invisible;
    }

    public boolean m_213877_() {
        return removed;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public float m_20192_() {
        return 1.62F;
    }
}
