/*
 * Receives row clicks; customCode is passed only for preview id 998 and is otherwise null.
 */
package com.alvetra.masque.simplicity.ui.adapter;

public interface ColorSelectListener {
    void onItemSelected(int type, int previewId, String customCode);
}
