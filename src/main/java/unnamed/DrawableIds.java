/*
 * Maps drawable names to fixed int identifiers, grouped by name prefix. Most values are int
 * literals, which Java inlines as compile-time constants into any class that reads them, so a
 * changed value reaches a caller only when that caller is recompiled. Three entries copy their
 * values from R.drawable instead. Nothing here checks that an id matches a real drawable.
 */
package unnamed;

/**
 * No constructor is declared, so Java supplies a public no-argument one; every member is static,
 * so an instance carries nothing.
 */
public final class DrawableIds {

	/**
	 * Within this run the values rise by one per line, so abc_btn_borderless_material (2131165192)
	 * is abc_ab_share_pack_mtrl_alpha (2131165190) plus 2; that holds only while no line is
	 * inserted or removed in between.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
	public static final int abc_action_bar_item_background_material = 2131165191;
	public static final int abc_btn_borderless_material = 2131165192;
	public static final int abc_btn_check_material = 2131165193;
	public static final int abc_btn_check_material_anim = 2131165194;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
	public static final int abc_btn_colored_material = 2131165197;
	public static final int abc_btn_default_mtrl_shape = 2131165198;
	public static final int abc_btn_radio_material = 2131165199;
	public static final int abc_btn_radio_material_anim = 2131165200;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
	public static final int abc_cab_background_internal_bg = 2131165205;
	public static final int abc_cab_background_top_material = 2131165206;
	public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
	public static final int abc_control_background_material = 2131165208;
	public static final int abc_dialog_material_background = 2131165209;
	public static final int abc_edit_text_material = 2131165210;
	public static final int abc_ic_ab_back_material = 2131165211;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
	public static final int abc_ic_clear_material = 2131165213;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
	public static final int abc_ic_go_search_api_material = 2131165215;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
	public static final int abc_ic_menu_overflow_material = 2131165218;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
	public static final int abc_ic_search_api_material = 2131165222;
	public static final int abc_ic_voice_search_api_material = 2131165223;
	public static final int abc_item_background_holo_dark = 2131165224;
	public static final int abc_item_background_holo_light = 2131165225;
	public static final int abc_list_divider_material = 2131165226;
	public static final int abc_list_divider_mtrl_alpha = 2131165227;
	public static final int abc_list_focused_holo = 2131165228;
	public static final int abc_list_longpressed_holo = 2131165229;
	public static final int abc_list_pressed_holo_dark = 2131165230;
	public static final int abc_list_pressed_holo_light = 2131165231;
	public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
	public static final int abc_list_selector_background_transition_holo_light = 2131165233;
	public static final int abc_list_selector_disabled_holo_dark = 2131165234;
	public static final int abc_list_selector_disabled_holo_light = 2131165235;
	public static final int abc_list_selector_holo_dark = 2131165236;
	public static final int abc_list_selector_holo_light = 2131165237;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
	public static final int abc_popup_background_mtrl_mult = 2131165239;
	public static final int abc_ratingbar_indicator_material = 2131165240;
	public static final int abc_ratingbar_material = 2131165241;
	public static final int abc_ratingbar_small_material = 2131165242;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
	public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
	public static final int abc_seekbar_thumb_material = 2131165248;
	public static final int abc_seekbar_tick_mark_material = 2131165249;
	public static final int abc_seekbar_track_material = 2131165250;
	public static final int abc_spinner_mtrl_am_alpha = 2131165251;
	public static final int abc_spinner_textfield_background_material = 2131165252;
	/**
	 * The sequence skips from 2131165252 to 2131165255, and no name here holds 2131165253 or
	 * 2131165254, so an id must not be derived by adding an offset to a neighbouring constant.
	 */
	public static final int abc_switch_thumb_material = 2131165255;
	public static final int abc_switch_track_mtrl_alpha = 2131165256;
	public static final int abc_tab_indicator_material = 2131165257;
	public static final int abc_tab_indicator_mtrl_alpha = 2131165258;
	public static final int abc_text_cursor_material = 2131165259;
	/**
	 * A second skip, from 2131165259 to 2131165263; the last run then climbs by one up to
	 * abc_vector_test at 2131165268.
	 */
	public static final int abc_textfield_activated_mtrl_alpha = 2131165263;
	public static final int abc_textfield_default_mtrl_alpha = 2131165264;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;
	public static final int abc_textfield_search_material = 2131165267;
	public static final int abc_vector_test = 2131165268;

	/**
	 * The btn_ entries restart well above the last abc_ value, at 2131165336, and run by one
	 * through 2131165343.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131165336;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165337;
	public static final int btn_checkbox_unchecked_mtrl = 2131165338;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165339;
	public static final int btn_radio_off_mtrl = 2131165340;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131165341;
	public static final int btn_radio_on_mtrl = 2131165342;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131165343;
	/**
	 * The com_facebook_ entries continue that run without a gap: 23 values from 2131165344 to
	 * 2131165366.
	 */
	public static final int com_facebook_auth_dialog_background = 2131165344;
	public static final int com_facebook_auth_dialog_cancel_background = 2131165345;
	public static final int com_facebook_auth_dialog_header_background = 2131165346;
	public static final int com_facebook_button_background = 2131165347;
	public static final int com_facebook_button_icon = 2131165348;
	public static final int com_facebook_button_like_background = 2131165349;
	public static final int com_facebook_button_like_icon_selected = 2131165350;
	public static final int com_facebook_button_send_background = 2131165351;
	public static final int com_facebook_button_send_icon_blue = 2131165352;
	public static final int com_facebook_button_send_icon_white = 2131165353;
	public static final int com_facebook_close = 2131165354;
	public static final int com_facebook_favicon_blue = 2131165355;
	public static final int com_facebook_profile_picture_blank_portrait = 2131165356;
	public static final int com_facebook_profile_picture_blank_square = 2131165357;
	public static final int com_facebook_send_button_icon = 2131165358;
	public static final int com_facebook_tooltip_black_background = 2131165359;
	public static final int com_facebook_tooltip_black_bottomnub = 2131165360;
	public static final int com_facebook_tooltip_black_topnub = 2131165361;
	public static final int com_facebook_tooltip_black_xout = 2131165362;
	public static final int com_facebook_tooltip_blue_background = 2131165363;
	public static final int com_facebook_tooltip_blue_bottomnub = 2131165364;
	public static final int com_facebook_tooltip_blue_topnub = 2131165365;
	public static final int com_facebook_tooltip_blue_xout = 2131165366;
	/**
	 * The common_ entries extend the same unbroken run from 2131165367 to 2131165385, so btn_,
	 * com_facebook_ and common_ together cover 50 consecutive values.
	 */
	public static final int common_full_open_on_phone = 2131165367;
	public static final int common_google_signin_btn_icon_dark = 2131165368;
	public static final int common_google_signin_btn_icon_dark_focused = 2131165369;
	public static final int common_google_signin_btn_icon_dark_normal = 2131165370;
	public static final int common_google_signin_btn_icon_dark_normal_background = 2131165371;
	public static final int common_google_signin_btn_icon_disabled = 2131165372;
	public static final int common_google_signin_btn_icon_light = 2131165373;
	public static final int common_google_signin_btn_icon_light_focused = 2131165374;
	public static final int common_google_signin_btn_icon_light_normal = 2131165375;
	public static final int common_google_signin_btn_icon_light_normal_background = 2131165376;
	public static final int common_google_signin_btn_text_dark = 2131165377;
	public static final int common_google_signin_btn_text_dark_focused = 2131165378;
	public static final int common_google_signin_btn_text_dark_normal = 2131165379;
	public static final int common_google_signin_btn_text_dark_normal_background = 2131165380;
	public static final int common_google_signin_btn_text_disabled = 2131165381;
	public static final int common_google_signin_btn_text_light = 2131165382;
	public static final int common_google_signin_btn_text_light_focused = 2131165383;
	public static final int common_google_signin_btn_text_light_normal = 2131165384;
	public static final int common_google_signin_btn_text_light_normal_background = 2131165385;

	/**
	 * Declaration order is not numeric order: these googleg_ values (2131165402, 2131165403) come
	 * before the lower direct_store_ values, so code that walks these fields must sort by value
	 * rather than rely on source order.
	 */
	public static final int googleg_disabled_color_18 = 2131165402;
	public static final int googleg_standard_color_18 = 2131165403;

	/**
	 * The direct_store_ values 2131165393 to 2131165395 fall numerically between the common_ run
	 * and the googleg_ pair.
	 */
	public static final int direct_store_item_highlight = 2131165393;
	public static final int direct_store_item_normal_background = 2131165394;
	public static final int direct_store_video_bottom = 2131165395;

	/**
	 * The notification_ entries form one run of twelve, from 2131165580 to 2131165591; the name
	 * notify_panel_notification_icon_bg breaks the prefix but not the run.
	 */
	public static final int notification_action_background = 2131165580;
	public static final int notification_bg = 2131165581;
	public static final int notification_bg_low = 2131165582;
	public static final int notification_bg_low_normal = 2131165583;
	public static final int notification_bg_low_pressed = 2131165584;
	public static final int notification_bg_normal = 2131165585;
	public static final int notification_bg_normal_pressed = 2131165586;
	public static final int notification_icon_background = 2131165587;
	public static final int notification_template_icon_bg = 2131165588;
	public static final int notification_template_icon_low_bg = 2131165589;
	public static final int notification_tile_bg = 2131165590;
	public static final int notify_panel_notification_icon_bg = 2131165591;

	/**
	 * These two are the highest literal values in the class, 2131165608 and 2131165609.
	 */
	public static final int tooltip_frame_dark = 2131165608;
	public static final int tooltip_frame_light = 2131165609;

	/**
	 * Unlike the prefix groups, these ids are not consecutive: 2131165425, 2131165428 and
	 * 2131165432 leave gaps of 3 and 4.
	 */
	public static final int ic_back_white = 2131165425;
	public static final int ic_check_white = 2131165428;
	public static final int ic_delete = 2131165432;
	/**
	 * These three take their values from R.drawable. They are compile-time constants, inlined into
	 * callers, only if the matching R.drawable fields are constants themselves; otherwise they are
	 * set when DrawableIds is initialized.
	 */
	public static final int ic_lifetime = R.drawable.ic_lifetime;
	public static final int ic_monthly = R.drawable.ic_monthly;
	public static final int ic_weekend = R.drawable.ic_weekend;
	/**
	 * image_direct_store (2131165548) is lower than every messenger_ value declared after it, and
	 * price_background (2131165599) falls between the notification_ run and the tooltip_ pair.
	 */
	public static final int image_direct_store = 2131165548;
	public static final int price_background = 2131165599;

	/**
	 * The messenger_ entries run by one from 2131165559 to 2131165567, nine values, all lower than
	 * the notification_ run declared earlier.
	 */
	public static final int messenger_bubble_large_blue = 2131165559;
	public static final int messenger_bubble_large_white = 2131165560;
	public static final int messenger_bubble_small_blue = 2131165561;
	public static final int messenger_bubble_small_white = 2131165562;
	public static final int messenger_button_blue_bg_round = 2131165563;
	public static final int messenger_button_blue_bg_selector = 2131165564;
	public static final int messenger_button_send_round_shadow = 2131165565;
	public static final int messenger_button_white_bg_round = 2131165566;
	public static final int messenger_button_white_bg_selector = 2131165567;

}
