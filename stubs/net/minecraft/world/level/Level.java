// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a level, its blocks over a generated flat ground, and its entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION,
            ResourceLocation.withDefaultNamespace("overworld"));

    // The generated ground is a flat square 256 blocks wide round the origin; outside it there is
    // only air.
    private static final int GROUND_HALF_WIDTH = 128;

    public final RandomSource random = RandomSource.create();
    public final boolean isClientSide;
    private final ResourceKey<Level> dimension;
    // The ground's layers from the bottom of the world up, and the y of its highest solid layer.
    private final List<BlockState> ground;
    private final int groundTop;
    // Only the blocks that differ from the generated ground are stored, so a level costs little.
    private final Map<Long, BlockState> changed;
    // The highest y ever set to a non-air block in each column, where a heightmap scan starts.
    private final Map<Long, Integer> columnTop;
    private final Map<Long, BlockEntity> blockEntities;
    private final List<Entity> entities;
    // How many of each sound and particle the level has played, as nothing renders or plays them.
    public final Map<ResourceLocation, Integer> soundCounts = new LinkedHashMap<>();
    public final Map<ResourceLocation, Integer> particleCounts = new LinkedHashMap<>();
    private long gameTime;
    private DamageSources damageSources;

    // A server level owns its ground, blocks and entities.
    protected Level(ResourceKey<Level> dimension, List<BlockState> ground) {
        this(dimension, false, null, ground);
    }

    // A client level reads the ground, blocks and entities of the level it views.
    protected Level(Level view) {
        this(view.dimension, true, view, view.ground);
    }

    private Level(ResourceKey<Level> dimension, boolean isClientSide, Level view, List<BlockState> ground) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
        this.ground = List.copyOf(ground);
        int top = ground.size() - 1;
        while (top >= 0 && ground.get(top).isAir()) top--;
        this.groundTop = getMinBuildHeight() + top;
        this.changed = view == null ? new HashMap<>() : view.changed;
        this.columnTop = view == null ? new HashMap<>() : view.columnTop;
        this.blockEntities = view == null ? new HashMap<>() : view.blockEntities;
        this.entities = view == null ? new ArrayList<>() : view.entities;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    /** The single-player world has no spawn protection and no border to keep a player's changes out. */
    public boolean mayInteract(Player player, BlockPos pos) {
        return true;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public RandomSource getRandom() {
        return random;
    }

    public long getGameTime() {
        return gameTime;
    }

    public abstract MinecraftServer getServer();

    public DamageSources damageSources() {
        if (damageSources == null) {
            damageSources = new DamageSources(this);
        }
        return damageSources;
    }

    public int getMinBuildHeight() {
        return -64;
    }

    public int getMaxBuildHeight() {
        return 320;
    }

    // ── BLOCKS ────────────────────────────────────────────────────

    private static boolean onGround(int x, int z) {
        return x >= -GROUND_HALF_WIDTH && x < GROUND_HALF_WIDTH && z >= -GROUND_HALF_WIDTH && z < GROUND_HALF_WIDTH;
    }

    private BlockState generated(int x, int y, int z) {
        int layer = y - getMinBuildHeight();
        return onGround(x, z) && layer >= 0 && layer < ground.size() ? ground.get(layer) : Blocks.AIR.defaultBlockState();
    }

    private static long column(int x, int z) {
        return (long) x << 32 | (z & 0xFFFFFFFFL);
    }

    private BlockState getBlockState(int x, int y, int z) {
        BlockState state = changed.get(new BlockPos(x, y, z).asLong());
        return state != null ? state : generated(x, y, z);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return getBlockState(pos.getX(), pos.getY(), pos.getZ());
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, Block.UPDATE_ALL);
    }

    // With the UPDATE_NEIGHBORS flag the six neighbours hear of the change. Fire set down beside
    // a block that burns from that face (flammability above 0) sets it alight at once, as the
    // host's fire would in time.
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight()) return false;
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        long key = pos.asLong();
        if (state == generated(pos.getX(), pos.getY(), pos.getZ())) {
            changed.remove(key);
        } else {
            changed.put(key, state);
        }
        if (!state.isAir()) {
            columnTop.merge(column(pos.getX(), pos.getZ()), pos.getY(), Math::max);
        }
        blockEntities.remove(key);
        if (state.is(Blocks.CHEST)) {
            blockEntities.put(key, new ChestBlockEntity(pos, state));
        }
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) {
            for (Direction d : Direction.values()) {
                BlockPos n = pos.relative(d);
                getBlockState(n).handleNeighborChanged(this, n, state.getBlock(), pos, false);
            }
        }
        if (state.is(Blocks.FIRE) || state.is(Blocks.SOUL_FIRE)) {
            for (Direction d : Direction.values()) {
                BlockPos n = pos.relative(d);
                BlockState neighbour = getBlockState(n);
                if (neighbour.getBlock().getFlammability(neighbour, this, n, d.getOpposite()) > 0) {
                    neighbour.getBlock().onCaughtFire(neighbour, this, n, d.getOpposite(), null);
                }
            }
        }
        return true;
    }

    // Breaks the block; the stand-in drops nothing, whatever dropBlock asks.
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        return !getBlockState(pos).isAir() && setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos.asLong());
    }

    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction d : Direction.values()) {
            if (getBlockState(pos.relative(d)).isSignalSource()) return true;
        }
        return false;
    }

    // The first free position above the highest block of the column that the heightmap counts.
    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        int x = pos.getX();
        int z = pos.getZ();
        int top = Math.max(onGround(x, z) ? groundTop : getMinBuildHeight(), columnTop.getOrDefault(column(x, z), getMinBuildHeight()));
        for (int y = top; y >= getMinBuildHeight(); y--) {
            if (type.isOpaque().test(getBlockState(x, y, z))) {
                return new BlockPos(x, y + 1, z);
            }
        }
        return new BlockPos(x, getMinBuildHeight(), z);
    }

    // Walks the ray in short steps and returns the face of the first block that stops it.
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        Vec3 step = to.subtract(from);
        int steps = Math.max(1, (int) Math.ceil(step.length() / 0.05));
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            BlockPos pos = BlockPos.containing(from.add(step.scale((double) i / steps)));
            if (pos.equals(last)) continue;
            last = pos;
            if (context.stopsAt(getBlockState(pos))) {
                BlockHitResult hit = AABB.clip(List.of(new AABB(0, 0, 0, 1, 1, 1)), from, to, pos);
                if (hit != null) return hit;
            }
        }
        Vec3 back = from.subtract(to);
        return BlockHitResult.miss(to, Direction.getNearest(back.x, back.y, back.z), BlockPos.containing(to));
    }

    // True when no block with a collision box overlaps the box.
    public boolean noCollision(AABB box) {
        for (int x = Mth.floor(box.minX); x < Math.ceil(box.maxX); x++)
            for (int y = Mth.floor(box.minY); y < Math.ceil(box.maxY); y++)
                for (int z = Mth.floor(box.minZ); z < Math.ceil(box.maxZ); z++)
                    if (getBlockState(x, y, z).blocksMotion()) return false;
        return true;
    }

    // ── ENTITIES ──────────────────────────────────────────────────

    public boolean addFreshEntity(Entity entity) {
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
        return true;
    }

    protected void removeEntityImmediately(Entity entity) {
        entities.remove(entity);
    }

    public Entity getEntity(int id) {
        for (Entity e : entities) {
            if (e.getId() == id && !e.isRemoved()) return e;
        }
        return null;
    }

    public Player getPlayerByUUID(UUID uuid) {
        for (Player p : players()) {
            if (p.getUUID().equals(uuid)) return p;
        }
        return null;
    }

    public List<? extends Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity e : entities) {
            if (e instanceof Player p && !e.isRemoved()) players.add(p);
        }
        return players;
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(e)) found.add(e);
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    // One game tick of the level: the clock moves on and each entity in it ticks. Entities added
    // during the tick first tick on the next; removed ones, and those that went to another level,
    // are dropped.
    public void tickEntities() {
        gameTime++;
        for (Entity e : List.copyOf(entities)) {
            if (!e.isRemoved() && e.level() == this) e.tick();
        }
        entities.removeIf(e -> e.isRemoved() || e.level() != this);
    }

    // ── EFFECTS ───────────────────────────────────────────────────

    public Explosion explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        return explode(source, x, y, z, radius, false, interaction);
    }

    public Explosion explode(Entity source, double x, double y, double z, float radius, boolean fire,
            ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius, fire, interaction != ExplosionInteraction.NONE);
        explosion.explode();
        explosion.finalizeExplosion();
        return explosion;
    }

    // The player passed in is the one who caused the sound and already heard it.
    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        soundCounts.merge(sound.getLocation(), 1, Integer::sum);
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        countParticles(particle, 1);
    }

    protected void countParticles(ParticleOptions particle, int count) {
        particleCounts.merge(BuiltInRegistries.PARTICLE_TYPE.getKey(particle.getType()), count, Integer::sum);
    }

    public enum ExplosionInteraction {
        NONE,
        BLOCK,
        MOB,
        TNT
    }
}
