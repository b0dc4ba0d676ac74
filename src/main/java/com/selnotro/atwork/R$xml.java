/*
 * Holds integer ids for XML resources, one constant per file. The private constructor means the
 * class only groups these values.
 */
package com.selnotro.atwork;

public final class R$xml {

        /**
         * The ids run consecutively from 0x7f180000 to 0x7f180016 in name order under one shared
         * prefix. They are compile-time constants copied into the code that uses them, so that
         * code sees a changed value only after it is recompiled.
         */
        public static final int
            account_settings = 0x7f180000,
            appwidget_provider = 0x7f180001,
            config = 0x7f180002,
            decrypted_file_provider_paths = 0x7f180003,
            default_device_filter = 0x7f180004,
            device_admin = 0x7f180005,
            empty_preferences = 0x7f180006,
            file_paths = 0x7f180007,
            file_provider_paths = 0x7f180008,
            folder_settings_preferences = 0x7f180009,
            general_settings = 0x7f18000a,
            image_share_filepaths = 0x7f18000b,
            message_list_widget_info = 0x7f18000c,
            network_security_config = 0x7f18000d,
            permission_file_paths = 0x7f18000e,
            provider_path = 0x7f18000f,
            providers = 0x7f180010,
            rn_dev_preferences = 0x7f180011,
            searchable = 0x7f180012,
            shortcuts = 0x7f180013,
            temp_file_provider_paths = 0x7f180014,
            unread_widget_configuration = 0x7f180015,
            unread_widget_info = 0x7f180016;

        private R$xml() {
            // Private constructor to prevent instantiation
        }
    }
