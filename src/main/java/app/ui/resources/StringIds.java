package app.ui.resources;

/**
 * String resource identifiers.
 */
public final class StringIds {

	/** Generated string resource. */
	public static final int abc_action_bar_home_description = 0x7f0f0044;

	/** Generated string resource. */
	public static final int abc_action_bar_up_description = 0x7f0f0045;

	/** Generated string resource. */
	public static final int abc_action_menu_overflow_description = 0x7f0f0046;

	/** Generated string resource. */
	public static final int abc_action_mode_done = 0x7f0f0047;

	/** Generated string resource. */
	public static final int abc_activity_chooser_view_see_all = 0x7f0f0048;

	/** Generated string resource. */
	public static final int abc_activitychooserview_choose_application = 0x7f0f0049;

	/** Generated string resource. */
	public static final int abc_capital_off = 0x7f0f004a;

	/** Generated string resource. */
	public static final int abc_capital_on = 0x7f0f004b;

	/** Generated string resource. */
	public static final int abc_font_family_body_1_material = 0x7f0f004c;

	/** Generated string resource. */
	public static final int abc_font_family_body_2_material = 0x7f0f004d;

	/** Generated string resource. */
	public static final int abc_font_family_button_material = 0x7f0f004e;

	/** Generated string resource. */
	public static final int abc_font_family_caption_material = 0x7f0f004f;

	/** Generated string resource. */
	public static final int abc_font_family_display_1_material = 0x7f0f0050;

	/** Generated string resource. */
	public static final int abc_font_family_display_2_material = 0x7f0f0051;

	/** Generated string resource. */
	public static final int abc_font_family_display_3_material = 0x7f0f0052;

	/** Generated string resource. */
	public static final int abc_font_family_display_4_material = 0x7f0f0053;

	/** Generated string resource. */
	public static final int abc_font_family_headline_material = 0x7f0f0054;

	/** Generated string resource. */
	public static final int abc_font_family_menu_material = 0x7f0f0055;

	/** Generated string resource. */
	public static final int abc_font_family_subhead_material = 0x7f0f0056;

	/** Generated string resource. */
	public static final int abc_font_family_title_material = 0x7f0f0057;

	/** Generated string resource. */
	public static final int abc_menu_alt_shortcut_label = 0x7f0f0058;

	/** Generated string resource. */
	public static final int abc_menu_ctrl_shortcut_label = 0x7f0f0059;

	/** Generated string resource. */
	public static final int abc_menu_delete_shortcut_label = 0x7f0f005a;

	/** Generated string resource. */
	public static final int abc_menu_enter_shortcut_label = 0x7f0f005b;

	/** Generated string resource. */
	public static final int abc_menu_function_shortcut_label = 0x7f0f005c;

	/** Generated string resource. */
	public static final int abc_menu_meta_shortcut_label = 0x7f0f005d;

	/** Generated string resource. */
	public static final int abc_menu_shift_shortcut_label = 0x7f0f005e;

	/** Generated string resource. */
	public static final int abc_menu_space_shortcut_label = 0x7f0f005f;

	/** Generated string resource. */
	public static final int abc_menu_sym_shortcut_label = 0x7f0f0060;

	/** Generated string resource. */
	public static final int abc_prepend_shortcut_label = 0x7f0f0061;

	/** Generated string resource. */
	public static final int abc_search_hint = 0x7f0f0062;

	/** Generated string resource. */
	public static final int abc_searchview_description_clear = 0x7f0f0063;

	/** Generated string resource. */
	public static final int abc_searchview_description_query = 0x7f0f0064;

	/** Generated string resource. */
	public static final int abc_searchview_description_search = 0x7f0f0065;

	/** Generated string resource. */
	public static final int abc_searchview_description_submit = 0x7f0f0066;

	/** Generated string resource. */
	public static final int abc_searchview_description_voice = 0x7f0f0067;

	/** Generated string resource. */
	public static final int abc_shareactionprovider_share_with = 0x7f0f0068;

	/** Generated string resource. */
	public static final int abc_shareactionprovider_share_with_application = 0x7f0f0069;

	/** Generated string resource. */
	public static final int abc_toolbar_collapse_description = 0x7f0f006a;

	/** Generated string resource. */
	public static final int mr_button_content_description = 0x7f0f0093;

	/** Generated string resource. */
	public static final int mr_cast_button_connected = 0x7f0f0094;

	/** Generated string resource. */
	public static final int mr_cast_button_connecting = 0x7f0f0095;

	/** Generated string resource. */
	public static final int mr_cast_button_disconnected = 0x7f0f0096;

	/** Generated string resource. */
	public static final int mr_cast_dialog_title_view_placeholder = 0x7f0f0097;

	/** Generated string resource. */
	public static final int mr_chooser_searching = 0x7f0f0098;

	/** Generated string resource. */
	public static final int mr_chooser_title = 0x7f0f0099;

	/** Generated string resource. */
	public static final int mr_controller_album_art = 0x7f0f009a;

	/** Generated string resource. */
	public static final int mr_controller_casting_screen = 0x7f0f009b;

	/** Generated string resource. */
	public static final int mr_controller_close_description = 0x7f0f009c;

	/** Generated string resource. */
	public static final int mr_controller_collapse_group;

	/** Generated string resource. */
	public static final int mr_controller_disconnect = 0x7f0f009e;

	/** Generated string resource. */
	public static final int mr_controller_expand_group;

	/** Generated string resource. */
	public static final int mr_controller_no_info_available = 0x7f0f00a0;

	/** Generated string resource. */
	public static final int mr_controller_no_media_selected = 0x7f0f00a1;

	/** Generated string resource. */
	public static final int mr_controller_pause = 0x7f0f00a2;

	/** Generated string resource. */
	public static final int mr_controller_play = 0x7f0f00a3;

	/** Generated string resource. */
	public static final int mr_controller_stop = 0x7f0f00a4;

	/** Generated string resource. */
	public static final int mr_controller_stop_casting = 0x7f0f00a5;

	/** Generated string resource. */
	public static final int mr_controller_volume_slider = 0x7f0f00a6;

	/** Generated string resource. */
	public static final int mr_dialog_device_header = 0x7f0f00a7;

	/** Generated string resource. */
	public static final int mr_dialog_route_header = 0x7f0f00a8;

	/** Generated string resource. */
	public static final int mr_system_route_name = 0x7f0f00a9;

	/** Generated string resource. */
	public static final int mr_user_route_category_name = 0x7f0f00aa;

	/** Generated string resource. */
	public static final int search_menu_title = 0x7f0f00c7;

	/** Generated string resource. */
	public static final int status_bar_notification_info_overflow = 0x7f0f00da;

	// Assigned here, so these two are not compile-time constants.
	static {
		mr_controller_collapse_group = 0x7f0f009d;
		mr_controller_expand_group = 0x7f0f009f;
	}

}
