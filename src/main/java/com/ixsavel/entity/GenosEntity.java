package com.ixsavel.entity;

import com.ixsavel.item.ModItems;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Saitama's cyborg disciple. He follows his owner, burns the monsters around him and praises every
 * punch. He never dies: a killing blow leaves him broken until his owner repairs him.
 */
public class GenosEntity extends PathfinderMob {
    /**
     * Synched so the client model can draw the broken pose.
     */
    private static final EntityDataAccessor<Boolean> BROKEN =
            SynchedEntityData.defineId(GenosEntity.class, EntityDataSerializers.BOOLEAN);

    private static final String[] PRAISES = {
            "§e[Genos] §b§lINCREDIBLE, SENSEI! §fThat punch split the very air itself!",
            "§e[Genos] §b§lMAGNIFICENT! §fMy sensors could not even register the speed of that fist!",
            "§e[Genos] §b§lAS EXPECTED OF SENSEI! §fI am recording this for my training data!",
            "§e[Genos] §b§lUNBELIEVABLE POWER! §fPlease, Sensei, teach me the secret of that punch!",
            "§e[Genos] §b§lFLAWLESS! §fNot a single wasted movement, just like always!"
    };

    private UUID ownerUUID;
    private int cannonCooldown = 0;

    public GenosEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Tough enough to stand beside Saitama, but his health only decides when he is knocked down.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 200.0)
                .add(Attributes.MOVEMENT_SPEED, 0.35)
                .add(Attributes.ARMOR, 20.0)
                .add(Attributes.FOLLOW_RANGE, 32.0);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(BROKEN, false);
    }

    @Override
    protected void registerGoals() {
        // Following and firing are handled in aiStep, so only floating and looking are goals.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new LookAtPlayerGoal(this, Player.class, 12.0f));
        this.goalSelector.addGoal(2, new RandomLookAroundGoal(this));
    }

    public void setOwnerUUID(UUID uuid) {
        this.ownerUUID = uuid;
    }

    public UUID getOwnerUUID() {
        return this.ownerUUID;
    }

    public boolean isBroken() {
        return this.entityData.get(BROKEN);
    }

    private void setBroken(boolean broken) {
        this.entityData.set(BROKEN, broken);
    }

    /**
     * The owner only counts while he is in the same level, since only then can Genos reach him.
     */
    private Player getOwner() {
        return this.ownerUUID == null ? null : this.level().getPlayerByUUID(this.ownerUUID);
    }

    /**
     * Called by CommonEvents for every punch the owner lands nearby. Each call sends one line.
     */
    public void praiseSensei() {
        Player owner = this.getOwner();
        if (owner != null) {
            owner.displayClientMessage(Component.literal(PRAISES[this.random.nextInt(PRAISES.length)]), false);
        }
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Following and firing are server work, and a broken Genos does neither.
        if (this.level().isClientSide() || this.isBroken()) return;

        Player owner = this.getOwner();
        if (owner != null) {
            double distSq = this.distanceToSqr(owner);
            // Past 24 blocks he catches up at once, as tamed mobs do. Within 3 blocks he stops so
            // he does not crowd his sensei.
            if (distSq > 576.0) {
                this.teleportTo(owner.getX(), owner.getY(), owner.getZ());
                this.getNavigation().stop();
            } else if (distSq > 9.0) {
                this.getNavigation().moveTo(owner, 1.2);
            } else {
                this.getNavigation().stop();
            }
        }

        // The cannon recharges for 40 ticks, so at most one blast every 2 seconds.
        if (this.cannonCooldown > 0) {
            this.cannonCooldown--;
            return;
        }
        List<Monster> targets = this.level().getEntitiesOfClass(Monster.class, this.getBoundingBox().inflate(16.0), LivingEntity::isAlive);
        if (!targets.isEmpty() && this.level() instanceof ServerLevel sl) {
            this.fireIncinerationCannon(sl, targets.get(0));
            this.cannonCooldown = 40;
        }
    }

    private void fireIncinerationCannon(ServerLevel sl, Monster target) {
        // A line of flame particles from his palm to the target marks the beam.
        Vec3 from = this.position().add(0.0, 1.4, 0.0);
        Vec3 to = target.getEyePosition();
        Vec3 step = to.subtract(from).scale(1.0 / 16.0);
        for (int i = 0; i <= 16; i++) {
            Vec3 p = from.add(step.scale(i));
            sl.sendParticles(ParticleTypes.FLAME, p.x, p.y, p.z, 3, 0.1, 0.1, 0.1, 0.01);
        }
        sl.sendParticles(ParticleTypes.EXPLOSION, to.x, to.y, to.z, 1, 0.0, 0.0, 0.0, 0.0);
        sl.playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.BLAZE_SHOOT, SoundSource.NEUTRAL, 2.0f, 0.8f);

        target.hurt(this.damageSources().mobAttack(this), 40.0f);
        target.setRemainingFireTicks(160);
    }

    /**
     * A blow that would kill him knocks him down instead. Health is set back to 1 so the death
     * never completes, and he stays broken until repaired.
     */
    @Override
    public void die(DamageSource source) {
        this.setHealth(1.0f);
        if (!this.isBroken()) {
            this.setBroken(true);
            this.getNavigation().stop();
            Player owner = this.getOwner();
            if (owner != null) {
                owner.displayClientMessage(Component.literal("§e[Genos] §c§lSYSTEMS CRITICAL... §fForgive me, Sensei. I need 3 iron ingots to repair my body."), false);
            }
        }
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Only the owner can pick him up or repair him.
        if (!player.getUUID().equals(this.ownerUUID)) {
            return super.mobInteract(player, hand);
        }
        ItemStack stack = player.getItemInHand(hand);

        if (player.isShiftKeyDown()) {
            if (!this.level().isClientSide()) {
                player.getInventory().add(new ItemStack(ModItems.GENOS_ITEM.get()));
                player.displayClientMessage(Component.literal("§e[Genos] §fUnderstood, Sensei. §7Entering standby mode."), false);
                this.discard();
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }

        if (this.isBroken() && stack.is(Items.IRON_INGOT) && stack.getCount() >= 3) {
            if (!this.level().isClientSide()) {
                if (!player.isCreative()) {
                    stack.shrink(3);
                }
                this.setBroken(false);
                this.setHealth(this.getMaxHealth());
                this.playSound(SoundEvents.IRON_GOLEM_REPAIR, 1.0f, 1.0f);
                player.displayClientMessage(Component.literal("§e[Genos] §a§lREPAIRS COMPLETE! §fI will not fail you again, Sensei!"), false);
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }

        return super.mobInteract(player, hand);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (this.ownerUUID != null) {
            tag.putUUID("Owner", this.ownerUUID);
        }
        tag.putBoolean("Broken", this.isBroken());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.hasUUID("Owner")) {
            this.ownerUUID = tag.getUUID("Owner");
        }
        this.setBroken(tag.getBoolean("Broken"));
    }
}
