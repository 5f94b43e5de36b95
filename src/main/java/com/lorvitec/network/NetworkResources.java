/*
 * Declares int constants used as Android resource ids. NetworkManager.configure passes base_url to
 * Resources.getString to read the server base URL.
 */
package com.lorvitec.network;

public final class NetworkResources {
	/**
	 * Apart from base_url, each name here repeats one in AnalyticsResources with the same number.
	 * Because they are compile-time constants, the values are copied into callers when those
	 * callers are compiled.
	 */
	public static final int abc_action_bar_home_description = 2131230720;
    public static final int abc_action_bar_home_description_format = 2131230767;
    public static final int abc_action_bar_home_subtitle_description_format = 2131230768;
    public static final int abc_action_bar_up_description = 2131230721;
    public static final int abc_action_menu_overflow_description = 2131230722;
    public static final int abc_action_mode_done = 2131230723;
    public static final int abc_activity_chooser_view_see_all = 2131230724;
    public static final int abc_activitychooserview_choose_application = 2131230725;
    public static final int abc_search_hint = 2131230769;
    public static final int abc_searchview_description_clear = 2131230726;
    public static final int abc_searchview_description_query = 2131230727;
    public static final int abc_searchview_description_search = 2131230728;
    public static final int abc_searchview_description_submit = 2131230729;
    public static final int abc_searchview_description_voice = 2131230730;
    public static final int abc_shareactionprovider_share_with = 2131230731;
    public static final int abc_shareactionprovider_share_with_application = 2131230732;
    public static final int abc_toolbar_collapse_description = 2131230770;
    public static final int app_name = 2131230775;
    public static final int status_bar_notification_info_overflow = 2131230839;
	
	/**
	 * If this id names no string resource in the app, getString throws Resources.NotFoundException
	 * and configure leaves baseUrl unset.
	 */
	public static final int base_url = 2131230779;
}
