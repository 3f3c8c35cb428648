/*
 * Empty final class with no members, state or behavior.
 */
package com.alvetra.masque.simplicity;

public final class Placeholder {
}
