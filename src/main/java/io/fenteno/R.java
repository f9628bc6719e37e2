package io.fenteno;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int ply_slide_from_bottom = 2130772034;
        public static int ply_slide_from_left = 2130772035;
        public static int ply_slide_from_right = 2130772036;
        public static int ply_slide_out_bottom = 2130772037;
        public static int ply_slide_out_to_left = 2130772038;
        public static int ply_slide_out_to_right = 2130772039;

        private anim() {
        }
    }

    public static final class bool {
        public static int ply_isTablet = 2130968584;

        private bool() {
        }
    }

    public static final class color {
        public static int ply_blue = 2131035025;
        public static int ply_darkBlueGrey = 2131035026;
        public static int ply_deactivated = 2131035027;
        public static int ply_grey = 2131035028;
        public static int ply_option_selected = 2131035029;
        public static int ply_presentation_loading_color = 2131035030;
        public static int ply_subscriptions_container = 2131035031;
        public static int ply_subscriptions_primary = 2131035032;
        public static int ply_subscriptions_secondary = 2131035033;
        public static int ply_subscriptions_surface = 2131035034;
        public static int ply_white_25 = 2131035035;
        public static int ply_white_75 = 2131035036;
        public static int ply_white_tv = 2131035037;

        private color() {
        }
    }

    public static final class drawable {
        public static int ply_background_white_radius_4 = 2131165639;
        public static int ply_background_white_selectable = 2131165640;
        public static int ply_background_white_selectable_tv = 2131165641;
        public static int ply_disabled_dot = 2131165642;
        public static int ply_enabled_dot = 2131165643;
        public static int ply_gradient_background = 2131165644;
        public static int ply_ic_arrow_back_black = 2131165645;
        public static int ply_ic_check_blue = 2131165646;
        public static int ply_ic_check_grey = 2131165647;
        public static int ply_ic_chevron_right_24 = 2131165648;
        public static int ply_ic_close_24 = 2131165649;
        public static int ply_ic_close_24_white = 2131165650;

        private drawable() {
        }
    }

    public static final class id {
        public static int buttonCancelContent = 2131362062;
        public static int buttonCancelSubscription = 2131362063;
        public static int buttonCancelTitle = 2131362064;
        public static int buttonOk = 2131362065;
        public static int buttonRestore = 2131362067;
        public static int button_container = 2131362069;
        public static int button_icon = 2131362085;
        public static int button_text = 2131362108;
        public static int cancellationFragment = 2131362129;
        public static int childFragment = 2131362153;
        public static int content = 2131362234;
        public static int contentLoadingProgress = 2131362235;
        public static int detailFragment = 2131362282;
        public static int emptyLabel = 2131362354;
        public static int explainBlock = 2131362368;
        public static int fragmentContainer = 2131362405;
        public static int image = 2131362492;
        public static int imageSubscription = 2131362493;
        public static int labelOptions = 2131362553;
        public static int layoutContent = 2131362576;
        public static int layoutOptionDetail = 2131362577;
        public static int layoutOptions = 2131362578;
        public static int optionCheck = 2131362859;
        public static int optionPrice = 2131362860;
        public static int optionTitle = 2131362861;

        public static int plyFragment = 2131362905;
        public static int poweredByFenteno = 2131362909;
        public static int progressBar = 2131362923;
        public static int qrCode = 2131362955;
        public static int reason1 = 2131362959;
        public static int reason2 = 2131362960;
        public static int reason3 = 2131362961;
        public static int reason4 = 2131362962;
        public static int reason5 = 2131362963;
        public static int reason6 = 2131362964;
        public static int reason7 = 2131362965;
        public static int recyclerView = 2131362971;
        public static int scrollContent = 2131363028;
        public static int subscriptionArrow = 2131363178;
        public static int subscriptionDescription = 2131363179;
        public static int subscriptionImage = 2131363180;
        public static int subscriptionRenewDate = 2131363181;
        public static int subscriptionTitle = 2131363182;
        public static int title = 2131363382;
        public static int toolbar = 2131363399;
        public static int url = 2131363448;
        public static int verticalGridView = 2131363495;
        public static int webView = 2131363543;

        private id() {
        }
    }

    public static final class layout {
        public static int ply_activity = 2131558763;
        public static int ply_activity_subscriptions = 2131558764;
        public static int ply_activity_tv_link = 2131558765;
        public static int ply_activity_webview = 2131558766;
        public static int ply_fragment_subscription_cancellation = 2131558767;
        public static int ply_fragment_subscription_cancellation_tv = 2131558768;
        public static int ply_fragment_subscription_detail = 2131558769;
        public static int ply_fragment_subscriptions = 2131558770;
        public static int ply_fragment_template = 2131558771;
        public static int ply_fragment_tv_subscription_detail = 2131558772;
        public static int ply_fragment_tv_subscriptions = 2131558773;
        public static int ply_fragment_tv_template = 2131558774;
        public static int ply_item_subscription_button_cancel_tv = 2131558775;
        public static int ply_item_subscription_cancel_reason = 2131558776;
        public static int ply_item_subscription_list = 2131558777;
        public static int ply_item_subscription_list_header = 2131558778;
        public static int ply_item_subscription_list_header_tv = 2131558779;
        public static int ply_item_subscription_list_tv = 2131558780;
        public static int ply_item_subscription_option = 2131558781;
        public static int ply_item_subscription_option_tv = 2131558782;
        public static int ply_template_tv_view = 2131558783;
        public static int ply_template_view = 2131558784;

        private layout() {
        }
    }

    public static final class string {
        public static int ply_cancel_survey_message = 2132017822;
        public static int ply_cancel_survey_reason_1 = 2132017823;
        public static int ply_cancel_survey_reason_2 = 2132017824;
        public static int ply_cancel_survey_reason_3 = 2132017825;
        public static int ply_cancel_survey_reason_4 = 2132017826;
        public static int ply_cancel_survey_reason_5 = 2132017827;
        public static int ply_cancel_survey_reason_6 = 2132017828;
        public static int ply_cancel_survey_reason_7 = 2132017829;
        public static int ply_cancel_survey_title = 2132017830;
        public static int ply_configuration_error = 2132017831;
        public static int ply_google_billing_not_available = 2132017832;
        public static int ply_google_default_error = 2132017833;
        public static int ply_google_developer_error = 2132017834;
        public static int ply_in_app_absent_receipt = 2132017835;
        public static int ply_in_app_already_being_purchased_error = 2132017836;
        public static int ply_in_app_already_being_restored_error = 2132017837;
        public static int ply_in_app_already_subscribed_error = 2132017838;
        public static int ply_in_app_client_invalid_error = 2132017839;
        public static int ply_in_app_cloud_permission_error = 2132017840;
        public static int ply_in_app_cloud_service_revoked_error = 2132017841;
        public static int ply_in_app_error_pending = 2132017842;
        public static int ply_in_app_login_button = 2132017843;
        public static int ply_in_app_network_error = 2132017844;
        public static int ply_in_app_no_product_found_error = 2132017845;
        public static int ply_in_app_offer_ineligible_error = 2132017846;
        public static int ply_in_app_offer_invalid_error = 2132017847;
        public static int ply_in_app_parsing_error = 2132017848;
        public static int ply_in_app_partial_restore_partial_with_errors = 2132017849;
        public static int ply_in_app_payment_cancelled_error = 2132017850;
        public static int ply_in_app_payment_invalid_error = 2132017851;
        public static int ply_in_app_payment_not_allowed_error = 2132017852;
        public static int ply_in_app_period_day_duration_plural_rule_many = 2132017853;
        public static int ply_in_app_period_day_duration_plural_rule_one = 2132017854;
        public static int ply_in_app_period_day_plural_rule_many = 2132017855;
        public static int ply_in_app_period_day_plural_rule_none = 2132017856;
        public static int ply_in_app_period_day_plural_rule_one = 2132017857;
        public static int ply_in_app_period_month_duration_plural_rule_many = 2132017858;
        public static int ply_in_app_period_month_duration_plural_rule_one = 2132017859;
        public static int ply_in_app_period_month_duration_plural_rule_six = 2132017860;
        public static int ply_in_app_period_month_duration_plural_rule_three = 2132017861;
        public static int ply_in_app_period_month_plural_rule_many = 2132017862;
        public static int ply_in_app_period_month_plural_rule_none = 2132017863;
        public static int ply_in_app_period_month_plural_rule_one = 2132017864;
        public static int ply_in_app_period_month_plural_rule_six = 2132017865;
        public static int ply_in_app_period_month_plural_rule_three = 2132017866;
        public static int ply_in_app_period_week_duration_plural_rule_many = 2132017867;
        public static int ply_in_app_period_week_duration_plural_rule_one = 2132017868;
        public static int ply_in_app_period_week_plural_rule_many = 2132017869;
        public static int ply_in_app_period_week_plural_rule_none = 2132017870;
        public static int ply_in_app_period_week_plural_rule_one = 2132017871;
        public static int ply_in_app_period_year_duration_plural_rule_many = 2132017872;
        public static int ply_in_app_period_year_duration_plural_rule_one = 2132017873;
        public static int ply_in_app_period_year_plural_rule_many = 2132017874;
        public static int ply_in_app_period_year_plural_rule_none = 2132017875;
        public static int ply_in_app_period_year_plural_rule_one = 2132017876;
        public static int ply_in_app_product_not_available_error = 2132017877;
        public static int ply_in_app_psd2_required = 2132017878;
        public static int ply_in_app_purchase_not_allowed_error = 2132017879;
        public static int ply_in_app_restore_button = 2132017880;
        public static int ply_in_app_restore_status_errors = 2132017881;
        public static int ply_in_app_restore_status_nothing = 2132017882;
        public static int ply_in_app_unknown_error = 2132017883;
        public static int ply_in_app_validation_failed = 2132017884;
        public static int ply_in_app_validation_timed_out = 2132017885;
        public static int ply_modal_alert_default_error_button = 2132017886;
        public static int ply_modal_alert_default_error_title = 2132017887;
        public static int ply_modal_alert_in_app_deferred_button = 2132017888;
        public static int ply_modal_alert_in_app_deferred_content = 2132017889;
        public static int ply_modal_alert_in_app_deferred_title = 2132017890;
        public static int ply_modal_alert_in_app_error_button = 2132017891;
        public static int ply_modal_alert_in_app_error_title = 2132017892;
        public static int ply_modal_alert_in_app_restoration_error_title = 2132017893;
        public static int ply_modal_alert_in_app_restore_status_success_content = 2132017894;
        public static int ply_modal_alert_in_app_success_button = 2132017895;
        public static int ply_modal_alert_in_app_success_content = 2132017896;
        public static int ply_modal_alert_in_app_success_title = 2132017897;
        public static int ply_modal_alert_in_app_success_unauthentified_content = 2132017898;
        public static int ply_modal_alert_in_app_successfull_restore_message_title = 2132017899;
        public static int ply_modal_change_plan_different_store_cancel_button = 2132017900;
        public static int ply_modal_change_plan_different_store_content = 2132017901;
        public static int ply_modal_change_plan_different_store_continue_button = 2132017902;
        public static int ply_modal_change_plan_different_store_title = 2132017903;
        public static int ply_modal_downgrade_button = 2132017904;
        public static int ply_modal_downgrade_description = 2132017905;
        public static int ply_modal_downgrade_title = 2132017906;
        public static int ply_modal_huawei_not_logged_button = 2132017907;
        public static int ply_modal_huawei_not_logged_description = 2132017908;
        public static int ply_modal_huawei_not_logged_title = 2132017909;
        public static int ply_powered_by_fenteno = 2132017910;
        public static int ply_price_free = 2132017911;
        public static int ply_promo_code_button = 2132017912;
        public static int ply_subscription_cancel_pattern = 2132017913;
        public static int ply_subscription_detail_group_title = 2132017914;
        public static int ply_subscription_plans_group_title = 2132017915;
        public static int ply_subscription_renew_pattern = 2132017916;
        public static int ply_subscription_title = 2132017917;
        public static int ply_subscription_unsubscribe_button = 2132017918;
        public static int ply_subscription_unsubscribe_change_plan_not_available_google = 2132017919;
        public static int ply_subscriptions_active_group_title = 2132017920;
        public static int ply_subscriptions_empty_message = 2132017921;
        public static int ply_subscriptions_title = 2132017922;
        public static int ply_unsubscribe_amazon_button = 2132017923;
        public static int ply_unsubscribe_amazon_content = 2132017924;
        public static int ply_unsubscribe_amazon_title = 2132017925;
        public static int ply_unsubscribe_apple_button = 2132017926;
        public static int ply_unsubscribe_apple_content = 2132017927;
        public static int ply_unsubscribe_apple_title = 2132017928;
        public static int ply_unsubscribe_google_button = 2132017929;
        public static int ply_unsubscribe_google_content = 2132017930;
        public static int ply_unsubscribe_google_title = 2132017931;
        public static int ply_untracked_event = 2132017932;
        public static int ply_webview_qr_or_url = 2132017933;
        public static int ply_webview_url = 2132017934;

        private string() {
        }
    }

    public static final class style {
        public static int Fenteno_Internal_Theme_Transparent = 2132083246;

        private style() {
        }
    }
}
