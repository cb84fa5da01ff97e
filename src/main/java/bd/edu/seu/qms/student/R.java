package bd.edu.seu.qms.student;

public final class R {
  private R() {}

  public static final class anim {
    public static int slide_in_left = 0x7f010030;

    public static int slide_in_right = 0x7f010031;

    public static int slide_out_left = 0x7f010032;

    public static int slide_out_right = 0x7f010033;

    private anim() {}
  }

  public static final class color {
    public static int accent = 0x7f050019;

    public static int black = 0x7f050022;

    public static int border = 0x7f050023;

    public static int card_bg = 0x7f05002e;

    public static int colorAccent = 0x7f050033;

    public static int colorPrimary = 0x7f050034;

    public static int colorPrimaryDark = 0x7f050035;

    public static int danger = 0x7f050041;

    public static int muted = 0x7f0502fd;

    public static int nav_selector = 0x7f0502fe;

    public static int navy = 0x7f0502ff;

    public static int primary = 0x7f050302;

    public static int primary_tint = 0x7f05030b;

    public static int success = 0x7f050312;

    public static int success_tint = 0x7f050313;

    public static int surface = 0x7f050314;

    public static int text_primary = 0x7f05031b;

    public static int text_secondary = 0x7f05031c;

    public static int warning = 0x7f05031f;

    public static int warning_tint = 0x7f050320;

    public static int white = 0x7f050321;

    private color() {}
  }

  public static final class dimen {
    public static int badge_padding_h = 0x7f060052;

    public static int badge_padding_v = 0x7f060053;

    public static int body_text_size = 0x7f060054;

    public static int button_radius = 0x7f060055;

    public static int card_padding = 0x7f060056;

    public static int card_radius = 0x7f060057;

    public static int item_spacing = 0x7f0600a0;

    public static int label_text_size = 0x7f0600a4;

    public static int page_margin = 0x7f06031c;

    public static int section_title_size = 0x7f06031d;

    public static int token_text_size = 0x7f060326;

    private dimen() {}
  }

  public static final class drawable {
    public static int badge_called = 0x7f070079;

    public static int badge_serving = 0x7f07007a;

    public static int badge_waiting = 0x7f07007b;

    public static int bg_avatar = 0x7f07007c;

    public static int bg_bottom_sheet = 0x7f07007d;

    public static int bg_dept_code = 0x7f07007e;

    public static int bg_drag_handle = 0x7f07007f;

    public static int bg_live_badge = 0x7f070080;

    public static int bg_no_internet_icon = 0x7f070081;

    public static int bg_otp_box = 0x7f070082;

    public static int bg_splash_gradient = 0x7f070083;

    public static int circular_progress_drawable = 0x7f07008c;

    public static int ic_arrow_back = 0x7f0700a9;

    public static int ic_calendar = 0x7f0700ab;

    public static int ic_check_circle = 0x7f0700b2;

    public static int ic_chevron_down = 0x7f0700b3;

    public static int ic_chevron_right = 0x7f0700b4;

    public static int ic_clock = 0x7f0700b6;

    public static int ic_counter = 0x7f0700b8;

    public static int ic_email = 0x7f0700b9;

    public static int ic_email_verify = 0x7f0700ba;

    public static int ic_google = 0x7f0700bb;

    public static int ic_history_empty = 0x7f0700bc;

    public static int ic_info = 0x7f0700bd;

    public static int ic_lock = 0x7f0700bf;

    public static int ic_nav_history = 0x7f0700c7;

    public static int ic_nav_home = 0x7f0700c8;

    public static int ic_nav_profile = 0x7f0700c9;

    public static int ic_nav_queue = 0x7f0700ca;

    public static int ic_notification = 0x7f0700cb;

    public static int ic_notification_small = 0x7f0700cc;

    public static int ic_people = 0x7f0700cd;

    public static int ic_person = 0x7f0700ce;

    public static int ic_phone = 0x7f0700cf;

    public static int ic_queue_empty = 0x7f0700d0;

    public static int ic_search = 0x7f0700d1;

    public static int ic_seu_logo = 0x7f0700d3;

    public static int ic_seu_logo_white = 0x7f0700d4;

    public static int ic_ticket = 0x7f0700d5;

    public static int ic_timer = 0x7f0700d6;

    public static int shape_pulse_dot = 0x7f070120;

    public static int shape_step_dot = 0x7f070121;

    public static int shimmer_item = 0x7f070122;

    private drawable() {}
  }

  public static final class font {
    public static int inter_bold = 0x7f080000;

    public static int inter_extrabold = 0x7f080001;

    public static int inter_regular = 0x7f080002;

    public static int inter_semibold = 0x7f080003;

    public static int lora_bold = 0x7f080004;

    public static int lora_regular = 0x7f080005;

    private font() {}
  }

  public static final class id {
    public static int action_forgot_to_reset = 0x7f09003d;

    public static int action_login_to_forgot = 0x7f09003f;

    public static int action_login_to_register = 0x7f090040;

    public static int bottomNav = 0x7f090065;

    public static int btnBack = 0x7f09006b;

    public static int btnCancel = 0x7f09006c;

    public static int btnCancelToken = 0x7f09006d;

    public static int btnEnterToken = 0x7f09006e;

    public static int btnGetToken = 0x7f09006f;

    public static int btnGoogleSignIn = 0x7f090070;

    public static int btnResetPassword = 0x7f090071;

    public static int btnRetry = 0x7f090072;

    public static int btnSave = 0x7f090073;

    public static int btnSendCode = 0x7f090074;

    public static int btnSendLink = 0x7f090075;

    public static int btnSignIn = 0x7f090076;

    public static int btnSignInNow = 0x7f090077;

    public static int btnSignOut = 0x7f090078;

    public static int btnVerify = 0x7f090079;

    public static int cardActiveToken = 0x7f09007e;

    public static int cardNoCounters = 0x7f09007f;

    public static int cbTerms = 0x7f090081;

    public static int chipAll = 0x7f09008c;

    public static int chipClosed = 0x7f09008d;

    public static int chipOpen = 0x7f09008e;

    public static int circularProgress = 0x7f090091;

    public static int dot1 = 0x7f0900be;

    public static int dot2 = 0x7f0900bf;

    public static int dot3 = 0x7f0900c0;

    public static int etConfirmPassword = 0x7f0900d8;

    public static int etCurrentPassword = 0x7f0900d9;

    public static int etEmail = 0x7f0900da;

    public static int etName = 0x7f0900db;

    public static int etNewPassword = 0x7f0900dc;

    public static int etPassword = 0x7f0900dd;

    public static int etPhone = 0x7f0900de;

    public static int etSearch = 0x7f0900df;

    public static int etToken = 0x7f0900e0;

    public static int forgotPasswordFragment = 0x7f0900f2;

    public static int itemAbout = 0x7f090114;

    public static int itemChangePassword = 0x7f090115;

    public static int itemEditProfile = 0x7f090116;

    public static int ivExpand = 0x7f090118;

    public static int ivLock = 0x7f090119;

    public static int ivLogo = 0x7f09011a;

    public static int layoutCounterList = 0x7f09011f;

    public static int layoutEmpty = 0x7f090120;

    public static int layoutEvents = 0x7f090121;

    public static int layoutForm = 0x7f090122;

    public static int layoutGoogleDivider = 0x7f090123;

    public static int layoutSuccess = 0x7f090124;

    public static int line1 = 0x7f09012a;

    public static int line2 = 0x7f09012b;

    public static int loginCard = 0x7f090131;

    public static int loginFragment = 0x7f090132;

    public static int nav_about = 0x7f090171;

    public static int nav_auth = 0x7f090172;

    public static int nav_history = 0x7f090174;

    public static int nav_home = 0x7f090175;

    public static int nav_host_auth = 0x7f090176;

    public static int nav_host_fragment = 0x7f090177;

    public static int nav_main = 0x7f090179;

    public static int nav_profile = 0x7f09017a;

    public static int nav_queue = 0x7f09017b;

    public static int otp1 = 0x7f09019f;

    public static int otp2 = 0x7f0901a0;

    public static int otp3 = 0x7f0901a1;

    public static int otp4 = 0x7f0901a2;

    public static int otp5 = 0x7f0901a3;

    public static int otp6 = 0x7f0901a4;

    public static int progressBar = 0x7f0901b7;

    public static int registerFragment = 0x7f0901be;

    public static int resetPasswordFragment = 0x7f0901c0;

    public static int rvDepartments = 0x7f0901cc;

    public static int rvHistory = 0x7f0901cd;

    public static int shimmerLayout = 0x7f0901e7;

    public static int statusDot = 0x7f09020b;

    public static int step1Layout = 0x7f09020c;

    public static int step2Layout = 0x7f09020d;

    public static int step3Layout = 0x7f09020e;

    public static int swipeRefresh = 0x7f090214;

    public static int switchNotifications = 0x7f090215;

    public static int tilConfirmPassword = 0x7f090234;

    public static int tilCurrentPassword = 0x7f090235;

    public static int tilEmail = 0x7f090236;

    public static int tilName = 0x7f090237;

    public static int tilNewPassword = 0x7f090238;

    public static int tilPassword = 0x7f090239;

    public static int tilToken = 0x7f09023a;

    public static int tvAppName = 0x7f09024c;

    public static int tvAppTitle = 0x7f09024d;

    public static int tvAppVersionLabel = 0x7f09024e;

    public static int tvAvatar = 0x7f09024f;

    public static int tvBackToLogin = 0x7f090250;

    public static int tvCounterInfo = 0x7f090251;

    public static int tvCounterListTitle = 0x7f090252;

    public static int tvCounters = 0x7f090253;

    public static int tvDate = 0x7f090254;

    public static int tvDepartmentName = 0x7f090255;

    public static int tvDeptCode = 0x7f090256;

    public static int tvDeptName = 0x7f090257;

    public static int tvDuration = 0x7f090258;

    public static int tvEmail = 0x7f090259;

    public static int tvEmailSent = 0x7f09025a;

    public static int tvEmpty = 0x7f09025b;

    public static int tvEstWait = 0x7f09025c;

    public static int tvExpiry = 0x7f09025d;

    public static int tvForgotPassword = 0x7f09025e;

    public static int tvGeneratedToken = 0x7f09025f;

    public static int tvGreeting = 0x7f090260;

    public static int tvHours = 0x7f090261;

    public static int tvLastSeen = 0x7f090262;

    public static int tvLastUpdated = 0x7f090263;

    public static int tvLiveStatus = 0x7f090264;

    public static int tvMember1Id = 0x7f090265;

    public static int tvMember1Initial = 0x7f090266;

    public static int tvMember1Name = 0x7f090267;

    public static int tvMember1Role = 0x7f090268;

    public static int tvMember2Id = 0x7f090269;

    public static int tvMember2Initial = 0x7f09026a;

    public static int tvMember2Name = 0x7f09026b;

    public static int tvMember2Role = 0x7f09026c;

    public static int tvMember3Id = 0x7f09026d;

    public static int tvMember3Initial = 0x7f09026e;

    public static int tvMember3Name = 0x7f09026f;

    public static int tvMember3Role = 0x7f090270;

    public static int tvName = 0x7f090271;

    public static int tvOpenTime = 0x7f090272;

    public static int tvPeopleAhead = 0x7f090273;

    public static int tvPosition = 0x7f090274;

    public static int tvRegister = 0x7f090275;

    public static int tvResendCode = 0x7f090276;

    public static int tvStatus = 0x7f090277;

    public static int tvStatusBadge = 0x7f090278;

    public static int tvStudentId = 0x7f090279;

    public static int tvSubtitle = 0x7f09027a;

    public static int tvTagline = 0x7f09027b;

    public static int tvTime = 0x7f09027c;

    public static int tvTokenNumber = 0x7f09027d;

    public static int tvTokenWarning = 0x7f09027e;

    public static int tvVersion = 0x7f09027f;

    public static int tvWaiting = 0x7f090280;

    public static int tvWaitingCount = 0x7f090281;

    private id() {}
  }

  public static final class layout {
    public static int activity_auth = 0x7f0c001c;

    public static int activity_main = 0x7f0c001d;

    public static int activity_splash = 0x7f0c001e;

    public static int bottom_sheet_change_password = 0x7f0c001f;

    public static int bottom_sheet_department = 0x7f0c0020;

    public static int bottom_sheet_edit_profile = 0x7f0c0021;

    public static int fragment_about = 0x7f0c0032;

    public static int fragment_forgot_password = 0x7f0c0033;

    public static int fragment_history = 0x7f0c0034;

    public static int fragment_home = 0x7f0c0035;

    public static int fragment_login = 0x7f0c0036;

    public static int fragment_no_internet = 0x7f0c0037;

    public static int fragment_profile = 0x7f0c0038;

    public static int fragment_queue = 0x7f0c0039;

    public static int fragment_register = 0x7f0c003a;

    public static int fragment_reset_password = 0x7f0c003b;

    public static int item_department = 0x7f0c003e;

    public static int item_history = 0x7f0c003f;

    private layout() {}
  }

  public static final class menu {
    public static int bottom_nav_menu = 0x7f0e0000;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0f0000;

    public static int ic_launcher_round = 0x7f0f0001;

    private mipmap() {}
  }

  public static final class navigation {
    public static int nav_auth = 0x7f100000;

    public static int nav_main = 0x7f100001;

    private navigation() {}
  }

  public static final class string {
    public static int account_activated = 0x7f13001b;

    public static int app_name = 0x7f13001d;

    public static int back_to_login = 0x7f13001f;

    public static int cancel_token = 0x7f13002d;

    public static int change_password = 0x7f13002e;

    public static int complete = 0x7f130045;

    public static int confirm_password_label = 0x7f130046;

    public static int edit_profile = 0x7f130048;

    public static int email_hint = 0x7f130049;

    public static int email_label = 0x7f13004a;

    public static int est_wait = 0x7f13004d;

    public static int full_name_label = 0x7f130052;

    public static int gcm_defaultSenderId = 0x7f130053;

    public static int get_token = 0x7f130054;

    public static int get_token_desc = 0x7f130055;

    public static int google_api_key = 0x7f130056;

    public static int google_app_id = 0x7f130057;

    public static int google_crash_reporting_api_key = 0x7f130058;

    public static int google_storage_bucket = 0x7f130059;

    public static int live = 0x7f13005d;

    public static int new_student = 0x7f1300c4;

    public static int no_active_token = 0x7f1300c5;

    public static int or_divider = 0x7f1300c6;

    public static int password_label = 0x7f1300c7;

    public static int people_ahead = 0x7f1300cd;

    public static int phone_label = 0x7f1300ce;

    public static int project_id = 0x7f1300cf;

    public static int push_notifications = 0x7f1300d0;

    public static int resend_code = 0x7f1300d1;

    public static int send_verification = 0x7f1300d6;

    public static int sign_in = 0x7f1300d9;

    public static int sign_in_now = 0x7f1300da;

    public static int sign_in_with_google = 0x7f1300db;

    public static int sign_out = 0x7f1300dc;

    public static int sign_up = 0x7f1300dd;

    public static int tab_history = 0x7f1300df;

    public static int tab_home = 0x7f1300e0;

    public static int tab_profile = 0x7f1300e1;

    public static int tab_queue = 0x7f1300e2;

    public static int tagline = 0x7f1300e3;

    public static int terms_agree = 0x7f1300e4;

    public static int use_university_email = 0x7f1300e5;

    public static int verify = 0x7f1300e6;

    public static int your_position = 0x7f1300e7;

    private string() {}
  }

  public static final class style {
    public static int OtpBox = 0x7f14013d;

    public static int SEU_Card = 0x7f14015d;

    public static int TextAppearance_SEU_Heading = 0x7f140211;

    public static int TextAppearance_SEU_Label = 0x7f140212;

    public static int TextAppearance_SEU_TokenNumber = 0x7f140213;

    public static int Theme_SEUQueue = 0x7f14027d;

    public static int Theme_SEUQueue_Splash = 0x7f14027e;

    public static int Widget_SEU_Button = 0x7f14046c;

    public static int Widget_SEU_Button_Outlined = 0x7f14046d;

    public static int Widget_SEU_TextInput = 0x7f14046e;

    private style() {}
  }

  public static final class xml {
    public static int network_security_config = 0x7f160000;

    private xml() {}
  }
}
