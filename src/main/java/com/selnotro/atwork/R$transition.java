/*
 * Holds the single integer id of a transition resource.
 */
package com.selnotro.atwork;

public final class R$transition {

        public static final int transfer_transitions = 0x7f170000;

        private R$transition() {
            // Private constructor to prevent instantiation
        }
    }
