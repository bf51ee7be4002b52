/*
 * Speeds up babies while someone sleeps by adding extra age at the head of each server-side AI
 * step, before the normal step runs.
 */
package com.lanrenor.overnight.mixin;

import com.lanrenor.overnight.OvernightConfig;
import com.lanrenor.overnight.SleepAccelerationHandler;

import net.minecraft.world.entity.AgeableMob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AgeableMob.class)
public abstract class AgeableMobMixin {
    @Shadow public abstract int getAge();
    @Shadow public abstract void setAge(int age);
    @Shadow public abstract boolean isBaby();

    @Inject(method = "aiStep", at = @At("HEAD"))
    private void onAiStep(CallbackInfo ci) {
        AgeableMob mob = (AgeableMob) (Object) this;
        // Skipping client copies means only the server's age changes.
        if (mob.level() == null || mob.level().isClientSide()) {
            return;
        }

        if (isBaby() && SleepAccelerationHandler.isSleepActive() && OvernightConfig.mobsEnabled) {
            int age = getAge();
            // Babies hold a negative age that rises toward 0; at rate 100, an age of -24000
            // becomes -23901, while -50 would give 49 and is clamped to 0.
            int newAge = age + (OvernightConfig.mobRate - 1);
            if (newAge > 0) {
                newAge = 0;
            }
            setAge(newAge);
        }
    }
}
