/*
 * Holds integer ids for raw resource files, one constant per entry, so code can refer to each file
 * by a fixed name.
 */
package com.selnotro.atwork;

public final class R$raw {

        /**
         * The ids run consecutively from 0x7f130000 to 0x7f130013 in name order under one shared
         * prefix. They are compile-time constants, so the compiler copies their values into the
         * code that uses them.
         */
        public static final int
            base_fragment = 0x7f130000,
            base_vertex = 0x7f130001,
            beep = 0x7f130002,
            camera_fragment = 0x7f130003,
            camera_vertex = 0x7f130004,
            capture_vertex = 0x7f130005,
            changelog = 0x7f130006,
            changelog_master = 0x7f130007,
            contacts_api = 0x7f130008,
            device_capabilities_api = 0x7f130009,
            effect_blackw_fragment = 0x7f13000a,
            effect_soul_fragment = 0x7f13000b,
            effect_zoom_vertex = 0x7f13000c,
            messaging_api = 0x7f13000d,
            ml_beep = 0x7f13000e,
            notification_sound = 0x7f13000f,
            playend = 0x7f130010,
            presentation_api = 0x7f130011,
            ring = 0x7f130012,
            ringring = 0x7f130013;

        private R$raw() {
            // Private constructor to prevent instantiation
        }
    }
