package com.teltavik.freereading;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int dialog_loading = 2130771996;
        public static int slide_bottom_in = 2130772011;
        public static int slide_bottom_out = 2130772012;
        public static int slide_top_in = 2130772013;
        public static int slide_top_out = 2130772014;
    }

    public static final class attr {
        private attr() {}

        public static int gnt_template_type = 2130903435;
    }

    public static final class color {
        private color() {}

        public static int black = 2131034145;
        public static int black_text = 2131034146;
        public static int class_bg = 2131034164;
        public static int color_focused = 2131034165;
        public static int color_un_focused = 2131034166;
        public static int content_text_hint = 2131034178;
        public static int content_text_tab = 2131034179;
        public static int gnt_ad_green = 2131034226;
        public static int gnt_black = 2131034227;
        public static int gnt_blue = 2131034228;
        public static int gnt_gray = 2131034229;
        public static int gnt_green = 2131034230;
        public static int gnt_outline = 2131034231;
        public static int gnt_red = 2131034232;
        public static int gnt_test_background_color = 2131034233;
        public static int gnt_test_background_color_2 = 2131034234;
        public static int gnt_white = 2131034235;
        public static int grey_text = 2131034236;
        public static int light_red = 2131034239;
        public static int light_translucent = 2131034240;
        public static int nb_read_bg_1 = 2131034327;
        public static int nb_read_bg_2 = 2131034328;
        public static int nb_read_bg_3 = 2131034329;
        public static int nb_read_bg_4 = 2131034330;
        public static int nb_read_bg_5 = 2131034331;
        public static int nb_read_bg_6 = 2131034332;
        public static int nb_read_bg_night = 2131034326;
        public static int nb_read_font_1 = 2131034333;
        public static int nb_read_font_2 = 2131034334;
        public static int nb_read_font_3 = 2131034335;
        public static int nb_read_font_4 = 2131034336;
        public static int nb_read_font_5 = 2131034337;
        public static int nb_read_font_night = 2131034338;
        public static int nb_widget_button_selected = 2131034339;
        public static int purple_200 = 2131034351;
        public static int purple_500 = 2131034352;
        public static int purple_700 = 2131034353;
        public static int reading_page_color = 2131034355;
        public static int reading_setting = 2131034356;
        public static int selector_read_chapter = 2131034363;
        public static int tab_text_n = 2131034370;
        public static int tab_text_s = 2131034371;
        public static int teal_200 = 2131034372;
        public static int teal_700 = 2131034373;
        public static int transparent = 2131034378;
        public static int white = 2131034379;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 2131099727;
        public static int activity_vertical_margin = 2131099728;
        public static int dp_1 = 2131099795;
        public static int dp_15 = 2131099797;
        public static int dp_2 = 2131099798;
        public static int dp_20 = 2131099799;
        public static int dp_3 = 2131099800;
        public static int dp_30 = 2131099801;
        public static int dp_4 = 2131099802;
        public static int dp_40 = 2131099803;
        public static int dp_5 = 2131099804;
        public static int dp_50 = 2131099805;
        public static int dp_6 = 2131099806;
        public static int dp_60 = 2131099807;
        public static int dp_7 = 2131099808;
        public static int dp_8 = 2131099809;
        public static int dp_9 = 2131099810;
        public static int gnt_ad_indicator_bar_height = 2131099814;
        public static int gnt_ad_indicator_bottom_margin = 2131099815;
        public static int gnt_ad_indicator_height = 2131099816;
        public static int gnt_ad_indicator_text_size = 2131099817;
        public static int gnt_ad_indicator_top_margin = 2131099818;
        public static int gnt_ad_indicator_width = 2131099819;
        public static int gnt_default_margin = 2131099820;
        public static int gnt_media_view_weight = 2131099821;
        public static int gnt_medium_cta_button_height = 2131099822;
        public static int gnt_medium_template_bottom_weight = 2131099823;
        public static int gnt_medium_template_top_weight = 2131099824;
        public static int gnt_no_margin = 2131099825;
        public static int gnt_no_size = 2131099826;
        public static int gnt_small_cta_button_height = 2131099827;
        public static int gnt_text_row_weight = 2131099828;
        public static int gnt_text_size_large = 2131099829;
        public static int gnt_text_size_small = 2131099830;
    }

    public static final class drawable {
        private drawable() {}

        public static int ad_outline_shape = 2131165277;
        public static int ad_rounded_corners_shape = 2131165278;
        public static int bottom_nav_selector = 2131165284;
        public static int classify_shape = 2131165295;
        public static int clear_history = 2131165296;
        public static int dialog_loading = 2131165322;
        public static int goto_book = 2131165325;
        public static int home_search = 2131165326;
        public static int home_search_hint = 2131165327;
        public static int ic_dashboard_black_24dp = 2131165329;
        public static int ic_home_black_24dp = 2131165330;
        public static int ic_launcher_background = 2131165332;
        public static int ic_launcher_foreground = 2131165333;
        public static int itemize_shape = 2131165338;
        public static int itemize_tag_shape = 2131165339;
        public static int loading_bg = 2131165340;
        public static int nodate = 2131165361;
        public static int novel_bg = 2131165374;
        public static int novel_bg_01 = 2131165375;
        public static int novel_bg_02 = 2131165376;
        public static int reader_selector_line_spacing_big = 2131165379;
        public static int reader_selector_line_spacing_middle = 2131165380;
        public static int reader_selector_line_spacing_small = 2131165381;
        public static int search_icon = 2131165382;
        public static int seekbar_bg = 2131165383;
        public static int seekbar_thumb = 2131165384;
        public static int selector_btn_read_setting = 2131165385;
        public static int selector_category_bg = 2131165386;
        public static int selector_category_load = 2131165387;
        public static int selector_category_unload = 2131165388;
        public static int shape_btn_read_setting_checked = 2131165389;
        public static int shape_btn_read_setting_normal = 2131165390;
        public static int splash_pg = 2131165391;
        public static int start_read_bt = 2131165392;
        public static int tab_home = 2131165393;
        public static int tab_shujia = 2131165394;
        public static int tab_type = 2131165395;
        public static int top_more = 2131165399;
    }

    public static final class id {
        private id() {}

        public static int action_navigation_home_to_navigation_dashboard = 2131230789;
        public static int adLL = 2131230793;
        public static int adView = 2131230794;
        public static int ad_notification_view = 2131230795;
        public static int addShujiaLL = 2131230797;
        public static int addShujiaTv = 2131230798;
        public static int allconutTv = 2131230804;
        public static int authorTv = 2131230810;
        public static int backIv = 2131230815;
        public static int background = 2131230816;
        public static int body = 2131230822;
        public static int book_tab = 2131230823;
        public static int category_tv_chapter = 2131230835;
        public static int chapterLL = 2131230843;
        public static int container = 2131230859;
        public static int content = 2131230860;
        public static int cta = 2131230866;
        public static int descTv = 2131230878;
        public static int dialog_loading_tipTextView = 2131230885;
        public static int dialog_loading_view = 2131230886;
        public static int emptyTv = 2131230905;
        public static int etSearch = 2131230911;
        public static int headline = 2131230942;
        public static int home_tab = 2131230946;
        public static int icon = 2131230948;
        public static int introTv = 2131230956;
        public static int ivShujiaTvN = 2131230961;
        public static int ivShujiaTvS = 2131230962;
        public static int iv_back = 2131230963;
        public static int llHistory = 2131230978;
        public static int llSearch = 2131230979;
        public static int mRL = 2131230985;
        public static int mRecyclerView = 2131230986;
        public static int mRecyclerView01 = 2131230987;
        public static int mRecyclerView02 = 2131230988;
        public static int mRv = 2131230989;
        public static int media_view = 2131231011;
        public static int middle = 2131231013;
        public static int mobile_navigation = 2131231015;
        public static int native_ad_view = 2131231047;
        public static int nav_host_fragment_activity_main = 2131231049;
        public static int nav_view = 2131231051;
        public static int pic = 2131231078;
        public static int primary = 2131231082;
        public static int rating_bar = 2131231086;
        public static int readTv = 2131231088;
        public static int read_abl_top_menu = 2131231089;
        public static int read_bg_iv_checked = 2131231090;
        public static int read_bg_view = 2131231091;
        public static int read_dl_slide = 2131231092;
        public static int read_iv_category = 2131231093;
        public static int read_ll_bottom_menu = 2131231094;
        public static int read_pv_page = 2131231095;
        public static int read_sb_chapter_progress = 2131231096;
        public static int read_setting_cb_brightness_auto = 2131231097;
        public static int read_setting_cb_font_default = 2131231098;
        public static int read_setting_iv_brightness_minus = 2131231099;
        public static int read_setting_iv_brightness_plus = 2131231100;
        public static int read_setting_line_spacing = 2131231101;
        public static int read_setting_ll_menu = 2131231102;
        public static int read_setting_rb_cover = 2131231103;
        public static int read_setting_rb_left = 2131231104;
        public static int read_setting_rb_none = 2131231105;
        public static int read_setting_rb_scroll = 2131231106;
        public static int read_setting_rb_simulation = 2131231107;
        public static int read_setting_rb_slide = 2131231108;
        public static int read_setting_rg_page_mode = 2131231109;
        public static int read_setting_rv_bg = 2131231110;
        public static int read_setting_sb_brightness = 2131231111;
        public static int read_setting_tv_font = 2131231112;
        public static int read_setting_tv_font_minus = 2131231113;
        public static int read_setting_tv_font_plus = 2131231114;
        public static int read_tv_category = 2131231115;
        public static int read_tv_next_chapter = 2131231116;
        public static int read_tv_night_mode = 2131231117;
        public static int read_tv_page_tip = 2131231118;
        public static int read_tv_pre_chapter = 2131231119;
        public static int read_tv_setting = 2131231120;
        public static int reader_icon_line_spacing_big = 2131231121;
        public static int reader_icon_line_spacing_middle = 2131231122;
        public static int reader_icon_line_spacing_small = 2131231123;
        public static int resultRecyclerView = 2131231125;
        public static int row_two = 2131231133;
        public static int searchBt = 2131231144;
        public static int secondary = 2131231155;
        public static int sortIv = 2131231171;
        public static int sortTv = 2131231172;
        public static int srl = 2131231182;
        public static int statusTv = 2131231190;
        public static int tabLayout = 2131231196;
        public static int tagRecyclerView = 2131231198;
        public static int templateView = 2131231212;
        public static int titleTv = 2131231236;
        public static int titleTv2 = 2131231237;
        public static int toolbar = 2131231240;
        public static int topMore = 2131231242;
        public static int topNvMore = 2131231243;
        public static int topNvRL = 2131231244;
        public static int topRL = 2131231246;
        public static int tvClearAllhistory = 2131231256;
        public static int tvNvTop01 = 2131231257;
        public static int tvNvTop02 = 2131231258;
        public static int tvNvTop03 = 2131231259;
        public static int tvNvTop04 = 2131231260;
        public static int tvTitle = 2131231261;
        public static int tvTitle04 = 2131231262;
        public static int tvTitle05 = 2131231263;
        public static int tvTop01 = 2131231264;
        public static int tvTop02 = 2131231265;
        public static int tvTop03 = 2131231266;
        public static int tvTop04 = 2131231267;
        public static int tv_tag = 2131231269;
        public static int type01LL = 2131231270;
        public static int type02LL = 2131231271;
        public static int type_tab = 2131231272;
        public static int u3dBannerFL = 2131231273;
        public static int updateTitleTv = 2131231278;
        public static int vp = 2131231290;
    }

    public static final class layout {
        private layout() {}

        public static int activity_catalogue = 2131427356;
        public static int activity_itemize_detail = 2131427357;
        public static int activity_main = 2131427358;
        public static int activity_novel_search = 2131427359;
        public static int activity_novelintro = 2131427360;
        public static int activity_reading = 2131427361;
        public static int activity_splash = 2131427362;
        public static int ad_medium_template_view = 2131427363;
        public static int ad_small_template_view = 2131427364;
        public static int dialog_loading_layout = 2131427385;
        public static int dialog_reading_setting = 2131427386;
        public static int fragment_bookshelf = 2131427387;
        public static int fragment_itemize = 2131427388;
        public static int fragment_itemize_child = 2131427389;
        public static int fragment_novel = 2131427390;
        public static int fragment_novel_item = 2131427391;
        public static int fragment_novel_top_item = 2131427392;
        public static int item_add_car = 2131427393;
        public static int item_cataloue = 2131427394;
        public static int item_classify = 2131427395;
        public static int item_history = 2131427396;
        public static int item_home_top = 2131427397;
        public static int item_novel = 2131427398;
        public static int item_novel_other_list = 2131427399;
        public static int item_read_bg = 2131427400;
        public static int item_reading_category = 2131427401;
        public static int item_shelf = 2131427402;
    }

    public static final class menu {
        private menu() {}

        public static int nav_menu = 2131492864;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int fanqie_icon = 2131558400;
        public static int ic_checked = 2131558401;
        public static int ic_item_category_activated = 2131558402;
        public static int ic_item_category_download = 2131558403;
        public static int ic_item_category_normal = 2131558404;
        public static int ic_launcher = 2131558405;
        public static int ic_launcher_round = 2131558406;
        public static int ic_read_menu_category = 2131558407;
        public static int ic_read_menu_font = 2131558408;
        public static int ic_read_menu_morning = 2131558409;
        public static int ic_read_menu_night = 2131558410;
        public static int icon_back = 2131558411;
        public static int icon_brightness_minus = 2131558412;
        public static int icon_brightness_plus = 2131558413;
        public static int more_icon = 2131558414;
        public static int seekbar_thumb_normal = 2131558415;
        public static int seekbar_thumb_selected = 2131558416;
        public static int sort_icon = 2131558417;
        public static int spacing_big_default = 2131558418;
        public static int spacing_big_selected = 2131558419;
        public static int spacing_middle_default = 2131558420;
        public static int spacing_middle_selected = 2131558421;
        public static int spacing_small_default = 2131558422;
        public static int spacing_small_selected = 2131558423;
    }

    public static final class navigation {
        private navigation() {}

        public static int tab_nav = 2131623936;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131755036;
        public static int bannerId = 2131755038;
    }

    public static final class style {
        private style() {}

        public static int Theme_NewNovel = 2131821015;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] TemplateView = { 2130903435 };
        public static int TemplateView_gnt_template_type = 0;
    }
}
