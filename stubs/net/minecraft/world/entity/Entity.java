// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the base of every entity - position, motion with
// gravity that stops on solid blocks, fire and frost, persistent data, and who is watching it.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity implements SyncedDataHolder {
    private static int entityCounter = 0;

    private final EntityType<?> type;
    private Level level;
    private int id = ++entityCounter;
    protected UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    private EntityDimensions dimensions;
    private Vec3 position = Vec3.ZERO;
    private AABB bb;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    public double xo;
    public double yo;
    public double zo;
    public float yRotO;
    public float xRotO;
    public int tickCount;
    /** Set when the velocity was changed from outside, so the host sends it to clients; nothing else reads it. */
    public boolean hasImpulse;
    private boolean onGround;
    public boolean horizontalCollision;
    private RemovalReason removalReason;
    private boolean invulnerable;
    private int remainingFireTicks;
    private int ticksFrozen;
    private boolean shiftKeyDown;
    private Component customName;
    private boolean customNameVisible;
    private CompoundTag persistentData;
    /** The server players within tracking range, as the chunk map keeps them. */
    private final Set<ServerPlayer> seenBy = new HashSet<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.getDimensions();
        this.bb = dimensions.makeBoundingBox(position);
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /** Nothing is saved here; these are for entities that keep their own values. */
    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    /** Used when a player moves between levels. */
    protected void setLevel(Level level) {
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    // ---- position and motion ----

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public Vec3 position() {
        return position;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position.x, position.y, position.z);
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.bb = dimensions.makeBoundingBox(position);
    }

    public void moveTo(double x, double y, double z) {
        moveTo(x, y, z, yRot, xRot);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        xo = x;
        yo = y;
        zo = z;
        setYRot(yRot);
        setXRot(xRot);
        yRotO = yRot;
        xRotO = xRot;
    }

    public void teleportTo(double x, double y, double z) {
        moveTo(x, y, z);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        // Clamped to [-90, 90] on every call, while the host's setter stores any finite value and
        // leaves clamping to its callers.
        this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot));
    }

    public boolean onGround() {
        return onGround;
    }

    public AABB getBoundingBox() {
        return bb;
    }

    public float getBbHeight() {
        return dimensions.height();
    }

    public Pose getPose() {
        // Always STANDING here, while the host reads the pose from synched entity data, so
        // crouching or swimming changes it.
        return Pose.STANDING;
    }

    public EntityDimensions getDimensions(Pose pose) {
        return type.getDimensions();
    }

    public float getEyeHeight() {
        return getDimensions(getPose()).eyeHeight();
    }

    public Vec3 getEyePosition() {
        return new Vec3(getX(), getY() + getEyeHeight(), getZ());
    }

    public Vec3 getLookAngle() {
        return Vec3.directionFromRotation(xRot, yRot);
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = getX() - x;
        double dy = getY() - y;
        double dz = getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.getX(), other.getY(), other.getZ());
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public boolean isInWater() {
        // Only checks for the water block at the feet, while the host counts contact with any
        // water fluid each tick, waterlogged blocks included.
        return level.getBlockState(blockPosition()).is(Blocks.WATER);
    }

    public boolean isNoGravity() {
        // Always false here, while the host reads a synched no-gravity flag that setNoGravity
        // sets.
        return false;
    }

    protected double getDefaultGravity() {
        return 0.0;
    }

    // ---- ticking ----

    public void tick() {
        baseTick();
        if (!isRemoved()) {
            // The host's base Entity.tick only runs baseTick and leaves moving to subclasses such
            // as living entities.
            travel();
        }
        if (!isRemoved() && level instanceof ServerLevel sl) {
            updateSeenBy(sl);
        }
    }

    public void baseTick() {
        xo = getX();
        yo = getY();
        zo = getZ();
        yRotO = yRot;
        xRotO = xRot;
        tickCount++;
        if (remainingFireTicks > 0) {
            if (fireImmune()) {
                setRemainingFireTicks(Math.max(0, remainingFireTicks - 4));
            } else {
                if (remainingFireTicks % 20 == 0) {
                    hurt(damageSources().onFire(), 1.0F);
                }
                setRemainingFireTicks(remainingFireTicks - 1);
            }
        }
        if (ticksFrozen > 0) {
            setTicksFrozen(Math.max(0, ticksFrozen - 2));
        }
        if (getY() < level.getMinBuildHeight() - 64) {
            onBelowWorld();
        }
    }

    protected void onBelowWorld() {
        discard();
    }

    /** Moves by deltaMovement with gravity and drag; each axis stops at the first block that blocks motion. */
    protected void travel() {
        Vec3 motion = deltaMovement;
        if (!isNoGravity()) {
            motion = motion.add(0.0, -getDefaultGravity(), 0.0);
        }
        // Long pushes are cut into half-block steps so a fast entity can't pass through a block.
        int steps = Math.max(1, (int) Math.ceil(motion.length() / 0.5));
        double mx = motion.x / steps, my = motion.y / steps, mz = motion.z / steps;
        boolean hitX = false, hitY = false, hitZ = false;
        for (int i = 0; i < steps; i++) {
            if (!hitY && my != 0.0) {
                if (blocked(bb.move(0.0, my, 0.0))) {
                    hitY = true;
                    double top = Math.floor(getY() + my) + 1.0;
                    if (my < 0.0 && top <= getY()) {
                        // Rest on top of the block under the feet.
                        setPos(getX(), top, getZ());
                    }
                } else {
                    setPos(getX(), getY() + my, getZ());
                }
            }
            if (!hitX && mx != 0.0) {
                if (blocked(bb.move(mx, 0.0, 0.0))) hitX = true;
                else setPos(getX() + mx, getY(), getZ());
            }
            if (!hitZ && mz != 0.0) {
                if (blocked(bb.move(0.0, 0.0, mz))) hitZ = true;
                else setPos(getX(), getY(), getZ() + mz);
            }
        }
        onGround = hitY && motion.y < 0.0;
        horizontalCollision = hitX || hitZ;
        double drag = onGround ? 0.546 : 0.91;
        deltaMovement = new Vec3(hitX ? 0.0 : motion.x * drag, hitY ? 0.0 : motion.y * 0.98, hitZ ? 0.0 : motion.z * drag);
    }

    private boolean blocked(AABB box) {
        int x0 = (int) Math.floor(box.minX + 1.0E-7), x1 = (int) Math.floor(box.maxX - 1.0E-7);
        int y0 = (int) Math.floor(box.minY + 1.0E-7), y1 = (int) Math.floor(box.maxY - 1.0E-7);
        int z0 = (int) Math.floor(box.minZ + 1.0E-7), z1 = (int) Math.floor(box.maxZ - 1.0E-7);
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    if (level.getBlockState(new BlockPos(x, y, z)).blocksMotion()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Starts and stops "seen by" for the players within the type's tracking range, as the chunk map does. */
    private void updateSeenBy(ServerLevel sl) {
        double range = type.clientTrackingRange() * 16.0;
        for (ServerPlayer player : sl.players()) {
            if (player != this && !player.isRemoved() && distanceToSqr(player) <= range * range && seenBy.add(player)) {
                startSeenByPlayer(player);
            }
        }
        seenBy.removeIf(player -> {
            boolean gone = player.isRemoved() || player.level() != sl || distanceToSqr(player) > range * range;
            if (gone) stopSeenByPlayer(player);
            return gone;
        });
    }

    public void startSeenByPlayer(ServerPlayer player) {
    }

    public void stopSeenByPlayer(ServerPlayer player) {
    }

    // ---- life ----

    public boolean hurt(DamageSource source, float amount) {
        // Returns true whenever the source is not refused, while the host's base hurt returns
        // false in both cases.
        return !isInvulnerableTo(source);
    }

    /** Only generic kill gets past invulnerability here; it is the one such source the host deals. */
    public boolean isInvulnerableTo(DamageSource source) {
        // The host also refuses fire damage to fire-immune types and lets a creative player's hits
        // through, but neither happens here.
        return isRemoved() || invulnerable && !source.getMsgId().equals("genericKill");
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void kill() {
        remove(RemovalReason.KILLED);
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public void remove(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
        seenBy.forEach(this::stopSeenByPlayer);
        seenBy.clear();
    }

    protected void unsetRemoved() {
        removalReason = null;
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public boolean fireImmune() {
        return type.fireImmune();
    }

    public boolean isOnFire() {
        return !fireImmune() && remainingFireTicks > 0;
    }

    public void setRemainingFireTicks(int ticks) {
        this.remainingFireTicks = ticks;
    }

    public void igniteForSeconds(float seconds) {
        setRemainingFireTicks(Math.max(remainingFireTicks, (int) (seconds * 20.0F)));
    }

    public void clearFire() {
        setRemainingFireTicks(0);
    }

    public void setTicksFrozen(int ticks) {
        this.ticksFrozen = ticks;
    }

    // ---- state a player or command sets ----

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        this.shiftKeyDown = down;
    }

    /** Nothing makes an entity sprint here. */
    public boolean isSprinting() {
        return false;
    }

    public boolean isSpectator() {
        return false;
    }

    public Component getName() {
        return customName != null ? customName : type.getDescription();
    }

    public void setCustomName(Component name) {
        this.customName = name;
    }

    public void setCustomNameVisible(boolean visible) {
        this.customNameVisible = visible;
    }

    /** NeoForge's per-entity data that mods keep their own values in. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // Plays for any entity, while the host skips entities marked silent.
        level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }

    public void sendSystemMessage(Component message) {
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        CHANGED_DIMENSION
    }
}
