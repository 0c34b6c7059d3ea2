// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): an entity with health, attributes, effects, held
// items and a death - hurt posts LivingDamageEvent.Pre, death posts LivingDropsEvent.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributeSupplier;
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    protected boolean dead;
    public int deathTime;
    public int hurtTime;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    public float yBodyRot;
    public float yBodyRotO;
    public boolean swinging;
    public InteractionHand swingingArm = InteractionHand.MAIN_HAND;
    private ItemStack useItem = ItemStack.EMPTY;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributeSupplier = DefaultAttributes.getSupplier(type);
        setHealth(getMaxHealth());
    }

    /**
     * Empty in this stub: health, effects, attributes and held items are neither written here nor
     * read back in the next method, though the host saves and loads all of them.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH)
                .add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR);
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        if (!attributeSupplier.hasAttribute(attribute)) {
            return null;
        }
        return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(a, attributeSupplier.getBaseValue(a)));
    }

    // The host's respawn hands the new entity the old one's attribute base values.
    public void assignBaseValues(LivingEntity that) {
        that.attributes.forEach((attribute, instance) -> getAttribute(attribute).setBaseValue(instance.getBaseValue()));
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        AttributeInstance instance = getAttribute(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.value().getDescriptionId());
        }
        return instance.getValue();
    }

    // ---- health and death ----

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && health > 0.0F;
    }

    /** The damage that lands is what the LivingDamageEvent.Pre listeners leave in getNewDamage(). */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Unlike the host, there is no hurt cooldown and no armour, resistance or enchantment
        // reduction, so repeated calls in one tick each land in full after the listeners adjust
        // the amount.
        if (isInvulnerableTo(source) || level().isClientSide() || isDeadOrDying()) {
            return false;
        }
        if (source.getEntity() instanceof LivingEntity attacker) {
            setLastHurtByMob(attacker);
        }
        float damage = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount)).getNewDamage();
        if (damage > 0.0F) {
            hurtTime = 10;
            setHealth(health - damage);
            if (isDeadOrDying()) {
                die(source);
            }
        }
        return true;
    }

    /** Hurts with generic kill, as the host does, so damage listeners still have their say. */
    @Override
    public void kill() {
        hurt(damageSources().genericKill(), Float.MAX_VALUE);
    }

    @Override
    protected void onBelowWorld() {
        kill();
    }

    public void die(DamageSource source) {
        if (isRemoved() || dead) {
            return;
        }
        dead = true;
        if (!level().isClientSide()) {
            // No loot tables here: the drops are what the listeners add.
            List<ItemEntity> drops = new ArrayList<>();
            LivingDropsEvent event = NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops));
            if (!event.isCanceled()) {
                drops.forEach(level()::addFreshEntity);
            }
        }
    }

    /** The body stays 20 ticks, then goes. */
    protected void tickDeath() {
        if (++deathTime >= 20 && !isRemoved()) {
            remove(RemovalReason.KILLED);
        }
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public void setLastHurtByMob(LivingEntity attacker) {
        this.lastHurtByMob = attacker;
        this.lastHurtByMobTimestamp = tickCount;
    }

    /** Undead mobs answer true. */
    public boolean isInvertedHealAndHarm() {
        return false;
    }

    // ---- ticking ----

    @Override
    protected double getDefaultGravity() {
        return 0.08;
    }

    @Override
    public void tick() {
        super.tick();
        if (!isRemoved()) {
            aiStep();
        }
    }

    @Override
    public void baseTick() {
        super.baseTick();
        yBodyRotO = yBodyRot;
        if (hurtTime > 0) {
            hurtTime--;
        }
        activeEffects.values().removeIf(effect -> !effect.tick(this, () -> {}));
        if (isDeadOrDying()) {
            // Health set to 0 outside hurt still ends in a death, unless die brings the entity back.
            die(damageSources().generic());
            if (isDeadOrDying()) {
                tickDeath();
            }
        }
    }

    /** The body simply turns with the head here. */
    public void aiStep() {
        swinging = false;
        yBodyRot = getYRot();
        if (!isDeadOrDying() && !level().isClientSide()) {
            serverAiStep();
        }
    }

    protected void serverAiStep() {
    }

    /** Host only: client and server share the entity, so the client tick runs aiStep with the client view as its level. */
    public void clientAiStep(Level view) {
        Level own = level();
        setLevel(view);
        try {
            aiStep();
        } finally {
            setLevel(own);
        }
    }

    public void swing(InteractionHand hand) {
        swinging = true;
        swingingArm = hand;
    }

    // ---- effects ----

    public boolean addEffect(MobEffectInstance effect) {
        // A weaker amplifier is refused, and an equal or stronger one replaces the old instance
        // outright, dropping its remaining duration, where the host merges the two and posts an
        // effect event first.
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        if (old != null && old.getAmplifier() > effect.getAmplifier()) {
            return false;
        }
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return activeEffects.remove(effect) != null;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    /** Eating: the food's effects by their chances, then one item used up (kept by a creative player). */
    public ItemStack eat(Level level, ItemStack food, FoodProperties properties) {
        for (FoodProperties.PossibleEffect possible : properties.effects()) {
            if (random.nextFloat() < possible.probability()) {
                addEffect(possible.effect());
            }
        }
        food.consume(1, this);
        return food;
    }

    public boolean hasInfiniteMaterials() {
        return false;
    }

    public boolean isBaby() {
        return false;
    }

    // ---- held and worn items ----

    /** Marks the held item as in use; the host's use command runs it to its end and then stops it. */
    public void startUsingItem(InteractionHand hand) {
        useItem = getItemInHand(hand);
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
    }

    public static EquipmentSlot getSlotForHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(getSlotForHand(hand));
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(getSlotForHand(hand), stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }
}
