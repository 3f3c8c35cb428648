/*
 * Holds one picker entry for ColorPickerAdapter to read at bind time: its type, preview id,
 * background drawable resource, lock flag and an optional custom color code.
 */
package com.alvetra.masque.simplicity.ui.adapter;

public class ColorItem {

    /**
     * Set by ColorPickerAdapter.addItem to the item's index in the list at the moment it is
     * appended.
     */
    private int position;

    public int getType() {
        return type;
    }

    public int getPreviewId() {
        return previewId;
    }

    private int type;
    private int count;
    private int backgroundRes;
    private int previewId;
    private String customCode = null;
    private boolean locked;

    /**
     * Used for entries without a custom code, so customCode stays null.
     */
    public ColorItem(int type, int previewId, int backgroundRes, boolean locked) {
        this.backgroundRes = backgroundRes;
        this.type = type;
        this.previewId = previewId;
        this.locked = locked;
        this.customCode = null;


    }

    /**
     * Used for entries that carry a custom code, which the adapter hands to ColorStore when the
     * preview id is 998.
     */
    public ColorItem(int type, int previewId, int backgroundRes, boolean locked, String customCode) {
        this.backgroundRes = backgroundRes;
        this.type = type;
        this.previewId = previewId;
        this.locked = locked;
        this.customCode = customCode;


    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCount() {
        return count;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getCustomCode() {
        return customCode;
    }
}
