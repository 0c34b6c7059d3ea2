/*
 * Turns this block into one of 150 numbered explosive effects. It sets itself off when lit with
 * flint and steel or a fire charge, powered by redstone, hit by a burning projectile, caught by
 * fire, or destroyed by another explosion. Every trigger goes through triggerExplosion, which
 * swaps the block for air. It then either calls explode at once (type 28) or spawns a
 * CustomPrimedTnt that is handed this block and its old state. explode gathers living entities in
 * a cube around the block centre, then switches on tntType. Each case hands the centre, radius,
 * igniter and that entity list to a helper class, or to the two private blast helpers at the
 * bottom.
 */
package com.ixsavel.block;

import com.ixsavel.block.explosion.TntExplosionsArchitectural;
import com.ixsavel.block.explosion.TntExplosionsChaos;
import com.ixsavel.block.explosion.TntExplosionsCosmic;
import com.ixsavel.block.explosion.TntExplosionsDivine;
import com.ixsavel.block.explosion.TntExplosionsElemental;
import com.ixsavel.entity.CustomPrimedTnt;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

public class CustomTntBlock extends Block {

    /**
     * Sets the size of most effects. It is the half-width of the cube searched for mobs, the base
     * power of plain explosions, and the radius argument passed to most helper effects.
     */
    private final float radius;
    private final float damage;
    /**
     * Chooses the case in explode's switch. Type 28 detonates without a fuse entity. Values with
     * no case of their own fall through to the default and behave like type 0.
     */
    public final int tntType;

    public CustomTntBlock(float radius, float damage, int tntType) {
        // Strength 0 lets the block be broken instantly by hand. ignitedByLava lets nearby lava
        // set it alight like other flammable blocks.
        super(BlockBehaviour.Properties.of()
                .strength(0.0F)
                .sound(SoundType.GRASS)
                .ignitedByLava());
        this.radius = radius;
        this.damage = damage;
        this.tntType = tntType;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state,
            Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hitResult) {

        // Only these two items light the block. Any other held item falls through to the default
        // Block handling, so normal placement and use still work.
        if (stack.is(Items.FLINT_AND_STEEL) || stack.is(Items.FIRE_CHARGE)) {
            // Runs on both sides. Passing the player means the server leaves that player out of
            // the sound packet, because their client already played it. The pitch is random in the
            // range 0.8 to 1.2.
            level.playSound(player, pos, SoundEvents.FLINTANDSTEEL_USE,
                    SoundSource.BLOCKS, 1.0F,
                    level.getRandom().nextFloat() * 0.4F + 0.8F);
            // The client only plays the sound and reports success. The explosion and the cost of
            // the item are applied on the server alone, so they happen once.
            if (!level.isClientSide() && level instanceof ServerLevel sl) {
                triggerExplosion(sl, pos, player);
                // Creative players keep their item untouched.
                if (!player.isCreative()) {
                    if (stack.is(Items.FLINT_AND_STEEL)) {
                        // Flint and steel loses one point of durability, and breaks in the slot of
                        // the hand that used it once it runs out. A fire charge is consumed
                        // instead, one per use.
                        stack.hurtAndBreak(1, player,
                                LivingEntity.getSlotForHand(hand));
                    } else {
                        stack.shrink(1);
                    }
                }
            }
            // Returns SUCCESS on the client so the arm swings, and CONSUME on the server.
            return ItemInteractionResult.sidedSuccess(level.isClientSide());
        }

        return super.useItemOn(stack, state, level, pos, player, hand,
                hitResult);
    }

    /**
     * Called whenever a neighbouring block changes. It only fires while the block receives a
     * redstone signal. Once triggerExplosion replaces it with air, this block no longer exists to
     * receive later neighbour updates, so one signal sets it off once.
     */
    protected void neighborChanged(BlockState state, Level level,
            BlockPos pos, Block neighborBlock,
            BlockPos neighborPos, boolean isMoving) {

        if (level.hasNeighborSignal(pos) && !level.isClientSide()
                && level instanceof ServerLevel sl) {
            // No player lit it, so the igniter is null and no entity is left out of the mob list
            // in explode.
            triggerExplosion(sl, pos, null);
        }
    }

    protected void onProjectileHit(Level level, BlockState state,
            BlockHitResult hit, Projectile projectile) {
        // Only burning projectiles count, such as a flaming arrow. An ordinary arrow hitting the
        // block does nothing.
        if (!level.isClientSide() && level instanceof ServerLevel sl
                && projectile.isOnFire()) {
            Entity owner = projectile.getOwner();
            // If the owner is not a player, for example a skeleton, the igniter is null. Credit
            // then goes to no one, and the shooter stays in the target list.
            Player player = (owner instanceof Player p) ? p : null;
            triggerExplosion(sl, hit.getBlockPos(), player);
        }
    }

    /**
     * Fire only catches a block that burns. 100 is what vanilla TNT burns at, so fire beside this
     * block reaches onCaughtFire as it would reach TNT.
     */
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos,
            Direction direction) {
        return 100;
    }

    /**
     * Reached when fire spreading over this block catches it. This is possible because
     * getFlammability reports 100. A non-player igniter, or none, becomes null.
     */
    public void onCaughtFire(BlockState state, Level world, BlockPos pos,
            Direction face, LivingEntity igniter) {
        if (!world.isClientSide()) {
            Player player = (igniter instanceof Player p) ? p : null;
            triggerExplosion((ServerLevel) world, pos, player);
        }
    }

    /**
     * Chain reaction: an explosion that destroys this block sets off its own effect with no player
     * credited. triggerExplosion first re-reads the block at pos, and the blast has already
     * cleared it, so the primed entity is handed whatever is there now.
     */
    public void wasExploded(Level level, BlockPos pos, Explosion explosion) {
        if (!level.isClientSide() && level instanceof ServerLevel sl) {
            triggerExplosion(sl, pos, null);
        }
    }

    /**
     * Reads the state before writing air; in the reverse order the primed entity would receive
     * air. Clearing the block right away also stops the fire, redstone and projectile handlers
     * from firing it a second time.
     */
    public void triggerExplosion(ServerLevel level, BlockPos pos, Player igniter) {
        BlockState state = level.getBlockState(pos);
        level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());

        // Moves from the block's corner coordinates to its centre. A block at (10, 64, -4) centres
        // at (10.5, 64.5, -3.5).
        double cx = pos.getX() + 0.5;
        double cy = pos.getY() + 0.5;
        double cz = pos.getZ() + 0.5;

        // Passing null as the player sends the fuse hiss to every nearby player, including the
        // igniter, at volume 2.
        level.playSound(null, cx, cy, cz, SoundEvents.TNT_PRIMED,
                SoundSource.BLOCKS, 2.0F, 1.0F);

        // Type 28 goes off at once. All other types spawn a primed entity that carries this block,
        // so its own tntType and radius decide the effect later.
        if (tntType == 28) {
            explode(level, cx, cy, cz, igniter);
        } else {
            CustomPrimedTnt primed = new CustomPrimedTnt(
                    level, cx, cy, cz, igniter, this, state);
            level.addFreshEntity(primed);
        }
    }

    public void explode(ServerLevel level, double cx, double cy,
            double cz, Player igniter) {

        // A cube with sides of 2 × radius. For radius 4 centred at x = 10.5, it spans x from 6.5
        // to 14.5, and the same on y and z.
        AABB area = new AABB(
                cx - radius, cy - radius, cz - radius,
                cx + radius, cy + radius, cz + radius);

        // Collected once, before any effect runs, so every case works from the same snapshot. The
        // igniter is left out, so the person who lit it is spared by effects that use this list.
        // With a null igniter, nothing is left out except dead entities.
        List<LivingEntity> mobs = level.getEntitiesOfClass(
                LivingEntity.class, area,
                e -> e.isAlive() && e != igniter);

        // Several numbers share one helper. For example, 9, 98 and 105 all call ice, and 28
        // repeats 0 apart from skipping the fuse. Types 1 to 3 scale the power by 1.5, 2.5 and 4.
        // With radius 4 they give plain blasts of power 6, 10 and 16.
        switch (tntType) {
            case 0 -> normalExplosion(level, cx, cy, cz, radius);
            case 1 -> normalExplosion(level, cx, cy, cz, radius * 1.5F);
            case 2 -> normalExplosion(level, cx, cy, cz, radius * 2.5F);
            case 3 -> normalExplosion(level, cx, cy, cz, radius * 4.0F);

            case 4 -> TntExplosionsCosmic.nuclear(level, cx, cy, cz, radius, mobs);
            case 5 -> TntExplosionsCosmic.voidSphere(level, cx, cy, cz, radius);

            // cluster takes only the centre, so neither radius nor the mob list affects it.
            case 6 -> TntExplosionsChaos.cluster(level, cx, cy, cz);
            case 7 -> TntExplosionsChaos.chain(level, cx, cy, cz, igniter);

            case 8 -> TntExplosionsElemental.fire(level, cx, cy, cz, radius);
            case 9 -> TntExplosionsElemental.ice(level, cx, cy, cz, radius, mobs);
            case 10 -> TntExplosionsCosmic.gravityPull(level, cx, cy, cz, radius, mobs);
            case 11 -> TntExplosionsCosmic.levitation(level, cx, cy, cz, radius, mobs);
            case 12 -> TntExplosionsElemental.acidRain(level, cx, cy, cz, radius, mobs);

            // Wither at amplifier 3 (level IV) for 400 ticks, which is 20 seconds. It goes to each
            // collected mob after a small blast.
            case 13 -> effectExplosion(level, cx, cy, cz, mobs,
                    new MobEffectInstance(MobEffects.WITHER, 400, 3));
            case 14 -> TntExplosionsDivine.divineBlessing(level, cx, cy, cz, mobs);
            case 15 -> TntExplosionsElemental.lightning(level, cx, cy, cz, radius);
            case 16 -> TntExplosionsElemental.lava(level, cx, cy, cz, radius);
            case 17 -> TntExplosionsElemental.water(level, cx, cy, cz, radius);
            case 18 -> TntExplosionsChaos.oreMagnet(level, cx, cy, cz);
            case 19 -> TntExplosionsDivine.midasTouch(level, cx, cy, cz, radius);
            case 20 -> TntExplosionsChaos.shockwave(level, cx, cy, cz, radius, mobs);
            case 21 -> TntExplosionsChaos.implosion(level, cx, cy, cz, radius, mobs);
            case 22 -> TntExplosionsChaos.tornado(level, cx, cy, cz, mobs);
            case 23 -> TntExplosionsChaos.earthquake(level, cx, cy, cz, radius);
            case 24 -> TntExplosionsChaos.meteorRain(level, cx, cy, cz, radius);
            case 25 -> TntExplosionsChaos.netherPortal(level, cx, cy, cz);
            case 26 -> TntExplosionsChaos.chaosTeleport(level, cx, cy, cz, mobs);
            case 27 -> TntExplosionsChaos.blindSmoke(level, cx, cy, cz, radius, mobs);
            case 28 -> normalExplosion(level, cx, cy, cz, radius);
            case 29 -> normalExplosion(level, cx, cy, cz, radius * 1.5F);
            case 30 -> TntExplosionsChaos.bouncy(level, cx, cy, cz, radius);
            case 31 -> TntExplosionsChaos.homing(level, cx, cy, cz, mobs);
            // Runs nuclear first and then cluster at the same centre. nuclear uses the mob list
            // gathered before either step ran.
            case 32 -> {
                TntExplosionsCosmic.nuclear(level, cx, cy, cz, radius, mobs);
                TntExplosionsChaos.cluster(level, cx, cy, cz);
            }
            case 33 -> TntExplosionsDivine.worldEnder(level, cx, cy, cz, radius);
            case 34 -> TntExplosionsDivine.saitamaOnePunch(level, cx, cy, cz, radius, mobs);
            case 35 -> TntExplosionsChaos.discoRave(level, cx, cy, cz, radius);
            case 36 -> TntExplosionsChaos.partyConfetti(level, cx, cy, cz);
            case 37 -> TntExplosionsChaos.emp(level, cx, cy, cz, radius);
            case 38 -> TntExplosionsElemental.sand(level, cx, cy, cz, radius);
            case 39 -> TntExplosionsElemental.snow(level, cx, cy, cz, radius, mobs);
            case 40 -> TntExplosionsElemental.forest(level, cx, cy, cz, radius);
            case 41 -> TntExplosionsElemental.gravel(level, cx, cy, cz, radius);
            case 42 -> effectExplosion(level, cx, cy, cz, mobs,
                    new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 600, 4));
            case 43 -> TntExplosionsCosmic.timeStop(level, cx, cy, cz, radius, mobs);
            // Blindness and, in the next case, nausea, each at amplifier 1 for 20 seconds.
            case 44 -> effectExplosion(level, cx, cy, cz, mobs,
                    new MobEffectInstance(MobEffects.BLINDNESS, 400, 1));
            case 45 -> effectExplosion(level, cx, cy, cz, mobs,
                    new MobEffectInstance(MobEffects.CONFUSION, 400, 1));
            // Strength V and, in the next case, plain invisibility, each for 30 seconds.
            case 46 -> effectExplosion(level, cx, cy, cz, mobs,
                    new MobEffectInstance(MobEffects.DAMAGE_BOOST, 600, 4));
            case 47 -> effectExplosion(level, cx, cy, cz, mobs,
                    new MobEffectInstance(MobEffects.INVISIBILITY, 600, 0));
            case 48 -> TntExplosionsCosmic.antiGravity(level, cx, cy, cz, radius, mobs);
            case 49 -> TntExplosionsCosmic.blackHole(level, cx, cy, cz, radius, mobs);

            case 50 -> TntExplosionsArchitectural.spiralDrill(level, cx, cy, cz);
            case 51 -> TntExplosionsArchitectural.pyramid(level, cx, cy, cz);
            case 52 -> TntExplosionsArchitectural.glassDome(level, cx, cy, cz, radius);
            case 53 -> TntExplosionsArchitectural.oceanDrainer(level, cx, cy, cz, radius);
            case 54 -> TntExplosionsArchitectural.floatingIsland(level, cx, cy, cz, radius);
            case 55 -> TntExplosionsDivine.bedrockBreaker(level, cx, cy, cz);
            case 56 -> TntExplosionsDivine.volcano(level, cx, cy, cz);
            case 57 -> TntExplosionsDivine.meteorCrater(level, cx, cy, cz, radius);
            case 58 -> TntExplosionsCosmic.tsarBomba(level, cx, cy, cz, radius, mobs);
            case 59 -> TntExplosionsCosmic.bigBang(level, cx, cy, cz, radius);
            case 60 -> TntExplosionsCosmic.supernova(level, cx, cy, cz, radius, mobs);
            case 61 -> TntExplosionsCosmic.antimatter(level, cx, cy, cz, radius);
            case 62 -> TntExplosionsCosmic.gammaRay(level, cx, cy, cz, mobs);
            // quantumSwap and the other calls that take no centre, such as spaceLaunch and
            // yeetCannon, act only on the collected mobs. With no living entity in the cube, there
            // is nothing for them to act on.
            case 63 -> TntExplosionsChaos.quantumSwap(level, mobs);
            case 64 -> TntExplosionsCosmic.timeStop(level, cx, cy, cz, radius, mobs);
            case 65 -> TntExplosionsChaos.anvilRain(level, cx, cy, cz, radius);
            case 66 -> TntExplosionsChaos.creeperShower(level, cx, cy, cz);
            case 67 -> TntExplosionsChaos.zombieApocalypse(level, cx, cy, cz);
            case 68 -> TntExplosionsChaos.discoRave(level, cx, cy, cz, radius);
            // luckyBlock, chain, sonicRailgun and artilleryCannon receive the igniter, which may
            // be null when the block was set off by redstone, a blast or a non-player source.
            case 69 -> TntExplosionsChaos.luckyBlock(level, cx, cy, cz, igniter);
            case 70 -> TntExplosionsArchitectural.instantHouse(level, cx, cy, cz);
            case 71 -> TntExplosionsChaos.oreMagnet(level, cx, cy, cz);
            case 72 -> TntExplosionsChaos.xpGeyser(level, cx, cy, cz);
            case 73 -> TntExplosionsArchitectural.labyrinth(level, cx, cy, cz);
            case 74 -> TntExplosionsArchitectural.ironPrison(level, cx, cy, cz, mobs);
            case 75 -> TntExplosionsDivine.netherIncursion(level, cx, cy, cz, radius);
            case 76 -> TntExplosionsDivine.endFracture(level, cx, cy, cz, radius);
            case 77 -> TntExplosionsChaos.spaceLaunch(mobs);
            case 78 -> TntExplosionsArchitectural.trench(level, cx, cy, cz);
            case 79 -> TntExplosionsArchitectural.bunker(level, cx, cy, cz);
            case 80 -> TntExplosionsElemental.acidRain(level, cx, cy, cz, radius, mobs);
            case 81 -> TntExplosionsChaos.bouncy(level, cx, cy, cz, radius);
            case 82 -> TntExplosionsChaos.honeyTrap(level, cx, cy, cz, radius);
            case 83 -> TntExplosionsChaos.cobwebCocoon(level, cx, cy, cz, radius);
            case 84 -> TntExplosionsChaos.tntMultiply(level, cx, cy, cz);
            case 85 -> TntExplosionsChaos.skyfallTntRain(level, cx, cy, cz, radius);
            case 86 -> TntExplosionsChaos.grandFireworks(level, cx, cy, cz);
            case 87 -> TntExplosionsChaos.sonicRailgun(level, cx, cy, cz, igniter);
            case 88 -> TntExplosionsElemental.plasma(level, cx, cy, cz, radius);
            case 89 -> TntExplosionsDivine.emeraldMonolith(level, cx, cy, cz);
            case 90 -> TntExplosionsElemental.mushrooms(level, cx, cy, cz);
            case 91 -> TntExplosionsElemental.coralReef(level, cx, cy, cz);
            case 92 -> TntExplosionsDivine.sculkInfestation(level, cx, cy, cz, radius);
            case 93 -> TntExplosionsCosmic.miniSun(level, cx, cy, cz);
            case 94 -> TntExplosionsArchitectural.rainbowBridge(level, cx, cy, cz);
            case 95 -> TntExplosionsArchitectural.quarry(level, cx, cy, cz);
            case 96 -> TntExplosionsArchitectural.landLeveler(level, cx, cy, cz, radius);
            case 97 -> TntExplosionsArchitectural.castleMoat(level, cx, cy, cz);
            case 98 -> TntExplosionsElemental.ice(level, cx, cy, cz, radius, mobs);
            case 99 -> TntExplosionsChaos.yeetCannon(mobs);
            case 100 -> TntExplosionsChaos.mobMutator(level, mobs);
            case 101 -> TntExplosionsChaos.flyingPigs(level, cx, cy, cz);
            case 102 -> TntExplosionsChaos.tntTree(level, cx, cy, cz);
            case 103 -> TntExplosionsChaos.orbitalSatellite(level, cx, cy, cz);
            case 104 -> TntExplosionsElemental.snow(level, cx, cy, cz, radius, mobs);
            case 105 -> TntExplosionsElemental.ice(level, cx, cy, cz, radius, mobs);
            case 106 -> TntExplosionsDivine.hauntedGraveyard(level, cx, cy, cz);
            case 107 -> TntExplosionsChaos.netherPortal(level, cx, cy, cz);
            case 108 -> TntExplosionsDivine.midasTouch(level, cx, cy, cz, radius);
            case 109 -> TntExplosionsDivine.diamondCrystallizer(level, cx, cy, cz, radius);
            case 110 -> TntExplosionsDivine.ancientDebrisSurge(level, cx, cy, cz, radius);
            case 111 -> TntExplosionsDivine.emeraldMonolith(level, cx, cy, cz);
            case 112 -> TntExplosionsDivine.ironVanguard(level, cx, cy, cz);
            case 113 -> TntExplosionsChaos.witchCoven(level, cx, cy, cz);
            case 114 -> TntExplosionsChaos.phantomStorm(level, cx, cy, cz);
            // The same wither as type 13, but for 300 ticks (15 seconds) instead of 400.
            case 115 -> effectExplosion(level, cx, cy, cz, mobs,
                    new MobEffectInstance(MobEffects.WITHER, 300, 3));
            case 116 -> TntExplosionsElemental.tsunamiVortex(level, cx, cy, cz, radius, mobs);
            case 117 -> TntExplosionsArchitectural.bouncyCastle(level, cx, cy, cz);
            case 118 -> TntExplosionsChaos.artilleryCannon(level, cx, cy, cz, igniter);
            case 119 -> TntExplosionsChaos.radialFireballs(level, cx, cy, cz);
            case 120 -> TntExplosionsChaos.subwooferBass(level, cx, cy, cz, radius, mobs);
            case 121 -> TntExplosionsCosmic.gravityPull(level, cx, cy, cz, radius, mobs);
            case 122 -> TntExplosionsArchitectural.ironPrison(level, cx, cy, cz, mobs);
            case 123 -> TntExplosionsArchitectural.bunker(level, cx, cy, cz);
            case 124 -> TntExplosionsArchitectural.trench(level, cx, cy, cz);
            case 125 -> TntExplosionsArchitectural.spiralStaircase(level, cx, cy, cz);
            case 126 -> TntExplosionsArchitectural.wishingWell(level, cx, cy, cz);
            case 127 -> TntExplosionsCosmic.antiGravity(level, cx, cy, cz, radius, mobs);
            case 128 -> TntExplosionsElemental.lightning(level, cx, cy, cz, radius);
            case 129 -> TntExplosionsCosmic.solarFlare(level, cx, cy, cz, radius, mobs);
            case 130 -> TntExplosionsChaos.spaceLaunch(mobs);
            case 131 -> TntExplosionsChaos.cookieFeast(level, cx, cy, cz);
            case 132 -> TntExplosionsChaos.thousandArrows(level, cx, cy, cz);
            case 133 -> TntExplosionsArchitectural.floatingIsland(level, cx, cy, cz, radius);
            case 134 -> TntExplosionsChaos.woolParty(level, cx, cy, cz, radius);
            case 135 -> TntExplosionsChaos.vitrification(level, cx, cy, cz, radius);
            case 136 -> TntExplosionsElemental.mudslide(level, cx, cy, cz, radius);
            case 137 -> TntExplosionsChaos.partyConfetti(level, cx, cy, cz);
            case 138 -> TntExplosionsElemental.cherryBlossom(level, cx, cy, cz);
            case 139 -> TntExplosionsElemental.dripstone(level, cx, cy, cz);
            case 140 -> TntExplosionsElemental.soulFire(level, cx, cy, cz, radius, mobs);
            case 141 -> TntExplosionsElemental.coralReef(level, cx, cy, cz);
            case 142 -> TntExplosionsDivine.divineBlessing(level, cx, cy, cz, mobs);
            case 143 -> TntExplosionsCosmic.darkMatter(level, cx, cy, cz, radius, mobs);
            case 144 -> TntExplosionsCosmic.voidSphere(level, cx, cy, cz, radius);
            case 145 -> TntExplosionsDivine.cataclysm(level, cx, cy, cz, radius, mobs);
            case 146 -> TntExplosionsElemental.tsunamiVortex(level, cx, cy, cz, radius, mobs);
            case 147 -> TntExplosionsElemental.acidRain(level, cx, cy, cz, radius, mobs);
            case 148 -> TntExplosionsCosmic.omniverse(level, cx, cy, cz, radius);
            // The only case that receives both the mob list and the igniter.
            case 149 -> TntExplosionsDivine.saitamaUltimateDeath(level, cx, cy, cz, radius, mobs, igniter);
            // Any tntType outside 0 to 149 acts as a plain blast of the base radius, exactly like
            // type 0.
            default -> normalExplosion(level, cx, cy, cz, radius);
        }
    }

    /**
     * A vanilla explosion with no source entity and TNT block interaction, followed by large blast
     * particles one block above the centre. The particle count is twice the power, truncated.
     * Power 4 gives 8 emitters scattered 1.6 blocks on each axis; a power below 0.5 gives none.
     */
    private void normalExplosion(ServerLevel level, double cx, double cy,
            double cz, float r) {
        level.explode(null, cx, cy, cz, r,
                Level.ExplosionInteraction.TNT);
        level.sendParticles(ParticleTypes.EXPLOSION_EMITTER,
                cx, cy + 1.0, cz, (int)(r * 2.0F),
                r * 0.4, r * 0.4, r * 0.4, 0.0);
    }

    private void effectExplosion(ServerLevel level, double cx, double cy, double cz,
            List<LivingEntity> mobs, MobEffectInstance effect) {
        // The blast is kept to 0.4 of the radius, so the effect is the main result. Radius 5 gives
        // a power-2 explosion.
        normalExplosion(level, cx, cy, cz, radius * 0.4F);
        // Each mob gets a fresh copy of the instance. Copying gives each mob its own instance, so
        // none of them share the one object passed in.
        mobs.forEach(m -> m.addEffect(new MobEffectInstance(effect)));
        // 300 splash particles spread half the radius sideways and 2 blocks up and down, one block
        // above the centre, at speed 0.2.
        level.sendParticles(ParticleTypes.INSTANT_EFFECT, cx, cy + 1.0, cz, 300, radius * 0.5, 2.0, radius * 0.5, 0.2);
    }
}
