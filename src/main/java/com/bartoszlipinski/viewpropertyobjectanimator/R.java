package com.bartoszlipinski.viewpropertyobjectanimator;

public final class R {
    public static final class attr {
        public static final int alpha = 2130968663;

        public static final int font = 2130969186;

        public static final int fontProviderAuthority = 2130969188;

        public static final int fontProviderCerts = 2130969189;

        public static final int fontProviderFetchStrategy = 2130969191;

        public static final int fontProviderFetchTimeout = 2130969192;

        public static final int fontProviderPackage = 2130969193;

        public static final int fontProviderQuery = 2130969194;

        public static final int fontStyle = 2130969196;

        public static final int fontVariationSettings = 2130969197;

        public static final int fontWeight = 2130969198;

        public static final int ttcIndex = 2130970039;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100568;

        public static final int notification_icon_bg_color = 2131100569;

        public static final int ripple_material_light = 2131100588;

        public static final int secondary_text_default_material_light = 2131100590;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165283;

        public static final int compat_button_inset_vertical_material = 2131165284;

        public static final int compat_button_padding_horizontal_material = 2131165285;

        public static final int compat_button_padding_vertical_material = 2131165286;

        public static final int compat_control_corner_material = 2131165287;

        public static final int compat_notification_large_icon_max_height = 2131165288;

        public static final int compat_notification_large_icon_max_width = 2131165289;

        public static final int notification_action_icon_size = 2131165969;

        public static final int notification_action_text_size = 2131165970;

        public static final int notification_big_circle_margin = 2131165971;

        public static final int notification_content_margin_start = 2131165972;

        public static final int notification_large_icon_height = 2131165973;

        public static final int notification_large_icon_width = 2131165974;

        public static final int notification_main_column_padding_top = 2131165975;

        public static final int notification_media_narrow_margin = 2131165976;

        public static final int notification_right_icon_size = 2131165977;

        public static final int notification_right_side_padding_top = 2131165978;

        public static final int notification_small_icon_background_padding = 2131165979;

        public static final int notification_small_icon_size_as_large = 2131165980;

        public static final int notification_subtext_size = 2131165981;

        public static final int notification_top_pad = 2131165982;

        public static final int notification_top_pad_large_text = 2131165983;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231080;

        public static final int notification_bg = 2131231081;

        public static final int notification_bg_low = 2131231082;

        public static final int notification_bg_low_normal = 2131231083;

        public static final int notification_bg_low_pressed = 2131231084;

        public static final int notification_bg_normal = 2131231085;

        public static final int notification_bg_normal_pressed = 2131231086;

        public static final int notification_icon_background = 2131231087;

        public static final int notification_template_icon_bg = 2131231089;

        public static final int notification_template_icon_low_bg = 2131231090;

        public static final int notification_tile_bg = 2131231091;

        public static final int notify_panel_notification_icon_bg = 2131231092;
    }

    public static final class id {
        public static final int action_container = 2131361856;

        public static final int action_divider = 2131361858;

        public static final int action_image = 2131361859;

        public static final int action_text = 2131361865;

        public static final int actions = 2131361866;

        public static final int async = 2131361899;

        public static final int blocking = 2131361924;

        public static final int chronometer = 2131361996;

        public static final int forever = 2131362122;

        public static final int icon = 2131362148;

        public static final int icon_group = 2131362151;

        public static final int info = 2131362174;

        public static final int italic = 2131362179;

        public static final int line1 = 2131362196;

        public static final int line3 = 2131362197;

        public static final int normal = 2131362293;

        public static final int notification_background = 2131362295;

        public static final int notification_main_column = 2131362296;

        public static final int notification_main_column_container = 2131362297;

        public static final int right_icon = 2131362352;

        public static final int right_side = 2131362353;

        public static final int tag_transition_group = 2131362487;

        public static final int tag_unhandled_key_event_manager = 2131362488;

        public static final int tag_unhandled_key_listeners = 2131362489;

        public static final int text = 2131362492;

        public static final int text2 = 2131362493;

        public static final int time = 2131362512;

        public static final int title = 2131362514;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427399;
    }

    public static final class layout {
        public static final int notification_action = 2131558542;

        public static final int notification_action_tombstone = 2131558543;

        public static final int notification_template_custom_big = 2131558550;

        public static final int notification_template_icon_group = 2131558551;

        public static final int notification_template_part_chronometer = 2131558555;

        public static final int notification_template_part_time = 2131558556;
    }

    public static final class string {
        public static final int app_name = 2131951662;

        public static final int status_bar_notification_info_overflow = 2131952053;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132017672;

        public static final int TextAppearance_Compat_Notification_Info = 2132017673;

        public static final int TextAppearance_Compat_Notification_Line2 = 2132017675;

        public static final int TextAppearance_Compat_Notification_Time = 2132017678;

        public static final int TextAppearance_Compat_Notification_Title = 2132017680;

        public static final int Widget_Compat_NotificationActionContainer = 2132018037;

        public static final int Widget_Compat_NotificationActionText = 2132018038;
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {
                16843173, 16843551, 16844359, 2130968663, 2130969305
        };

        public static final int ColorStateListItem_alpha = 3;

        public static final int ColorStateListItem_android_alpha = 1;

        public static final int ColorStateListItem_android_color = 0;

        public static final int ColorStateListItem_android_lStar = 2;

        public static final int ColorStateListItem_lStar = 4;

        public static final int[] FontFamily = {
                2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195
        };

        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130969186, 2130969196, 2130969197, 2130969198,
                2130970039
        };

        public static final int FontFamilyFont_android_font = 0;

        public static final int FontFamilyFont_android_fontStyle = 2;

        public static final int FontFamilyFont_android_fontVariationSettings = 4;

        public static final int FontFamilyFont_android_fontWeight = 1;

        public static final int FontFamilyFont_android_ttcIndex = 3;

        public static final int FontFamilyFont_font = 5;

        public static final int FontFamilyFont_fontStyle = 6;

        public static final int FontFamilyFont_fontVariationSettings = 7;

        public static final int FontFamilyFont_fontWeight = 8;

        public static final int FontFamilyFont_ttcIndex = 9;

        public static final int FontFamily_fontProviderAuthority = 0;

        public static final int FontFamily_fontProviderCerts = 1;

        public static final int FontFamily_fontProviderFallbackQuery = 2;

        public static final int FontFamily_fontProviderFetchStrategy = 3;

        public static final int FontFamily_fontProviderFetchTimeout = 4;

        public static final int FontFamily_fontProviderPackage = 5;

        public static final int FontFamily_fontProviderQuery = 6;

        public static final int FontFamily_fontProviderSystemFontFamily = 7;

        public static final int[] GradientColor = {
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };

        public static final int[] GradientColorItem = {
                16843173, 16844052
        };

        public static final int GradientColorItem_android_color = 0;

        public static final int GradientColorItem_android_offset = 1;

        public static final int GradientColor_android_centerColor = 7;

        public static final int GradientColor_android_centerX = 3;

        public static final int GradientColor_android_centerY = 4;

        public static final int GradientColor_android_endColor = 1;

        public static final int GradientColor_android_endX = 10;

        public static final int GradientColor_android_endY = 11;

        public static final int GradientColor_android_gradientRadius = 5;

        public static final int GradientColor_android_startColor = 0;

        public static final int GradientColor_android_startX = 8;

        public static final int GradientColor_android_startY = 9;

        public static final int GradientColor_android_tileMode = 6;

        public static final int GradientColor_android_type = 2;
    }
}
