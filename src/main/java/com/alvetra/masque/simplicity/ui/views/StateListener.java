package com.alvetra.masque.simplicity.ui.views;

/**
 * Receives AnimatedLogoView states 0 to 3, only when the state actually changes.
 */
public interface StateListener {
    void onStateChanged(int state);
}
