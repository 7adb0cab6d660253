/*
 * Names a fixed set of int identifiers as public static final fields of a final class, so other
 * code can refer to each value by field name instead of by number. Most fields are compile-time
 * constants, which Java copies into every class that reads them. Two are blank finals filled in by
 * the static initializer at the end, so they exist only once this class is initialized. There are
 * no methods and no mutable state, so reads need no ordering beyond that initialization.
 */
package app.res.ids;

/**
 * A helper class that holds ID numbers.
 *
 */
public final class ViewIds
{
    /**
     * Values rise strictly in declaration order, from this field to wrap_content at the end, so no
     * two fields share a value. For example, action_bar_title is 2131296270 and the next field,
     * action_context_bar, is 2131296272. Because constant values are inlined, a class compiled
     * against an old number keeps that number until it is recompiled, so changing a value here
     * affects callers only after a rebuild.
     */
    public final static int action0 = 2131296263;
    public final static int action_bar = 2131296264;
    public final static int action_bar_activity_content = 2131296265;
    public final static int action_bar_container = 2131296266;
    public final static int action_bar_root = 2131296267;
    public final static int action_bar_spinner = 2131296268;
    public final static int action_bar_subtitle = 2131296269;
    public final static int action_bar_title = 2131296270;
    public final static int action_context_bar = 2131296272;
    public final static int action_divider = 2131296273;
    public final static int action_menu_divider = 2131296275;
    public final static int action_menu_presenter = 2131296276;
    public final static int action_mode_bar = 2131296277;
    public final static int action_mode_bar_stub = 2131296278;
    public final static int action_mode_close_button = 2131296279;
    public final static int activity_chooser_view_content = 2131296283;
    public final static int alertTitle = 2131296287;
    public final static int always = 2131296289;
    public final static int avatar = 2131296295;
    public final static int beginning = 2131296301;
    public final static int bottom = 2131296306;
    public final static int buttonPanel = 2131296313;
    public final static int cancel_action = 2131296320;
    public final static int center = 2131296321;
    public final static int center_horizontal = 2131296322;
    public final static int center_vertical = 2131296323;
    public final static int checkbox = 2131296325;
    public final static int chronometer = 2131296326;
    public final static int clip_horizontal = 2131296327;
    public final static int clip_vertical = 2131296328;
    public final static int collapseActionView = 2131296330;
    public final static int contentPanel = 2131296337;
    public final static int content_layout = 2131296338;
    public final static int custom = 2131296341;
    public final static int customPanel = 2131296342;
    public final static int decor_content_parent = 2131296345;
    public final static int default_activity_button = 2131296346;
    public final static int description = 2131296347;
    public final static int design_bottom_sheet = 2131296348;
    public final static int design_menu_item_action_area = 2131296349;
    public final static int design_menu_item_action_area_stub = 2131296350;
    public final static int design_menu_item_text = 2131296351;
    public final static int design_navigation_view = 2131296352;
    public final static int disableHome = 2131296354;
    public final static int edit_query = 2131296356;
    public final static int end = 2131296358;
    public final static int end_padder = 2131296359;
    public final static int enterAlways = 2131296360;
    public final static int enterAlwaysCollapsed = 2131296361;
    public final static int exitUntilCollapsed = 2131296365;
    public final static int expand_activities_button = 2131296366;
    public final static int expanded_menu = 2131296367;
    public final static int fill = 2131296369;
    public final static int fill_horizontal = 2131296370;
    public final static int fill_vertical = 2131296371;
    public final static int fixed = 2131296375;
    public final static int home = 2131296393;
    public final static int homeAsUp = 2131296394;
    public final static int icon = 2131296398;
    public final static int ifRoom = 2131296402;
    public final static int image = 2131296403;
    public final static int info = 2131296409;
    public final static int item_touch_helper_previous_elevation = 2131296414;
    public final static int left = 2131296420;
    public final static int line1 = 2131296422;
    public final static int line3 = 2131296423;
    public final static int listMode = 2131296426;
    public final static int list_item = 2131296427;
    public final static int materialize_root = 2131296494;
    public final static int media_actions = 2131296495;
    public final static int middle = 2131296497;
    public final static int mini = 2131296498;
    public final static int multiply = 2131296505;
    public final static int name = 2131296507;
    public final static int navigation_header_container = 2131296508;
    public final static int never = 2131296509;
    public final static int none = 2131296517;
    public final static int normal = 2131296518;
    public final static int parallax = 2131296534;
    public final static int parentPanel = 2131296535;
    public final static int pin = 2131296540;
    /**
     * Declared without an initializer, so this is a blank final rather than a constant variable.
     * It can't be a switch case label and isn't inlined into other classes. Reading it first runs
     * the static block below. Its value still fits the ascending order, falling between pin and
     * progress_circular.
     */
    public final static int progress_bar;
    public final static int progress_circular = 2131296547;
    public final static int progress_horizontal = 2131296548;
    /**
     * Gets the same blank-final treatment as progress_bar. The static block gives it 2131296549,
     * which falls between progress_horizontal (2131296548) and radio (2131296555), so the values
     * stay unique.
     */
    public final static int progress_item_id;
    public final static int radio = 2131296555;
    public final static int right = 2131296566;
    public final static int screen = 2131296575;
    public final static int scroll = 2131296576;
    public final static int scrollIndicatorDown = 2131296577;
    public final static int scrollIndicatorUp = 2131296578;
    public final static int scrollView = 2131296579;
    public final static int scrollable = 2131296580;
    public final static int search_badge = 2131296581;
    public final static int search_bar = 2131296582;
    public final static int search_button = 2131296583;
    public final static int search_close_btn = 2131296584;
    public final static int search_edit_frame = 2131296585;
    public final static int search_go_btn = 2131296586;
    public final static int search_mag_icon = 2131296587;
    public final static int search_plate = 2131296588;
    public final static int search_src_text = 2131296589;
    public final static int search_voice_btn = 2131296590;
    public final static int select_dialog_listview = 2131296593;
    public final static int shortcut = 2131296601;
    public final static int showCustom = 2131296602;
    public final static int showHome = 2131296603;
    public final static int showTitle = 2131296604;
    public final static int single_line_item_id = 2131296606;
    public final static int snackbar_action = 2131296609;
    public final static int snackbar_text = 2131296610;
    public final static int snap = 2131296611;
    public final static int spacer = 2131296614;
    public final static int split_action_bar = 2131296615;
    public final static int src_atop = 2131296616;
    public final static int src_in = 2131296617;
    public final static int src_over = 2131296618;
    public final static int start = 2131296623;
    public final static int status_bar_latest_event_content = 2131296626;
    public final static int submit_area = 2131296631;
    public final static int tabMode = 2131296635;
    public final static int text = 2131296653;
    public final static int text2 = 2131296654;
    public final static int textSpacerNoButtons = 2131296655;
    public final static int three_line_item_id = 2131296662;
    public final static int time = 2131296665;
    public final static int title = 2131296669;
    public final static int title_template = 2131296671;
    public final static int top = 2131296674;
    public final static int topPanel = 2131296675;
    public final static int touch_outside = 2131296676;
    public final static int two_line_item_id = 2131296683;
    public final static int up = 2131296687;
    public final static int useLogo = 2131296689;
    public final static int view_offset_helper = 2131296700;
    public final static int withText = 2131296708;
    /**
     * This is the last and largest value, 2131296709. A new field needs a number not used above,
     * and keeping the ascending order lets a duplicate be spotted by comparing it with its
     * neighbours.
     */
    public final static int wrap_content = 2131296709;

    /**
     * Runs once, when the class is initialized, and must assign each blank final exactly once.
     * Java rejects the class at compile time if either assignment is removed or repeated.
     */
    static
    {
        // Assigned 2131296546, one below progress_circular (2131296547). Code that switches over
        // these ids has to compare against this field with an if test instead of a case label,
        // since a non-constant field is not allowed there.
        progress_bar = 2131296546;
        // The order of these two assignments does not matter, because neither reads the other and
        // no field initializer above refers to them. A new field set here instead of in its
        // declaration would likewise lose constant status.
        progress_item_id = 2131296549;
    }
}
