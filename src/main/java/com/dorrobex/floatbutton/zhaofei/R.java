package com.dorrobex.floatbutton.zhaofei;

public final class R {
    public static final class anim {
        public static final int image_animation;
        public static final int image_enlarge;
        public static final int image_small;

        // Assigned at class init so the ids are not inlined as compile-time constants
        static {
            image_animation = 2131034116;
            image_enlarge = 2131034119;
            image_small = 2131034122;
        }
    }

    public static final class attr {
        public static final int font = 2130771977;
        public static final int fontProviderAuthority = 2130771970;
        public static final int fontProviderCerts = 2130771973;
        public static final int fontProviderFetchStrategy = 2130771974;
        public static final int fontProviderFetchTimeout = 2130771975;
        public static final int fontProviderPackage = 2130771971;
        public static final int fontProviderQuery = 2130771972;
        public static final int fontStyle = 2130771976;
        public static final int fontWeight = 2130771978;
        public static final int freezesAnimation = 2130771981;
        public static final int gifSource = 2130771979;
        public static final int isOpaque = 2130771980;
        public static final int loopCount = 2130771982;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131361792;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131558400;
        public static final int notification_icon_bg_color = 2131558513;
        public static final int notification_material_background_media_default_color = 2131558514;
        public static final int primary_text_default_material_dark = 2131558531;
        public static final int ripple_material_light = 2131558534;
        public static final int secondary_text_default_material_dark = 2131558542;
        public static final int secondary_text_default_material_light = 2131558543;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131427337;
        public static final int compat_button_inset_vertical_material = 2131427338;
        public static final int compat_button_padding_horizontal_material = 2131427339;
        public static final int compat_button_padding_vertical_material = 2131427340;
        public static final int compat_control_corner_material = 2131427341;
        public static final int notification_action_icon_size = 2131427345;
        public static final int notification_action_text_size = 2131427346;
        public static final int notification_big_circle_margin = 2131427347;
        public static final int notification_content_margin_start = 2131427333;
        public static final int notification_large_icon_height = 2131427348;
        public static final int notification_large_icon_width = 2131427349;
        public static final int notification_main_column_padding_top = 2131427334;
        public static final int notification_media_narrow_margin = 2131427335;
        public static final int notification_right_icon_size = 2131427350;
        public static final int notification_right_side_padding_top = 2131427332;
        public static final int notification_small_icon_background_padding = 2131427351;
        public static final int notification_small_icon_size_as_large = 2131427352;
        public static final int notification_subtext_size = 2131427353;
        public static final int notification_top_pad = 2131427354;
        public static final int notification_top_pad_large_text = 2131427355;
    }

    public static final class drawable {
        public static final int float_btn_icon;
        public static final int notification_action_background = 2130837653;
        public static final int notification_bg = 2130837654;
        public static final int notification_bg_low = 2130837655;
        public static final int notification_bg_low_normal = 2130837656;
        public static final int notification_bg_low_pressed = 2130837657;
        public static final int notification_bg_normal = 2130837658;
        public static final int notification_bg_normal_pressed = 2130837659;
        public static final int notification_icon_background = 2130837660;
        public static final int notification_template_icon_bg = 2130837716;
        public static final int notification_template_icon_low_bg = 2130837717;
        public static final int notification_tile_bg = 2130837661;
        public static final int notify_panel_notification_icon_bg = 2130837662;

        static {
            float_btn_icon = 2130837550;
        }
    }

    public static final class id {
        public static final int action0 = 2131624212;
        public static final int action_container = 2131624209;
        public static final int action_divider = 2131624216;
        public static final int action_image = 2131624210;
        public static final int action_text = 2131624211;
        public static final int actions = 2131624226;
        public static final int async = 2131623989;
        public static final int blocking = 2131623990;
        public static final int cancel_action = 2131624213;
        public static final int chronometer = 2131624221;
        public static final int end_padder = 2131624228;
        public static final int forever = 2131623991;
        public static final int icon = 2131624223;
        public static final int icon_group = 2131624227;
        public static final int info = 2131624222;
        public static final int italic = 2131623992;
        public static final int iv_floatbtn;
        public static final int line1 = 2131623959;
        public static final int line3 = 2131623960;
        public static final int media_actions = 2131624215;
        public static final int normal = 2131623993;
        public static final int notification_background = 2131624224;
        public static final int notification_main_column = 2131624218;
        public static final int notification_main_column_container = 2131624217;
        public static final int right_icon = 2131624225;
        public static final int right_side = 2131624219;
        public static final int status_bar_latest_event_content = 2131624214;
        public static final int text = 2131623969;
        public static final int text2 = 2131623970;
        public static final int time = 2131624220;
        public static final int title = 2131623971;

        static {
            iv_floatbtn = 2131624079;
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131689472;
        public static final int status_bar_notification_info_maxnum = 2131689473;
    }

    public static final class layout {
        public static final int float_button_view;
        public static final int notification_action = 2130968651;
        public static final int notification_action_tombstone = 2130968652;
        public static final int notification_media_action = 2130968653;
        public static final int notification_media_cancel_action = 2130968654;
        public static final int notification_template_big_media = 2130968655;
        public static final int notification_template_big_media_custom = 2130968656;
        public static final int notification_template_big_media_narrow = 2130968657;
        public static final int notification_template_big_media_narrow_custom = 2130968658;
        public static final int notification_template_custom_big = 2130968659;
        public static final int notification_template_icon_group = 2130968660;
        public static final int notification_template_lines_media = 2130968661;
        public static final int notification_template_media = 2130968662;
        public static final int notification_template_media_custom = 2130968663;
        public static final int notification_template_part_chronometer = 2130968664;
        public static final int notification_template_part_time = 2130968665;

        static {
            float_button_view = 2130968607;
        }
    }

    public static final class string {
        public static final int app_name = 2131230959;
        public static final int status_bar_notification_info_overflow = 2131230720;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131492865;
        public static final int TextAppearance_Compat_Notification_Info = 2131492866;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131492867;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131492884;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131492885;
        public static final int TextAppearance_Compat_Notification_Media = 2131492868;
        public static final int TextAppearance_Compat_Notification_Time = 2131492869;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131492870;
        public static final int TextAppearance_Compat_Notification_Title = 2131492871;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131492872;
        public static final int Widget_Compat_NotificationActionContainer = 2131492873;
        public static final int Widget_Compat_NotificationActionText = 2131492874;
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout};
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int GifView_freezesAnimation = 0;
        public static final int GifView_loopCount = 1;
        public static final int[] FontFamilyFont = new int[]{R.attr.fontStyle, R.attr.font, R.attr.fontWeight};
        public static final int[] GifTextureView = new int[]{R.attr.gifSource, R.attr.isOpaque};
        public static final int[] GifView = new int[]{R.attr.freezesAnimation, R.attr.loopCount};
    }
}
