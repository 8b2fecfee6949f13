package unnamed;

/**
 * How much memory the image caches may take, as a multiple of their initial sizes.
 */
public enum MemoryCategory {
    LOW(0.5f),
    NORMAL(1f),
    HIGH(1.5f);

    private final float multiplier;

    MemoryCategory(float multiplier) {
        this.multiplier = multiplier;
    }

    public float getMultiplier() {
        return multiplier;
    }
}
