package com.norvarix.fastv;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131099715;
        public static final int colorAccent = 2131099733;
        public static final int main_color = 2131100127;
        public static final int primary = 2131100282;
        public static final int purple_200 = 2131100291;
        public static final int purple_500 = 2131100292;
        public static final int purple_700 = 2131100293;
        public static final int teal_200 = 2131100307;
        public static final int teal_700 = 2131100308;
        public static final int white = 2131100368;
        public static final int white_dull = 2131100369;

        private color() {
        }
    }

    public static final class dimen {
        public static final int _50sdp = 2131165184;
        public static final int default_padding = 2131165346;
        public static final int default_text_size = 2131165347;
        public static final int increased_padding = 2131165408;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ad_icon = 2131230816;
        public static final int ar = 2131230950;
        public static final int au = 2131230951;
        public static final int b_acceleration_1 = 2131230954;
        public static final int b_acceleration_2 = 2131230955;
        public static final int b_acceleration_3 = 2131230956;
        public static final int back_arrow = 2131230957;
        public static final int bg = 2131230962;
        public static final int bk = 2131230963;
        public static final int br = 2131230964;
        public static final int btn_white = 2131230973;
        public static final int ca = 2131230974;
        public static final int ch = 2131230975;
        public static final int connect = 2131231018;
        public static final int connect_stata_bg = 2131231019;
        public static final int connecting_ing = 2131231020;
        public static final int cz = 2131231021;
        public static final int de = 2131231022;
        public static final int disconeect = 2131231028;
        public static final int dk = 2131231029;
        public static final int es = 2131231030;
        public static final int fast_re = 2131231031;
        public static final int fbnativeborder = 2131231032;
        public static final int fbnativeborder_sever = 2131231033;
        public static final int fr = 2131231034;
        public static final int game_bg = 2131231035;
        public static final int game_ld = 2131231036;
        public static final int gb = 2131231037;
        public static final int hk = 2131231040;
        public static final int ic_big_huojian = 2131231041;
        public static final int ic_clear = 2131231042;
        public static final int ic_connect_success = 2131231044;
        public static final int ic_disconnect = 2131231045;
        public static final int ic_download = 2131231046;
        public static final int ic_earth = 2131231047;
        public static final int ic_failed = 2131231048;
        public static final int ic_flag = 2131231049;
        public static final int ic_game_acc = 2131231050;
        public static final int ic_icon = 2131231051;
        public static final int ic_ip_background = 2131231052;
        public static final int ic_launcher_background = 2131231054;
        public static final int ic_launcher_foreground = 2131231055;
        public static final int ic_lianjie = 2131231056;
        public static final int ic_little_huojian = 2131231057;
        public static final int ic_main_menu = 2131231061;
        public static final int ic_menu_send = 2131231062;
        public static final int ic_mine = 2131231063;
        public static final int ic_next = 2131231068;
        public static final int ic_off = 2131231069;
        public static final int ic_on = 2131231070;
        public static final int ic_privacy = 2131231071;
        public static final int ic_share = 2131231072;
        public static final int ic_singnal_4 = 2131231073;
        public static final int ic_speed_1 = 2131231074;
        public static final int ic_termuse = 2131231075;
        public static final int ic_upload = 2131231076;
        public static final int ic_video_acc = 2131231077;
        public static final int icon = 2131231079;
        public static final int id = 2131231080;
        public static final int ie = 2131231081;
        public static final int in = 2131231082;
        public static final int ipobg = 2131231083;
        public static final int it = 2131231084;
        public static final int jp = 2131231085;
        public static final int main_bg = 2131231095;
        public static final int main_title = 2131231096;
        public static final int mine_bg_item = 2131231116;
        public static final int mob_ads = 2131231117;
        public static final int mob_bg = 2131231118;
        public static final int mx = 2131231129;
        public static final int nl = 2131231131;
        public static final int no = 2131231132;
        public static final int one = 2131231145;
        public static final int privacy = 2131231146;
        public static final int ro = 2131231147;
        public static final int ru = 2131231148;
        public static final int se = 2131231149;
        public static final int sel_country = 2131231150;
        public static final int server_signal_3 = 2131231151;
        public static final int sever_bg = 2131231152;
        public static final int sg = 2131231153;
        public static final int shape_r12_212757 = 2131231154;
        public static final int shape_r15_0774a8 = 2131231155;
        public static final int shape_r15_0f1d3a = 2131231156;
        public static final int shape_r15_4a289c = 2131231157;
        public static final int shape_r15_ba72f6 = 2131231158;
        public static final int shape_r16_1f3264 = 2131231159;
        public static final int shape_r25_ffa13f = 2131231160;
        public static final int shape_r30_07666 = 2131231161;
        public static final int shape_r30_0774a8 = 2131231162;
        public static final int shape_r30_0f1d3a = 2131231163;
        public static final int shape_r50_9e7af8 = 2131231164;
        public static final int sp_bg = 2131231165;
        public static final int sp_logo = 2131231166;
        public static final int sp_name = 2131231167;
        public static final int speed_bu = 2131231168;
        public static final int splash_bk = 2131231169;
        public static final int start = 2131231170;
        public static final int strock_up_dow = 2131231171;
        public static final int test_net = 2131231174;
        public static final int titlebar_bg = 2131231175;
        public static final int tr = 2131231178;
        public static final int ua = 2131231365;
        public static final int uk = 2131231366;
        public static final int us = 2131231367;
        public static final int video_bg = 2131231368;
        public static final int video_ld = 2131231369;
        public static final int vpn_bg = 2131231370;
        public static final int vpn_connected = 2131231371;
        public static final int w_back = 2131231372;

        private drawable() {
        }
    }

    public static final class font {
        public static final int poppins_bold = 2131296256;
        public static final int poppins_italic = 2131296257;
        public static final int poppins_light = 2131296258;
        public static final int poppins_medium = 2131296259;
        public static final int poppins_regular = 2131296260;
        public static final int poppins_semibold = 2131296261;

        private font() {
        }
    }

    public static final class id {
        public static final int IndicatorView2 = 2131361797;
        public static final int ad_advertiser = 2131361865;
        public static final int ad_app_icon = 2131361866;
        public static final int ad_body = 2131361867;
        public static final int ad_call_to_action = 2131361868;
        public static final int ad_headline = 2131361871;
        public static final int ad_media = 2131361872;
        public static final int ad_price = 2131361874;
        public static final int ad_stars = 2131361875;
        public static final int ad_store = 2131361876;
        public static final int ads = 2131361881;
        public static final int appmname = 2131361955;
        public static final int back = 2131361964;
        public static final int bottomname = 2131361978;
        public static final int cancel = 2131361993;
        public static final int carrier_id_ed = 2131361996;
        public static final int connection_layout = 2131362032;
        public static final int connection_state = 2131362033;
        public static final int connection_state_fast = 2131362034;
        public static final int connection_time_block = 2131362035;
        public static final int country_flag = 2131362047;
        public static final int country_flag_second = 2131362048;
        public static final int currentRoll = 2131362049;
        public static final int currentRoll_st = 2131362050;
        public static final int disconnect = 2131362078;
        public static final int downloading_speed = 2131362081;
        public static final int drawer = 2131362090;
        public static final int etSourceText = 2131362104;
        public static final int fbnative_ad_container = 2131362116;
        public static final int firstlayout = 2131362121;
        public static final int getstarted = 2131362132;
        public static final int gif = 2131362135;
        public static final int host_url_ed = 2131362151;
        public static final int icon = 2131362152;
        public static final int imageView = 2131362159;
        public static final int imageView2 = 2131362160;
        public static final int imageView3 = 2131362161;
        public static final int imageid = 2131362163;
        public static final int img_connect = 2131362164;
        public static final int imgmenu = 2131362165;
        public static final int imgrate = 2131362166;
        public static final int iplayout = 2131362175;
        public static final int ivConnectFailedBack = 2131362178;
        public static final int ivDisconnectBack = 2131362179;
        public static final int ivInto = 2131362180;
        public static final int ivMenu = 2131362181;
        public static final int ivMineBack = 2131362182;
        public static final int ivResultStore = 2131362183;
        public static final int ivResultVoice = 2131362184;
        public static final int ivShare = 2131362185;
        public static final int ivSourceCopy = 2131362186;
        public static final int ivSourceVoice = 2131362187;
        public static final int ivSuccessBack = 2131362188;
        public static final int iv_speedBack = 2131362189;
        public static final int iv_speedBack_fs = 2131362190;
        public static final int llMain = 2131362208;
        public static final int llTitle = 2131362209;
        public static final int login_btn = 2131362210;
        public static final int lott_ing = 2131362211;
        public static final int lott_ing_g = 2131362212;
        public static final int lott_ing_v = 2131362213;
        public static final int main_root_layout = 2131362216;
        public static final int menus = 2131362240;
        public static final int native_ad_container = 2131362280;
        public static final int native_ad_container2 = 2131362281;
        public static final int native_ad_container_dis = 2131362282;
        public static final int native_ad_container_fail = 2131362283;
        public static final int native_ad_container_fs = 2131362284;
        public static final int native_ad_container_speed = 2131362285;
        public static final int native_ad_container_success = 2131362286;
        public static final int nativemedia = 2131362290;
        public static final int optimal_server_btn = 2131362315;
        public static final int privacy_policy = 2131362338;
        public static final int pro = 2131362341;
        public static final int region_limit = 2131362348;
        public static final int region_title = 2131362349;
        public static final int regions_progress = 2131362350;
        public static final int regions_recycler_view = 2131362351;
        public static final int sel_country = 2131362387;
        public static final int selected_server = 2131362390;
        public static final int server_ip = 2131362392;
        public static final int splash_icon = 2131362415;
        public static final int textView = 2131362465;
        public static final int textView3 = 2131362466;
        public static final int timer = 2131362478;
        public static final int title = 2131362479;
        public static final int toolbar = 2131362484;
        public static final int tvContactUs = 2131362541;
        public static final int tvDisconnectTitle = 2131362542;
        public static final int tvPolicy = 2131362543;
        public static final int tvResultText = 2131362544;
        public static final int tvTermsofS = 2131362545;
        public static final int tvToEnglish = 2131362546;
        public static final int tvToSpanish = 2131362547;
        public static final int tv_dis_testNet = 2131362548;
        public static final int tv_fail_testNet = 2131362549;
        public static final int tv_game_acc = 2131362550;
        public static final int tv_success_testNet = 2131362551;
        public static final int tv_video_acc = 2131362552;
        public static final int tvtitle = 2131362553;
        public static final int uploading_speed = 2131362560;
        public static final int website = 2131362571;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_connect_successfully = 2131558428;
        public static final int activity_disconnect = 2131558429;
        public static final int activity_failed = 2131558430;
        public static final int activity_main = 2131558431;
        public static final int activity_main_input = 2131558432;
        public static final int activity_main_output = 2131558433;
        public static final int activity_main_result = 2131558434;
        public static final int activity_mine = 2131558435;
        public static final int activity_server = 2131558436;
        public static final int activity_speed_fast = 2131558437;
        public static final int activity_speed_game = 2131558438;
        public static final int activity_speed_loading = 2131558439;
        public static final int activity_speed_result = 2131558440;
        public static final int activity_speed_video = 2131558441;
        public static final int activity_start = 2131558442;
        public static final int ad_unified = 2131558443;
        public static final int dialog_login = 2131558486;
        public static final int disconnect_dialog = 2131558487;
        public static final int native_mob = 2131558560;
        public static final int native_mob_sever = 2131558561;
        public static final int server_list_ad = 2131558580;
        public static final int server_list_free = 2131558581;
        public static final int splash_acticity = 2131558582;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886163;
        public static final int best_performance_server = 2131886198;
        public static final int carrier_id_title = 2131886201;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131886207;
        public static final int connect_failed = 2131886249;
        public static final int connect_failed_detial = 2131886250;
        public static final int default_server_ip_text = 2131886259;
        public static final int default_web_client_id = 2131886260;
        public static final int facebook_app_id = 2131886265;
        public static final int gcm_defaultSenderId = 2131886269;
        public static final int google_api_key = 2131886270;
        public static final int google_app_id = 2131886271;
        public static final int google_crash_reporting_api_key = 2131886272;
        public static final int google_storage_bucket = 2131886273;
        public static final int host_url_title = 2131886275;
        public static final int log_in = 2131886278;
        public static final int network_more_fast = 2131886365;
        public static final int new_york_ny = 2131886366;
        public static final int project_id = 2131886382;
        public static final int select_country = 2131886391;
        public static final int splash_icon = 2131886392;
        public static final int success_disconnect = 2131886394;
        public static final int success_disconnect_detial = 2131886395;
        public static final int successfully_connect = 2131886396;
        public static final int successfully_connect_detial = 2131886397;
        public static final int test_net = 2131886398;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_SurfFastVPNUlimitedProxy = 2131952247;

        private style() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2132082691;
        public static final int remote_config_defaults = 2132082692;

        private xml() {
        }
    }
}
