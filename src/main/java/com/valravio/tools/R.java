package com.valravio.tools;

public final class R {
    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130968702;
        public static final int font = 2130968745;
        public static final int fontProviderAuthority = 2130968747;
        public static final int fontProviderCerts = 2130968748;
        public static final int fontProviderFetchStrategy = 2130968749;
        public static final int fontProviderFetchTimeout = 2130968750;
        public static final int fontProviderPackage = 2130968751;
        public static final int fontProviderQuery = 2130968752;
        public static final int fontStyle = 2130968753;
        public static final int fontWeight = 2130968754;
        public static final int keylines = 2130968791;
        public static final int layout_anchor = 2130968794;
        public static final int layout_anchorGravity = 2130968795;
        public static final int layout_behavior = 2130968799;
        public static final int layout_dodgeInsetEdges = 2130968843;
        public static final int layout_insetEdge = 2130968853;
        public static final int layout_keyline = 2130968854;
        public static final int statusBarBackground = 2130968982;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099779;
        public static final int notification_icon_bg_color = 2131099780;
        public static final int notification_material_background_media_default_color = 2131099781;
        public static final int primary_text_default_material_dark = 2131099797;
        public static final int ripple_material_light = 2131099808;
        public static final int secondary_text_default_material_dark = 2131099810;
        public static final int secondary_text_default_material_light = 2131099811;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165264;
        public static final int compat_button_inset_vertical_material = 2131165265;
        public static final int compat_button_padding_horizontal_material = 2131165266;
        public static final int compat_button_padding_vertical_material = 2131165267;
        public static final int compat_control_corner_material = 2131165268;
        public static final int def_height = 2131165301;
        public static final int dp_10 = 2131165342;
        public static final int dp_4 = 2131165343;
        public static final int dp_40 = 2131165344;
        public static final int dp_72 = 2131165345;
        public static final int notification_action_icon_size = 2131165361;
        public static final int notification_action_text_size = 2131165362;
        public static final int notification_big_circle_margin = 2131165363;
        public static final int notification_content_margin_start = 2131165364;
        public static final int notification_large_icon_height = 2131165365;
        public static final int notification_large_icon_width = 2131165366;
        public static final int notification_main_column_padding_top = 2131165367;
        public static final int notification_media_narrow_margin = 2131165368;
        public static final int notification_right_icon_size = 2131165369;
        public static final int notification_right_side_padding_top = 2131165370;
        public static final int notification_small_icon_background_padding = 2131165371;
        public static final int notification_small_icon_size_as_large = 2131165372;
        public static final int notification_subtext_size = 2131165373;
        public static final int notification_top_pad = 2131165374;
        public static final int notification_top_pad_large_text = 2131165375;
        public static final int sp_12 = 2131165560;
        public static final int sp_14 = 2131165561;
        public static final int sp_16 = 2131165562;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230901;
        public static final int notification_bg = 2131230902;
        public static final int notification_bg_low = 2131230903;
        public static final int notification_bg_low_normal = 2131230904;
        public static final int notification_bg_low_pressed = 2131230905;
        public static final int notification_bg_normal = 2131230906;
        public static final int notification_bg_normal_pressed = 2131230907;
        public static final int notification_icon_background = 2131230908;
        public static final int notification_template_icon_bg = 2131230909;
        public static final int notification_template_icon_low_bg = 2131230910;
        public static final int notification_tile_bg = 2131230911;
        public static final int notify_panel_notification_icon_bg = 2131230912;
        public static final int sample_footer_loading = 2131230943;
        public static final int sample_footer_loading_progress = 2131230944;
    }

    public static final class id {
        public static final int BaseQuickAdapter_databinding_support = 2131296275;
        public static final int BaseQuickAdapter_dragging_support = 2131296276;
        public static final int BaseQuickAdapter_swiping_support = 2131296277;
        public static final int BaseQuickAdapter_viewholder_support = 2131296278;
        public static final int action0 = 2131296294;
        public static final int action_container = 2131296302;
        public static final int action_divider = 2131296304;
        public static final int action_image = 2131296305;
        public static final int action_text = 2131296311;
        public static final int actions = 2131296312;
        public static final int async = 2131296320;
        public static final int blocking = 2131296328;
        public static final int bottom = 2131296330;
        public static final int cancel_action = 2131296449;
        public static final int chronometer = 2131296460;
        public static final int end = 2131296496;
        public static final int end_padder = 2131296497;
        public static final int forever = 2131296513;
        public static final int icon = 2131296538;
        public static final int icon_group = 2131296539;
        public static final int info = 2131296555;
        public static final int italic = 2131296557;
        public static final int left = 2131296573;
        public static final int line1 = 2131296575;
        public static final int line3 = 2131296576;
        public static final int load_more_load_end_view = 2131296588;
        public static final int load_more_load_fail_view = 2131296589;
        public static final int load_more_loading_view = 2131296590;
        public static final int loading_progress = 2131296591;
        public static final int loading_text = 2131296592;
        public static final int media_actions = 2131296611;
        public static final int none = 2131296622;
        public static final int normal = 2131296623;
        public static final int notification_background = 2131296624;
        public static final int notification_main_column = 2131296625;
        public static final int notification_main_column_container = 2131296626;
        public static final int right = 2131296747;
        public static final int right_icon = 2131296748;
        public static final int right_side = 2131296749;
        public static final int start = 2131296831;
        public static final int status_bar_latest_event_content = 2131296833;
        public static final int tag_transition_group = 2131296842;
        public static final int text = 2131296844;
        public static final int text2 = 2131296845;
        public static final int time = 2131296906;
        public static final int title = 2131296907;
        public static final int top = 2131296919;
        public static final int tv_prompt = 2131296929;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int status_bar_notification_info_maxnum = 2131361801;
    }

    public static final class layout {
        public static final int notification_action = 2131427469;
        public static final int notification_action_tombstone = 2131427470;
        public static final int notification_media_action = 2131427471;
        public static final int notification_media_cancel_action = 2131427472;
        public static final int notification_template_big_media = 2131427473;
        public static final int notification_template_big_media_custom = 2131427474;
        public static final int notification_template_big_media_narrow = 2131427475;
        public static final int notification_template_big_media_narrow_custom = 2131427476;
        public static final int notification_template_custom_big = 2131427477;
        public static final int notification_template_icon_group = 2131427478;
        public static final int notification_template_lines_media = 2131427479;
        public static final int notification_template_media = 2131427480;
        public static final int notification_template_media_custom = 2131427481;
        public static final int notification_template_part_chronometer = 2131427482;
        public static final int notification_template_part_time = 2131427483;
        public static final int quick_view_load_more = 2131427501;
        public static final int recycler_empty_view = 2131427502;
    }

    public static final class string {
        public static final int app_name = 2131755039;
        public static final int load_end = 2131755063;
        public static final int load_failed = 2131755064;
        public static final int loading = 2131755065;
        public static final int status_bar_notification_info_overflow = 2131755192;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820820;
        public static final int TextAppearance_Compat_Notification_Info = 2131820821;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820822;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820823;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820824;
        public static final int TextAppearance_Compat_Notification_Media = 2131820825;
        public static final int TextAppearance_Compat_Notification_Time = 2131820826;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820827;
        public static final int TextAppearance_Compat_Notification_Title = 2131820828;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820829;
        public static final int Widget_Compat_NotificationActionContainer = 2131820951;
        public static final int Widget_Compat_NotificationActionText = 2131820952;
        public static final int Widget_Support_CoordinatorLayout = 2131820964;
    }

    public static final class styleable {
        public static final int[] CoordinatorLayout = {2130968791, 2130968982};
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130968794, 2130968795, 2130968799, 2130968843, 2130968853, 2130968854};
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int[] FontFamily = {2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130968745, 2130968753, 2130968754};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }
}
