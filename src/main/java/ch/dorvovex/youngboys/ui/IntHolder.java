package ch.dorvovex.youngboys.ui;

/**
 * Mutable holder for a single int value.
 */
public class IntHolder {
    /**
     * Public and mutable: everyone holding the same holder sees and may change it.
     */
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
