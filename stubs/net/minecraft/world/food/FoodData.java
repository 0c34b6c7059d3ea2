// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a player's food bar and saturation.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getSaturationLevel() {
        return saturationLevel;
    }

    public void setSaturation(float saturationLevel) {
        this.saturationLevel = saturationLevel;
    }

    public boolean needsFood() {
        return foodLevel < 20;
    }

    // The bar tops out at 20, and saturation never exceeds the food level.
    public void eat(FoodProperties food) {
        foodLevel = Math.max(0, Math.min(foodLevel + food.nutrition(), 20));
        saturationLevel = Math.max(0.0F, Math.min(saturationLevel + food.saturation(), foodLevel));
    }
}
