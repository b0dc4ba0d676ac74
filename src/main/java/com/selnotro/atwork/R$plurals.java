/*
 * Holds integer ids for quantity-dependent string resources, so code can refer to each plural
 * string by a named constant.
 */
package com.selnotro.atwork;

public final class R$plurals {

        /**
         * The ids run consecutively from 0x7f120000 in name order under one shared prefix, so each
         * one is unique within this group.
         */
        public static final int
            copy_address_to_clipboard = 0x7f120000,
            dialog_confirm_delete_messages = 0x7f120001,
            dialog_confirm_spam_message = 0x7f120002,
            exo_controls_fastforward_by_amount_description = 0x7f120003,
            exo_controls_rewind_by_amount_description = 0x7f120004,
            mtrl_badge_content_description = 0x7f120005,
            notification_new_messages_title = 0x7f120006,
            remote_search_downloading = 0x7f120007,
            remote_search_downloading_limited = 0x7f120008,
            settings_import_password_prompt = 0x7f120009;

        private R$plurals() {
            // Private constructor to prevent instantiation
        }
    }
