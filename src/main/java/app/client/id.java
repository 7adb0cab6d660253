/*
 * Declares named int constants in a final class that holds no instance state. Most fields are
 * initialized with hex literals. These are listed in alphabetical name order, and their values
 * rise strictly, so no two of them are equal. The last three fields are blank finals filled in by
 * a static initializer.
 */
package app.client;

public final class id {
    /**
     * All members are static, so an instance built by this public constructor carries nothing.
     */
    public id() {
    }

    /**
     * Fields initialized with a literal, like this one, are compile-time constants. The compiler
     * copies the value into every class that reads it, so changing a value here has no effect on
     * such a class until that class is recompiled too. Because they are constant expressions and
     * distinct, they can also serve as case labels in a switch.
     */
    public static final int action_bar = 0x7f090008;

    public static final int action_bar_activity_content = 0x7f090009;

    public static final int action_bar_container = 0x7f09000a;

    public static final int action_bar_root = 0x7f09000b;

    public static final int action_bar_spinner = 0x7f09000c;

    public static final int action_bar_subtitle = 0x7f09000d;

    public static final int action_bar_title = 0x7f09000e;

    public static final int action_container = 0x7f09000f;

    public static final int action_context_bar = 0x7f090010;

    public static final int action_divider = 0x7f090011;

    public static final int action_image = 0x7f090012;

    public static final int action_menu_divider = 0x7f090013;

    public static final int action_menu_presenter = 0x7f090014;

    public static final int action_mode_bar = 0x7f090015;

    public static final int action_mode_bar_stub = 0x7f090016;

    public static final int action_mode_close_button = 0x7f090017;

    public static final int action_text = 0x7f090019;

    public static final int actions = 0x7f09001a;

    public static final int activity_chooser_view_content = 0x7f09001b;

    public static final int add = 0x7f09001c;

    public static final int alertTitle = 0x7f09001f;

    public static final int async = 0x7f090024;

    public static final int blocking = 0x7f090030;

    public static final int bottom = 0x7f090032;

    public static final int buttonPanel = 0x7f090039;

    public static final int checkbox = 0x7f090045;

    public static final int chronometer = 0x7f090046;

    public static final int content = 0x7f090050;

    public static final int contentPanel = 0x7f090051;

    public static final int custom = 0x7f090055;

    public static final int customPanel = 0x7f090056;

    public static final int decor_content_parent = 0x7f090059;

    public static final int default_activity_button = 0x7f09005a;

    public static final int edit_query = 0x7f090064;

    public static final int end = 0x7f090066;

    public static final int expand_activities_button = 0x7f09006e;

    public static final int expanded_menu = 0x7f09006f;

    public static final int forever = 0x7f090079;

    public static final int group_divider = 0x7f090084;

    public static final int home = 0x7f090089;

    public static final int icon = 0x7f09008e;

    public static final int icon_group = 0x7f09008f;

    public static final int image = 0x7f090093;

    public static final int info = 0x7f090099;

    public static final int italic = 0x7f09009d;

    public static final int layout_main = 0x7f0900a3;

    public static final int left = 0x7f0900a4;

    public static final int line1 = 0x7f0900a6;

    public static final int line3 = 0x7f0900a7;

    public static final int listMode = 0x7f0900aa;

    public static final int list_item = 0x7f0900ab;

    public static final int message = 0x7f0900f0;

    public static final int multiply = 0x7f0900f9;

    public static final int none = 0x7f090105;

    public static final int normal = 0x7f090106;

    public static final int notification_background = 0x7f090108;

    public static final int notification_main_column = 0x7f090109;

    public static final int notification_main_column_container = 0x7f09010a;

    public static final int parentPanel = 0x7f090117;

    public static final int progress_circular = 0x7f090123;

    public static final int progress_horizontal = 0x7f090124;

    public static final int radio = 0x7f09012b;

    public static final int right = 0x7f090136;

    public static final int right_icon = 0x7f090137;

    public static final int right_side = 0x7f090138;

    public static final int screen = 0x7f09013f;

    public static final int scrollIndicatorDown = 0x7f090141;

    public static final int scrollIndicatorUp = 0x7f090142;

    public static final int scrollView = 0x7f090143;

    public static final int search_badge = 0x7f090145;

    public static final int search_bar = 0x7f090146;

    public static final int search_button = 0x7f090147;

    public static final int search_close_btn = 0x7f090148;

    public static final int search_edit_frame = 0x7f090149;

    public static final int search_go_btn = 0x7f09014a;

    public static final int search_mag_icon = 0x7f09014b;

    public static final int search_plate = 0x7f09014c;

    public static final int search_src_text = 0x7f09014d;

    public static final int search_voice_btn = 0x7f09014e;

    public static final int select_dialog_listview = 0x7f090151;

    public static final int shortcut = 0x7f090159;

    public static final int spacer = 0x7f090166;

    public static final int split_action_bar = 0x7f090167;

    public static final int src_atop = 0x7f090168;

    public static final int src_in = 0x7f090169;

    public static final int src_over = 0x7f09016a;

    public static final int start = 0x7f09016f;

    public static final int submenuarrow = 0x7f090176;

    public static final int submit_area = 0x7f090177;

    public static final int tabMode = 0x7f09017b;

    public static final int tag_transition_group = 0x7f09017c;

    public static final int tag_unhandled_key_event_manager = 0x7f09017d;

    public static final int tag_unhandled_key_listeners = 0x7f09017e;

    public static final int text = 0x7f09018d;

    public static final int text2 = 0x7f09018e;

    public static final int textSpacerNoButtons = 0x7f09018f;

    public static final int textSpacerNoTitle = 0x7f090190;

    public static final int time = 0x7f090199;

    public static final int title = 0x7f09019d;

    public static final int titleDividerNoCustom = 0x7f09019e;

    public static final int title_template = 0x7f09019f;

    public static final int top = 0x7f0901a2;

    public static final int topPanel = 0x7f0901a3;

    public static final int uniform = 0x7f0901ad;

    public static final int up = 0x7f0901af;

    /**
     * This is the last literal constant. A new constant placed by name keeps the rising sequence
     * only if its value also fits between its neighbours.
     */
    public static final int wrap_content = 0x7f0901c5;

    /**
     * These three finals get their values in the static block rather than in their declarations,
     * so they are not constant expressions. Readers fetch them at run time, the first such read
     * triggers initialization of this class, and they cannot be used as switch case labels.
     */
    public static final int nonVideoLayout;
    public static final int videoLayout;
    public static final int webView_velveLia;

    static {
        // Unlike the hex literals above, these are decimal literals. Each blank final must be
        // assigned exactly once in this block, or the class does not compile.
        nonVideoLayout=2131296516;
        videoLayout=2131296697;
        webView_velveLia=2131296704;
    }
}
