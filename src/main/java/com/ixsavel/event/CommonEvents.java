/*
 * Game-bus event handlers that make every player near invulnerable and very strong. On login they
 * set base attributes, hand out the cape and limiter items if missing, and print a key guide. Each
 * server-side player tick re-enables flight, refills food, clears fire and three effects, and
 * drives MarketManager and BoredomManager. Once a second nearby monsters are pushed away, with
 * chat lines throttled by one static timestamp shared by all players. Damage to players is zeroed,
 * melee hits fling targets and trigger praise from an owned Genos, creepers drop dust, and death
 * respawns keep inventory and experience.
 */
package com.ixsavel.event;

import com.ixsavel.client.MarketManager;
import com.ixsavel.entity.GenosEntity;
import com.ixsavel.item.ModItems;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "saitama", bus = EventBusSubscriber.Bus.GAME)
public class CommonEvents {
    
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The ServerPlayer check limits the setup to the server-side player object.
        if (event.getEntity() instanceof ServerPlayer sp) {
            // Any exception while setting attributes is swallowed, so the item grant and welcome
            // text still run.
            try {
                // Set Max Health to 40 (20 Hearts)
                AttributeInstance maxHp = sp.getAttribute(Attributes.MAX_HEALTH);
                if (maxHp != null) {
                    maxHp.setBaseValue(40.0);
                }
                // Attack damage (for normal/fallback attacks)
                AttributeInstance dmg = sp.getAttribute(Attributes.ATTACK_DAMAGE);
                if (dmg != null) {
                    dmg.setBaseValue(10000.0);
                }
                // Armor
                AttributeInstance armor = sp.getAttribute(Attributes.ARMOR);
                if (armor != null) {
                    armor.setBaseValue(30.0);
                }
                // Knockback resistance
                AttributeInstance kbRes = sp.getAttribute(Attributes.KNOCKBACK_RESISTANCE);
                if (kbRes != null) {
                    kbRes.setBaseValue(1.0);
                }
                // Runs after the max health is raised, because setHealth clamps to the current
                // maximum and would otherwise stop at the old value.
                sp.setHealth(40.0f);
            } catch (Exception ignored) {}

            // Give Cape and Limiter remover if missing
            boolean hasCape = false;
            boolean hasLimiter = false;
            // Every slot is scanned, armour and offhand too, so a cape worn there is not given again.
            for (int slot = 0; slot < sp.getInventory().getContainerSize(); slot++) {
                ItemStack stack = sp.getInventory().getItem(slot);
                // Both checks run on every slot, so one pass finds both items wherever they sit.
                if (stack.is(ModItems.SAITAMA_CAPE.get())) hasCape = true;
                if (stack.is(ModItems.LIMITER_REMOVER.get())) hasLimiter = true;
            }
            if (!hasCape) {
                // If the inventory is full, add leaves the item out; the scan runs again on the
                // next login and retries.
                sp.getInventory().add(new ItemStack(ModItems.SAITAMA_CAPE.get()));
            }
            if (!hasLimiter) {
                sp.getInventory().add(new ItemStack(ModItems.LIMITER_REMOVER.get()));
            }

            // Welcome message instructions
            sp.displayClientMessage(Component.literal("§e§l========================================"), false);
            sp.displayClientMessage(Component.literal("§6§l      [ONE PUNCH MAN: SAITAMA MOD]"), false);
            sp.displayClientMessage(Component.literal("§fSaitama's legendary limitless power has been bestowed upon you!"), false);
            sp.displayClientMessage(Component.literal("§e* Hero Suit and Cape automatically equipped."), false);
            sp.displayClientMessage(Component.literal("§c[Z] §fNormal Punch      §c[X] §e§lSERIOUS PUNCH (World Splitter)"), false);
            sp.displayClientMessage(Component.literal("§6[C] §fConsecutive Punches  §6[V] §fCore Drill Shaft"), false);
            sp.displayClientMessage(Component.literal("§4[G] §cDeath Punch       §6[H] §fMeteor Dive"), false);
            sp.displayClientMessage(Component.literal("§b[R] §eAerial Slam       §d[B] §aSerious Side Hops"), false);
            sp.displayClientMessage(Component.literal("§a* 50+ Custom TNT types ready in your inventory!"), false);
            sp.displayClientMessage(Component.literal("§e§l========================================"), false);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Only the server copy changes abilities and stats; the client receives them through sync.
        if (!player.level().isClientSide() && player instanceof ServerPlayer sp) {
            // Ensure flight is always allowed
            if (!sp.getAbilities().mayfly) {
                sp.getAbilities().mayfly = true;
                sp.onUpdateAbilities();
            }
            
            // Keep hunger full (Saitama never gets hungry)
            sp.getFoodData().setFoodLevel(20);
            // Runs every tick, so food and saturation are back at 20 after any drain.
            sp.getFoodData().setSaturation(20.0f);
            
            // Prevent fire
            sp.clearFire();

            // Process market checks
            MarketManager.serverTick(sp);

            // Process Boredom Dream Dimension counter
            BoredomManager.serverTick(sp);
            
            // Remove negative potion effects
            if (sp.hasEffect(MobEffects.POISON)) sp.removeEffect(MobEffects.POISON);
            // The three effects are removed on the tick after they appear; other negative effects
            // stay.
            if (sp.hasEffect(MobEffects.WITHER)) sp.removeEffect(MobEffects.WITHER);
            if (sp.hasEffect(MobEffects.BLINDNESS)) sp.removeEffect(MobEffects.BLINDNESS);

            // Every second (20 ticks), calculate monsters' terror/fear
            if (sp.tickCount % 20 == 0) {
                // Uses the player's own tickCount, so each player's check lands on a different
                // tick.
                handleEnemyFear(sp);
            }
        }
    }

    /**
     * Shared across all players on the server. A message to one player blocks fear messages to
     * every player for 15 seconds, measured in wall-clock milliseconds, not ticks.
     */
    private static long lastFearChatTime = 0;

    private static void handleEnemyFear(ServerPlayer sp) {
        ServerLevel sl = sp.serverLevel();
        long now = System.currentTimeMillis();
        // For example, a last send at 100000 ms and now at 114999 ms gives false; at 115000 it
        // becomes true.
        boolean canSendChat = (now - lastFearChatTime) >= 15000; // 15 seconds delay between messages!

        // Searches a box grown by 12 blocks on every side of the player, keeping only living
        // monsters.
        List<Monster> nearbyMobs = sl.getEntitiesOfClass(Monster.class, sp.getBoundingBox().inflate(12.0), LivingEntity::isAlive);
        if (nearbyMobs.isEmpty()) return;

        // Check if there are Bosses (Warden / Wither) or Strong Mobs
        List<Monster> strongMobs = nearbyMobs.stream()
                .filter(m -> m instanceof Warden 
                          || m instanceof WitherBoss 
                          || m instanceof ElderGuardian 
                          || m instanceof Ravager)
                .toList();

        if (!strongMobs.isEmpty()) {
            // Only the first strong mob in the returned list is pushed and named in chat, even if
            // several are nearby.
            Monster boss = strongMobs.get(0);
            // Boss flees strongly (pushed away from the player)
            Vec3 away = boss.position().subtract(sp.position()).normalize().scale(0.35);
            boss.setDeltaMovement(away.x, boss.getDeltaMovement().y, away.z);
            
            if (canSendChat) {
                // The timestamp changes only when a message is actually sent, so pushes continue
                // every second between messages.
                lastFearChatTime = now;
                // Send terror message
                if (boss instanceof Warden) {
                    sp.displayClientMessage(Component.literal("§4[Warden] §cThis vibration shakes the entire ancient city... Impossible, this cannot be human!"), false);
                } else if (boss instanceof WitherBoss) {
                    sp.displayClientMessage(Component.literal("§5[Wither] §cI can devour universes, but THIS BEING would vaporize me in a single punch!"), false);
                } else if (boss instanceof ElderGuardian) {
                    sp.displayClientMessage(Component.literal("§3[Elder Guardian] §cEven in the abyssal depths, I have never felt such crushing pressure!"), false);
                } else {
                    sp.displayClientMessage(Component.literal("§c[Monster] §4Facing this power is suicide... RUN!"), false);
                }
            }
        } else {
            // Common Monsters hesitate and back off slightly
            List<Monster> weakMobs = nearbyMobs.stream().toList();
            // nearbyMobs was already known to be non-empty, so one random mob is picked and nudged
            // each second.
            if (!weakMobs.isEmpty()) {
                // Apply subtle push away (hesitate)
                Monster weakMob = weakMobs.get(sl.random.nextInt(weakMobs.size()));
                // A weaker push of 0.12, about a third of the boss push, again keeping vertical
                // speed.
                Vec3 hesitance = weakMob.position().subtract(sp.position()).normalize().scale(0.12);
                weakMob.setDeltaMovement(hesitance.x, weakMob.getDeltaMovement().y, hesitance.z);

                if (canSendChat) {
                    lastFearChatTime = now;
                    if (weakMob instanceof Creeper) {
                        sp.displayClientMessage(Component.literal("§7[Creeper] §fSssss... Even if I detonate, I won't leave a single scratch on this man..."), false);
                    } else if (weakMob instanceof Skeleton) {
                        sp.displayClientMessage(Component.literal("§7[Skeleton] §fThose fists are too fast... I don't even dare draw my bow!"), false);
                    } else if (weakMob instanceof Spider) {
                        sp.displayClientMessage(Component.literal("§7[Spider] §fHiss... This creature's aura would dissolve even my strongest web!"), false);
                    } else {
                        // Any monster that is not a creeper, skeleton or spider gets this line.
                        sp.displayClientMessage(Component.literal("§7[Zombie] §fW-what is this guy... why isn't he scared?! His eyes are completely blank!"), false);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Pre event) {
        // Applies to every damage source, including fall, void and fire. The sound and sparks
        // below play on each hit even though the damage is zero.
        if (event.getEntity() instanceof Player player) {
            // Zero out all damage!
            event.setNewDamage(0.0f);
            
            // Show a small spark and sound when hit
            if (player.level() instanceof ServerLevel sl) {
                sl.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ANVIL_PLACE, SoundSource.PLAYERS, 0.8f, 1.8f);
                // Sends five sparks spread 0.3 by 0.5 by 0.3 around the player's chest to nearby
                // clients.
                sl.sendParticles(ParticleTypes.ELECTRIC_SPARK, player.getX(), player.getY() + 1.0, player.getZ(), 5, 0.3, 0.5, 0.3, 0.2);
            }
        }
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        // Runs on the server for any attack on a living entity, before vanilla damage is applied.
        if (!player.level().isClientSide() && player instanceof ServerPlayer sp) {
            // Sonic boom effect and knockback whenever a player hits a living entity
            if (event.getTarget() instanceof LivingEntity target) {
                // Spawn custom explosion particle & sound
                ServerLevel sl = sp.serverLevel();
                sl.sendParticles(ParticleTypes.SONIC_BOOM, target.getX(), target.getY() + 1.0, target.getZ(), 1, 0.0, 0.0, 0.0, 0.0);
                sl.playSound(null, target.getX(), target.getY(), target.getZ(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 2.0f, 1.2f);

                // Tremendous knockback pushing entities into orbit!
                Vec3 knock = target.position().subtract(sp.position()).normalize().scale(5.0).add(0.0, 1.5, 0.0);
                target.setDeltaMovement(knock);
                // Flags the new velocity so clients receive it.
                target.hasImpulse = true;

                // Reward player with Genos Praise!
                sl.getEntitiesOfClass(GenosEntity.class, sp.getBoundingBox().inflate(35.0))
                    .stream()
                    .filter(g -> sp.getUUID().equals(g.getOwnerUUID()))
                    .findFirst()
                    .ifPresent(GenosEntity::praiseSensei);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (event.getEntity() instanceof Creeper creeper) {
            // Drop Creeper Dust! (1 to 2 amount)
            int count = 1 + creeper.getRandom().nextInt(2);
            ItemEntity drop = new ItemEntity(creeper.level(), creeper.getX(), creeper.getY() + 0.5, creeper.getZ(), new ItemStack(ModItems.CREEPER_DUST.get(), count));
            // Added to the event's drop list rather than spawned directly, so the dust drops along
            // with the creeper's normal loot.
            event.getDrops().add(drop);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Clones that are not caused by death, such as returning from the End, skip this block.
        if (event.isWasDeath()) {
            // Even if Saitama dies, keep all his items and experience
            event.getEntity().getInventory().replaceWith(event.getOriginal().getInventory());
            event.getEntity().experienceLevel = event.getOriginal().experienceLevel;
            event.getEntity().totalExperience = event.getOriginal().totalExperience;
            // All three experience fields are copied, so the level, total and bar progress all
            // match the pre-death state.
            event.getEntity().experienceProgress = event.getOriginal().experienceProgress;

            event.getEntity().displayClientMessage(Component.literal("§e✦ All your items and energy were preserved by Saitama's invincibility!"), false);
        }
    }
}
