/*
 * Holds fixed int identifiers, one per name, in two alphabetical lists. Across both lists the
 * values rise in the same order as the names sorted by character code, and no two names share a
 * value, so each number maps back to one name. Most fields are compile-time constants, which the
 * compiler copies into every class that reads them. Seven are blank finals filled in the static
 * initializer, which callers read from the field at run time instead.
 */
package unnamed;

public final class IdResources {

    /**
     * Values in this first list climb with the name but leave gaps: action_container is 2131296321
     * and action_divider 2131296323, because 2131296322 belongs to action_context_bar in the
     * second list.
     */
    public static final int action_container = 2131296321;
    public static final int action_divider = 2131296323;
    public static final int action_image = 2131296324;
    public static final int action_text = 2131296335;
    public static final int actions = 2131296336;
    public static final int add = 2131296338;
    public static final int alertTitle = 2131296343;
    public static final int async = 2131296355;
    public static final int blocking = 2131296370;
    public static final int bottom = 2131296373;
    public static final int checkbox = 2131296414;
    public static final int chronometer = 2131296422;
    public static final int content = 2131296450;
    public static final int custom = 2131296465;
    public static final int dialog_button = 2131296489;
    public static final int end = 2131296519;
    public static final int expand_activities_button = 2131296530;
    public static final int expanded_menu = 2131296531;
    public static final int forever = 2131296542;
    public static final int fragment_container_view_tag = 2131296547;
    public static final int home = 2131296576;
    public static final int icon = 2131296583;
    public static final int icon_group = 2131296586;
    public static final int image = 2131296591;
    public static final int info = 2131296622;
    public static final int italic = 2131296629;
    public static final int left = 2131296637;
    /**
     * There is no line2, so line1 and line3 take consecutive values, 2131296641 and 2131296642.
     */
    public static final int line1 = 2131296641;
    public static final int line3 = 2131296642;
    /**
     * Upper-case letters sort before the underscore, so listMode (2131296645) comes ahead of
     * list_item (2131296650).
     */
    public static final int listMode = 2131296645;
    public static final int list_item = 2131296650;
    public static final int message = 2131296686;
    public static final int multiply = 2131296723;
    public static final int none = 2131296748;
    public static final int normal = 2131296749;
    public static final int notification_background = 2131296751;
    public static final int notification_main_column = 2131296752;
    public static final int notification_main_column_container = 2131296753;
    public static final int parentPanel = 2131296778;
    public static final int progress_circular = 2131296802;
    public static final int progress_horizontal = 2131296803;
    public static final int radio = 2131296808;
    public static final int right = 2131296817;
    public static final int right_icon = 2131296819;
    public static final int right_side = 2131296820;
    public static final int save_non_transition_alpha = 2131296830;
    public static final int screen = 2131296834;
    public static final int scrollIndicatorDown = 2131296836;
    public static final int scrollIndicatorUp = 2131296837;
    public static final int scrollView = 2131296838;
    public static final int search_badge = 2131296840;
    public static final int search_bar = 2131296841;
    public static final int search_button = 2131296842;
    public static final int search_close_btn = 2131296843;
    public static final int search_edit_frame = 2131296844;
    public static final int search_go_btn = 2131296845;
    public static final int search_mag_icon = 2131296846;
    public static final int search_plate = 2131296847;
    public static final int search_src_text = 2131296848;
    public static final int search_voice_btn = 2131296849;
    public static final int select_dialog_listview = 2131296854;
    public static final int shortcut = 2131296869;
    public static final int spacer = 2131296890;
    public static final int src_atop = 2131296898;
    public static final int src_in = 2131296899;
    public static final int src_over = 2131296900;
    public static final int start = 2131296902;
    public static final int submenuarrow = 2131296912;
    public static final int submit_area = 2131296913;
    public static final int tabMode = 2131296920;
    public static final int tag_transition_group = 2131296931;
    /**
     * text2 follows text with the next value, 2131296943 then 2131296944; textSpacerNoButtons in
     * the second list continues at 2131296946.
     */
    public static final int text = 2131296943;
    public static final int text2 = 2131296944;
    public static final int time = 2131296962;
    public static final int title = 2131296965;
    public static final int title_template = 2131296975;
    public static final int top = 2131296979;
    public static final int transition_layout_save = 2131296987;
    /**
     * Only these three and visible_removing_fragment_view_tag (2131297056) lie above 2131297000;
     * wrap_content, at 2131297068, is the largest value in the class.
     */
    public static final int uniform = 2131297038;
    public static final int up = 2131297042;
    public static final int wrap_content = 2131297068;
    /**
     * The second list starts over at the lowest value in the class, 2131296276, and runs through
     * the alphabet again, filling numbers the first list skipped.
     */
    public static final int accessibility_action_clickable_span =
        2131296276;
    /**
     * The 32 numbered actions are ordered as strings, not as numbers, and each takes the next
     * value in that order: _0 is 2131296277, _1 is 2131296278, _10 is 2131296279 and _19 is
     * 2131296288.
     */
    public static final int accessibility_custom_action_0 = 2131296277;
    public static final int accessibility_custom_action_1 = 2131296278;
    public static final int accessibility_custom_action_10 = 2131296279;
    public static final int accessibility_custom_action_11 = 2131296280;
    public static final int accessibility_custom_action_12 = 2131296281;
    public static final int accessibility_custom_action_13 = 2131296282;
    public static final int accessibility_custom_action_14 = 2131296283;
    public static final int accessibility_custom_action_15 = 2131296284;
    public static final int accessibility_custom_action_16 = 2131296285;
    public static final int accessibility_custom_action_17 = 2131296286;
    public static final int accessibility_custom_action_18 = 2131296287;
    public static final int accessibility_custom_action_19 = 2131296288;
    /**
     * A suffix therefore cannot be turned into a value by adding it to a base: _2 is 2131296289,
     * eleven above _1, and _9 ends the run at 2131296308.
     */
    public static final int accessibility_custom_action_2 = 2131296289;
    public static final int accessibility_custom_action_20 = 2131296290;
    public static final int accessibility_custom_action_21 = 2131296291;
    public static final int accessibility_custom_action_22 = 2131296292;
    public static final int accessibility_custom_action_23 = 2131296293;
    public static final int accessibility_custom_action_24 = 2131296294;
    public static final int accessibility_custom_action_25 = 2131296295;
    public static final int accessibility_custom_action_26 = 2131296296;
    public static final int accessibility_custom_action_27 = 2131296297;
    public static final int accessibility_custom_action_28 = 2131296298;
    public static final int accessibility_custom_action_29 = 2131296299;
    public static final int accessibility_custom_action_3 = 2131296300;
    public static final int accessibility_custom_action_30 = 2131296301;
    public static final int accessibility_custom_action_31 = 2131296302;
    public static final int accessibility_custom_action_4 = 2131296303;
    public static final int accessibility_custom_action_5 = 2131296304;
    public static final int accessibility_custom_action_6 = 2131296305;
    public static final int accessibility_custom_action_7 = 2131296306;
    public static final int accessibility_custom_action_8 = 2131296307;
    public static final int accessibility_custom_action_9 = 2131296308;
    /**
     * The seven action_bar names hold 2131296314 through 2131296320 in a row, just before
     * action_container in the first list.
     */
    public static final int action_bar = 2131296314;
    public static final int action_bar_activity_content = 2131296315;
    public static final int action_bar_container = 2131296316;
    public static final int action_bar_root = 2131296317;
    public static final int action_bar_spinner = 2131296318;
    public static final int action_bar_subtitle = 2131296319;
    public static final int action_bar_title = 2131296320;
    public static final int action_context_bar = 2131296322;
    public static final int action_menu_divider = 2131296325;
    public static final int action_menu_presenter = 2131296326;
    public static final int action_mode_bar = 2131296327;
    public static final int action_mode_bar_stub = 2131296328;
    public static final int action_mode_close_button = 2131296329;
    public static final int activity_chooser_view_content = 2131296337;
    public static final int buttonPanel = 2131296402;
    public static final int contentPanel = 2131296451;
    public static final int customPanel = 2131296466;
    public static final int decor_content_parent = 2131296473;
    public static final int default_activity_button = 2131296474;
    public static final int edit_query = 2131296514;
    public static final int group_divider = 2131296560;
    /**
     * This and the next three fields are blank finals with no initializer, so they are not
     * constant expressions: they cannot serve as switch case labels, and each must be assigned
     * exactly once in the static initializer or the class fails to compile.
     */
    public static final int ghost_view;
    public static final int ghost_view_holder;
    public static final int parent_matrix;
    public static final int save_overlay_view;
    public static final int split_action_bar = 2131296893;
    public static final int tag_accessibility_actions = 2131296922;
    public static final int tag_accessibility_clickable_spans =
        2131296923;
    public static final int tag_accessibility_heading = 2131296924;
    public static final int tag_accessibility_pane_title = 2131296925;
    public static final int tag_screen_reader_focusable = 2131296929;
    public static final int tag_unhandled_key_event_manager = 2131296932;
    public static final int tag_unhandled_key_listeners = 2131296933;
    public static final int textSpacerNoButtons = 2131296946;
    public static final int textSpacerNoTitle = 2131296947;
    public static final int titleDividerNoCustom = 2131296969;
    public static final int topPanel = 2131296981;
    /**
     * transition_current_scene, transition_position and transition_transform are blank finals as
     * well; transition_scene_layoutid_cache between them is an ordinary constant, 2131296989.
     */
    public static final int transition_current_scene;
    public static final int transition_position;
    public static final int transition_scene_layoutid_cache = 2131296989;
    public static final int transition_transform;
    public static final int visible_removing_fragment_view_tag =
        2131297056;

    static {

        // Each blank final gets its value here, still in the alphabetical order of its neighbours,
        // as with transition_position 2131296988 between transition_layout_save 2131296987 and
        // transition_scene_layoutid_cache 2131296989. Reading any of these fields first
        // initializes the class, which runs these assignments.
        ghost_view = 2131296550;
        ghost_view_holder = 2131296551;
        parent_matrix = 2131296780;
        save_overlay_view = 2131296831;
        transition_current_scene = 2131296986;
        transition_position = 2131296988;
        transition_transform = 2131296990;
    }
}
