/*
 * Defines 2045 public static final int constants, one per resource ID name, all sharing the upper
 * 16 bits 0x7f0a and using the low 16 bits for the name's place in the list. The names appear in
 * ASCII character order, and the values rise by exactly one per name from 0x7f0a0000 to
 * 0x7f0a07fc. A name's value therefore depends only on how many names sort before it. There is no
 * state, no method and no required call order; readers only copy constants.
 */
package app.framework.common;

/**
 * The class is final and holds only static constants, so it has no instance state and cannot be
 * subclassed. Each field is a compile-time constant because it is static, final, primitive and set
 * from a literal. Reading one does not trigger initialization of this class, and Java copies the
 * number into every class that names the field. A class compiled against an earlier copy keeps its
 * old number until it is recompiled, so any change here needs all readers rebuilt.
 */
public final class R$id {
  /**
   * This is index 0, so its value is the shared base itself: 0x7f0a0000, which is 2131361792 in
   * decimal (127 × 16777216 + 10 × 65536). Every later field equals this base plus its zero-based
   * position in the list. Subtracting 0x7f0a0000 from any value in the class gives an index from 0
   * to 2044. The top bit is clear, so every value is a positive int far below Integer.MAX_VALUE.
   */
  public static final int ALT = 0x7f0a0000;

  /**
   * Names made of capitals come first because the list follows ASCII order: 'A'–'Z' (0x41–0x5A)
   * precede '_' (0x5F), which precedes 'a'–'z' (0x61–0x7A). BOTTOM_END gets 0x7f0a0001 only
   * because ALT is the one name that sorts before it. Any new name beginning with 'A' placed ahead
   * of it would push this field, and every field after it, up by one.
   */
  public static final int BOTTOM_END = 0x7f0a0001;

  public static final int BOTTOM_START = 0x7f0a0002;

  /**
   * Mixed-case names belong to the capital-led block. This one sorts after BOTTOM_START because
   * the second characters compare 'O' (0x4F) with 'a' (0x61), and before CONTENT because 'B'
   * precedes 'C'. Its index is 3, giving 0x7f0a0003. The four BaseQuickAdapter_* entries then
   * order by the letter after the underscore (d, d, s, v), with databinding ahead of dragging
   * because 'a' precedes 'r'.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f0a0003;

  public static final int BaseQuickAdapter_dragging_support = 0x7f0a0004;

  public static final int BaseQuickAdapter_swiping_support = 0x7f0a0005;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0006;

  public static final int CONTENT = 0x7f0a0007;

  public static final int CTRL = 0x7f0a0008;

  public static final int DOWN = 0x7f0a0009;

  /**
   * At index 10, this is the first entry whose low hex digit is a letter: 0x7f0a000a is 2131361802
   * in decimal. The letters a–f in these literals are just base-16 spellings of positions 10–15.
   * EMPTY (…0a), ERROR (…0b), FILL (…0c), FILL_AND_STROKE (…0d), FUNCTION (…0e) and LOADING (…0f)
   * are positions 10 to 15, and META at …10 is position 16.
   */
  public static final int EMPTY = 0x7f0a000a;

  public static final int ERROR = 0x7f0a000b;

  public static final int FILL = 0x7f0a000c;

  public static final int FILL_AND_STROKE = 0x7f0a000d;

  public static final int FUNCTION = 0x7f0a000e;

  public static final int LOADING = 0x7f0a000f;

  public static final int META = 0x7f0a0010;

  public static final int NO_DEBUG = 0x7f0a0011;

  public static final int SHIFT = 0x7f0a0012;

  public static final int SHOW_ALL = 0x7f0a0013;

  public static final int SHOW_PATH = 0x7f0a0014;

  public static final int SHOW_PROGRESS = 0x7f0a0015;

  public static final int STROKE = 0x7f0a0016;

  public static final int SYM = 0x7f0a0017;

  public static final int TOP_END = 0x7f0a0018;

  public static final int TOP_START = 0x7f0a0019;

  /**
   * This is the last capital-led name, at index 26 (0x1a). The next name begins with '_' (0x5F),
   * which sorts after 'U' (0x55) and every other capital but before any lowercase letter. So the
   * three underscore-led names form their own short run at indexes 27 to 29 (0x1b to 0x1d),
   * between the capital block and the lowercase block.
   */
  public static final int UP = 0x7f0a001a;

  public static final int _book_item_2_guideline = 0x7f0a001b;

  public static final int _book_item_4_guideline = 0x7f0a001c;

  /**
   * At index 29 (0x1d), this closes the underscore-led run; 'l' sorts after 'b', so it follows
   * both _book_item_* names. Those two differ only at one digit, and '2' (0x32) precedes '4'
   * (0x34), which gives them 0x1b and 0x1c. Any future name beginning with '_' and then a capital
   * would land ahead of all three, because capitals precede lowercase letters.
   */
  public static final int _language_select_title = 0x7f0a001d;

  /**
   * This is the first lowercase name, at index 30 (0x1e, decimal 2131361822). From here to the
   * end, names are compared character by character in ASCII order: digits (0x30–0x39) before
   * capitals, capitals before '_', and '_' before lowercase letters. That single rule settles
   * every neighbouring pair below, whether the names are camelCase, snake_case or numbered. It is
   * how a maintainer predicts where a new name, and so a shift in values, will land.
   */
  public static final int about_copyright = 0x7f0a001e;

  public static final int about_environment = 0x7f0a001f;

  /**
   * This name sorts right after about_environment because a name that is a strict prefix of
   * another always comes first. After it, about_environment2 and about_environment3 follow by
   * digit. The four get consecutive values 0x1f, 0x20, 0x21 and 0x22; the step from 0x1f to 0x20
   * is an ordinary hex carry. The trailing digit is only part of the name and is recorded nowhere
   * in the value.
   */
  public static final int about_environment1 = 0x7f0a0020;

  public static final int about_environment2 = 0x7f0a0021;

  public static final int about_environment3 = 0x7f0a0022;

  public static final int about_logo = 0x7f0a0023;

  public static final int about_privacy = 0x7f0a0024;

  public static final int about_terms = 0x7f0a0025;

  public static final int about_version = 0x7f0a0026;

  public static final int accelerate = 0x7f0a0027;

  public static final int accessibility_action_clickable_span = 0x7f0a0028;

  /**
   * This opens a run of 32 names with suffixes 0 to 31, at indexes 41 through 72 (0x29 to 0x48).
   * The suffixes are compared as text, not as numbers, so the order is 0, 1, 10, 11 … 19, 2, 20 …
   * 29, 3, 30, 31, 4 … 9. A value cannot be built as this field plus the suffix: 0x29 plus 2 is
   * 0x2b, which is the value of accessibility_custom_action_10.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0029;

  public static final int accessibility_custom_action_1 = 0x7f0a002a;

  public static final int accessibility_custom_action_10 = 0x7f0a002b;

  public static final int accessibility_custom_action_11 = 0x7f0a002c;

  public static final int accessibility_custom_action_12 = 0x7f0a002d;

  public static final int accessibility_custom_action_13 = 0x7f0a002e;

  public static final int accessibility_custom_action_14 = 0x7f0a002f;

  public static final int accessibility_custom_action_15 = 0x7f0a0030;

  public static final int accessibility_custom_action_16 = 0x7f0a0031;

  public static final int accessibility_custom_action_17 = 0x7f0a0032;

  public static final int accessibility_custom_action_18 = 0x7f0a0033;

  public static final int accessibility_custom_action_19 = 0x7f0a0034;

  /**
   * This lands at 0x35, eleven places after accessibility_custom_action_1 (0x2a), because the ten
   * names _10 to _19 sort between them. A mapping from suffix to value would give _1 + 1 = 0x2b,
   * but 0x2b belongs to _10. Each of these names has to be looked up as a name.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0035;

  public static final int accessibility_custom_action_20 = 0x7f0a0036;

  public static final int accessibility_custom_action_21 = 0x7f0a0037;

  public static final int accessibility_custom_action_22 = 0x7f0a0038;

  public static final int accessibility_custom_action_23 = 0x7f0a0039;

  public static final int accessibility_custom_action_24 = 0x7f0a003a;

  public static final int accessibility_custom_action_25 = 0x7f0a003b;

  public static final int accessibility_custom_action_26 = 0x7f0a003c;

  public static final int accessibility_custom_action_27 = 0x7f0a003d;

  public static final int accessibility_custom_action_28 = 0x7f0a003e;

  public static final int accessibility_custom_action_29 = 0x7f0a003f;

  /**
   * The value is 0x40, right after accessibility_custom_action_29 at 0x3f, because once the first
   * suffix digit differs, '3' follows '2'. The step from 0x3f to 0x40 is a normal carry in the low
   * byte. The upper 16 bits, 0x7f0a, stay fixed for the whole class, since the last index, 2044,
   * is far below the 0xffff the low half can hold.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a0040;

  public static final int accessibility_custom_action_30 = 0x7f0a0041;

  public static final int accessibility_custom_action_31 = 0x7f0a0042;

  public static final int accessibility_custom_action_4 = 0x7f0a0043;

  public static final int accessibility_custom_action_5 = 0x7f0a0044;

  public static final int accessibility_custom_action_6 = 0x7f0a0045;

  public static final int accessibility_custom_action_7 = 0x7f0a0046;

  public static final int accessibility_custom_action_8 = 0x7f0a0047;

  /**
   * This closes the 32-name run at 0x48 (index 72, decimal 2131361864). Suffix 9 sorts after 4
   * through 8. It also sorts after 30 and 31, whose first digit '3' is below '9', even though 9 is
   * the smaller number. The next name, accessibility_custom_action_* no longer, is
   * account_center_guideline at 0x49: 'o' in "account" is above 'e' in "accessibility" at the
   * fourth character.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0048;

  public static final int account_center_guideline = 0x7f0a0049;

  public static final int account_center_header_avatar = 0x7f0a004a;

  public static final int account_center_header_avatar_layout = 0x7f0a004b;

  public static final int account_center_header_avatar_view = 0x7f0a004c;

  public static final int account_center_header_id = 0x7f0a004d;

  public static final int account_center_header_nick = 0x7f0a004e;

  public static final int account_center_out = 0x7f0a004f;

  public static final int account_center_user_level = 0x7f0a0050;

  public static final int account_settings = 0x7f0a0051;

  public static final int actcenter_list = 0x7f0a0052;

  public static final int actcenter_refresh = 0x7f0a0053;

  public static final int actcenter_status = 0x7f0a0054;

  /**
   * This is index 85 (0x55). Digits sort before capitals, and capitals before '_'. So action0
   * precedes actionDown, actionDownUp and actionUp, and all four precede action_bar at 0x59. A
   * name such as action1 would slot in right after this one and raise actionDown and every later
   * value by one.
   */
  public static final int action0 = 0x7f0a0055;

  public static final int actionDown = 0x7f0a0056;

  /**
   * This follows actionDown because actionDown is a strict prefix of it, and a prefix always sorts
   * first. It precedes actionUp because 'D' (0x44) is below 'U' (0x55). actionDown, actionDownUp
   * and actionUp hold 0x56, 0x57 and 0x58; they are consecutive only because no other name sorts
   * between them.
   */
  public static final int actionDownUp = 0x7f0a0057;

  public static final int actionUp = 0x7f0a0058;

  /**
   * This is the first of the action_* snake_case names, at 0x59 (index 89). It comes after every
   * name that is "action" plus a capital or digit, because '_' (0x5F) is above 'U' (0x55). Within
   * the run, the character after the underscore decides order: action_bar* names precede
   * action_book_* ('a' before 'o'), which precede action_container ('b' before 'c').
   */
  public static final int action_bar = 0x7f0a0059;

  public static final int action_bar_activity_content = 0x7f0a005a;

  public static final int action_bar_container = 0x7f0a005b;

  public static final int action_bar_root = 0x7f0a005c;

  public static final int action_bar_spinner = 0x7f0a005d;

  public static final int action_bar_subtitle = 0x7f0a005e;

  public static final int action_bar_title = 0x7f0a005f;

  public static final int action_book_catelog = 0x7f0a0060;

  public static final int action_book_delete = 0x7f0a0061;

  public static final int action_book_detail = 0x7f0a0062;

  public static final int action_book_move_out = 0x7f0a0063;

  public static final int action_book_move_to = 0x7f0a0064;

  public static final int action_container = 0x7f0a0065;

  public static final int action_context_bar = 0x7f0a0066;

  public static final int action_divider = 0x7f0a0067;

  public static final int action_image = 0x7f0a0068;

  public static final int action_menu_divider = 0x7f0a0069;

  public static final int action_menu_presenter = 0x7f0a006a;

  public static final int action_mode_bar = 0x7f0a006b;

  public static final int action_mode_bar_stub = 0x7f0a006c;

  public static final int action_mode_close_button = 0x7f0a006d;

  public static final int action_more = 0x7f0a006e;

  public static final int action_text = 0x7f0a006f;

  public static final int actions = 0x7f0a0070;

  public static final int active_center_red_dot = 0x7f0a0071;

  public static final int activity = 0x7f0a0072;

  public static final int activity_chooser_view_content = 0x7f0a0073;

  public static final int activity_icon = 0x7f0a0074;

  public static final int activity_title = 0x7f0a0075;

  /**
   * This is index 118, value 0x7f0a0076. adContainer and its two longer forms sort before ad_btn
   * because 'C' (0x43) is below '_' (0x5F). adContainer itself precedes adContainer_mark and
   * adContainer_parent as a strict prefix of both. So the three values 0x76, 0x77 and 0x78 are
   * adjacent, and ad_btn follows at 0x79.
   */
  public static final int adContainer = 0x7f0a0076;

  public static final int adContainer_mark = 0x7f0a0077;

  public static final int adContainer_parent = 0x7f0a0078;

  public static final int ad_btn = 0x7f0a0079;

  public static final int ad_icon = 0x7f0a007a;

  public static final int ad_id = 0x7f0a007b;

  public static final int ad_item_background = 0x7f0a007c;

  public static final int ad_medium_view = 0x7f0a007d;

  public static final int ad_title = 0x7f0a007e;

  /**
   * This sorts after ad_title (0x7e) because the third characters compare '_' (0x5F) with 'd'
   * (0x64); every ad_* name therefore precedes add and add_comment. Its index is 127, which is
   * 0x7f, so the value reads 0x7f0a007f. The low byte matches the top byte only because of where
   * the name falls in the list.
   */
  public static final int add = 0x7f0a007f;

  public static final int add_comment = 0x7f0a0080;

  public static final int add_on_icon = 0x7f0a0081;

  public static final int add_to_library_agree = 0x7f0a0082;

  public static final int add_to_library_disagree = 0x7f0a0083;

  public static final int adjust_height = 0x7f0a0084;

  public static final int adjust_width = 0x7f0a0085;

  public static final int age_info = 0x7f0a0086;

  public static final int agreement_root = 0x7f0a0087;

  public static final int alertTitle = 0x7f0a0088;

  public static final int aligned = 0x7f0a0089;

  public static final int all = 0x7f0a008a;

  public static final int allFields = 0x7f0a008b;

  public static final int allStates = 0x7f0a008c;

  /**
   * Like every field here, this is a compile-time constant, so it can serve as a case label in a
   * Java switch on an int. The compiler rejects two equal case labels in one switch. No two fields
   * in this class share a value (each is one more than the field before it), so a switch over any
   * mix of these names never hits that error.
   */
  public static final int always = 0x7f0a008d;

  public static final int animateToEnd = 0x7f0a008e;

  public static final int animateToStart = 0x7f0a008f;

  public static final int antiClockwise = 0x7f0a0090;

  public static final int anticipate = 0x7f0a0091;

  public static final int appbar = 0x7f0a0092;

  public static final int appbar_layout = 0x7f0a0093;

  public static final int apple_name = 0x7f0a0094;

  public static final int apple_switch = 0x7f0a0095;

  public static final int apple_title = 0x7f0a0096;

  public static final int arc = 0x7f0a0097;

  public static final int arrow_one = 0x7f0a0098;

  public static final int arrow_two = 0x7f0a0099;

  public static final int asConfigured = 0x7f0a009a;

  public static final int async = 0x7f0a009b;

  public static final int author_follow = 0x7f0a009c;

  public static final int author_follow_iv = 0x7f0a009d;

  public static final int author_follow_tv = 0x7f0a009e;

  public static final int auto = 0x7f0a009f;

  public static final int autoComplete = 0x7f0a00a0;

  public static final int autoCompleteToEnd = 0x7f0a00a1;

  public static final int autoCompleteToStart = 0x7f0a00a2;

  public static final int auto_load_switch = 0x7f0a00a3;

  public static final int auto_load_switch_desc = 0x7f0a00a4;

  public static final int auto_unlock = 0x7f0a00a5;

  public static final int automatic = 0x7f0a00a6;

  public static final int back = 0x7f0a00a7;

  public static final int back_top_bg = 0x7f0a00a8;

  /**
   * This sits at index 169 (0xa9, decimal 2131361961). Positions are shared, so a new name sorting
   * before this one moves it. For example, "backdrop" would fall between back_top_bg and
   * background ('_' < 'd' and 'd' < 'g'), take 0xa9, and push this field to 0xaa and every later
   * field up by one. A number saved outside the program, rather than read by field name, would
   * then point at a different name.
   */
  public static final int background = 0x7f0a00a9;

  public static final int badge = 0x7f0a00aa;

  public static final int badge_folder = 0x7f0a00ab;

  public static final int balance_detail = 0x7f0a00ac;

  public static final int balance_detail_group = 0x7f0a00ad;

  public static final int banner_cover = 0x7f0a00ae;

  public static final int banner_name = 0x7f0a00af;

  public static final int barrier = 0x7f0a00b0;

  public static final int baseline = 0x7f0a00b1;

  public static final int beginOnFirstDraw = 0x7f0a00b2;

  public static final int beginning = 0x7f0a00b3;

  public static final int bestChoice = 0x7f0a00b4;

  public static final int bg_genre_item = 0x7f0a00b5;

  public static final int bg_search = 0x7f0a00b6;

  public static final int bind_email = 0x7f0a00b7;

  public static final int bind_email_des = 0x7f0a00b8;

  public static final int bind_email_title = 0x7f0a00b9;

  public static final int blank_view = 0x7f0a00ba;

  public static final int blocking = 0x7f0a00bb;

  public static final int body = 0x7f0a00bc;

  public static final int book_add_text = 0x7f0a00bd;

  public static final int book_author = 0x7f0a00be;

  public static final int book_author_name = 0x7f0a00bf;

  public static final int book_author_right = 0x7f0a00c0;

  public static final int book_class = 0x7f0a00c1;

  public static final int book_cover = 0x7f0a00c2;

  public static final int book_detail_add = 0x7f0a00c3;

  public static final int book_detail_age_class = 0x7f0a00c4;

  public static final int book_detail_category = 0x7f0a00c5;

  public static final int book_detail_comment_group = 0x7f0a00c6;

  public static final int book_detail_cover_iv = 0x7f0a00c7;

  public static final int book_detail_desc = 0x7f0a00c8;

  public static final int book_detail_desc_arrow = 0x7f0a00c9;

  public static final int book_detail_desc_ctl = 0x7f0a00ca;

  public static final int book_detail_desc_title = 0x7f0a00cb;

  public static final int book_detail_desc_view_all = 0x7f0a00cc;

  public static final int book_detail_download = 0x7f0a00cd;

  public static final int book_detail_fans_iv = 0x7f0a00ce;

  public static final int book_detail_index = 0x7f0a00cf;

  public static final int book_detail_item_top_vp = 0x7f0a00d0;

  public static final int book_detail_latest_chapter = 0x7f0a00d1;

  public static final int book_detail_list = 0x7f0a00d2;

  public static final int book_detail_list_status = 0x7f0a00d3;

  public static final int book_detail_rating = 0x7f0a00d4;

  public static final int book_detail_read = 0x7f0a00d5;

  public static final int book_detail_report = 0x7f0a00d6;

  public static final int book_detail_share = 0x7f0a00d7;

  public static final int book_detail_tag = 0x7f0a00d8;

  public static final int book_detail_title = 0x7f0a00d9;

  public static final int book_detail_vote_ticket = 0x7f0a00da;

  public static final int book_download_click = 0x7f0a00db;

  public static final int book_download_progress = 0x7f0a00dc;

  public static final int book_download_status = 0x7f0a00dd;

  public static final int book_encouragement_author_title = 0x7f0a00de;

  public static final int book_end_list = 0x7f0a00df;

  public static final int book_end_list_status = 0x7f0a00e0;

  public static final int book_image = 0x7f0a00e1;

  public static final int book_image_card = 0x7f0a00e2;

  public static final int book_item_book_category = 0x7f0a00e3;

  public static final int book_item_category = 0x7f0a00e4;

  public static final int book_item_cover = 0x7f0a00e5;

  public static final int book_item_name = 0x7f0a00e6;

  public static final int book_item_recommend = 0x7f0a00e7;

  public static final int book_item_star = 0x7f0a00e8;

  public static final int book_latest_reading = 0x7f0a00e9;

  public static final int book_mark_view = 0x7f0a00ea;

  public static final int book_name = 0x7f0a00eb;

  public static final int book_num = 0x7f0a00ec;

  public static final int book_report_button = 0x7f0a00ed;

  public static final int book_report_close = 0x7f0a00ee;

  public static final int book_report_title = 0x7f0a00ef;

  public static final int book_report_type = 0x7f0a00f0;

  public static final int book_report_type1 = 0x7f0a00f1;

  public static final int book_report_type2 = 0x7f0a00f2;

  public static final int book_report_type3 = 0x7f0a00f3;

  public static final int book_report_type4 = 0x7f0a00f4;

  public static final int book_report_type5 = 0x7f0a00f5;

  public static final int book_score = 0x7f0a00f6;

  public static final int book_serial_status = 0x7f0a00f7;

  public static final int book_status = 0x7f0a00f8;

  public static final int book_status_desc = 0x7f0a00f9;

  public static final int book_tag = 0x7f0a00fa;

  public static final int book_title = 0x7f0a00fb;

  public static final int book_vote_title = 0x7f0a00fc;

  public static final int bookmark_status_layout = 0x7f0a00fd;

  public static final int bookmarks_list = 0x7f0a00fe;

  /**
   * This is index 255, the last position whose low part fits in 0x00ff. The next field,
   * bookshelf_manager_edit, takes 0x7f0a0100 through a plain carry into the third hex digit. The
   * values remain one run with step one across that boundary, so the check value − 0x7f0a0000 <
   * 2045 holds however many hex digits the index needs.
   */
  public static final int bookshelf_manager_cancel = 0x7f0a00ff;

  public static final int bookshelf_manager_edit = 0x7f0a0100;

  public static final int bookshelf_manager_histroy = 0x7f0a0101;

  public static final int bookshelf_manager_more = 0x7f0a0102;

  /**
   * Java identifiers are case-sensitive, so bottom, BOTTOM_END and BOTTOM_START are separate
   * fields. BOTTOM_END is 0x7f0a0001 and this is 0x7f0a0103, 258 positions apart (0x102), because
   * every underscore-led and lowercase name up to "bott…" sorts between them. Changing this name's
   * case would change its value and move it across that whole gap.
   */
  public static final int bottom = 0x7f0a0103;

  public static final int bottom_card = 0x7f0a0104;

  public static final int bottom_to_top = 0x7f0a0105;

  public static final int bounce = 0x7f0a0106;

  public static final int bounceBoth = 0x7f0a0107;

  public static final int bounceEnd = 0x7f0a0108;

  public static final int bounceStart = 0x7f0a0109;

  public static final int box_count = 0x7f0a010a;

  public static final int browser_actions_header_text = 0x7f0a010b;

  public static final int browser_actions_menu_item_icon = 0x7f0a010c;

  public static final int browser_actions_menu_item_text = 0x7f0a010d;

  public static final int browser_actions_menu_items = 0x7f0a010e;

  public static final int browser_actions_menu_view = 0x7f0a010f;

  public static final int btn_add_library = 0x7f0a0110;

  public static final int btn_cancel = 0x7f0a0111;

  public static final int btn_close = 0x7f0a0112;

  public static final int btn_complete = 0x7f0a0113;

  public static final int btn_confirm = 0x7f0a0114;

  public static final int btn_continue = 0x7f0a0115;

  public static final int btn_dedicated_premium = 0x7f0a0116;

  public static final int btn_dialog_close = 0x7f0a0117;

  public static final int btn_fb = 0x7f0a0118;

  public static final int btn_get_it = 0x7f0a0119;

  public static final int btn_others = 0x7f0a011a;

  public static final int btn_report = 0x7f0a011b;

  public static final int btn_resend = 0x7f0a011c;

  public static final int btn_send_code = 0x7f0a011d;

  public static final int btn_sign_in = 0x7f0a011e;

  public static final int btn_submit = 0x7f0a011f;

  public static final int btn_top_up = 0x7f0a0120;

  public static final int bulk_unlock_balance = 0x7f0a0121;

  public static final int bulk_unlock_book_name = 0x7f0a0122;

  public static final int bulk_unlock_button = 0x7f0a0123;

  public static final int bulk_unlock_loading = 0x7f0a0124;

  /**
   * The four bulk_unlock_next_* suffixes sort as text. '10' comes before '100' as its prefix,
   * '100' before '50' because '1' is below '5', and '50' before 'all' because digits sort below
   * letters. The values are 0x125, 0x126, 0x127 and 0x128. The 100 entry sits between the 10 and
   * 50 entries, and a suffix's number says nothing about its slot.
   */
  public static final int bulk_unlock_next_10 = 0x7f0a0125;

  public static final int bulk_unlock_next_100 = 0x7f0a0126;

  public static final int bulk_unlock_next_50 = 0x7f0a0127;

  public static final int bulk_unlock_next_all = 0x7f0a0128;

  public static final int bulk_unlock_real_count = 0x7f0a0129;

  public static final int button = 0x7f0a012a;

  public static final int buttonPanel = 0x7f0a012b;

  public static final int cache_measures = 0x7f0a012c;

  public static final int callMeasure = 0x7f0a012d;

  public static final int cancel = 0x7f0a012e;

  public static final int cancel_action = 0x7f0a012f;

  public static final int cancel_button = 0x7f0a0130;

  public static final int card = 0x7f0a0131;

  public static final int cardView = 0x7f0a0132;

  public static final int card_title_bg = 0x7f0a0133;

  public static final int carryVelocity = 0x7f0a0134;

  public static final int cart_title_bg = 0x7f0a0135;

  /**
   * This is a resource ID (0x7f0a0136, decimal 2131362102), not a layout flag. The platform's
   * Gravity.CENTER is 17 (0x11), an unrelated number, so passing this field where a gravity bit
   * mask is expected would set unrelated bits. The same holds for center_horizontal (0x13b) and
   * center_vertical (0x13c). Those two follow center_circle_holder because after "center_" the
   * letters 'h' and 'v' are above 'c'.
   */
  public static final int center = 0x7f0a0136;

  public static final int centerCrop = 0x7f0a0137;

  public static final int centerInside = 0x7f0a0138;

  public static final int center_circle = 0x7f0a0139;

  public static final int center_circle_holder = 0x7f0a013a;

  public static final int center_horizontal = 0x7f0a013b;

  public static final int center_vertical = 0x7f0a013c;

  public static final int chain = 0x7f0a013d;

  /**
   * chain (0x13d) precedes chain2 as a strict prefix, and chain2 precedes chains because '2'
   * (0x32) is below 's' (0x73). Three names that differ only in a trailing digit or letter thus
   * take the adjacent slots 0x13d, 0x13e and 0x13f. A new chain3 would land between chain2 and
   * chains and move chains and all later fields up by one.
   */
  public static final int chain2 = 0x7f0a013e;

  public static final int chains = 0x7f0a013f;

  public static final int channel_cover = 0x7f0a0140;

  public static final int channel_name = 0x7f0a0141;

  public static final int chapter = 0x7f0a0142;

  public static final int chapter_download_unlock = 0x7f0a0143;

  public static final int chapter_line = 0x7f0a0144;

  public static final int chapter_loading = 0x7f0a0145;

  public static final int chapters_paragraph_content = 0x7f0a0146;

  public static final int chapters_total_des = 0x7f0a0147;

  public static final int check_in = 0x7f0a0148;

  public static final int check_in_btn_parent = 0x7f0a0149;

  public static final int check_in_content = 0x7f0a014a;

  public static final int check_rule = 0x7f0a014b;

  public static final int checkbox = 0x7f0a014c;

  public static final int checked = 0x7f0a014d;

  public static final int checkin_rules_close = 0x7f0a014e;

  public static final int checkin_success_banner_image = 0x7f0a014f;

  public static final int checkin_success_recommend = 0x7f0a0150;

  public static final int checkin_success_recommend_group = 0x7f0a0151;

  public static final int checkin_success_reward = 0x7f0a0152;

  public static final int chronometer = 0x7f0a0153;

  public static final int circle_center = 0x7f0a0154;

  public static final int cl_add_library = 0x7f0a0155;

  public static final int cl_balance = 0x7f0a0156;

  public static final int cl_book_info = 0x7f0a0157;

  public static final int cl_comment = 0x7f0a0158;

  public static final int cl_comment_content = 0x7f0a0159;

  public static final int cl_container = 0x7f0a015a;

  public static final int cl_content = 0x7f0a015b;

  public static final int cl_follow = 0x7f0a015c;

  public static final int cl_head = 0x7f0a015d;

  public static final int cl_reading_preference = 0x7f0a015e;

  public static final int cl_sign_in = 0x7f0a015f;

  public static final int cl_system = 0x7f0a0160;

  public static final int cl_writer = 0x7f0a0161;

  public static final int clear_text = 0x7f0a0162;

  public static final int clickCoin = 0x7f0a0163;

  public static final int clickGems = 0x7f0a0164;

  public static final int clickVoucher = 0x7f0a0165;

  public static final int clip_horizontal = 0x7f0a0166;

  public static final int clip_vertical = 0x7f0a0167;

  public static final int clockwise = 0x7f0a0168;

  public static final int close = 0x7f0a0169;

  public static final int closest = 0x7f0a016a;

  public static final int collapse = 0x7f0a016b;

  public static final int collapseActionView = 0x7f0a016c;

  public static final int collapsing_toolbar_layout = 0x7f0a016d;

  public static final int column = 0x7f0a016e;

  public static final int column_reverse = 0x7f0a016f;

  public static final int com_facebook_body_frame = 0x7f0a0170;

  public static final int com_facebook_button_xout = 0x7f0a0171;

  public static final int com_facebook_device_auth_instructions = 0x7f0a0172;

  public static final int com_facebook_fragment_container = 0x7f0a0173;

  public static final int com_facebook_login_fragment_progress_bar = 0x7f0a0174;

  public static final int com_facebook_smart_instructions_0 = 0x7f0a0175;

  public static final int com_facebook_smart_instructions_or = 0x7f0a0176;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a0177;

  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a0178;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a0179;

  public static final int comment_center_view = 0x7f0a017a;

  public static final int comment_delete = 0x7f0a017b;

  public static final int comment_edit_close = 0x7f0a017c;

  public static final int comment_edit_count = 0x7f0a017d;

  public static final int comment_edit_input = 0x7f0a017e;

  public static final int comment_edit_submit = 0x7f0a017f;

  public static final int comment_item_author = 0x7f0a0180;

  public static final int comment_item_avatar = 0x7f0a0181;

  public static final int comment_item_avatar_fl = 0x7f0a0182;

  public static final int comment_item_avatar_level = 0x7f0a0183;

  public static final int comment_item_comment = 0x7f0a0184;

  public static final int comment_item_content = 0x7f0a0185;

  public static final int comment_item_empty = 0x7f0a0186;

  public static final int comment_item_like_num = 0x7f0a0187;

  public static final int comment_item_name = 0x7f0a0188;

  public static final int comment_item_replay = 0x7f0a0189;

  public static final int comment_item_replay_author_iv = 0x7f0a018a;

  public static final int comment_item_replay_content = 0x7f0a018b;

  public static final int comment_item_replay_time = 0x7f0a018c;

  public static final int comment_item_replay_user_name = 0x7f0a018d;

  public static final int comment_item_time = 0x7f0a018e;

  public static final int comment_item_top_tag = 0x7f0a018f;

  public static final int comment_list_refresh = 0x7f0a0190;

  public static final int comment_list_rv = 0x7f0a0191;

  public static final int comment_list_state = 0x7f0a0192;

  public static final int comment_report = 0x7f0a0193;

  public static final int comment_report_type1 = 0x7f0a0194;

  public static final int comment_report_type2 = 0x7f0a0195;

  public static final int comment_report_type3 = 0x7f0a0196;

  public static final int comment_report_type4 = 0x7f0a0197;

  public static final int comments_size = 0x7f0a0198;

  public static final int complete_loading_progress = 0x7f0a0199;

  public static final int completedFields = 0x7f0a019a;

  public static final int compress = 0x7f0a019b;

  public static final int confirm_button = 0x7f0a019c;

  public static final int confirmation_code = 0x7f0a019d;

  public static final int constraint = 0x7f0a019e;

  public static final int container = 0x7f0a019f;

  /**
   * This is a different field from CONTENT (0x7f0a0007) because identifiers are case-sensitive.
   * The two are 409 positions apart (0x1a0 − 0x7 = 0x199). Both have type int, so the compiler
   * cannot catch a swap between them: code using one where the other was meant compiles without
   * complaint and simply carries the other number.
   */
  public static final int content = 0x7f0a01a0;

  public static final int contentPanel = 0x7f0a01a1;

  public static final int contiguous = 0x7f0a01a2;

  public static final int continue_loading_progress = 0x7f0a01a3;

  public static final int continuousVelocity = 0x7f0a01a4;

  public static final int controls_shadow = 0x7f0a01a5;

  public static final int controls_wrapper = 0x7f0a01a6;

  public static final int coordinator = 0x7f0a01a7;

  public static final int copyright = 0x7f0a01a8;

  public static final int copyright_author = 0x7f0a01a9;

  public static final int cos = 0x7f0a01aa;

  public static final int counterclockwise = 0x7f0a01ab;

  public static final int cover = 0x7f0a01ac;

  public static final int cradle = 0x7f0a01ad;

  public static final int currentField = 0x7f0a01ae;

  public static final int currentState = 0x7f0a01af;

  public static final int current_email_title = 0x7f0a01b0;

  public static final int custom = 0x7f0a01b1;

  public static final int customPanel = 0x7f0a01b2;

  public static final int cut = 0x7f0a01b3;

  public static final int daily_progress = 0x7f0a01b4;

  public static final int dark = 0x7f0a01b5;

  public static final int date_picker_actions = 0x7f0a01b6;

  /**
   * The seven day_*_iv names sort by the spelled-out word, not by day number: five, four, one,
   * seven, six, three, two. That gives day_five_iv 0x1b7, day_four_iv 0x1b8, day_one_iv 0x1b9,
   * day_seven_iv 0x1ba, day_six_iv 0x1bb, day_three_iv 0x1bc and day_two_iv 0x1bd. So the lowest
   * value goes to day five, and day one is third.
   */
  public static final int day_five_iv = 0x7f0a01b7;

  public static final int day_four_iv = 0x7f0a01b8;

  public static final int day_one_iv = 0x7f0a01b9;

  public static final int day_seven_iv = 0x7f0a01ba;

  public static final int day_six_iv = 0x7f0a01bb;

  public static final int day_three_iv = 0x7f0a01bc;

  public static final int day_two_iv = 0x7f0a01bd;

  public static final int decelerate = 0x7f0a01be;

  public static final int decelerateAndComplete = 0x7f0a01bf;

  public static final int decor_content_parent = 0x7f0a01c0;

  public static final int default_activity_button = 0x7f0a01c1;

  public static final int deltaRelative = 0x7f0a01c2;

  public static final int dependency_ordering = 0x7f0a01c3;

  public static final int des = 0x7f0a01c4;

  public static final int desc = 0x7f0a01c5;

  public static final int design_bottom_sheet = 0x7f0a01c6;

  public static final int design_menu_item_action_area = 0x7f0a01c7;

  public static final int design_menu_item_action_area_stub = 0x7f0a01c8;

  public static final int design_menu_item_text = 0x7f0a01c9;

  public static final int design_navigation_view = 0x7f0a01ca;

  public static final int detail_bottom_report_view = 0x7f0a01cb;

  public static final int detail_comment_title = 0x7f0a01cc;

  public static final int detail_copyright_info = 0x7f0a01cd;

  public static final int detail_index_title_tv = 0x7f0a01ce;

  public static final int dialog_action_cancel = 0x7f0a01cf;

  public static final int dialog_action_check = 0x7f0a01d0;

  public static final int dialog_button = 0x7f0a01d1;

  public static final int dialog_content = 0x7f0a01d2;

  public static final int dialog_frame = 0x7f0a01d3;

  public static final int dialog_hint_group = 0x7f0a01d4;

  public static final int dialog_hint_time_group = 0x7f0a01d5;

  public static final int dialog_item_book_category = 0x7f0a01d6;

  public static final int dialog_item_book_cover = 0x7f0a01d7;

  public static final int dialog_item_book_image = 0x7f0a01d8;

  public static final int dialog_item_book_name = 0x7f0a01d9;

  public static final int dialog_left_btn = 0x7f0a01da;

  public static final int dialog_library_cancel = 0x7f0a01db;

  public static final int dialog_library_check_box = 0x7f0a01dc;

  public static final int dialog_library_check_box_group = 0x7f0a01dd;

  public static final int dialog_library_delete = 0x7f0a01de;

  public static final int dialog_library_delete_hint = 0x7f0a01df;

  public static final int dialog_library_filter = 0x7f0a01e0;

  public static final int dialog_library_more_all = 0x7f0a01e1;

  public static final int dialog_library_more_default = 0x7f0a01e2;

  public static final int dialog_library_more_recent_reading = 0x7f0a01e3;

  public static final int dialog_library_more_time_updated = 0x7f0a01e4;

  public static final int dialog_library_more_updated_today = 0x7f0a01e5;

  public static final int dialog_library_sort = 0x7f0a01e6;

  public static final int dialog_loading_progress = 0x7f0a01e7;

  public static final int dialog_loading_text = 0x7f0a01e8;

  public static final int dialog_move_to_folder_add = 0x7f0a01e9;

  public static final int dialog_move_to_folder_cancel = 0x7f0a01ea;

  public static final int dialog_move_to_folder_close = 0x7f0a01eb;

  public static final int dialog_move_to_folder_diver = 0x7f0a01ec;

  public static final int dialog_move_to_folder_first_view = 0x7f0a01ed;

  public static final int dialog_move_to_folder_rv = 0x7f0a01ee;

  public static final int dialog_move_to_folder_title = 0x7f0a01ef;

  public static final int dialog_popup_act_cover = 0x7f0a01f0;

  public static final int dialog_recharge_coupon = 0x7f0a01f1;

  public static final int dialog_recharge_desc = 0x7f0a01f2;

  public static final int dialog_recharge_positive = 0x7f0a01f3;

  public static final int dialog_recharge_title = 0x7f0a01f4;

  public static final int dialog_reward_close = 0x7f0a01f5;

  public static final int dialog_reward_commit = 0x7f0a01f6;

  public static final int dialog_reward_rv = 0x7f0a01f7;

  public static final int dialog_reward_title = 0x7f0a01f8;

  public static final int dialog_right_btn = 0x7f0a01f9;

  public static final int dialog_title = 0x7f0a01fa;

  public static final int dialog_type4_img = 0x7f0a01fb;

  public static final int dialog_type4_list = 0x7f0a01fc;

  public static final int dialog_welfare_group = 0x7f0a01fd;

  public static final int dimensions = 0x7f0a01fe;

  /**
   * This is index 511 (0x1ff); dir_bottom_right at 0x200 is the next value, a carry across two hex
   * digits. The four dir_* names order as bottom_left, bottom_right, top_left, top_right, because
   * 'b' is below 't' and 'l' is below 'r'. They take 0x1ff through 0x202, and direct follows at
   * 0x203 because 'e' is below '_'… no: "dir_" vs "dire" compares '_' (0x5F) with 'e' (0x65), so
   * the dir_* names come first.
   */
  public static final int dir_bottom_left = 0x7f0a01ff;

  public static final int dir_bottom_right = 0x7f0a0200;

  public static final int dir_top_left = 0x7f0a0201;

  public static final int dir_top_right = 0x7f0a0202;

  public static final int direct = 0x7f0a0203;

  /**
   * The disable* names sort by the capital after "disable": H, I, P, S. That gives disableHome
   * 0x204, disableIntraAutoTransition 0x205, disablePostScroll 0x206 and disableScroll 0x207.
   * disjoint follows at 0x208 because at the fourth character 'a' in "disa" is below 'j' in
   * "disj". The name length plays no part here.
   */
  public static final int disableHome = 0x7f0a0204;

  public static final int disableIntraAutoTransition = 0x7f0a0205;

  public static final int disablePostScroll = 0x7f0a0206;

  public static final int disableScroll = 0x7f0a0207;

  public static final int disjoint = 0x7f0a0208;

  public static final int display_always = 0x7f0a0209;

  public static final int divider = 0x7f0a020a;

  public static final int divider_line = 0x7f0a020b;

  public static final int download_book = 0x7f0a020c;

  public static final int download_btn = 0x7f0a020d;

  public static final int download_dec = 0x7f0a020e;

  public static final int download_delete_checkbox = 0x7f0a020f;

  public static final int download_desc = 0x7f0a0210;

  public static final int download_discount = 0x7f0a0211;

  public static final int download_item = 0x7f0a0212;

  public static final int download_item_book_chapter_num = 0x7f0a0213;

  public static final int download_item_book_checkbox = 0x7f0a0214;

  public static final int download_item_book_cover = 0x7f0a0215;

  public static final int download_item_book_name = 0x7f0a0216;

  public static final int download_item_book_subclass = 0x7f0a0217;

  public static final int download_item_cancel = 0x7f0a0218;

  public static final int download_item_cover_wrap = 0x7f0a0219;

  public static final int download_item_state = 0x7f0a021a;

  public static final int download_list = 0x7f0a021b;

  public static final int download_list_state = 0x7f0a021c;

  public static final int download_list_view = 0x7f0a021d;

  public static final int download_manager_cancel = 0x7f0a021e;

  public static final int download_manager_edit = 0x7f0a021f;

  public static final int download_title = 0x7f0a0220;

  public static final int download_unlock_coin = 0x7f0a0221;

  public static final int download_unlock_coin_img = 0x7f0a0222;

  public static final int download_unlock_num = 0x7f0a0223;

  /**
   * The eight drag* names sort by the capital after "drag": A, C, D, E, L, R, S, U. That gives
   * 0x224 through 0x22b in that order. Pairs that read as opposites are not always neighbours:
   * dragLeft (0x228) and dragRight (0x229) are adjacent, but dragDown (0x226) and dragUp (0x22b)
   * are five apart, and dragEnd (0x227) and dragStart (0x22a) are three apart.
   */
  public static final int dragAnticlockwise = 0x7f0a0224;

  public static final int dragClockwise = 0x7f0a0225;

  public static final int dragDown = 0x7f0a0226;

  public static final int dragEnd = 0x7f0a0227;

  public static final int dragLeft = 0x7f0a0228;

  public static final int dragRight = 0x7f0a0229;

  public static final int dragStart = 0x7f0a022a;

  public static final int dragUp = 0x7f0a022b;

  public static final int drawer_view_content = 0x7f0a022c;

  public static final int dropdown_menu = 0x7f0a022d;

  public static final int dynamic_item = 0x7f0a022e;

  public static final int earn_rewards = 0x7f0a022f;

  public static final int earn_rewards_icon = 0x7f0a0230;

  public static final int earn_rewards_icon_arrow = 0x7f0a0231;

  public static final int earn_rewards_red_dot = 0x7f0a0232;

  public static final int earn_rewards_title = 0x7f0a0233;

  /**
   * easeIn precedes easeInOut as its prefix. easeInOut precedes easeOut because after the shared
   * "ease" the characters compare 'I' (0x49) with 'O' (0x4F). The values run 0x234, 0x235 and
   * 0x236. east follows at 0x237 because at the fourth character 'e' in "ease" is below 't' in
   * "east".
   */
  public static final int easeIn = 0x7f0a0234;

  public static final int easeInOut = 0x7f0a0235;

  public static final int easeOut = 0x7f0a0236;

  public static final int east = 0x7f0a0237;

  public static final int edge = 0x7f0a0238;

  public static final int edit_count = 0x7f0a0239;

  public static final int edit_count_max = 0x7f0a023a;

  public static final int edit_current_email = 0x7f0a023b;

  public static final int edit_current_email_container = 0x7f0a023c;

  public static final int edit_email = 0x7f0a023d;

  public static final int edit_email_code = 0x7f0a023e;

  public static final int edit_email_container = 0x7f0a023f;

  public static final int edit_new_email = 0x7f0a0240;

  public static final int edit_new_email_container = 0x7f0a0241;

  public static final int edit_pwd = 0x7f0a0242;

  public static final int edit_pwd_container = 0x7f0a0243;

  public static final int edit_query = 0x7f0a0244;

  public static final int elastic = 0x7f0a0245;

  public static final int email_loading_progress = 0x7f0a0246;

  public static final int email_name = 0x7f0a0247;

  public static final int email_suffix = 0x7f0a0248;

  /**
   * embed precedes end because 'm' (0x6D) is below 'n' (0x6E). end (0x24a) then precedes
   * endToStart (0x24b) as its prefix, and endToStart precedes the end_* run starting at 0x24c
   * because 'T' (0x54) is below '_' (0x5F). A prediction of a new name's slot that skips this
   * capital-before-underscore step comes out off by the length of the end_* run.
   */
  public static final int embed = 0x7f0a0249;

  public static final int end = 0x7f0a024a;

  public static final int endToStart = 0x7f0a024b;

  public static final int end_book_gift_tv = 0x7f0a024c;

  public static final int end_book_recommend_title = 0x7f0a024d;

  public static final int end_book_send_gift = 0x7f0a024e;

  public static final int end_book_share = 0x7f0a024f;

  public static final int end_book_vote = 0x7f0a0250;

  public static final int end_coupon_book_cover = 0x7f0a0251;

  public static final int end_coupon_book_name = 0x7f0a0252;

  public static final int end_coupon_button = 0x7f0a0253;

  public static final int end_coupon_gems = 0x7f0a0254;

  public static final int end_line = 0x7f0a0255;

  public static final int end_padder = 0x7f0a0256;

  public static final int end_read_progress = 0x7f0a0257;

  /**
   * enterAlways (0x258) is a strict prefix of enterAlwaysCollapsed (0x259), so it comes first.
   * Both follow end_read_progress: the first two characters "en" match, and then 'd' (0x64) is
   * below 't' (0x74). As a compile-time constant, 0x7f0a0258 is also what any caller holds,
   * whatever this file contains at run time.
   */
  public static final int enterAlways = 0x7f0a0258;

  public static final int enterAlwaysCollapsed = 0x7f0a0259;

  public static final int epoxy_model_group_child_container = 0x7f0a025a;

  public static final int epoxy_recycler_view_child_initial_size_id = 0x7f0a025b;

  public static final int epoxy_saved_view_style = 0x7f0a025c;

  public static final int epoxy_touch_helper_selection_status = 0x7f0a025d;

  public static final int epoxy_viewbinding = 0x7f0a025e;

  public static final int epoxy_visibility_tracker = 0x7f0a025f;

  public static final int error_btn = 0x7f0a0260;

  public static final int error_title = 0x7f0a0261;

  public static final int et_comment = 0x7f0a0262;

  public static final int event_group = 0x7f0a0263;

  public static final int ex_nick_name = 0x7f0a0264;

  public static final int exitUntilCollapsed = 0x7f0a0265;

  public static final int exit_cancel = 0x7f0a0266;

  public static final int exit_display = 0x7f0a0267;

  public static final int exit_hint_group = 0x7f0a0268;

  public static final int exit_ok = 0x7f0a0269;

  public static final int expand = 0x7f0a026a;

  public static final int expand_activities_button = 0x7f0a026b;

  public static final int expanded_menu = 0x7f0a026c;

  public static final int external_menu_list = 0x7f0a026d;

  public static final int external_view = 0x7f0a026e;

  public static final int facebook_name = 0x7f0a026f;

  public static final int facebook_switch = 0x7f0a0270;

  public static final int facebook_title = 0x7f0a0271;

  public static final int fade = 0x7f0a0272;

  public static final int fan_user_avatar = 0x7f0a0273;

  public static final int fan_user_head = 0x7f0a0274;

  public static final int fan_user_level = 0x7f0a0275;

  public static final int fan_user_name = 0x7f0a0276;

  public static final int fan_user_rank = 0x7f0a0277;

  public static final int fan_user_rank_num = 0x7f0a0278;

  public static final int featured_title_ranking = 0x7f0a0279;

  public static final int feed_back_addimage_title = 0x7f0a027a;

  public static final int feed_back_edit_count = 0x7f0a027b;

  public static final int feed_back_edit_input = 0x7f0a027c;

  public static final int feed_back_submit = 0x7f0a027d;

  public static final int feed_detail_list = 0x7f0a027e;

  public static final int feed_detail_refresh = 0x7f0a027f;

  public static final int feed_detail_status = 0x7f0a0280;

  public static final int feed_header_text = 0x7f0a0281;

  public static final int feed_reply_submit = 0x7f0a0282;

  public static final int feedback_action = 0x7f0a0283;

  public static final int feedback_action_mine = 0x7f0a0284;

  public static final int feedback_detail_content = 0x7f0a0285;

  public static final int feedback_detail_header_line = 0x7f0a0286;

  /**
   * The four feedback_detail_image_* values, 0x287 to 0x28a, are consecutive and rise with the
   * suffix. That is only because suffixes 1 to 4 are single digits and nothing else sorts between
   * them. A name feedback_detail_image_10 would take 0x288 and move _2, _3 and _4 up by one. So
   * arithmetic such as _1 + (n − 1) is correct only while that stays so.
   */
  public static final int feedback_detail_image_1 = 0x7f0a0287;

  public static final int feedback_detail_image_2 = 0x7f0a0288;

  public static final int feedback_detail_image_3 = 0x7f0a0289;

  public static final int feedback_detail_image_4 = 0x7f0a028a;

  public static final int feedback_detail_image_group = 0x7f0a028b;

  public static final int feedback_detail_time = 0x7f0a028c;

  public static final int feedback_detail_type = 0x7f0a028d;

  public static final int feedback_reply_content = 0x7f0a028e;

  public static final int feedback_reply_image_1 = 0x7f0a028f;

  public static final int feedback_reply_image_2 = 0x7f0a0290;

  public static final int feedback_reply_image_3 = 0x7f0a0291;

  public static final int feedback_reply_image_4 = 0x7f0a0292;

  public static final int feedback_reply_image_group = 0x7f0a0293;

  public static final int feedback_reply_time = 0x7f0a0294;

  public static final int feedback_reply_title = 0x7f0a0295;

  public static final int feedback_reply_user_avatar = 0x7f0a0296;

  public static final int feedback_reply_user_content = 0x7f0a0297;

  public static final int feedback_reply_user_image_1 = 0x7f0a0298;

  public static final int feedback_reply_user_image_2 = 0x7f0a0299;

  public static final int feedback_reply_user_image_3 = 0x7f0a029a;

  public static final int feedback_reply_user_image_4 = 0x7f0a029b;

  public static final int feedback_reply_user_image_group = 0x7f0a029c;

  public static final int feedback_reply_user_nick = 0x7f0a029d;

  public static final int feedback_reply_user_time = 0x7f0a029e;

  /**
   * This is separate from FILL (0x7f0a000c) and FILL_AND_STROKE (0x7f0a000d): the lowercase name
   * is at index 671 (0x29f), while the capitals sit near the start. fill precedes fill_horizontal
   * and fill_vertical as their prefix. filled comes after both because '_' (0x5F) is below 'e'
   * (0x65), so the order is fill 0x29f, fill_horizontal 0x2a0, fill_vertical 0x2a1, filled 0x2a2.
   */
  public static final int fill = 0x7f0a029f;

  public static final int fill_horizontal = 0x7f0a02a0;

  public static final int fill_vertical = 0x7f0a02a1;

  public static final int filled = 0x7f0a02a2;

  public static final int filter_group = 0x7f0a02a3;

  public static final int filter_line = 0x7f0a02a4;

  public static final int filter_sort = 0x7f0a02a5;

  public static final int filter_sort_title = 0x7f0a02a6;

  public static final int filter_status = 0x7f0a02a7;

  public static final int filter_status_title = 0x7f0a02a8;

  public static final int filter_submit = 0x7f0a02a9;

  public static final int filter_tag = 0x7f0a02aa;

  public static final int filter_tag_title = 0x7f0a02ab;

  public static final int finger = 0x7f0a02ac;

  public static final int fitCenter = 0x7f0a02ad;

  public static final int fitEnd = 0x7f0a02ae;

  public static final int fitStart = 0x7f0a02af;

  public static final int fitToContents = 0x7f0a02b0;

  public static final int fitXY = 0x7f0a02b1;

  public static final int fixed = 0x7f0a02b2;

  public static final int fl_container = 0x7f0a02b3;

  public static final int fl_content_wrapper = 0x7f0a02b4;

  public static final int fl_loading_purchase = 0x7f0a02b5;

  public static final int fl_reward_value_parent = 0x7f0a02b6;

  public static final int fl_search = 0x7f0a02b7;

  public static final int flex_end = 0x7f0a02b8;

  public static final int flex_start = 0x7f0a02b9;

  public static final int flip = 0x7f0a02ba;

  public static final int floating = 0x7f0a02bb;

  public static final int forever = 0x7f0a02bc;

  public static final int forward = 0x7f0a02bd;

  public static final int forward_top_bg = 0x7f0a02be;

  public static final int fragment_container_view_tag = 0x7f0a02bf;

  public static final int frameLayout = 0x7f0a02c0;

  public static final int frost = 0x7f0a02c1;

  public static final int fullscreen_header = 0x7f0a02c2;

  public static final int genre_img = 0x7f0a02c3;

  public static final int genre_item_book_cover = 0x7f0a02c4;

  public static final int genre_item_book_desc = 0x7f0a02c5;

  public static final int genre_item_book_name = 0x7f0a02c6;

  public static final int genre_list_list = 0x7f0a02c7;

  public static final int genre_list_refresh = 0x7f0a02c8;

  public static final int genre_list_state = 0x7f0a02c9;

  public static final int genre_page_list = 0x7f0a02ca;

  public static final int genre_page_refresh = 0x7f0a02cb;

  public static final int genre_page_state = 0x7f0a02cc;

  public static final int genre_title = 0x7f0a02cd;

  public static final int genre_top_list = 0x7f0a02ce;

  public static final int genre_top_title = 0x7f0a02cf;

  public static final int get_it = 0x7f0a02d0;

  public static final int ghost_view = 0x7f0a02d1;

  public static final int ghost_view_holder = 0x7f0a02d2;

  public static final int gift_list_refresh = 0x7f0a02d3;

  public static final int gift_list_rv = 0x7f0a02d4;

  public static final int gift_list_state = 0x7f0a02d5;

  public static final int gift_success_frame = 0x7f0a02d6;

  public static final int gift_success_image = 0x7f0a02d7;

  public static final int glide_custom_view_target_tag = 0x7f0a02d8;

  /**
   * gone (0x2d9), invisible (0x356) and visible (0x7e1) are resource IDs far apart from one
   * another. None equals the platform's View.GONE (8), View.INVISIBLE (4) or View.VISIBLE (0), so
   * none of them can stand in for a visibility argument. gone follows glide_custom_view_target_tag
   * because at the second character 'l' (0x6C) is below 'o' (0x6F).
   */
  public static final int gone = 0x7f0a02d9;

  public static final int google_name = 0x7f0a02da;

  public static final int google_switch = 0x7f0a02db;

  public static final int google_title = 0x7f0a02dc;

  public static final int gp_menu_restore = 0x7f0a02dd;

  public static final int gp_sku_tip_help = 0x7f0a02de;

  public static final int graph = 0x7f0a02df;

  public static final int graph_wrap = 0x7f0a02e0;

  public static final int group_divider = 0x7f0a02e1;

  public static final int group_google = 0x7f0a02e2;

  public static final int grouping = 0x7f0a02e3;

  public static final int groups = 0x7f0a02e4;

  public static final int guide = 0x7f0a02e5;

  public static final int guide1 = 0x7f0a02e6;

  public static final int guide2 = 0x7f0a02e7;

  public static final int guide_layout = 0x7f0a02e8;

  public static final int guide_line_center = 0x7f0a02e9;

  public static final int guide_line_end = 0x7f0a02ea;

  public static final int guide_line_start = 0x7f0a02eb;

  public static final int guide_reader_root = 0x7f0a02ec;

  public static final int hardware = 0x7f0a02ed;

  public static final int header = 0x7f0a02ee;

  public static final int header1 = 0x7f0a02ef;

  public static final int header_root = 0x7f0a02f0;

  public static final int header_title = 0x7f0a02f1;

  public static final int header_view = 0x7f0a02f2;

  public static final int help_center = 0x7f0a02f3;

  public static final int help_center_icon = 0x7f0a02f4;

  public static final int help_center_text = 0x7f0a02f5;

  public static final int hideable = 0x7f0a02f6;

  public static final int hint = 0x7f0a02f7;

  public static final int history_delete = 0x7f0a02f8;

  public static final int history_delete_cb = 0x7f0a02f9;

  public static final int history_item_book_chapter = 0x7f0a02fa;

  public static final int history_item_book_checkbox = 0x7f0a02fb;

  public static final int history_item_book_cover = 0x7f0a02fc;

  public static final int history_item_book_name = 0x7f0a02fd;

  public static final int history_item_book_time = 0x7f0a02fe;

  public static final int history_item_cover_wrap = 0x7f0a02ff;

  public static final int history_list = 0x7f0a0300;

  public static final int history_list_state = 0x7f0a0301;

  public static final int history_manager_cancel = 0x7f0a0302;

  public static final int history_manager_edit = 0x7f0a0303;

  /**
   * home (0x304) is a prefix of homeAsUp (0x305). homeAsUp precedes home_book_root_layout (0x306)
   * because 'A' (0x41) is below '_' (0x5F). So the camelCase extension of a word lands between the
   * word and its snake_case extensions. The same pattern appears for action, end, start, text and
   * title in this list.
   */
  public static final int home = 0x7f0a0304;

  public static final int homeAsUp = 0x7f0a0305;

  public static final int home_book_root_layout = 0x7f0a0306;

  public static final int home_category_container = 0x7f0a0307;

  public static final int home_channels_list = 0x7f0a0308;

  public static final int home_item_book_category = 0x7f0a0309;

  public static final int home_item_book_cover = 0x7f0a030a;

  public static final int home_item_book_desc = 0x7f0a030b;

  public static final int home_item_book_name = 0x7f0a030c;

  public static final int home_item_book_score = 0x7f0a030d;

  public static final int home_more_list = 0x7f0a030e;

  public static final int home_more_refresh = 0x7f0a030f;

  public static final int home_more_state = 0x7f0a0310;

  public static final int home_page_age_class = 0x7f0a0311;

  public static final int home_page_author = 0x7f0a0312;

  public static final int home_page_book_cover = 0x7f0a0313;

  public static final int home_page_book_title = 0x7f0a0314;

  public static final int home_page_bottom_tips = 0x7f0a0315;

  public static final int home_page_desc_ctl = 0x7f0a0316;

  public static final int home_page_list = 0x7f0a0317;

  public static final int home_page_read_num = 0x7f0a0318;

  public static final int home_page_refresh = 0x7f0a0319;

  public static final int home_page_reviews = 0x7f0a031a;

  public static final int home_page_rewards = 0x7f0a031b;

  public static final int home_page_rewards_close = 0x7f0a031c;

  public static final int home_page_score = 0x7f0a031d;

  public static final int home_page_state = 0x7f0a031e;

  public static final int home_recommend_banner = 0x7f0a031f;

  /**
   * This is index 800, written 0x320, with decimal value 2131362592. It follows
   * home_recommend_banner because at the third character 'm' (0x6D) is below 'n' (0x6E). It
   * precedes horizontal because at the third character 'n' is below 'r'. A round index like this
   * carries no meaning; it is simply the 801st name in ASCII order.
   */
  public static final int honorRequest = 0x7f0a0320;

  public static final int horizontal = 0x7f0a0321;

  public static final int horizontal_only = 0x7f0a0322;

  public static final int ic_coin = 0x7f0a0323;

  public static final int ic_comment = 0x7f0a0324;

  public static final int ic_follow = 0x7f0a0325;

  public static final int ic_gems = 0x7f0a0326;

  public static final int ic_payment_vouchers = 0x7f0a0327;

  public static final int ic_system = 0x7f0a0328;

  public static final int ic_vouchers = 0x7f0a0329;

  public static final int ic_writer = 0x7f0a032a;

  public static final int icon = 0x7f0a032b;

  public static final int icon_fan_rank_one = 0x7f0a032c;

  public static final int icon_fan_rank_three = 0x7f0a032d;

  public static final int icon_fan_rank_two = 0x7f0a032e;

  public static final int icon_group = 0x7f0a032f;

  public static final int icon_only = 0x7f0a0330;

  public static final int ifRoom = 0x7f0a0331;

  public static final int ignore = 0x7f0a0332;

  public static final int ignoreRequest = 0x7f0a0333;

  public static final int image = 0x7f0a0334;

  public static final int image_view_crop = 0x7f0a0335;

  public static final int image_view_logo = 0x7f0a0336;

  public static final int image_view_state_aspect_ratio = 0x7f0a0337;

  public static final int image_view_state_rotate = 0x7f0a0338;

  public static final int image_view_state_scale = 0x7f0a0339;

  public static final int img_grid = 0x7f0a033a;

  public static final int img_grid_count = 0x7f0a033b;

  public static final int img_group = 0x7f0a033c;

  public static final int img_main_language = 0x7f0a033d;

  public static final int img_main_language_code = 0x7f0a033e;

  public static final int img_main_message = 0x7f0a033f;

  public static final int img_main_message_red_dot = 0x7f0a0340;

  public static final int img_main_search = 0x7f0a0341;

  public static final int img_main_sign = 0x7f0a0342;

  public static final int img_top = 0x7f0a0343;

  public static final int img_top_background = 0x7f0a0344;

  public static final int immediateStop = 0x7f0a0345;

  public static final int include1 = 0x7f0a0346;

  public static final int include2 = 0x7f0a0347;

  public static final int included = 0x7f0a0348;

  public static final int indeterminate = 0x7f0a0349;

  public static final int index_book_image = 0x7f0a034a;

  public static final int index_book_title = 0x7f0a034b;

  public static final int index_left_back = 0x7f0a034c;

  public static final int index_list_list = 0x7f0a034d;

  public static final int index_list_refresh = 0x7f0a034e;

  public static final int index_list_state = 0x7f0a034f;

  public static final int indicator_container = 0x7f0a0350;

  public static final int info = 0x7f0a0351;

  public static final int inline = 0x7f0a0352;

  public static final int input_mail_root = 0x7f0a0353;

  public static final int interstitial_close = 0x7f0a0354;

  public static final int interstitial_view = 0x7f0a0355;

  public static final int invisible = 0x7f0a0356;

  public static final int inward = 0x7f0a0357;

  /**
   * Every constant here has 0x7f as its top byte (value >>> 24 is 127). The platform's
   * View.setTag(int, Object) throws IllegalArgumentException for any key whose top byte is below
   * 2, so each of these values passes that check. A small literal such as 1 would not. This one is
   * index 856 (0x358).
   */
  public static final int is_pooling_container_tag = 0x7f0a0358;

  public static final int italic = 0x7f0a0359;

  public static final int item_actcenter_expired = 0x7f0a035a;

  public static final int item_actcenter_image = 0x7f0a035b;

  public static final int item_actcenter_ongoing = 0x7f0a035c;

  public static final int item_actcenter_time = 0x7f0a035d;

  public static final int item_actcenter_title = 0x7f0a035e;

  public static final int item_batch_record_title = 0x7f0a035f;

  public static final int item_book_cv = 0x7f0a0360;

  public static final int item_book_detail_title = 0x7f0a0361;

  public static final int item_book_info = 0x7f0a0362;

  public static final int item_book_iv = 0x7f0a0363;

  public static final int item_book_rank = 0x7f0a0364;

  public static final int item_book_score = 0x7f0a0365;

  public static final int item_book_sort = 0x7f0a0366;

  public static final int item_book_title = 0x7f0a0367;

  public static final int item_book_view = 0x7f0a0368;

  public static final int item_chapter_record_count = 0x7f0a0369;

  public static final int item_chapter_record_detail = 0x7f0a036a;

  public static final int item_chapter_record_title = 0x7f0a036b;

  public static final int item_clear = 0x7f0a036c;

  public static final int item_event_cover = 0x7f0a036d;

  public static final int item_event_desc = 0x7f0a036e;

  public static final int item_event_name = 0x7f0a036f;

  public static final int item_event_root = 0x7f0a0370;

  public static final int item_feed_back_img = 0x7f0a0371;

  public static final int item_feed_back_img_remove = 0x7f0a0372;

  public static final int item_history_clear = 0x7f0a0373;

  public static final int item_history_word = 0x7f0a0374;

  public static final int item_hot_img = 0x7f0a0375;

  public static final int item_hot_word = 0x7f0a0376;

  public static final int item_index_name = 0x7f0a0377;

  public static final int item_message_book_cv = 0x7f0a0378;

  public static final int item_message_desc = 0x7f0a0379;

  public static final int item_message_hint = 0x7f0a037a;

  public static final int item_message_img = 0x7f0a037b;

  public static final int item_message_line = 0x7f0a037c;

  public static final int item_message_time_stamp = 0x7f0a037d;

  public static final int item_message_title = 0x7f0a037e;

  public static final int item_pack_image = 0x7f0a037f;

  public static final int item_pack_num = 0x7f0a0380;

  public static final int item_pack_selected = 0x7f0a0381;

  public static final int item_pack_view = 0x7f0a0382;

  public static final int item_payment_cny = 0x7f0a0383;

  public static final int item_payment_coin = 0x7f0a0384;

  public static final int item_payment_time = 0x7f0a0385;

  public static final int item_payment_vouchers = 0x7f0a0386;

  public static final int item_premium_create_time = 0x7f0a0387;

  public static final int item_premium_num = 0x7f0a0388;

  public static final int item_premium_period = 0x7f0a0389;

  public static final int item_premium_title = 0x7f0a038a;

  public static final int item_premium_unit = 0x7f0a038b;

  public static final int item_premium_vouchers = 0x7f0a038c;

  public static final int item_product_badge = 0x7f0a038d;

  public static final int item_product_local_price = 0x7f0a038e;

  public static final int item_product_top = 0x7f0a038f;

  public static final int item_ranking_book_cover = 0x7f0a0390;

  public static final int item_ranking_book_rank = 0x7f0a0391;

  public static final int item_ranking_book_title = 0x7f0a0392;

  public static final int item_reward_coin = 0x7f0a0393;

  public static final int item_reward_image = 0x7f0a0394;

  public static final int item_reward_selected = 0x7f0a0395;

  public static final int item_reward_view = 0x7f0a0396;

  public static final int item_root = 0x7f0a0397;

  public static final int item_shelf_chapter = 0x7f0a0398;

  public static final int item_shelf_chapter_folder = 0x7f0a0399;

  public static final int item_shelf_checkbox = 0x7f0a039a;

  public static final int item_shelf_cover = 0x7f0a039b;

  public static final int item_shelf_cover_wrap = 0x7f0a039c;

  public static final int item_shelf_cover_wrap_folder = 0x7f0a039d;

  public static final int item_shelf_folder_cover1 = 0x7f0a039e;

  public static final int item_shelf_folder_cover2 = 0x7f0a039f;

  public static final int item_shelf_folder_cover3 = 0x7f0a03a0;

  public static final int item_shelf_folder_cover4 = 0x7f0a03a1;

  public static final int item_shelf_name = 0x7f0a03a2;

  public static final int item_shelf_name_folder = 0x7f0a03a3;

  public static final int item_shelf_shadow = 0x7f0a03a4;

  public static final int item_shelf_shadow_folder = 0x7f0a03a5;

  public static final int item_subscribe_record_count = 0x7f0a03a6;

  public static final int item_subscribe_record_cover = 0x7f0a03a7;

  public static final int item_subscribe_record_detail = 0x7f0a03a8;

  public static final int item_subscribe_record_time = 0x7f0a03a9;

  public static final int item_subscribe_record_title = 0x7f0a03aa;

  public static final int item_subscribe_unlocked_chapter = 0x7f0a03ab;

  public static final int item_subscribe_unlocked_chapter_time = 0x7f0a03ac;

  public static final int item_title = 0x7f0a03ad;

  public static final int item_top_bg = 0x7f0a03ae;

  /**
   * This is at 0x3af, right after item_top_bg (0x3ae): after the shared "item_to", 'p' (0x70) is
   * below 'u' (0x75). item_vip_lock comes next at 0x3b0 because 'v' is above 't'. Alphabetical
   * neighbours of unrelated meaning end up with adjacent numbers, so closeness in value says
   * nothing about how two names relate.
   */
  public static final int item_touch_helper_previous_elevation = 0x7f0a03af;

  public static final int item_vip_lock = 0x7f0a03b0;

  public static final int item_vip_unlock = 0x7f0a03b1;

  public static final int item_word = 0x7f0a03b2;

  public static final int iv_arrow = 0x7f0a03b3;

  public static final int iv_background = 0x7f0a03b4;

  public static final int iv_channel_icon = 0x7f0a03b5;

  public static final int iv_download = 0x7f0a03b6;

  public static final int iv_icon = 0x7f0a03b7;

  public static final int iv_preferred = 0x7f0a03b8;

  public static final int iv_prize_icon = 0x7f0a03b9;

  public static final int iv_selected = 0x7f0a03ba;

  public static final int iv_unlock = 0x7f0a03bb;

  public static final int iv_updated_logo = 0x7f0a03bc;

  public static final int iv_updated_logo_folder = 0x7f0a03bd;

  public static final int iv_wallet_help = 0x7f0a03be;

  public static final int jumpToEnd = 0x7f0a03bf;

  public static final int jumpToStart = 0x7f0a03c0;

  public static final int labeled = 0x7f0a03c1;

  public static final int language_select_item_bg = 0x7f0a03c2;

  public static final int language_select_item_check = 0x7f0a03c3;

  public static final int language_select_item_decoration = 0x7f0a03c4;

  public static final int language_select_item_text = 0x7f0a03c5;

  public static final int language_select_list = 0x7f0a03c6;

  public static final int large = 0x7f0a03c7;

  public static final int layout = 0x7f0a03c8;

  public static final int layout_aspect_ratio = 0x7f0a03c9;

  public static final int layout_rotate_wheel = 0x7f0a03ca;

  public static final int layout_scale_wheel = 0x7f0a03cb;

  public static final int left = 0x7f0a03cc;

  public static final int leftToRight = 0x7f0a03cd;

  public static final int left_to_right = 0x7f0a03ce;

  public static final int legacy = 0x7f0a03cf;

  public static final int lib_download_list = 0x7f0a03d0;

  public static final int lib_download_list_down = 0x7f0a03d1;

  public static final int lib_filters = 0x7f0a03d2;

  public static final int lib_filters_type = 0x7f0a03d3;

  public static final int lib_my_unlocked = 0x7f0a03d4;

  public static final int lib_remove_mark = 0x7f0a03d5;

  public static final int lib_sort = 0x7f0a03d6;

  public static final int lib_sort_type = 0x7f0a03d7;

  public static final int library_book_root = 0x7f0a03d8;

  public static final int library_folder_root = 0x7f0a03d9;

  public static final int library_list_state = 0x7f0a03da;

  public static final int library_recommend_banner = 0x7f0a03db;

  public static final int library_recommend_banner_card = 0x7f0a03dc;

  public static final int light = 0x7f0a03dd;

  public static final int limit_time = 0x7f0a03de;

  public static final int line = 0x7f0a03df;

  /**
   * line (0x3df) precedes line1, line2 and line3 (0x3e0–0x3e2) as their prefix. linear at 0x3e3
   * comes after the numbered three because digits (0x31–0x33) are below 'a' (0x61). A new line4
   * would take 0x3e3 and push linear, the link_to_* names and the rest of the list up by one.
   */
  public static final int line1 = 0x7f0a03e0;

  public static final int line2 = 0x7f0a03e1;

  public static final int line3 = 0x7f0a03e2;

  public static final int linear = 0x7f0a03e3;

  public static final int link_to_apple = 0x7f0a03e4;

  public static final int link_to_facebook = 0x7f0a03e5;

  public static final int link_to_google = 0x7f0a03e6;

  public static final int listMode = 0x7f0a03e7;

  public static final int list_container = 0x7f0a03e8;

  public static final int list_item = 0x7f0a03e9;

  public static final int ll_container = 0x7f0a03ea;

  public static final int ll_copy = 0x7f0a03eb;

  public static final int ll_my_unlock = 0x7f0a03ec;

  public static final int ll_topup_history = 0x7f0a03ed;

  public static final int ll_vouchers_history = 0x7f0a03ee;

  /**
   * The three load_more_* names order as load_end_view (0x3ef), load_fail_view (0x3f0), then
   * loading_view (0x3f1). 'e' is below 'f', and "load_" precedes "loadi" because '_' is below 'i'.
   * The same comparison puts the whole load_more_* group ahead of loading_layout at 0x3f2.
   */
  public static final int load_more_load_end_view = 0x7f0a03ef;

  public static final int load_more_load_fail_view = 0x7f0a03f0;

  public static final int load_more_loading_view = 0x7f0a03f1;

  public static final int loading_layout = 0x7f0a03f2;

  public static final int loading_progress = 0x7f0a03f3;

  public static final int loading_text = 0x7f0a03f4;

  public static final int login_bg = 0x7f0a03f5;

  public static final int login_btn = 0x7f0a03f6;

  public static final int login_des = 0x7f0a03f7;

  public static final int login_email = 0x7f0a03f8;

  public static final int login_email_img = 0x7f0a03f9;

  public static final int login_email_text = 0x7f0a03fa;

  public static final int login_facebook = 0x7f0a03fb;

  public static final int login_facebook_btn = 0x7f0a03fc;

  public static final int login_facebook_img = 0x7f0a03fd;

  public static final int login_facebook_text = 0x7f0a03fe;

  public static final int login_google = 0x7f0a03ff;

  public static final int login_google_img = 0x7f0a0400;

  public static final int login_google_text = 0x7f0a0401;

  public static final int login_hint = 0x7f0a0402;

  public static final int login_loading_progress = 0x7f0a0403;

  public static final int login_logo = 0x7f0a0404;

  public static final int login_mark_bg = 0x7f0a0405;

  public static final int login_skip = 0x7f0a0406;

  public static final int login_title = 0x7f0a0407;

  public static final int lottie_layer_name = 0x7f0a0408;

  public static final int lv_loading = 0x7f0a0409;

  public static final int lyt_appbar = 0x7f0a040a;

  /**
   * The digit in this name sets its place: '3' (0x33) is below every letter, so it precedes
   * main_bottom_nav_featured (0x40c). It follows lyt_appbar (0x40a) because 'l' is below 'm'. It
   * is index 1035, with decimal value 2131362827.
   */
  public static final int m3_side_sheet = 0x7f0a040b;

  public static final int main_bottom_nav_featured = 0x7f0a040c;

  public static final int main_bottom_nav_genres = 0x7f0a040d;

  public static final int main_bottom_nav_library = 0x7f0a040e;

  public static final int main_bottom_nav_mine = 0x7f0a040f;

  public static final int main_fragment_container = 0x7f0a0410;

  public static final int main_home_container = 0x7f0a0411;

  public static final int main_home_navigation = 0x7f0a0412;

  public static final int main_status = 0x7f0a0413;

  public static final int main_type_pager = 0x7f0a0414;

  public static final int main_type_tab = 0x7f0a0415;

  public static final int marquee = 0x7f0a0416;

  public static final int mask = 0x7f0a0417;

  public static final int mask2 = 0x7f0a0418;

  public static final int mask3 = 0x7f0a0419;

  public static final int masked = 0x7f0a041a;

  public static final int match_constraint = 0x7f0a041b;

  public static final int match_parent = 0x7f0a041c;

  public static final int material_clock_display = 0x7f0a041d;

  public static final int material_clock_display_and_toggle = 0x7f0a041e;

  public static final int material_clock_face = 0x7f0a041f;

  public static final int material_clock_hand = 0x7f0a0420;

  public static final int material_clock_level = 0x7f0a0421;

  public static final int material_clock_period_am_button = 0x7f0a0422;

  public static final int material_clock_period_pm_button = 0x7f0a0423;

  public static final int material_clock_period_toggle = 0x7f0a0424;

  public static final int material_hour_text_input = 0x7f0a0425;

  public static final int material_hour_tv = 0x7f0a0426;

  public static final int material_label = 0x7f0a0427;

  public static final int material_minute_text_input = 0x7f0a0428;

  public static final int material_minute_tv = 0x7f0a0429;

  public static final int material_textinput_timepicker = 0x7f0a042a;

  public static final int material_timepicker_cancel_button = 0x7f0a042b;

  public static final int material_timepicker_container = 0x7f0a042c;

  public static final int material_timepicker_mode_button = 0x7f0a042d;

  public static final int material_timepicker_ok_button = 0x7f0a042e;

  public static final int material_timepicker_view = 0x7f0a042f;

  public static final int material_value_index = 0x7f0a0430;

  public static final int matrix = 0x7f0a0431;

  public static final int media_actions = 0x7f0a0432;

  public static final int media_view = 0x7f0a0433;

  public static final int menu_crop = 0x7f0a0434;

  public static final int menu_loader = 0x7f0a0435;

  public static final int message = 0x7f0a0436;

  public static final int message_book_cover = 0x7f0a0437;

  public static final int message_book_title = 0x7f0a0438;

  public static final int message_create_time = 0x7f0a0439;

  public static final int message_icon = 0x7f0a043a;

  public static final int message_list = 0x7f0a043b;

  public static final int message_list_refresh = 0x7f0a043c;

  public static final int message_list_state = 0x7f0a043d;

  public static final int message_menu_more_bg = 0x7f0a043e;

  public static final int message_menu_more_delete = 0x7f0a043f;

  public static final int message_menu_more_detail = 0x7f0a0440;

  public static final int message_menu_more_read = 0x7f0a0441;

  public static final int message_more = 0x7f0a0442;

  public static final int message_more_view = 0x7f0a0443;

  public static final int message_page_state = 0x7f0a0444;

  public static final int message_text = 0x7f0a0445;

  public static final int message_title = 0x7f0a0446;

  public static final int message_top = 0x7f0a0447;

  public static final int message_view_more = 0x7f0a0448;

  public static final int messenger_send_button = 0x7f0a0449;

  public static final int middle = 0x7f0a044a;

  public static final int mine_recommend_banner = 0x7f0a044b;

  public static final int mine_recommend_banner_wrap = 0x7f0a044c;

  public static final int mini = 0x7f0a044d;

  public static final int mission_ad_button_complete = 0x7f0a044e;

  public static final int mission_ad_desc = 0x7f0a044f;

  public static final int mission_ad_desc_img = 0x7f0a0450;

  public static final int mission_ad_finish = 0x7f0a0451;

  public static final int mission_ad_timing = 0x7f0a0452;

  public static final int mission_daily_action = 0x7f0a0453;

  public static final int mission_daily_button = 0x7f0a0454;

  public static final int mission_daily_button_image = 0x7f0a0455;

  public static final int mission_daily_button_text = 0x7f0a0456;

  public static final int mission_daily_desc = 0x7f0a0457;

  public static final int mission_daily_name = 0x7f0a0458;

  public static final int mission_daily_progress = 0x7f0a0459;

  public static final int mission_finish = 0x7f0a045a;

  public static final int mission_list = 0x7f0a045b;

  public static final int mission_point_store = 0x7f0a045c;

  public static final int mission_point_store_view = 0x7f0a045d;

  public static final int mission_read_button_complete = 0x7f0a045e;

  public static final int mission_read_name = 0x7f0a045f;

  public static final int mission_refresh = 0x7f0a0460;

  public static final int mission_reward_point = 0x7f0a0461;

  public static final int mission_reward_value = 0x7f0a0462;

  public static final int mission_reward_value_parent = 0x7f0a0463;

  public static final int mission_status = 0x7f0a0464;

  public static final int month_grid = 0x7f0a0465;

  public static final int month_navigation_bar = 0x7f0a0466;

  public static final int month_navigation_fragment_toggle = 0x7f0a0467;

  public static final int month_navigation_next = 0x7f0a0468;

  public static final int month_navigation_previous = 0x7f0a0469;

  public static final int month_title = 0x7f0a046a;

  public static final int more = 0x7f0a046b;

  public static final int motion_base = 0x7f0a046c;

  public static final int motion_menu_down = 0x7f0a046d;

  public static final int motion_menu_icon = 0x7f0a046e;

  public static final int motion_menu_message_text = 0x7f0a046f;

  public static final int motion_menu_message_text_bg = 0x7f0a0470;

  public static final int motion_menu_red_dot = 0x7f0a0471;

  public static final int motion_menu_title = 0x7f0a0472;

  public static final int motion_menu_up = 0x7f0a0473;

  /**
   * The mtrl_* names sort after every motion_* name because at the second character 't' (0x74) is
   * above 'o' (0x6F). The 23 mtrl_* names then fill 0x474 through 0x48a, and multiply follows at
   * 0x48b because 'u' in "mu" is above 't' in "mt".
   */
  public static final int mtrl_anchor_parent = 0x7f0a0474;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a0475;

  public static final int mtrl_calendar_days_of_week = 0x7f0a0476;

  public static final int mtrl_calendar_frame = 0x7f0a0477;

  public static final int mtrl_calendar_main_pane = 0x7f0a0478;

  public static final int mtrl_calendar_months = 0x7f0a0479;

  public static final int mtrl_calendar_selection_frame = 0x7f0a047a;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a047b;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a047c;

  public static final int mtrl_card_checked_layer_id = 0x7f0a047d;

  public static final int mtrl_child_content_container = 0x7f0a047e;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a047f;

  public static final int mtrl_motion_snapshot_view = 0x7f0a0480;

  public static final int mtrl_picker_fullscreen = 0x7f0a0481;

  public static final int mtrl_picker_header = 0x7f0a0482;

  public static final int mtrl_picker_header_selection_text = 0x7f0a0483;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a0484;

  public static final int mtrl_picker_header_toggle = 0x7f0a0485;

  public static final int mtrl_picker_text_input_date = 0x7f0a0486;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a0487;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a0488;

  public static final int mtrl_picker_title_text = 0x7f0a0489;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a048a;

  public static final int multiply = 0x7f0a048b;

  /**
   * nCoins sorts before navigation_* because its second character 'C' (0x43) is below 'a' (0x61).
   * Among the six names made of 'n' plus a capital, the order is Coins, CoinsValue, Gems,
   * GemsValue, Vouchers, VouchersValue, first by capital and then by prefix. They take 0x48c
   * through 0x491.
   */
  public static final int nCoins = 0x7f0a048c;

  public static final int nCoinsValue = 0x7f0a048d;

  public static final int nGems = 0x7f0a048e;

  public static final int nGemsValue = 0x7f0a048f;

  public static final int nVouchers = 0x7f0a0490;

  public static final int nVouchersValue = 0x7f0a0491;

  public static final int navigation_bar_item_active_indicator_view = 0x7f0a0492;

  public static final int navigation_bar_item_icon_container = 0x7f0a0493;

  public static final int navigation_bar_item_icon_view = 0x7f0a0494;

  public static final int navigation_bar_item_labels_group = 0x7f0a0495;

  public static final int navigation_bar_item_large_label_view = 0x7f0a0496;

  public static final int navigation_bar_item_small_label_view = 0x7f0a0497;

  public static final int navigation_header_container = 0x7f0a0498;

  public static final int negative = 0x7f0a0499;

  /**
   * never (0x49a) precedes neverCompleteToEnd (0x49b) and neverCompleteToStart (0x49c).
   * never_display comes after both at 0x49d because 'C' is below '_'. The two neverCompleteTo*
   * names first differ at 'E' versus 'S'.
   */
  public static final int never = 0x7f0a049a;

  public static final int neverCompleteToEnd = 0x7f0a049b;

  public static final int neverCompleteToStart = 0x7f0a049c;

  public static final int never_display = 0x7f0a049d;

  public static final int new_email_title = 0x7f0a049e;

  public static final int nick_name = 0x7f0a049f;

  public static final int nick_name_container = 0x7f0a04a0;

  public static final int nick_name_des = 0x7f0a04a1;

  public static final int noFields = 0x7f0a04a2;

  public static final int noScroll = 0x7f0a04a3;

  public static final int noState = 0x7f0a04a4;

  public static final int none = 0x7f0a04a5;

  public static final int normal = 0x7f0a04a6;

  public static final int north = 0x7f0a04a7;

  public static final int notice_check = 0x7f0a04a8;

  public static final int notice_content = 0x7f0a04a9;

  public static final int notice_tips_left_btn = 0x7f0a04aa;

  public static final int notice_tips_right_btn = 0x7f0a04ab;

  public static final int notice_title = 0x7f0a04ac;

  public static final int notification_background = 0x7f0a04ad;

  public static final int notification_delete = 0x7f0a04ae;

  public static final int notification_divider = 0x7f0a04af;

  public static final int notification_edit = 0x7f0a04b0;

  public static final int notification_main_column = 0x7f0a04b1;

  public static final int notification_main_column_container = 0x7f0a04b2;

  public static final int notifier_container = 0x7f0a04b3;

  public static final int notifier_view_button = 0x7f0a04b4;

  public static final int notifier_view_icon = 0x7f0a04b5;

  public static final int notifier_view_message = 0x7f0a04b6;

  public static final int nowrap = 0x7f0a04b7;

  public static final int off = 0x7f0a04b8;

  public static final int on = 0x7f0a04b9;

  public static final int onInterceptTouchReturnSwipe = 0x7f0a04ba;

  public static final int open_graph = 0x7f0a04bb;

  /**
   * This is index 1212 (0x4bc). "original_price" sorts among the o names, while price is at 0x4f2,
   * 54 positions later, even though the names share a word. Values group names by their first
   * differing character, never by shared suffixes or meaning.
   */
  public static final int original_price = 0x7f0a04bc;

  public static final int outline = 0x7f0a04bd;

  public static final int outward = 0x7f0a04be;

  public static final int overshoot = 0x7f0a04bf;

  public static final int packed = 0x7f0a04c0;

  public static final int page = 0x7f0a04c1;

  public static final int parallax = 0x7f0a04c2;

  public static final int parent = 0x7f0a04c3;

  public static final int parentPanel = 0x7f0a04c4;

  public static final int parentRelative = 0x7f0a04c5;

  public static final int parent_matrix = 0x7f0a04c6;

  public static final int password_toggle = 0x7f0a04c7;

  public static final int path = 0x7f0a04c8;

  public static final int pathRelative = 0x7f0a04c9;

  public static final int payGoogle = 0x7f0a04ca;

  public static final int payGoogleImg = 0x7f0a04cb;

  public static final int payGoogleView = 0x7f0a04cc;

  public static final int payHuawei = 0x7f0a04cd;

  public static final int payHuaweiImg = 0x7f0a04ce;

  public static final int payHuaweiView = 0x7f0a04cf;

  public static final int pay_channel_chose_close = 0x7f0a04d0;

  public static final int pay_channel_chose_title = 0x7f0a04d1;

  public static final int payment_act_operation_banner = 0x7f0a04d2;

  public static final int payment_auto_unlock = 0x7f0a04d3;

  public static final int payment_balance_header_view = 0x7f0a04d4;

  public static final int payment_balance_mark = 0x7f0a04d5;

  public static final int payment_balance_mark1 = 0x7f0a04d6;

  public static final int payment_bg = 0x7f0a04d7;

  public static final int payment_bottom_mark = 0x7f0a04d8;

  public static final int payment_chapter_lock = 0x7f0a04d9;

  public static final int payment_chapter_price = 0x7f0a04da;

  public static final int payment_chapter_price_origin = 0x7f0a04db;

  public static final int payment_list = 0x7f0a04dc;

  public static final int payment_page_state = 0x7f0a04dd;

  public static final int payment_refresh = 0x7f0a04de;

  public static final int payment_vouchers = 0x7f0a04df;

  /**
   * This is index 1248 (0x4e0, decimal 2131363040). It follows payment_vouchers because at the
   * second character 'a' is below 'e'. It precedes percent because after the shared 'pe', 'e'
   * (0x65) is below 'r' (0x72).
   */
  public static final int peekHeight = 0x7f0a04e0;

  public static final int percent = 0x7f0a04e1;

  public static final int photo_view = 0x7f0a04e2;

  public static final int pin = 0x7f0a04e3;

  public static final int pooling_container_listener_holder_tag = 0x7f0a04e4;

  public static final int pop_comment = 0x7f0a04e5;

  public static final int pop_proofread = 0x7f0a04e6;

  public static final int pop_report = 0x7f0a04e7;

  public static final int pop_view = 0x7f0a04e8;

  public static final int position = 0x7f0a04e9;

  public static final int positive = 0x7f0a04ea;

  public static final int postLayout = 0x7f0a04eb;

  public static final int premium_list_refresh = 0x7f0a04ec;

  public static final int premium_list_status = 0x7f0a04ed;

  public static final int premium_list_view = 0x7f0a04ee;

  public static final int pressed = 0x7f0a04ef;

  public static final int preview_indicator = 0x7f0a04f0;

  public static final int preview_page = 0x7f0a04f1;

  public static final int price = 0x7f0a04f2;

  public static final int privacy_agree = 0x7f0a04f3;

  public static final int privacy_desc = 0x7f0a04f4;

  public static final int privacy_disagree = 0x7f0a04f5;

  public static final int privacy_group = 0x7f0a04f6;

  public static final int privacy_title = 0x7f0a04f7;

  public static final int product_list = 0x7f0a04f8;

  public static final int product_name = 0x7f0a04f9;

  public static final int product_page_state = 0x7f0a04fa;

  public static final int profile_edit = 0x7f0a04fb;

  public static final int profile_loginout = 0x7f0a04fc;

  public static final int progress_bar = 0x7f0a04fd;

  public static final int progress_circular = 0x7f0a04fe;

  public static final int progress_horizontal = 0x7f0a04ff;

  public static final int publish_info = 0x7f0a0500;

  public static final int pwd_des = 0x7f0a0501;

  public static final int pwd_rules = 0x7f0a0502;

  public static final int pwd_switch = 0x7f0a0503;

  public static final int radial = 0x7f0a0504;

  public static final int radio = 0x7f0a0505;

  public static final int ranking_fragment_list = 0x7f0a0506;

  public static final int ranking_fragment_refresh = 0x7f0a0507;

  public static final int ranking_fragment_state = 0x7f0a0508;

  public static final int ranking_item_book_category = 0x7f0a0509;

  public static final int ranking_item_book_cover = 0x7f0a050a;

  public static final int ranking_item_book_cv = 0x7f0a050b;

  public static final int ranking_item_book_desc = 0x7f0a050c;

  public static final int ranking_item_book_fl = 0x7f0a050d;

  public static final int ranking_item_book_iv = 0x7f0a050e;

  public static final int ranking_item_book_name = 0x7f0a050f;

  public static final int ranking_item_book_score = 0x7f0a0510;

  public static final int ranking_item_book_sort = 0x7f0a0511;

  public static final int ranking_item_book_title = 0x7f0a0512;

  public static final int ranking_item_book_top = 0x7f0a0513;

  public static final int ranking_item_book_view = 0x7f0a0514;

  public static final int ranking_item_tab_iv = 0x7f0a0515;

  public static final int ranking_item_tab_tv = 0x7f0a0516;

  public static final int ranking_item_title_more = 0x7f0a0517;

  public static final int ranking_item_title_name = 0x7f0a0518;

  public static final int ranking_more_page_list = 0x7f0a0519;

  public static final int ranking_more_page_refresh = 0x7f0a051a;

  public static final int ranking_more_page_state = 0x7f0a051b;

  public static final int ranking_pop_item_name = 0x7f0a051c;

  public static final int ranking_pop_view = 0x7f0a051d;

  public static final int ranking_right_ll = 0x7f0a051e;

  public static final int ranking_right_select = 0x7f0a051f;

  public static final int ranking_right_select_ic = 0x7f0a0520;

  public static final int ranking_select_title = 0x7f0a0521;

  public static final int ranking_tab_left = 0x7f0a0522;

  public static final int ranking_tab_list = 0x7f0a0523;

  public static final int ranking_tab_state = 0x7f0a0524;

  public static final int rate_cancel = 0x7f0a0525;

  public static final int rate_content = 0x7f0a0526;

  public static final int rate_submit = 0x7f0a0527;

  public static final int rate_title = 0x7f0a0528;

  public static final int rating = 0x7f0a0529;

  public static final int rating_icon = 0x7f0a052a;

  public static final int ratio = 0x7f0a052b;

  public static final int read_all_message = 0x7f0a052c;

  public static final int read_mission_complete = 0x7f0a052d;

  public static final int read_now = 0x7f0a052e;

  public static final int read_progress = 0x7f0a052f;

  public static final int reader_add_to_library = 0x7f0a0530;

  public static final int reader_auto_unlock = 0x7f0a0531;

  public static final int reader_auto_unlock_group = 0x7f0a0532;

  public static final int reader_auto_unlock_icon = 0x7f0a0533;

  public static final int reader_auto_unlock_text = 0x7f0a0534;

  public static final int reader_book_fl = 0x7f0a0535;

  public static final int reader_book_name = 0x7f0a0536;

  public static final int reader_bottomPanel = 0x7f0a0537;

  public static final int reader_catalog = 0x7f0a0538;

  public static final int reader_catalog_current_chapter = 0x7f0a0539;

  public static final int reader_catalog_panel = 0x7f0a053a;

  public static final int reader_catalog_position_pointer = 0x7f0a053b;

  public static final int reader_catalog_position_pointer_bottom = 0x7f0a053c;

  public static final int reader_catalog_position_pointer_top = 0x7f0a053d;

  public static final int reader_catalog_state = 0x7f0a053e;

  public static final int reader_drawer = 0x7f0a053f;

  public static final int reader_guider = 0x7f0a0540;

  public static final int reader_guider_bottom = 0x7f0a0541;

  public static final int reader_guider_left = 0x7f0a0542;

  public static final int reader_guider_right = 0x7f0a0543;

  public static final int reader_guider_top = 0x7f0a0544;

  public static final int reader_index_line = 0x7f0a0545;

  public static final int reader_index_name = 0x7f0a0546;

  public static final int reader_index_vip = 0x7f0a0547;

  public static final int reader_loading_indicator = 0x7f0a0548;

  public static final int reader_menu_more_bookmark = 0x7f0a0549;

  public static final int reader_more_close = 0x7f0a054a;

  public static final int reader_more_detail = 0x7f0a054b;

  public static final int reader_more_report = 0x7f0a054c;

  public static final int reader_more_view = 0x7f0a054d;

  public static final int reader_page_view = 0x7f0a054e;

  public static final int reader_paragraph_comments_icon = 0x7f0a054f;

  public static final int reader_paragraph_comments_text = 0x7f0a0550;

  public static final int reader_setting_animation = 0x7f0a0551;

  public static final int reader_setting_animation_fade = 0x7f0a0552;

  public static final int reader_setting_animation_flip = 0x7f0a0553;

  public static final int reader_setting_animation_label = 0x7f0a0554;

  public static final int reader_setting_animation_shift = 0x7f0a0555;

  public static final int reader_setting_animation_vertical = 0x7f0a0556;

  public static final int reader_setting_background = 0x7f0a0557;

  public static final int reader_setting_brightness_dark = 0x7f0a0558;

  public static final int reader_setting_brightness_label = 0x7f0a0559;

  public static final int reader_setting_brightness_light = 0x7f0a055a;

  public static final int reader_setting_brightness_progress = 0x7f0a055b;

  public static final int reader_setting_brightness_system = 0x7f0a055c;

  public static final int reader_setting_catalog = 0x7f0a055d;

  public static final int reader_setting_current = 0x7f0a055e;

  public static final int reader_setting_display_root = 0x7f0a055f;

  public static final int reader_setting_font_big = 0x7f0a0560;

  public static final int reader_setting_font_label = 0x7f0a0561;

  public static final int reader_setting_font_lato = 0x7f0a0562;

  public static final int reader_setting_font_libre = 0x7f0a0563;

  public static final int reader_setting_font_progress = 0x7f0a0564;

  public static final int reader_setting_font_small = 0x7f0a0565;

  public static final int reader_setting_font_style = 0x7f0a0566;

  public static final int reader_setting_font_style_layout = 0x7f0a0567;

  public static final int reader_setting_font_system = 0x7f0a0568;

  public static final int reader_setting_hyphen = 0x7f0a0569;

  public static final int reader_setting_justify = 0x7f0a056a;

  public static final int reader_setting_line = 0x7f0a056b;

  /**
   * reader_setting_line (0x56b) precedes its suffixed forms. The digits 1, 2 and 3 (0x56c–0x56e)
   * come before _default (0x56f) and _label (0x570) because digits sort below letters, and default
   * precedes label because 'd' is below 'l'.
   */
  public static final int reader_setting_line_1 = 0x7f0a056c;

  public static final int reader_setting_line_2 = 0x7f0a056d;

  public static final int reader_setting_line_3 = 0x7f0a056e;

  public static final int reader_setting_line_default = 0x7f0a056f;

  public static final int reader_setting_line_label = 0x7f0a0570;

  public static final int reader_setting_mode = 0x7f0a0571;

  public static final int reader_setting_next = 0x7f0a0572;

  public static final int reader_setting_outline = 0x7f0a0573;

  public static final int reader_setting_previous = 0x7f0a0574;

  public static final int reader_setting_progress = 0x7f0a0575;

  public static final int reader_setting_progress_text = 0x7f0a0576;

  public static final int reader_setting_seek_bg = 0x7f0a0577;

  public static final int reader_setting_send_comments = 0x7f0a0578;

  public static final int reader_setting_theme = 0x7f0a0579;

  /**
   * The six theme slots run from 0x57a to 0x57f for suffixes 1 to 6. theme_label follows at 0x580
   * and theme_layout at 0x581; label precedes layout because at the third character after the
   * underscore 'b' (0x62) is below 'y' (0x79). A seventh numbered theme would take 0x580 and move
   * both of those up by one.
   */
  public static final int reader_setting_theme_1 = 0x7f0a057a;

  public static final int reader_setting_theme_2 = 0x7f0a057b;

  public static final int reader_setting_theme_3 = 0x7f0a057c;

  public static final int reader_setting_theme_4 = 0x7f0a057d;

  public static final int reader_setting_theme_5 = 0x7f0a057e;

  public static final int reader_setting_theme_6 = 0x7f0a057f;

  public static final int reader_setting_theme_label = 0x7f0a0580;

  public static final int reader_setting_theme_layout = 0x7f0a0581;

  public static final int reader_setting_view = 0x7f0a0582;

  public static final int reader_settings_display = 0x7f0a0583;

  public static final int reader_show_paragraph_comments = 0x7f0a0584;

  public static final int reader_show_paragraph_comments_switch = 0x7f0a0585;

  public static final int reader_status = 0x7f0a0586;

  public static final int recharge = 0x7f0a0587;

  public static final int recommend_book_barrier = 0x7f0a0588;

  public static final int recommend_book_category = 0x7f0a0589;

  public static final int recommend_book_chapter = 0x7f0a058a;

  public static final int recommend_book_chapter_content = 0x7f0a058b;

  public static final int recommend_book_chapter_title = 0x7f0a058c;

  public static final int recommend_book_cover = 0x7f0a058d;

  public static final int recommend_book_cover_barrier = 0x7f0a058e;

  public static final int recommend_book_name = 0x7f0a058f;

  public static final int recommend_book_rating = 0x7f0a0590;

  public static final int record_list_view = 0x7f0a0591;

  public static final int record_refresh = 0x7f0a0592;

  public static final int rectangles = 0x7f0a0593;

  public static final int recycler_view = 0x7f0a0594;

  public static final int red_dot = 0x7f0a0595;

  public static final int red_dot_folder = 0x7f0a0596;

  public static final int refresh = 0x7f0a0597;

  public static final int refresh_layout = 0x7f0a0598;

  public static final int refresh_top_bg = 0x7f0a0599;

  public static final int report = 0x7f0a059a;

  public static final int report_close = 0x7f0a059b;

  public static final int report_content = 0x7f0a059c;

  public static final int report_content_desc = 0x7f0a059d;

  public static final int report_content_title = 0x7f0a059e;

  public static final int report_desc = 0x7f0a059f;

  public static final int report_dia_other_email = 0x7f0a05a0;

  public static final int report_dia_other_issues = 0x7f0a05a1;

  public static final int report_drawn = 0x7f0a05a2;

  public static final int report_error_edit_count = 0x7f0a05a3;

  public static final int report_error_edit_input = 0x7f0a05a4;

  public static final int report_input = 0x7f0a05a5;

  public static final int report_issue_button = 0x7f0a05a6;

  public static final int report_issue_content = 0x7f0a05a7;

  public static final int report_issue_selection = 0x7f0a05a8;

  public static final int report_issue_title = 0x7f0a05a9;

  public static final int report_issue_type = 0x7f0a05aa;

  public static final int report_issue_type_1 = 0x7f0a05ab;

  public static final int report_issue_type_2 = 0x7f0a05ac;

  public static final int report_issue_type_3 = 0x7f0a05ad;

  /**
   * This takes 0x5ae, one step after report_issue_type_3 at 0x5ad, because values follow list
   * position and nothing sorts between these two. The digit in the suffix plays no part in the
   * number. This field minus report_issue_type_1 (0x5ab) is 3, and report_issue_type_6 follows at
   * 0x5af.
   */
  public static final int report_issue_type_5 = 0x7f0a05ae;

  public static final int report_issue_type_6 = 0x7f0a05af;

  public static final int report_title = 0x7f0a05b0;

  public static final int report_top_bg = 0x7f0a05b1;

  public static final int restart = 0x7f0a05b2;

  public static final int reverse = 0x7f0a05b3;

  public static final int reverseSawtooth = 0x7f0a05b4;

  public static final int reward_desc = 0x7f0a05b5;

  public static final int reward_time = 0x7f0a05b6;

  public static final int reward_view = 0x7f0a05b7;

  public static final int rg_types = 0x7f0a05b8;

  public static final int right = 0x7f0a05b9;

  public static final int rightToLeft = 0x7f0a05ba;

  public static final int right_icon = 0x7f0a05bb;

  public static final int right_select = 0x7f0a05bc;

  public static final int right_select_ic = 0x7f0a05bd;

  public static final int right_side = 0x7f0a05be;

  public static final int right_to_left = 0x7f0a05bf;

  public static final int rl_fans = 0x7f0a05c0;

  public static final int root = 0x7f0a05c1;

  public static final int root_view = 0x7f0a05c2;

  public static final int rotate_scroll_wheel = 0x7f0a05c3;

  public static final int round = 0x7f0a05c4;

  public static final int rounded = 0x7f0a05c5;

  public static final int row = 0x7f0a05c6;

  public static final int row_index_key = 0x7f0a05c7;

  public static final int row_reverse = 0x7f0a05c8;

  public static final int rule_desc = 0x7f0a05c9;

  public static final int rule_title = 0x7f0a05ca;

  public static final int rules_close = 0x7f0a05cb;

  public static final int rv_channel_group = 0x7f0a05cc;

  public static final int rv_comments = 0x7f0a05cd;

  public static final int rv_container = 0x7f0a05ce;

  public static final int rv_daily = 0x7f0a05cf;

  public static final int rv_prefers_list = 0x7f0a05d0;

  public static final int rv_recommend_book_list = 0x7f0a05d1;

  public static final int rv_search_books = 0x7f0a05d2;

  public static final int rv_watch_ad = 0x7f0a05d3;

  public static final int same_author_list_list = 0x7f0a05d4;

  public static final int same_author_list_refresh = 0x7f0a05d5;

  public static final int same_author_list_state = 0x7f0a05d6;

  public static final int save = 0x7f0a05d7;

  public static final int save_non_transition_alpha = 0x7f0a05d8;

  public static final int save_overlay_view = 0x7f0a05d9;

  public static final int sawtooth = 0x7f0a05da;

  public static final int scale = 0x7f0a05db;

  public static final int scale_scroll_wheel = 0x7f0a05dc;

  public static final int score = 0x7f0a05dd;

  public static final int score_view = 0x7f0a05de;

  public static final int screen = 0x7f0a05df;

  /**
   * scroll (0x5e0) is followed by scrollIndicatorDown, scrollIndicatorUp and scrollView, then
   * scroll_view at 0x5e4 and scrollable at 0x5e5. scrollView and scroll_view are separate
   * identifiers one position apart. scrollable comes after scroll_view because '_' (0x5F) is below
   * 'a' (0x61).
   */
  public static final int scroll = 0x7f0a05e0;

  public static final int scrollIndicatorDown = 0x7f0a05e1;

  public static final int scrollIndicatorUp = 0x7f0a05e2;

  public static final int scrollView = 0x7f0a05e3;

  public static final int scroll_view = 0x7f0a05e4;

  public static final int scrollable = 0x7f0a05e5;

  public static final int search_badge = 0x7f0a05e6;

  public static final int search_bar = 0x7f0a05e7;

  public static final int search_bar_text_view = 0x7f0a05e8;

  public static final int search_button = 0x7f0a05e9;

  public static final int search_close_btn = 0x7f0a05ea;

  public static final int search_edit_frame = 0x7f0a05eb;

  public static final int search_filter = 0x7f0a05ec;

  public static final int search_filter_view = 0x7f0a05ed;

  public static final int search_go_btn = 0x7f0a05ee;

  public static final int search_hint_recommend_list = 0x7f0a05ef;

  public static final int search_history_clear_all = 0x7f0a05f0;

  public static final int search_history_container = 0x7f0a05f1;

  public static final int search_history_title = 0x7f0a05f2;

  public static final int search_hot_container = 0x7f0a05f3;

  public static final int search_hot_title = 0x7f0a05f4;

  public static final int search_image = 0x7f0a05f5;

  public static final int search_item_book_cover = 0x7f0a05f6;

  public static final int search_item_book_desc = 0x7f0a05f7;

  public static final int search_item_book_fl = 0x7f0a05f8;

  public static final int search_item_book_intro = 0x7f0a05f9;

  public static final int search_item_book_name = 0x7f0a05fa;

  public static final int search_item_book_state = 0x7f0a05fb;

  public static final int search_mag_icon = 0x7f0a05fc;

  public static final int search_plate = 0x7f0a05fd;

  public static final int search_recommend_book_category = 0x7f0a05fe;

  public static final int search_recommend_title = 0x7f0a05ff;

  public static final int search_result_list = 0x7f0a0600;

  public static final int search_result_status = 0x7f0a0601;

  public static final int search_src_text = 0x7f0a0602;

  public static final int search_view = 0x7f0a0603;

  public static final int search_view_background = 0x7f0a0604;

  public static final int search_view_cancel = 0x7f0a0605;

  public static final int search_view_clear_button = 0x7f0a0606;

  public static final int search_view_content_container = 0x7f0a0607;

  public static final int search_view_divider = 0x7f0a0608;

  public static final int search_view_dummy_toolbar = 0x7f0a0609;

  public static final int search_view_edit_text = 0x7f0a060a;

  public static final int search_view_header_container = 0x7f0a060b;

  public static final int search_view_root = 0x7f0a060c;

  public static final int search_view_scrim = 0x7f0a060d;

  public static final int search_view_search_prefix = 0x7f0a060e;

  public static final int search_view_status_bar_spacer = 0x7f0a060f;

  public static final int search_view_toolbar = 0x7f0a0610;

  public static final int search_view_toolbar_container = 0x7f0a0611;

  public static final int search_voice_btn = 0x7f0a0612;

  public static final int second_line = 0x7f0a0613;

  public static final int select_all = 0x7f0a0614;

  public static final int select_all_group = 0x7f0a0615;

  public static final int select_dialog_listview = 0x7f0a0616;

  public static final int select_group = 0x7f0a0617;

  public static final int select_title = 0x7f0a0618;

  public static final int selected = 0x7f0a0619;

  public static final int selected_view = 0x7f0a061a;

  public static final int selection_type = 0x7f0a061b;

  public static final int send_gift = 0x7f0a061c;

  public static final int send_gift_info = 0x7f0a061d;

  public static final int send_num = 0x7f0a061e;

  public static final int send_status = 0x7f0a061f;

  public static final int sensors_analytics_debug_mode_cancel = 0x7f0a0620;

  public static final int sensors_analytics_debug_mode_message = 0x7f0a0621;

  public static final int sensors_analytics_debug_mode_only = 0x7f0a0622;

  public static final int sensors_analytics_debug_mode_title = 0x7f0a0623;

  public static final int sensors_analytics_debug_mode_track = 0x7f0a0624;

  public static final int sensors_analytics_loading = 0x7f0a0625;

  public static final int sensors_analytics_pairing_code = 0x7f0a0626;

  public static final int sensors_analytics_rotate_layout = 0x7f0a0627;

  public static final int sensors_analytics_tag_view_activity = 0x7f0a0628;

  public static final int sensors_analytics_tag_view_fragment_name = 0x7f0a0629;

  public static final int sensors_analytics_tag_view_fragment_name2 = 0x7f0a062a;

  public static final int sensors_analytics_tag_view_id = 0x7f0a062b;

  public static final int sensors_analytics_tag_view_ignored = 0x7f0a062c;

  public static final int sensors_analytics_tag_view_keyboard = 0x7f0a062d;

  public static final int sensors_analytics_tag_view_onclick_timestamp = 0x7f0a062e;

  public static final int sensors_analytics_tag_view_properties = 0x7f0a062f;

  public static final int sensors_analytics_tag_view_rn_key = 0x7f0a0630;

  public static final int sensors_analytics_tag_view_value = 0x7f0a0631;

  public static final int sensors_analytics_tag_view_webview = 0x7f0a0632;

  public static final int sensors_analytics_tag_view_webview_visual = 0x7f0a0633;

  public static final int sensors_analytics_verification_code_title = 0x7f0a0634;

  public static final int sensorsdata_analytics_loading_image1 = 0x7f0a0635;

  public static final int sensorsdata_analytics_loading_image2 = 0x7f0a0636;

  public static final int sensorsdata_analytics_loading_image3 = 0x7f0a0637;

  public static final int sensorsdata_analytics_loading_image4 = 0x7f0a0638;

  public static final int set_pwd_des = 0x7f0a0639;

  public static final int set_pwd_root = 0x7f0a063a;

  public static final int set_pwd_title = 0x7f0a063b;

  public static final int setting = 0x7f0a063c;

  public static final int setting_icon = 0x7f0a063d;

  public static final int setting_notify_right = 0x7f0a063e;

  public static final int setting_notify_title = 0x7f0a063f;

  public static final int setting_notify_turn = 0x7f0a0640;

  public static final int setting_notify_view = 0x7f0a0641;

  public static final int setting_root = 0x7f0a0642;

  public static final int settings_bottomtext = 0x7f0a0643;

  public static final int settings_cache_size = 0x7f0a0644;

  public static final int settings_check_update = 0x7f0a0645;

  public static final int settings_check_update_progress = 0x7f0a0646;

  public static final int settings_clear_cache = 0x7f0a0647;

  public static final int settings_content_view = 0x7f0a0648;

  public static final int share = 0x7f0a0649;

  public static final int share_icon = 0x7f0a064a;

  /**
   * sharedValueSet (0x64b) precedes sharedValueUnset (0x64c) because 'S' is below 'U'. Both follow
   * share_icon (0x64a): after "share", '_' (0x5F) is below 'd' (0x64). share itself (0x649) is a
   * prefix of all three and so comes first.
   */
  public static final int sharedValueSet = 0x7f0a064b;

  public static final int sharedValueUnset = 0x7f0a064c;

  public static final int shelf_delete = 0x7f0a064d;

  public static final int shelf_delete_tv = 0x7f0a064e;

  public static final int shelf_list = 0x7f0a064f;

  public static final int shelf_select_all = 0x7f0a0650;

  public static final int shortcut = 0x7f0a0651;

  public static final int showCustom = 0x7f0a0652;

  public static final int showHome = 0x7f0a0653;

  public static final int showTitle = 0x7f0a0654;

  public static final int show_more = 0x7f0a0655;

  public static final int sin = 0x7f0a0656;

  public static final int skipCollapsed = 0x7f0a0657;

  public static final int skipped = 0x7f0a0658;

  public static final int sku_container = 0x7f0a0659;

  public static final int slide = 0x7f0a065a;

  public static final int small = 0x7f0a065b;

  public static final int snackbar_action = 0x7f0a065c;

  public static final int snackbar_text = 0x7f0a065d;

  public static final int snap = 0x7f0a065e;

  public static final int snapMargins = 0x7f0a065f;

  public static final int software = 0x7f0a0660;

  public static final int sort_right_ll = 0x7f0a0661;

  public static final int south = 0x7f0a0662;

  public static final int space_around = 0x7f0a0663;

  public static final int space_between = 0x7f0a0664;

  public static final int space_evenly = 0x7f0a0665;

  public static final int spacer = 0x7f0a0666;

  public static final int special_effects_controller_view_tag = 0x7f0a0667;

  public static final int splash_active = 0x7f0a0668;

  public static final int splash_active_logo = 0x7f0a0669;

  public static final int splash_active_logo_iv = 0x7f0a066a;

  public static final int splash_active_logo_tv = 0x7f0a066b;

  public static final int splash_active_view = 0x7f0a066c;

  public static final int splash_countdown = 0x7f0a066d;

  public static final int splash_countdown_num = 0x7f0a066e;

  public static final int splashscreen_icon_view = 0x7f0a066f;

  public static final int spline = 0x7f0a0670;

  public static final int split_action_bar = 0x7f0a0671;

  public static final int spread = 0x7f0a0672;

  public static final int spread_inside = 0x7f0a0673;

  public static final int spring = 0x7f0a0674;

  public static final int square = 0x7f0a0675;

  public static final int src_atop = 0x7f0a0676;

  public static final int src_in = 0x7f0a0677;

  public static final int src_over = 0x7f0a0678;

  public static final int standard = 0x7f0a0679;

  /**
   * start (0x67a) is followed by startHorizontal, startToEnd and startVertical (ordered by the
   * capitals H, T, V), then start_line at 0x67e. Every camelCase form comes before the '_' forms.
   * start_line, start_purchase and start_read_progress follow as 'l' < 'p' < 'r'.
   * state_aspect_ratio comes after them at 0x681 because at the fourth character 'r' is below 't'.
   */
  public static final int start = 0x7f0a067a;

  public static final int startHorizontal = 0x7f0a067b;

  public static final int startToEnd = 0x7f0a067c;

  public static final int startVertical = 0x7f0a067d;

  public static final int start_line = 0x7f0a067e;

  public static final int start_purchase = 0x7f0a067f;

  public static final int start_read_progress = 0x7f0a0680;

  public static final int state_aspect_ratio = 0x7f0a0681;

  public static final int state_empty_action = 0x7f0a0682;

  public static final int state_empty_desc = 0x7f0a0683;

  public static final int state_empty_image = 0x7f0a0684;

  public static final int state_empty_line = 0x7f0a0685;

  public static final int state_empty_recommend = 0x7f0a0686;

  public static final int state_empty_recommend_group = 0x7f0a0687;

  public static final int state_empty_recommend_title = 0x7f0a0688;

  public static final int state_empty_view = 0x7f0a0689;

  public static final int state_error_desc = 0x7f0a068a;

  public static final int state_error_image = 0x7f0a068b;

  public static final int state_error_line = 0x7f0a068c;

  public static final int state_error_retry = 0x7f0a068d;

  public static final int state_loading_desc = 0x7f0a068e;

  public static final int state_loading_progress = 0x7f0a068f;

  public static final int state_rotate = 0x7f0a0690;

  public static final int state_scale = 0x7f0a0691;

  /**
   * staticLayout (0x692) precedes staticPostLayout (0x693) because 'L' is below 'P'. status
   * follows at 0x694 because at the fifth character 'i' is below 'u'.
   * status_bar_latest_event_content (0x695) and status_layout (0x696) then follow, with status as
   * their prefix.
   */
  public static final int staticLayout = 0x7f0a0692;

  public static final int staticPostLayout = 0x7f0a0693;

  public static final int status = 0x7f0a0694;

  public static final int status_bar_latest_event_content = 0x7f0a0695;

  public static final int status_layout = 0x7f0a0696;

  public static final int stop = 0x7f0a0697;

  public static final int store_item_book_category = 0x7f0a0698;

  public static final int store_item_book_category_name = 0x7f0a0699;

  public static final int store_item_book_cover = 0x7f0a069a;

  public static final int store_item_book_desc = 0x7f0a069b;

  public static final int store_item_book_image = 0x7f0a069c;

  public static final int store_item_book_name = 0x7f0a069d;

  public static final int store_item_book_score = 0x7f0a069e;

  public static final int store_item_book_topic_cover = 0x7f0a069f;

  public static final int store_item_book_topic_name = 0x7f0a06a0;

  public static final int store_item_navigation_icon = 0x7f0a06a1;

  public static final int store_item_navigation_name = 0x7f0a06a2;

  public static final int store_item_title_chronometer = 0x7f0a06a3;

  public static final int store_item_title_discount_chronometer = 0x7f0a06a4;

  public static final int store_item_title_hint = 0x7f0a06a5;

  public static final int store_item_title_more = 0x7f0a06a6;

  public static final int store_item_title_more_view = 0x7f0a06a7;

  public static final int store_item_title_name = 0x7f0a06a8;

  public static final int story_development_emoji = 0x7f0a06a9;

  public static final int story_development_ll = 0x7f0a06aa;

  public static final int story_development_rating = 0x7f0a06ab;

  public static final int story_development_rl = 0x7f0a06ac;

  public static final int story_development_title = 0x7f0a06ad;

  public static final int stretch = 0x7f0a06ae;

  public static final int sub_page_state = 0x7f0a06af;

  public static final int submenuarrow = 0x7f0a06b0;

  public static final int submit = 0x7f0a06b1;

  public static final int submit_area = 0x7f0a06b2;

  public static final int submit_feedback_label_name = 0x7f0a06b3;

  public static final int subscribe_action_group = 0x7f0a06b4;

  public static final int subscribe_auto_unlock = 0x7f0a06b5;

  public static final int subscribe_button_unlock = 0x7f0a06b6;

  public static final int subscribe_button_unlock_bulk = 0x7f0a06b7;

  public static final int subscribe_chapter_desc = 0x7f0a06b8;

  public static final int subscribe_chapter_title = 0x7f0a06b9;

  public static final int subscribe_dedicated_available = 0x7f0a06ba;

  public static final int subscribe_dedicated_container = 0x7f0a06bb;

  public static final int subscribe_dedicated_tips = 0x7f0a06bc;

  public static final int subscribe_discount = 0x7f0a06bd;

  public static final int subscribe_discount_divider = 0x7f0a06be;

  public static final int subscribe_discount_group = 0x7f0a06bf;

  public static final int subscribe_discount_img = 0x7f0a06c0;

  public static final int subscribe_discount_price = 0x7f0a06c1;

  public static final int subscribe_no_discount_price = 0x7f0a06c2;

  public static final int subscribe_price = 0x7f0a06c3;

  public static final int subscribe_recharge_button = 0x7f0a06c4;

  public static final int subscribe_recharge_coin = 0x7f0a06c5;

  public static final int subscribe_recharge_group = 0x7f0a06c6;

  public static final int subscribe_recharge_more = 0x7f0a06c7;

  public static final int subscribe_recharge_price = 0x7f0a06c8;

  public static final int success_title = 0x7f0a06c9;

  public static final int success_title_reward = 0x7f0a06ca;

  public static final int suggesting = 0x7f0a06cb;

  public static final int supportScrollUp = 0x7f0a06cc;

  public static final int tabMode = 0x7f0a06cd;

  public static final int table_content = 0x7f0a06ce;

  public static final int table_mark = 0x7f0a06cf;

  public static final int tag = 0x7f0a06d0;

  public static final int tag_accessibility_actions = 0x7f0a06d1;

  public static final int tag_accessibility_clickable_spans = 0x7f0a06d2;

  public static final int tag_accessibility_heading = 0x7f0a06d3;

  public static final int tag_accessibility_pane_title = 0x7f0a06d4;

  public static final int tag_list_refresh = 0x7f0a06d5;

  public static final int tag_on_apply_window_listener = 0x7f0a06d6;

  public static final int tag_on_receive_content_listener = 0x7f0a06d7;

  public static final int tag_on_receive_content_mime_types = 0x7f0a06d8;

  public static final int tag_screen_reader_focusable = 0x7f0a06d9;

  public static final int tag_state_description = 0x7f0a06da;

  public static final int tag_transition_group = 0x7f0a06db;

  public static final int tag_unhandled_key_event_manager = 0x7f0a06dc;

  public static final int tag_unhandled_key_listeners = 0x7f0a06dd;

  public static final int tag_window_insets_animation_callback = 0x7f0a06de;

  public static final int task_delete = 0x7f0a06df;

  /**
   * text (0x6e0) precedes text2 (0x6e1) as its prefix, and text2 precedes textEnd because '2' is
   * below 'E'. The capital-led forms, textEnd through textView_fansName3, fill 0x6e2 to 0x6e9
   * before text_input_end_icon at 0x6ea. textSpacerNo* precedes textStart because 'p' is below
   * 't'. textinput_* follows every text_* name because '_' is below 'i'.
   */
  public static final int text = 0x7f0a06e0;

  public static final int text2 = 0x7f0a06e1;

  public static final int textEnd = 0x7f0a06e2;

  public static final int textSpacerNoButtons = 0x7f0a06e3;

  public static final int textSpacerNoTitle = 0x7f0a06e4;

  public static final int textStart = 0x7f0a06e5;

  public static final int textTop = 0x7f0a06e6;

  public static final int textView_fansName1 = 0x7f0a06e7;

  public static final int textView_fansName2 = 0x7f0a06e8;

  public static final int textView_fansName3 = 0x7f0a06e9;

  public static final int text_input_end_icon = 0x7f0a06ea;

  public static final int text_input_error_icon = 0x7f0a06eb;

  public static final int text_input_start_icon = 0x7f0a06ec;

  public static final int text_tips = 0x7f0a06ed;

  public static final int text_tips_container = 0x7f0a06ee;

  public static final int text_view_crop = 0x7f0a06ef;

  public static final int text_view_rotate = 0x7f0a06f0;

  public static final int text_view_scale = 0x7f0a06f1;

  public static final int textinput_counter = 0x7f0a06f2;

  public static final int textinput_error = 0x7f0a06f3;

  public static final int textinput_helper_text = 0x7f0a06f4;

  public static final int textinput_placeholder = 0x7f0a06f5;

  public static final int textinput_prefix_text = 0x7f0a06f6;

  public static final int textinput_suffix_text = 0x7f0a06f7;

  public static final int ticket_num = 0x7f0a06f8;

  public static final int time = 0x7f0a06f9;

  public static final int tips = 0x7f0a06fa;

  public static final int tips_group = 0x7f0a06fb;

  public static final int title = 0x7f0a06fc;

  public static final int titleDividerNoCustom = 0x7f0a06fd;

  public static final int title_container = 0x7f0a06fe;

  public static final int title_template = 0x7f0a06ff;

  public static final int title_tips = 0x7f0a0700;

  public static final int toggle = 0x7f0a0701;

  public static final int toolbar = 0x7f0a0702;

  public static final int toolbar_title = 0x7f0a0703;

  public static final int toolbarimage = 0x7f0a0704;

  public static final int tooltips_dedicate_premium = 0x7f0a0705;

  public static final int tooltips_limit_time = 0x7f0a0706;

  public static final int top = 0x7f0a0707;

  public static final int topPanel = 0x7f0a0708;

  public static final int top_arrow = 0x7f0a0709;

  public static final int top_divider = 0x7f0a070a;

  public static final int top_fans_head1 = 0x7f0a070b;

  public static final int top_fans_head2 = 0x7f0a070c;

  public static final int top_fans_head3 = 0x7f0a070d;

  public static final int top_fans_reward1 = 0x7f0a070e;

  public static final int top_fans_reward2 = 0x7f0a070f;

  public static final int top_fans_reward3 = 0x7f0a0710;

  public static final int top_header = 0x7f0a0711;

  public static final int top_panel = 0x7f0a0712;

  public static final int top_to_bottom = 0x7f0a0713;

  public static final int touch_outside = 0x7f0a0714;

  public static final int transitionToEnd = 0x7f0a0715;

  public static final int transitionToStart = 0x7f0a0716;

  public static final int transition_current_scene = 0x7f0a0717;

  public static final int transition_layout_save = 0x7f0a0718;

  public static final int transition_position = 0x7f0a0719;

  public static final int transition_scene_layoutid_cache = 0x7f0a071a;

  public static final int transition_transform = 0x7f0a071b;

  public static final int triangle = 0x7f0a071c;

  /**
   * tvFirst and tvSecond (0x71d, 0x71e) precede the long tv_* run beginning at tv_badge (0x71f),
   * because 'F' and 'S' are below '_'. That run reaches tv_writer_unread at 0x75d, 63 names in
   * all. A single new tv_ name shifts every value from its slot through x_right.
   */
  public static final int tvFirst = 0x7f0a071d;

  public static final int tvSecond = 0x7f0a071e;

  public static final int tv_badge = 0x7f0a071f;

  public static final int tv_book_name = 0x7f0a0720;

  public static final int tv_buy = 0x7f0a0721;

  public static final int tv_channel_extra_discount = 0x7f0a0722;

  public static final int tv_channel_name = 0x7f0a0723;

  public static final int tv_class_name = 0x7f0a0724;

  public static final int tv_code_error_tips = 0x7f0a0725;

  public static final int tv_coin_des = 0x7f0a0726;

  public static final int tv_coin_value = 0x7f0a0727;

  public static final int tv_coin_value_img = 0x7f0a0728;

  public static final int tv_coins = 0x7f0a0729;

  public static final int tv_coins_image = 0x7f0a072a;

  public static final int tv_comment_unread = 0x7f0a072b;

  public static final int tv_content = 0x7f0a072c;

  public static final int tv_content_tips = 0x7f0a072d;

  public static final int tv_daily_title = 0x7f0a072e;

  /**
   * These follow the same spelled-out order as the day_*_iv names: five, four, one, seven, six,
   * three, two map to 0x72f through 0x735. Offsets inside the two seven-name runs match.
   * day_one_iv − day_five_iv = 2, and tv_day_one_rewards_count − tv_day_five_rewards_count = 0x731
   * − 0x72f = 2.
   */
  public static final int tv_day_five_rewards_count = 0x7f0a072f;

  public static final int tv_day_four_rewards_count = 0x7f0a0730;

  public static final int tv_day_one_rewards_count = 0x7f0a0731;

  public static final int tv_day_seven_rewards_count = 0x7f0a0732;

  public static final int tv_day_six_rewards_count = 0x7f0a0733;

  public static final int tv_day_three_rewards_count = 0x7f0a0734;

  public static final int tv_day_two_rewards_count = 0x7f0a0735;

  public static final int tv_dedicated_premium_desc = 0x7f0a0736;

  public static final int tv_desc = 0x7f0a0737;

  public static final int tv_email_not_bind_tips = 0x7f0a0738;

  public static final int tv_folder_select_count = 0x7f0a0739;

  public static final int tv_follow_unread = 0x7f0a073a;

  public static final int tv_gem_value_img = 0x7f0a073b;

  public static final int tv_gems_des = 0x7f0a073c;

  public static final int tv_gems_value = 0x7f0a073d;

  public static final int tv_give_up = 0x7f0a073e;

  public static final int tv_leave = 0x7f0a073f;

  public static final int tv_msg = 0x7f0a0740;

  public static final int tv_off_percent = 0x7f0a0741;

  public static final int tv_origin_des = 0x7f0a0742;

  public static final int tv_origin_price = 0x7f0a0743;

  public static final int tv_price = 0x7f0a0744;

  public static final int tv_prize_num = 0x7f0a0745;

  public static final int tv_prompt = 0x7f0a0746;

  public static final int tv_purchase = 0x7f0a0747;

  public static final int tv_remove_mark = 0x7f0a0748;

  public static final int tv_rewards = 0x7f0a0749;

  public static final int tv_score = 0x7f0a074a;

  public static final int tv_search_more = 0x7f0a074b;

  public static final int tv_serial_status = 0x7f0a074c;

  public static final int tv_serial_status2 = 0x7f0a074d;

  public static final int tv_sku_title = 0x7f0a074e;

  public static final int tv_sku_vouchers = 0x7f0a074f;

  public static final int tv_sku_vouchers_prize = 0x7f0a0750;

  public static final int tv_sku_vouchers_prize_group = 0x7f0a0751;

  public static final int tv_sku_vouchers_prize_icon = 0x7f0a0752;

  public static final int tv_stay = 0x7f0a0753;

  public static final int tv_system_unread = 0x7f0a0754;

  public static final int tv_tag = 0x7f0a0755;

  public static final int tv_title = 0x7f0a0756;

  public static final int tv_total_pv = 0x7f0a0757;

  public static final int tv_view_all = 0x7f0a0758;

  public static final int tv_voucher_des = 0x7f0a0759;

  public static final int tv_voucher_value = 0x7f0a075a;

  public static final int tv_voucher_value_img = 0x7f0a075b;

  public static final int tv_vouchers = 0x7f0a075c;

  public static final int tv_writer_unread = 0x7f0a075d;

  public static final int type_grid_group = 0x7f0a075e;

  public static final int type_title = 0x7f0a075f;

  public static final int ucrop = 0x7f0a0760;

  public static final int ucrop_frame = 0x7f0a0761;

  public static final int ucrop_frame_confirm = 0x7f0a0762;

  public static final int ucrop_photobox = 0x7f0a0763;

  /**
   * This value is not derived from checked (0x14d). The two are 1559 positions apart (0x617)
   * purely because of the alphabetical distance between 'c' and 'u'. unchecked precedes uniform
   * because at the third character 'c' is below 'i'.
   */
  public static final int unchecked = 0x7f0a0764;

  public static final int uniform = 0x7f0a0765;

  public static final int unknown = 0x7f0a0766;

  public static final int unlabeled = 0x7f0a0767;

  public static final int unlockView = 0x7f0a0768;

  public static final int unlock_balance_mark = 0x7f0a0769;

  public static final int unlock_balance_mark1 = 0x7f0a076a;

  public static final int unlock_list = 0x7f0a076b;

  public static final int unlock_page_state = 0x7f0a076c;

  /**
   * This has no relation in value to UP (0x7f0a001a): the lowercase form sits 1875 positions later
   * (0x753). up precedes up_desc as its prefix. useLogo follows because at the second character
   * 'p' is below 's'.
   */
  public static final int up = 0x7f0a076d;

  public static final int up_desc = 0x7f0a076e;

  public static final int useLogo = 0x7f0a076f;

  public static final int userId = 0x7f0a0770;

  public static final int user_action_cover = 0x7f0a0771;

  public static final int user_action_desc = 0x7f0a0772;

  public static final int user_action_title = 0x7f0a0773;

  public static final int user_feed_avatar = 0x7f0a0774;

  public static final int user_feed_back_num = 0x7f0a0775;

  public static final int user_feed_back_num_group = 0x7f0a0776;

  public static final int user_feed_back_num_img = 0x7f0a0777;

  public static final int user_feed_back_type = 0x7f0a0778;

  public static final int user_feed_content = 0x7f0a0779;

  public static final int user_feed_img_content = 0x7f0a077a;

  public static final int user_feed_img_four = 0x7f0a077b;

  public static final int user_feed_img_one = 0x7f0a077c;

  public static final int user_feed_img_three = 0x7f0a077d;

  public static final int user_feed_img_two = 0x7f0a077e;

  public static final int user_feed_list = 0x7f0a077f;

  public static final int user_feed_nick = 0x7f0a0780;

  public static final int user_feed_refresh = 0x7f0a0781;

  public static final int user_feed_status = 0x7f0a0782;

  public static final int user_feed_time = 0x7f0a0783;

  public static final int user_feed_tips = 0x7f0a0784;

  public static final int user_head = 0x7f0a0785;

  public static final int user_head1 = 0x7f0a0786;

  public static final int user_head2 = 0x7f0a0787;

  public static final int user_head3 = 0x7f0a0788;

  public static final int user_head_card1 = 0x7f0a0789;

  public static final int user_head_card2 = 0x7f0a078a;

  public static final int user_head_card3 = 0x7f0a078b;

  public static final int user_head_view = 0x7f0a078c;

  public static final int user_id_group = 0x7f0a078d;

  public static final int user_level_iv = 0x7f0a078e;

  public static final int user_name = 0x7f0a078f;

  public static final int user_nick_name_group = 0x7f0a0790;

  public static final int valid_day = 0x7f0a0791;

  public static final int verify_code_des = 0x7f0a0792;

  public static final int verify_code_root = 0x7f0a0793;

  public static final int verify_code_title = 0x7f0a0794;

  public static final int vertical = 0x7f0a0795;

  public static final int vertical_divider = 0x7f0a0796;

  public static final int vertical_only = 0x7f0a0797;

  /**
   * The 52 numbered viewN names sort as text: view1, view10 to view19, view2, view20 to view29,
   * view3 … view52, then view6, view7, view8, view9. view1 is 0x798, view10 is 0x799 and view2 is
   * 0x7a3, eleven slots after view1. view9 closes the run at 0x7cb.
   */
  public static final int view1 = 0x7f0a0798;

  public static final int view10 = 0x7f0a0799;

  public static final int view11 = 0x7f0a079a;

  public static final int view12 = 0x7f0a079b;

  public static final int view13 = 0x7f0a079c;

  public static final int view14 = 0x7f0a079d;

  public static final int view15 = 0x7f0a079e;

  public static final int view16 = 0x7f0a079f;

  public static final int view17 = 0x7f0a07a0;

  public static final int view18 = 0x7f0a07a1;

  public static final int view19 = 0x7f0a07a2;

  public static final int view2 = 0x7f0a07a3;

  public static final int view20 = 0x7f0a07a4;

  public static final int view21 = 0x7f0a07a5;

  public static final int view22 = 0x7f0a07a6;

  public static final int view23 = 0x7f0a07a7;

  public static final int view24 = 0x7f0a07a8;

  public static final int view25 = 0x7f0a07a9;

  public static final int view26 = 0x7f0a07aa;

  public static final int view27 = 0x7f0a07ab;

  public static final int view28 = 0x7f0a07ac;

  public static final int view29 = 0x7f0a07ad;

  public static final int view3 = 0x7f0a07ae;

  public static final int view30 = 0x7f0a07af;

  public static final int view31 = 0x7f0a07b0;

  public static final int view32 = 0x7f0a07b1;

  public static final int view33 = 0x7f0a07b2;

  public static final int view34 = 0x7f0a07b3;

  public static final int view35 = 0x7f0a07b4;

  public static final int view36 = 0x7f0a07b5;

  public static final int view37 = 0x7f0a07b6;

  public static final int view38 = 0x7f0a07b7;

  public static final int view39 = 0x7f0a07b8;

  public static final int view4 = 0x7f0a07b9;

  public static final int view40 = 0x7f0a07ba;

  public static final int view41 = 0x7f0a07bb;

  public static final int view42 = 0x7f0a07bc;

  public static final int view43 = 0x7f0a07bd;

  public static final int view44 = 0x7f0a07be;

  public static final int view45 = 0x7f0a07bf;

  public static final int view46 = 0x7f0a07c0;

  public static final int view47 = 0x7f0a07c1;

  public static final int view48 = 0x7f0a07c2;

  public static final int view49 = 0x7f0a07c3;

  public static final int view5 = 0x7f0a07c4;

  public static final int view50 = 0x7f0a07c5;

  public static final int view51 = 0x7f0a07c6;

  /**
   * view52 at 0x7c7 is followed directly by view6 at 0x7c8. At the first suffix digit '5' is below
   * '6', and nothing sorts between them. A name view53 would take 0x7c8 and push view6 through
   * x_right up by one.
   */
  public static final int view52 = 0x7f0a07c7;

  public static final int view6 = 0x7f0a07c8;

  public static final int view7 = 0x7f0a07c9;

  public static final int view8 = 0x7f0a07ca;

  public static final int view9 = 0x7f0a07cb;

  /**
   * view_bottom1 follows view9 because '_' (0x5F) is above every digit, so every view_* name comes
   * after every viewN name. The view_* run ends with view_two at 0x7e0. visible follows because at
   * the third character 'e' is below 's'.
   */
  public static final int view_bottom1 = 0x7f0a07cc;

  public static final int view_bottom2 = 0x7f0a07cd;

  public static final int view_bottom3 = 0x7f0a07ce;

  public static final int view_five = 0x7f0a07cf;

  public static final int view_four = 0x7f0a07d0;

  public static final int view_image1 = 0x7f0a07d1;

  /**
   * Code that reads a field here through reflection, such as Field.getInt, gets the value from the
   * class loaded at run time. Code that names the field in source had the number copied in when it
   * was compiled. After rebuilding only this class the two can disagree: if a name sorting before
   * this one were added, reflection would return 0x7d3 while copied uses still hold 0x7d2.
   */
  public static final int view_model_state_saving_id = 0x7f0a07d2;

  public static final int view_offset_helper = 0x7f0a07d3;

  public static final int view_one = 0x7f0a07d4;

  public static final int view_overlay = 0x7f0a07d5;

  public static final int view_seven = 0x7f0a07d6;

  public static final int view_six = 0x7f0a07d7;

  public static final int view_three = 0x7f0a07d8;

  public static final int view_title1 = 0x7f0a07d9;

  public static final int view_transition = 0x7f0a07da;

  public static final int view_tree_lifecycle_owner = 0x7f0a07db;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a07dc;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a07dd;

  public static final int view_tree_view_model_store_owner = 0x7f0a07de;

  public static final int view_triangle = 0x7f0a07df;

  public static final int view_two = 0x7f0a07e0;

  public static final int visible = 0x7f0a07e1;

  public static final int visible_removing_fragment_view_tag = 0x7f0a07e2;

  public static final int vouchers_tips = 0x7f0a07e3;

  public static final int watch_ad_parent = 0x7f0a07e4;

  public static final int web_action_more = 0x7f0a07e5;

  public static final int web_action_refresh = 0x7f0a07e6;

  public static final int web_menu_title = 0x7f0a07e7;

  public static final int web_progress = 0x7f0a07e8;

  public static final int web_refresh_layout = 0x7f0a07e9;

  public static final int web_report_error_cb = 0x7f0a07ea;

  public static final int web_report_screenshot = 0x7f0a07eb;

  public static final int web_view = 0x7f0a07ec;

  public static final int west = 0x7f0a07ed;

  public static final int wide = 0x7f0a07ee;

  public static final int withText = 0x7f0a07ef;

  public static final int with_icon = 0x7f0a07f0;

  public static final int withinBounds = 0x7f0a07f1;

  public static final int word_info = 0x7f0a07f2;

  public static final int wrap = 0x7f0a07f3;

  public static final int wrap_content = 0x7f0a07f4;

  public static final int wrap_content_constrained = 0x7f0a07f5;

  public static final int wrap_reverse = 0x7f0a07f6;

  public static final int wrapper_controls = 0x7f0a07f7;

  public static final int wrapper_reset_rotate = 0x7f0a07f8;

  public static final int wrapper_rotate_by_angle = 0x7f0a07f9;

  public static final int wrapper_states = 0x7f0a07fa;

  /**
   * 'x' is the highest first letter used, so this field and x_right close the list, ordered by 'l'
   * being below 'r'. This is index 2043 (0x7fb, decimal 2131363835).
   */
  public static final int x_left = 0x7f0a07fb;

  /**
   * This is the last entry, at index 2044, and the largest value: 0x7f0a07fc, or 2131363836. The
   * 2045 constants cover 0x7f0a0000 to 0x7f0a07fc with no gap and no repeat. So value − 0x7f0a0000
   * + 1 gives the number of names up to and including any field.
   */
  public static final int x_right = 0x7f0a07fc;
}
