// Stand-in for Minecraft's AgeableMob.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;

public class AgeableMob {
    private final ServerLevel level;
    private int age;

    public AgeableMob(ServerLevel level, int age) {
        this.level = level;
        this.age = age;
    }

    public ServerLevel level() {
        return level;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isBaby() {
        return age < 0;
    }

    /**
     * Only the age changes here, whereas Minecraft's aiStep also runs the mob's movement.
     */
    public void aiStep() {
        if (!level.isClientSide() && age != 0) {
            setAge(age - Integer.signum(age));
        }
    }
}
