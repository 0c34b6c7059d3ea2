// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a shot arrow. It hits blocks only, and is gone once it
// has hit one.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class Arrow extends Projectile {
    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    /** Leaves from just under the shooter's eyes; the stacks are not kept, since it is never picked up. */
    public Arrow(Level level, LivingEntity owner, ItemStack pickupItemStack, ItemStack firedFromWeapon) {
        this(EntityType.ARROW, level);
        setOwner(owner);
        moveTo(owner.getX(), owner.getEyePosition().y - 0.1, owner.getZ());
    }

    @Override
    protected double getDefaultGravity() {
        return 0.05;
    }

    @Override
    protected void onHitBlock(BlockHitResult hit) {
        super.onHitBlock(hit);
        discard();
    }
}
