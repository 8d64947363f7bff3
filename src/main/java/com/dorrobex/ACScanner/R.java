package com.dorrobex.ACScanner;

public final class R {

    public static final class attr {
        public static final int font = 0x7f010009;
        public static final int fontProviderAuthority = 0x7f010002;
        public static final int fontProviderCerts = 0x7f010005;
        public static final int fontProviderFetchStrategy = 0x7f010006;
        public static final int fontProviderFetchTimeout = 0x7f010007;
        public static final int fontProviderPackage = 0x7f010003;
        public static final int fontProviderQuery = 0x7f010004;
        public static final int fontStyle = 0x7f010008;
        public static final int fontWeight = 0x7f01000a;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f0a0000;
    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f0d0000;
        public static final int notification_icon_bg_color = 0x7f0d0071;
        public static final int notification_material_background_media_default_color = 0x7f0d0072;
        public static final int primary_text_default_material_dark = 0x7f0d0083;
        public static final int ripple_material_light = 0x7f0d0086;
        public static final int secondary_text_default_material_dark = 0x7f0d008e;
        public static final int secondary_text_default_material_light = 0x7f0d008f;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f0b0009;
        public static final int compat_button_inset_vertical_material = 0x7f0b000a;
        public static final int compat_button_padding_horizontal_material = 0x7f0b000b;
        public static final int compat_button_padding_vertical_material = 0x7f0b000c;
        public static final int compat_control_corner_material = 0x7f0b000d;
        public static final int notification_action_icon_size = 0x7f0b0011;
        public static final int notification_action_text_size = 0x7f0b0012;
        public static final int notification_big_circle_margin = 0x7f0b0013;
        public static final int notification_content_margin_start = 0x7f0b0005;
        public static final int notification_large_icon_height = 0x7f0b0014;
        public static final int notification_large_icon_width = 0x7f0b0015;
        public static final int notification_main_column_padding_top = 0x7f0b0006;
        public static final int notification_media_narrow_margin = 0x7f0b0007;
        public static final int notification_right_icon_size = 0x7f0b0016;
        public static final int notification_right_side_padding_top = 0x7f0b0004;
        public static final int notification_small_icon_background_padding = 0x7f0b0017;
        public static final int notification_small_icon_size_as_large = 0x7f0b0018;
        public static final int notification_subtext_size = 0x7f0b0019;
        public static final int notification_top_pad = 0x7f0b001a;
        public static final int notification_top_pad_large_text = 0x7f0b001b;
    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f020095;
        public static final int notification_bg = 0x7f020096;
        public static final int notification_bg_low = 0x7f020097;
        public static final int notification_bg_low_normal = 0x7f020098;
        public static final int notification_bg_low_pressed = 0x7f020099;
        public static final int notification_bg_normal = 0x7f02009a;
        public static final int notification_bg_normal_pressed = 0x7f02009b;
        public static final int notification_icon_background = 0x7f02009c;
        public static final int notification_template_icon_bg = 0x7f0200d4;
        public static final int notification_template_icon_low_bg = 0x7f0200d5;
        public static final int notification_tile_bg = 0x7f02009d;
        public static final int notify_panel_notification_icon_bg = 0x7f02009e;
        public static final int shadow = 0x7f02009f;
    }

    public static final class id {
        public static final int action0 = 0x7f0e0114;
        public static final int action_container = 0x7f0e0111;
        public static final int action_divider = 0x7f0e0118;
        public static final int action_image = 0x7f0e0112;
        public static final int action_text = 0x7f0e0113;
        public static final int actions = 0x7f0e0122;
        public static final int async = 0x7f0e0035;
        public static final int blocking = 0x7f0e0036;
        public static final int cancel_action = 0x7f0e0115;
        public static final int chronometer = 0x7f0e011d;
        public static final int cnv_left_bottom = 0x7f0e015c;
        public static final int cnv_left_top = 0x7f0e015b;
        public static final int cnv_right_bottom = 0x7f0e015e;
        public static final int cnv_right_top = 0x7f0e015d;
        public static final int end_padder = 0x7f0e0124;
        public static final int fl_scan = 0x7f0e015a;
        public static final int forever = 0x7f0e0037;
        public static final int icon = 0x7f0e011f;
        public static final int icon_group = 0x7f0e0123;
        public static final int image = 0x7f0e00a7;
        public static final int info = 0x7f0e011e;
        public static final int italic = 0x7f0e0038;
        public static final int iv_scan_line = 0x7f0e015f;
        public static final int line1 = 0x7f0e0017;
        public static final int line3 = 0x7f0e0018;
        public static final int media_actions = 0x7f0e0117;
        public static final int normal = 0x7f0e0039;
        public static final int notification_background = 0x7f0e0120;
        public static final int notification_main_column = 0x7f0e011a;
        public static final int notification_main_column_container = 0x7f0e0119;
        public static final int prevViewiew = 0x7f0e0128;
        public static final int right_icon = 0x7f0e0121;
        public static final int right_side = 0x7f0e011b;
        public static final int scanView = 0x7f0e0129;
        public static final int status_bar_latest_event_content = 0x7f0e0116;
        public static final int text = 0x7f0e0021;
        public static final int text2 = 0x7f0e0022;
        public static final int time = 0x7f0e011c;
        public static final int title = 0x7f0e0023;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f0f0000;
        public static final int status_bar_notification_info_maxnum = 0x7f0f0001;
    }

    public static final class layout {
        public static final int notification_action = 0x7f04004b;
        public static final int notification_action_tombstone = 0x7f04004c;
        public static final int notification_media_action = 0x7f04004d;
        public static final int notification_media_cancel_action = 0x7f04004e;
        public static final int notification_template_big_media = 0x7f04004f;
        public static final int notification_template_big_media_custom = 0x7f040050;
        public static final int notification_template_big_media_narrow = 0x7f040051;
        public static final int notification_template_big_media_narrow_custom = 0x7f040052;
        public static final int notification_template_custom_big = 0x7f040053;
        public static final int notification_template_icon_group = 0x7f040054;
        public static final int notification_template_lines_media = 0x7f040055;
        public static final int notification_template_media = 0x7f040056;
        public static final int notification_template_media_custom = 0x7f040057;
        public static final int notification_template_part_chronometer = 0x7f040058;
        public static final int notification_template_part_time = 0x7f040059;
        public static final int qr_view = 0x7f04005d;
        public static final int view_scan = 0x7f040071;
    }

    public static final class raw {
        public static final int qrcode = 0x7f070000;
    }

    public static final class string {
        public static final int app_name = 0x7f0800ef;
        public static final int status_bar_notification_info_overflow = 0x7f080000;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f0c0001;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0c0002;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0c0003;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0c0014;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0c0015;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0c0004;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0c0005;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0c0006;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0c0007;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0c0008;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0c0009;
        public static final int Widget_Compat_NotificationActionText = 0x7f0c000a;
    }

    public static final class styleable {
        public static final int[] FontFamily = { 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007 };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] FontFamilyFont = { 0x7f010008, 0x7f010009, 0x7f01000a };
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
    }

    public static final class xml {
        public static final int qr_file_paths = 0x7f060002;
    }
}
