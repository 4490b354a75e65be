package app.ui.resources;

/**
 * Drawable resource identifiers.
 */
public final class DrawableIds {

	/** Generated drawable resource. */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070002;

	/** Generated drawable resource. */
	public static final int abc_action_bar_item_background_material = 0x7f070003;

	/** Generated drawable resource. */
	public static final int abc_btn_borderless_material = 0x7f070004;

	/** Generated drawable resource. */
	public static final int abc_btn_check_material = 0x7f070005;

	/** Generated drawable resource. */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070006;

	/** Generated drawable resource. */
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070007;

	/** Generated drawable resource. */
	public static final int abc_btn_colored_material = 0x7f070008;

	/** Generated drawable resource. */
	public static final int abc_btn_default_mtrl_shape = 0x7f070009;

	/** Generated drawable resource. */
	public static final int abc_btn_radio_material = 0x7f07000a;

	/** Generated drawable resource. */
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000b;

	/** Generated drawable resource. */
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07000c;

	/** Generated drawable resource. */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07000d;

	/** Generated drawable resource. */
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07000e;

	/** Generated drawable resource. */
	public static final int abc_cab_background_internal_bg = 0x7f07000f;

	/** Generated drawable resource. */
	public static final int abc_cab_background_top_material = 0x7f070010;

	/** Generated drawable resource. */
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f070011;

	/** Generated drawable resource. */
	public static final int abc_control_background_material = 0x7f070012;

	/** Generated drawable resource. */
	public static final int abc_dialog_material_background = 0x7f070013;

	/** Generated drawable resource. */
	public static final int abc_edit_text_material = 0x7f070014;

	/** Generated drawable resource. */
	public static final int abc_ic_ab_back_material = 0x7f070015;

	/** Generated drawable resource. */
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070016;

	/** Generated drawable resource. */
	public static final int abc_ic_clear_material = 0x7f070017;

	/** Generated drawable resource. */
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070018;

	/** Generated drawable resource. */
	public static final int abc_ic_go_search_api_material = 0x7f070019;

	/** Generated drawable resource. */
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001a;

	/** Generated drawable resource. */
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001b;

	/** Generated drawable resource. */
	public static final int abc_ic_menu_overflow_material = 0x7f07001c;

	/** Generated drawable resource. */
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07001d;

	/** Generated drawable resource. */
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07001e;

	/** Generated drawable resource. */
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07001f;

	/** Generated drawable resource. */
	public static final int abc_ic_search_api_material = 0x7f070020;

	/** Generated drawable resource. */
	public static final int abc_ic_star_black_16dp = 0x7f070021;

	/** Generated drawable resource. */
	public static final int abc_ic_star_black_36dp = 0x7f070022;

	/** Generated drawable resource. */
	public static final int abc_ic_star_black_48dp = 0x7f070023;

	/** Generated drawable resource. */
	public static final int abc_ic_star_half_black_16dp = 0x7f070024;

	/** Generated drawable resource. */
	public static final int abc_ic_star_half_black_36dp = 0x7f070025;

	/** Generated drawable resource. */
	public static final int abc_ic_star_half_black_48dp = 0x7f070026;

	/** Generated drawable resource. */
	public static final int abc_ic_voice_search_api_material = 0x7f070027;

	/** Generated drawable resource. */
	public static final int abc_item_background_holo_dark = 0x7f070028;

	/** Generated drawable resource. */
	public static final int abc_item_background_holo_light = 0x7f070029;

	/** Generated drawable resource. */
	public static final int abc_list_divider_material = 0x7f07002a;

	/** Generated drawable resource. */
	public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;

	/** Generated drawable resource. */
	public static final int abc_list_focused_holo = 0x7f07002c;

	/** Generated drawable resource. */
	public static final int abc_list_longpressed_holo = 0x7f07002d;

	/** Generated drawable resource. */
	public static final int abc_list_pressed_holo_dark = 0x7f07002e;

	/** Generated drawable resource. */
	public static final int abc_list_pressed_holo_light = 0x7f07002f;

	/** Generated drawable resource. */
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;

	/** Generated drawable resource. */
	public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;

	/** Generated drawable resource. */
	public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;

	/** Generated drawable resource. */
	public static final int abc_list_selector_disabled_holo_light = 0x7f070033;

	/** Generated drawable resource. */
	public static final int abc_list_selector_holo_dark = 0x7f070034;

	/** Generated drawable resource. */
	public static final int abc_list_selector_holo_light = 0x7f070035;

	/** Generated drawable resource. */
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;

	/** Generated drawable resource. */
	public static final int abc_popup_background_mtrl_mult = 0x7f070037;

	/** Generated drawable resource. */
	public static final int abc_ratingbar_indicator_material = 0x7f070038;

	/** Generated drawable resource. */
	public static final int abc_ratingbar_material = 0x7f070039;

	/** Generated drawable resource. */
	public static final int abc_ratingbar_small_material = 0x7f07003a;

	/** Generated drawable resource. */
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;

	/** Generated drawable resource. */
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;

	/** Generated drawable resource. */
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;

	/** Generated drawable resource. */
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;

	/** Generated drawable resource. */
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;

	/** Generated drawable resource. */
	public static final int abc_seekbar_thumb_material = 0x7f070040;

	/** Generated drawable resource. */
	public static final int abc_seekbar_tick_mark_material = 0x7f070041;

	/** Generated drawable resource. */
	public static final int abc_seekbar_track_material = 0x7f070042;

	/** Generated drawable resource. */
	public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;

	/** Generated drawable resource. */
	public static final int abc_spinner_textfield_background_material = 0x7f070044;

	/** Generated drawable resource. */
	public static final int abc_switch_thumb_material = 0x7f070045;

	/** Generated drawable resource. */
	public static final int abc_switch_track_mtrl_alpha = 0x7f070046;

	/** Generated drawable resource. */
	public static final int abc_tab_indicator_material = 0x7f070047;

	/** Generated drawable resource. */
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f070048;

	/** Generated drawable resource. */
	public static final int abc_text_cursor_material = 0x7f070049;

	/** Generated drawable resource. */
	public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004a;

	/** Generated drawable resource. */
	public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004b;

	/** Generated drawable resource. */
	public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07004c;

	/** Generated drawable resource. */
	public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07004d;

	/** Generated drawable resource. */
	public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07004e;

	/** Generated drawable resource. */
	public static final int abc_text_select_handle_right_mtrl_light = 0x7f07004f;

	/** Generated drawable resource. */
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f070050;

	/** Generated drawable resource. */
	public static final int abc_textfield_default_mtrl_alpha = 0x7f070051;

	/** Generated drawable resource. */
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070052;

	/** Generated drawable resource. */
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070053;

	/** Generated drawable resource. */
	public static final int abc_textfield_search_material = 0x7f070054;

	/** Generated drawable resource. */
	public static final int abc_vector_test = 0x7f070055;

	/** Generated drawable resource. */
	public static final int ic_audiotrack_dark = 0x7f0700a2;

	/** Generated drawable resource. */
	public static final int ic_audiotrack_light = 0x7f0700a3;

	/** Generated drawable resource. */
	public static final int ic_dialog_close_dark = 0x7f0700a9;

	/** Generated drawable resource. */
	public static final int ic_dialog_close_light = 0x7f0700aa;

	/** Generated drawable resource. */
	public static final int ic_group_collapse_00 = 0x7f0700b4;

	/** Generated drawable resource. */
	public static final int ic_group_collapse_01 = 0x7f0700b5;

	/** Generated drawable resource. */
	public static final int ic_group_collapse_02 = 0x7f0700b6;

	/** Generated drawable resource. */
	public static final int ic_group_collapse_03 = 0x7f0700b7;

	/** Generated drawable resource. */
	public static final int ic_group_collapse_04 = 0x7f0700b8;

	/** Generated drawable resource. */
	public static final int ic_group_collapse_05 = 0x7f0700b9;

	/** Generated drawable resource. */
	public static final int ic_group_collapse_06 = 0x7f0700ba;

	/** Generated drawable resource. */
	public static final int ic_group_collapse_07 = 0x7f0700bb;

	/** Generated drawable resource. */
	public static final int ic_group_collapse_08 = 0x7f0700bc;

	/** Generated drawable resource. */
	public static final int ic_group_collapse_09 = 0x7f0700bd;

	/** Generated drawable resource. */
	public static final int ic_group_collapse_10 = 0x7f0700be;

	/** Generated drawable resource. */
	public static final int ic_group_collapse_11 = 0x7f0700bf;

	/** Generated drawable resource. */
	public static final int ic_group_collapse_12 = 0x7f0700c0;

	/** Generated drawable resource. */
	public static final int ic_group_collapse_13 = 0x7f0700c1;

	/** Generated drawable resource. */
	public static final int ic_group_collapse_14 = 0x7f0700c2;

	/** Generated drawable resource. */
	public static final int ic_group_collapse_15 = 0x7f0700c3;

	/** Generated drawable resource. */
	public static final int ic_group_expand_00 = 0x7f0700c4;

	/** Generated drawable resource. */
	public static final int ic_group_expand_01 = 0x7f0700c5;

	/** Generated drawable resource. */
	public static final int ic_group_expand_02 = 0x7f0700c6;

	/** Generated drawable resource. */
	public static final int ic_group_expand_03 = 0x7f0700c7;

	/** Generated drawable resource. */
	public static final int ic_group_expand_04 = 0x7f0700c8;

	/** Generated drawable resource. */
	public static final int ic_group_expand_05 = 0x7f0700c9;

	/** Generated drawable resource. */
	public static final int ic_group_expand_06 = 0x7f0700ca;

	/** Generated drawable resource. */
	public static final int ic_group_expand_07 = 0x7f0700cb;

	/** Generated drawable resource. */
	public static final int ic_group_expand_08 = 0x7f0700cc;

	/** Generated drawable resource. */
	public static final int ic_group_expand_09 = 0x7f0700cd;

	/** Generated drawable resource. */
	public static final int ic_group_expand_10 = 0x7f0700ce;

	/** Generated drawable resource. */
	public static final int ic_group_expand_11 = 0x7f0700cf;

	/** Generated drawable resource. */
	public static final int ic_group_expand_12 = 0x7f0700d0;

	/** Generated drawable resource. */
	public static final int ic_group_expand_13 = 0x7f0700d1;

	/** Generated drawable resource. */
	public static final int ic_group_expand_14 = 0x7f0700d2;

	/** Generated drawable resource. */
	public static final int ic_group_expand_15 = 0x7f0700d3;

	/** Generated drawable resource. */
	public static final int ic_media_pause_dark = 0x7f0700d7;

	/** Generated drawable resource. */
	public static final int ic_media_pause_light = 0x7f0700d8;

	/** Generated drawable resource. */
	public static final int ic_media_play_dark = 0x7f0700d9;

	/** Generated drawable resource. */
	public static final int ic_media_play_light = 0x7f0700da;

	/** Generated drawable resource. */
	public static final int ic_media_stop_dark = 0x7f0700db;

	/** Generated drawable resource. */
	public static final int ic_media_stop_light = 0x7f0700dc;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_00_dark = 0x7f0700dd;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_00_light = 0x7f0700de;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_01_dark = 0x7f0700df;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_01_light = 0x7f0700e0;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_02_dark = 0x7f0700e1;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_02_light = 0x7f0700e2;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_03_dark = 0x7f0700e3;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_03_light = 0x7f0700e4;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_04_dark = 0x7f0700e5;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_04_light = 0x7f0700e6;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_05_dark = 0x7f0700e7;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_05_light = 0x7f0700e8;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_06_dark = 0x7f0700e9;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_06_light = 0x7f0700ea;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_07_dark = 0x7f0700eb;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_07_light = 0x7f0700ec;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_08_dark = 0x7f0700ed;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_08_light = 0x7f0700ee;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_09_dark = 0x7f0700ef;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_09_light = 0x7f0700f0;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_10_dark = 0x7f0700f1;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_10_light = 0x7f0700f2;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_11_dark = 0x7f0700f3;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_11_light = 0x7f0700f4;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_12_dark = 0x7f0700f5;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_12_light = 0x7f0700f6;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_13_dark = 0x7f0700f7;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_13_light = 0x7f0700f8;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_14_dark = 0x7f0700f9;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_14_light = 0x7f0700fa;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_15_dark = 0x7f0700fb;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_15_light = 0x7f0700fc;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_16_dark = 0x7f0700fd;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_16_light = 0x7f0700fe;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_17_dark = 0x7f0700ff;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_17_light = 0x7f070100;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_18_dark = 0x7f070101;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_18_light = 0x7f070102;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_19_dark = 0x7f070103;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_19_light = 0x7f070104;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_20_dark = 0x7f070105;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_20_light = 0x7f070106;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_21_dark = 0x7f070107;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_21_light = 0x7f070108;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_22_dark = 0x7f070109;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_22_light = 0x7f07010a;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_23_dark = 0x7f07010b;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_23_light = 0x7f07010c;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_24_dark = 0x7f07010d;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_24_light = 0x7f07010e;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_25_dark = 0x7f07010f;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_25_light = 0x7f070110;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_26_dark = 0x7f070111;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_26_light = 0x7f070112;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_27_dark = 0x7f070113;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_27_light = 0x7f070114;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_28_dark = 0x7f070115;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_28_light = 0x7f070116;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_29_dark = 0x7f070117;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_29_light = 0x7f070118;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_30_dark = 0x7f070119;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connected_30_light = 0x7f07011a;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_00_dark = 0x7f07011b;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_00_light = 0x7f07011c;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_01_dark = 0x7f07011d;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_01_light = 0x7f07011e;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_02_dark = 0x7f07011f;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_02_light = 0x7f070120;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_03_dark = 0x7f070121;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_03_light = 0x7f070122;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_04_dark = 0x7f070123;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_04_light = 0x7f070124;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_05_dark = 0x7f070125;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_05_light = 0x7f070126;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_06_dark = 0x7f070127;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_06_light = 0x7f070128;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_07_dark = 0x7f070129;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_07_light = 0x7f07012a;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_08_dark = 0x7f07012b;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_08_light = 0x7f07012c;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_09_dark = 0x7f07012d;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_09_light = 0x7f07012e;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_10_dark = 0x7f07012f;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_10_light = 0x7f070130;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_11_dark = 0x7f070131;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_11_light = 0x7f070132;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_12_dark = 0x7f070133;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_12_light = 0x7f070134;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_13_dark = 0x7f070135;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_13_light = 0x7f070136;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_14_dark = 0x7f070137;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_14_light = 0x7f070138;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_15_dark = 0x7f070139;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_15_light = 0x7f07013a;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_16_dark = 0x7f07013b;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_16_light = 0x7f07013c;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_17_dark = 0x7f07013d;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_17_light = 0x7f07013e;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_18_dark = 0x7f07013f;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_18_light = 0x7f070140;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_19_dark = 0x7f070141;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_19_light = 0x7f070142;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_20_dark = 0x7f070143;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_20_light = 0x7f070144;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_21_dark = 0x7f070145;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_21_light = 0x7f070146;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_22_dark = 0x7f070147;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_22_light = 0x7f070148;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_23_dark = 0x7f070149;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_23_light = 0x7f07014a;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_24_dark = 0x7f07014b;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_24_light = 0x7f07014c;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_25_dark = 0x7f07014d;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_25_light = 0x7f07014e;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_26_dark = 0x7f07014f;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_26_light = 0x7f070150;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_27_dark = 0x7f070151;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_27_light = 0x7f070152;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_28_dark = 0x7f070153;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_28_light = 0x7f070154;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_29_dark = 0x7f070155;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_29_light = 0x7f070156;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_30_dark = 0x7f070157;

	/** Generated drawable resource. */
	public static final int ic_mr_button_connecting_30_light = 0x7f070158;

	/** Generated drawable resource. */
	public static final int ic_mr_button_disabled_dark = 0x7f070159;

	/** Generated drawable resource. */
	public static final int ic_mr_button_disabled_light = 0x7f07015a;

	/** Generated drawable resource. */
	public static final int ic_mr_button_disconnected_dark = 0x7f07015b;

	/** Generated drawable resource. */
	public static final int ic_mr_button_disconnected_light = 0x7f07015c;

	/** Generated drawable resource. */
	public static final int ic_mr_button_grey = 0x7f07015d;

	/** Generated drawable resource. */
	public static final int ic_vol_type_speaker_dark = 0x7f07016b;

	/** Generated drawable resource. */
	public static final int ic_vol_type_speaker_group_dark = 0x7f07016c;

	/** Generated drawable resource. */
	public static final int ic_vol_type_speaker_group_light = 0x7f07016d;

	/** Generated drawable resource. */
	public static final int ic_vol_type_speaker_light = 0x7f07016e;

	/** Generated drawable resource. */
	public static final int ic_vol_type_tv_dark = 0x7f07016f;

	/** Generated drawable resource. */
	public static final int ic_vol_type_tv_light = 0x7f070170;

	/** Generated drawable resource. */
	public static final int mr_button_connected_dark = 0x7f07018f;

	/** Generated drawable resource. */
	public static final int mr_button_connected_light = 0x7f070190;

	/** Generated drawable resource. */
	public static final int mr_button_connecting_dark = 0x7f070191;

	/** Generated drawable resource. */
	public static final int mr_button_connecting_light = 0x7f070192;

	/** Generated drawable resource. */
	public static final int mr_button_dark = 0x7f070193;

	/** Generated drawable resource. */
	public static final int mr_button_light = 0x7f070194;

	/** Generated drawable resource. */
	public static final int mr_dialog_close_dark = 0x7f070195;

	/** Generated drawable resource. */
	public static final int mr_dialog_close_light = 0x7f070196;

	/** Generated drawable resource. */
	public static final int mr_dialog_material_background_dark = 0x7f070197;

	/** Generated drawable resource. */
	public static final int mr_dialog_material_background_light = 0x7f070198;

	/** Generated drawable resource. */
	public static final int mr_group_collapse;

	/** Generated drawable resource. */
	public static final int mr_group_expand;

	/** Generated drawable resource. */
	public static final int mr_media_pause_dark = 0x7f07019b;

	/** Generated drawable resource. */
	public static final int mr_media_pause_light = 0x7f07019c;

	/** Generated drawable resource. */
	public static final int mr_media_play_dark = 0x7f07019d;

	/** Generated drawable resource. */
	public static final int mr_media_play_light = 0x7f07019e;

	/** Generated drawable resource. */
	public static final int mr_media_stop_dark = 0x7f07019f;

	/** Generated drawable resource. */
	public static final int mr_media_stop_light = 0x7f0701a0;

	/** Generated drawable resource. */
	public static final int mr_vol_type_audiotrack_dark = 0x7f0701a1;

	/** Generated drawable resource. */
	public static final int mr_vol_type_audiotrack_light = 0x7f0701a2;

	/** Generated drawable resource. */
	public static final int notification_action_background = 0x7f0701a9;

	/** Generated drawable resource. */
	public static final int notification_bg = 0x7f0701aa;

	/** Generated drawable resource. */
	public static final int notification_bg_low = 0x7f0701ab;

	/** Generated drawable resource. */
	public static final int notification_bg_low_normal = 0x7f0701ac;

	/** Generated drawable resource. */
	public static final int notification_bg_low_pressed = 0x7f0701ad;

	/** Generated drawable resource. */
	public static final int notification_bg_normal = 0x7f0701ae;

	/** Generated drawable resource. */
	public static final int notification_bg_normal_pressed = 0x7f0701af;

	/** Generated drawable resource. */
	public static final int notification_icon_background = 0x7f0701b0;

	/** Generated drawable resource. */
	public static final int notification_template_icon_bg = 0x7f0701b1;

	/** Generated drawable resource. */
	public static final int notification_template_icon_low_bg = 0x7f0701b2;

	/** Generated drawable resource. */
	public static final int notification_tile_bg = 0x7f0701b3;

	/** Generated drawable resource. */
	public static final int notify_panel_notification_icon_bg = 0x7f0701b4;

	/** Generated drawable resource. */
	public static final int tooltip_frame_dark = 0x7f0701f5;

	/** Generated drawable resource. */
	public static final int tooltip_frame_light = 0x7f0701f6;

	// Assigned here, so these two are not compile-time constants.
	static {
		mr_group_collapse = 0x7f070199;
		mr_group_expand = 0x7f07019a;
	}

}
