package com.britevan.eyetv;

// Ids for views
//
public final class ViewIds
{
    /**
     * A caller that passes this field to findViewById or setContentView gets the same result as
     * passing R.id.main_layout, because it holds that exact int. If main_layout is removed from
     * the resources, R.id loses the entry and this line stops compiling, which shows every stale
     * reference at build time.
     */
    public static final int main_layout             = R.id.main_layout;
    
	/**
	 * pin and pin_repeat are two separate resource ids, so the two widgets can be looked up on
	 * their own even when they sit in the same inflated layout.
	 */
	public static final int pin 					= R.id.pin;
	
	public static final int pin_repeat 				= R.id.pin_repeat;

	/**
	 * The three numbered sections each get a head, info and layout id. No array or method collects
	 * them, so each field has to be named one by one. Adding a fourth section means three new
	 * fields here plus matching ids in the layout XML.
	 */
	public static final int head_section_1 			= R.id.head_section_1;
	public static final int info_section_1 			= R.id.info_section_1;
	public static final int layout_section_1 		= R.id.layout_section_1;
	
	public static final int head_section_2 			= R.id.head_section_2;
	public static final int info_section_2 			= R.id.info_section_2;
	public static final int layout_section_2 		= R.id.layout_section_2;
	
	public static final int head_section_3 			= R.id.head_section_3;
	public static final int info_section_3			= R.id.info_section_3;
	public static final int layout_section_3 		= R.id.layout_section_3;

	/**
	 * percent, pb_progress and tv_time are separate ids. A screen that shows all three needs each
	 * one present in the layout it inflates, or the lookup finds nothing there.
	 */
	public static final int percent					= R.id.percent;
	
	public static final int pb_progress				= R.id.pb_progress;
	
	public static final int tv_time                 = R.id.tv_time;

	// timeshift buffer
	//
	public static final int root_layout             = R.id.root_layout;
	/**
	 * plus_video_view and root_layout are only id numbers, not views. A view exists only once a
	 * layout that declares the id has been inflated and searched.
	 */
	public static final int plus_video_view         = R.id.plus_video_view;
	
	/**
	 * Java checks only that R.id.buffer_pregress exists; the field name on the left is free.
	 * Renaming the resource without this right-hand side breaks the build here. Renaming only the
	 * field breaks every caller that still uses the old name.
	 */
	public static final int buffer_pregress         = R.id.buffer_pregress;
	public static final int buffer_time             = R.id.buffer_time;	
	
	/**
	 * The volume, bright and progress gesture groups each follow the same pattern: a layout id, an
	 * image id and a text id. A change to one group's structure in the layouts does not carry over
	 * to the other two.
	 */
	public static final int gesture_volume_layout = R.id.gesture_volume_layout;
	public static final int gesture_iv_player_volume = R.id.gesture_iv_player_volume;
	/**
	 * The field name matches its R.id entry letter for letter, geture prefix included. Changing
	 * either side alone breaks compilation, of this line or of its callers.
	 */
	public static final int geture_tv_volume_percentage = R.id.geture_tv_volume_percentage;
	

	public static final int gesture_bright_layout = R.id.gesture_bright_layout;
	public static final int gesture_iv_player_bright = R.id.gesture_iv_player_bright;
	public static final int geture_tv_bright_percentage = R.id.geture_tv_bright_percentage;
	
	public static final int gesture_progress_layout = R.id.gesture_progress_layout;
	public static final int gesture_iv_progress = R.id.gesture_iv_progress;
	public static final int geture_tv_progress_time = R.id.geture_tv_progress_time;
	
	/**
	 * ll_reconnect stands alone among the timeshift ids. Code that toggles it has to look it up
	 * separately from the buffer and gesture groups above.
	 */
	public static final int ll_reconnect = R.id.ll_reconnect;
	
	
	//player	
	public static final int play_buffer_layout      = R.id.play_buffer_layout;
	
	/**
	 * ll_player_controller and iv_play_pause are plain ints. Showing, hiding or wiring the
	 * controller still happens wherever these ids are resolved to views.
	 */
	public static final int ll_player_controller    = R.id.ll_player_controller;
	
	public static final int iv_play_pause           = R.id.iv_play_pause;
	
	/**
	 * sb_video_progress goes with tv_playing_time and tv_total_time. The three are independent
	 * ids, so code that updates them together has to resolve each one.
	 */
	public static final int sb_video_progress       = R.id.sb_video_progress;
	public static final int tv_playing_time			= R.id.tv_playing_time;
	public static final int tv_total_time			= R.id.tv_total_time;
	
	public static final int iv_full_screen			= R.id.iv_full_screen;
	
	
	/**
	 * The four ralink ids are two input fields and two buttons by their names. Each needs its own
	 * lookup, and all four must exist in whichever layout declares them.
	 */
	public static final int ralink_username			= R.id.ralink_username;
	public static final int ralink_password			= R.id.ralink_password;
	public static final int ralink_auth_ok			= R.id.ralink_auth_ok;
	public static final int ralink_auth_cancel			= R.id.ralink_auth_cancel;
	
	
	public static final int hint_title				= R.id.hint_title;
	/**
	 * switchWidget uses camelCase while most ids here use underscores. R.id names are
	 * case-sensitive, so the right-hand side must keep this exact spelling.
	 */
	public static final int switchWidget		    = R.id.switchWidget;
	
	/**
	 * fragment is a generic id that several layouts can reuse. findViewById searches only the
	 * hierarchy it is called on, so which view it finds depends on the layout in use.
	 */
	public static final int fragment				= R.id.fragment;
	

	
	// router settings 
	
	public static final int tv_upgradeRouterFirmWare = R.id.tv_upgradeRouterFirmWare;

    
    /**
     * image and summary are short, generic names like fragment. The same rule applies: the match
     * depends on the view tree being searched, not on this field.
     */
    public static final int image 					 = R.id.image;
    
    public static final int summary					 = R.id.summary;
    
    /**
     * image_loading, btn_refresh, image_display and text_pwd_display are separate ids, even though
     * the names pair loading with display. Nothing here ties them together beyond the names.
     */
    public static final int image_loading = R.id.image_loading;
    public static final int btn_refresh = R.id.btn_refresh;
    public static final int image_display = R.id.image_display;
    public static final int text_pwd_display = R.id.text_pwd_display;
    public static final int layout_title = R.id.layout_title;
    /**
     * apcli_default_key keeps the resource name as it is. It is unrelated to the numbered wep key
     * ids that follow, apart from where it sits in the file.
     */
    public static final int apcli_default_key = R.id.apcli_default_key;	 
    
    /**
     * The et, sp and ll ids for WEP keys come in four copies that differ only in the suffix 1 to
     * 4. Keep the suffixes in step across the three groups when a slot is added or removed, since
     * only the names link et_wep_key2, sp_wep_key2 and ll_key2.
     */
    public static final int et_wep_key1 = R.id.et_wep_key1;
    public static final int et_wep_key2 = R.id.et_wep_key2;
    public static final int et_wep_key3 = R.id.et_wep_key3;
    public static final int et_wep_key4 = R.id.et_wep_key4;
    
    public static final int sp_wep_key1 = R.id.sp_wep_key1;
    public static final int sp_wep_key2 = R.id.sp_wep_key2;
    public static final int sp_wep_key3 = R.id.sp_wep_key3;
    public static final int sp_wep_key4 = R.id.sp_wep_key4;	
    
    /**
     * ll_wepKeys is separate from ll_key1 to ll_key4. Looking up one of the four numbered ids
     * inside it works only if the layout nests them under it.
     */
    public static final int ll_wepKeys				= R.id.ll_wepKeys;
    
    public static final int ll_key1				    = R.id.ll_key1;
    public static final int ll_key2				    = R.id.ll_key2;
    public static final int ll_key3				    = R.id.ll_key3;
    public static final int ll_key4				    = R.id.ll_key4;
    
    /**
     * progress differs from progressbar, progress_media, hint_progress and progress_bar_title
     * elsewhere in the file. Each is its own R.id entry, so picking the wrong one finds a
     * different widget or none.
     */
    public static final int progress				= R.id.progress;
    
    //Video Preview Window (InstaView)
    public static final int title					= R.id.title;
    /**
     * The five position ids (top, left, center, right, bottom) plus the play button and thumbnail
     * ids make up the preview window's named parts. Each is found by its own lookup.
     */
    public static final int preview_playbutton		= R.id.preview_playbutton;
    public static final int preview_top				= R.id.preview_top;
    public static final int preview_left			= R.id.preview_left;
    public static final int preview_center			= R.id.preview_center;
    public static final int preview_right			= R.id.preview_right;
    public static final int preview_bottom			= R.id.preview_bottom;
    public static final int preview_real_thumbnail	= R.id.preview_real_thumbnail;
    
    /**
     * genretable, genrecaption and genretext are three ids with a shared genre prefix. The prefix
     * is a naming habit only; R.id gives each its own value.
     */
    public static final int genretable				= R.id.genretable;
    public static final int genrecaption			= R.id.genrecaption;
    public static final int genretext				= R.id.genretext;
    
    //LiveTv 	
    public static final int frag_tv_activity		= R.id.frag_tv_activity;
    
    //Playview

    public static final int frag_playview_activity		= R.id.frag_playview_activity;
    /**
     * The playview ids from screenshot through channel_spinner are spread over the playview, EPG
     * and player controls. Their order here carries no meaning.
     */
    public static final int screenshot				    = R.id.screenshot;
    public static final int duration				    = R.id.duration;
    public static final int pager					    = R.id.pager;
    public static final int buttons					    = R.id.buttons;
    public static final int buttonremove			    = R.id.buttonremove;
    public static final int buttonplay				    = R.id.buttonplay;
    public static final int subtitle				    = R.id.subtitle;
    public static final int control_layout			    = R.id.control_layout;
    public static final int caption_panel			    = R.id.caption_panel;
    public static final int opengl_renderer			    = R.id.opengl_renderer;
    /**
     * epg_channels, epg_content and epg_timeline pair with horizontal_scroll_view and
     * vertical_scroll_view by name. The ids alone say nothing about how those views scroll
     * together.
     */
    public static final int epg_channels			    = R.id.epg_channels;
    public static final int horizontal_scroll_view		= R.id.horizontal_scroll_view;
    public static final int epg_content				    = R.id.epg_content;
    public static final int vertical_scroll_view		= R.id.vertical_scroll_view;
    public static final int epg_timeline		        = R.id.epg_timeline;
    /**
     * epg_timeline_marker is its own id, apart from epg_timeline, so the marker can be found
     * directly without searching inside the timeline view.
     */
    public static final int epg_timeline_marker			= R.id.epg_timeline_marker;
    public static final int starttime				    = R.id.starttime;
    public static final int epgpanel				    = R.id.epgpanel;	
    public static final int channel_and_time_cur_event	= R.id.channel_and_time_cur_event;
    public static final int channel_number			    = R.id.channel_number;
    public static final int name_cur_event			    = R.id.name_cur_event;
    public static final int next_event				    = R.id.next_event;
    public static final int channel_icon			    = R.id.channel_icon;
    public static final int left_image				    = R.id.left_image;
    /**
     * epg1 and epg2 each have a title, time, category and layout id with suffix _1 or _2, plus
     * left_image and right_image. Adding a third entry needs four more suffixed ids here and in
     * the layout.
     */
    public static final int epg1					    = R.id.epg1;
    public static final int epg2					    = R.id.epg2;
    public static final int epg_title_1				    = R.id.epg_title_1;
    public static final int epg_time_1				    = R.id.epg_time_1;
    public static final int epg_category_1			    = R.id.epg_category_1;
    public static final int right_image				    = R.id.right_image;
    public static final int epg_title_2				    = R.id.epg_title_2;
    public static final int epg_time_2				    = R.id.epg_time_2;
    public static final int epg_category_2			    = R.id.epg_category_2;
    public static final int epg_layout_1			    = R.id.epg_layout_1;
    public static final int epg_layout_2			    = R.id.epg_layout_2;
    public static final int category				    = R.id.category;
    public static final int thumbnail				    = R.id.thumbnail;
    
    /**
     * time, icon and text are among the most generic ids here. Like fragment, the widget they find
     * depends on the view tree they are looked up in.
     */
    public static final int time					    = R.id.time;
    public static final int icon					    = R.id.icon;
    public static final int text					    = R.id.text;
    public static final int bg_player             = R.id.bg_player;
    /**
     * playpause, fastreverse, fastforward, volume and seekbar are separate from iv_play_pause and
     * sb_video_progress above. They are distinct R.id entries even where the names suggest a
     * similar role.
     */
    public static final int playpause				    = R.id.playpause;
    public static final int fastreverse				    = R.id.fastreverse;
    public static final int fastforward				    = R.id.fastforward;
    public static final int volume					    = R.id.volume;
    public static final int seekbar					    = R.id.seekbar;
    public static final int time_total				    = R.id.time_total;
    /**
     * time_position and time_total are separate from tv_playing_time and tv_total_time. Updating
     * one pair does not reach the other.
     */
    public static final int time_position			    = R.id.time_position;
    public static final int info					    = R.id.info;
    public static final int alignment				    = R.id.alignment;
    public static final int epg_text				    = R.id.epg_text;
    public static final int date_flat				    = R.id.date_flat;
    public static final int title_flat				    = R.id.title_flat;
    public static final int titlebar_flat_bottom	    = R.id.titlebar_flat_bottom;
    public static final int seekbar_layout			    = R.id.seekbar_layout;
    public static final int channel_spinner			    = R.id.channel_spinner;
    
    public static final int icon_text				    = R.id.icon_text;
    
    /**
     * transcoder_profile and connected_switch are unrelated ids that happen to be declared next to
     * each other.
     */
    public static final int transcoder_profile			    = R.id.transcoder_profile;
    public static final int connected_switch			    = R.id.connected_switch;
    	
    /**
     * frequency_text, manufacturer_list and product_list are three independent ids, each resolved
     * by its own lookup.
     */
    public static final int frequency_text		        = R.id.frequency_text;
    public static final int manufacturer_list		    = R.id.manufacturer_list;
    public static final int product_list			    = R.id.product_list;
    
    //live tv 
    public static final int timeshift_seekbar			= R.id.timeshift_seekbar;
    /**
     * timeshift_text goes with timeshift_seekbar under the live TV note. Both are separate from
     * the timeshift buffer ids at the top of the file.
     */
    public static final int timeshift_text			    = R.id.timeshift_text;
    
    //network settings
    public static final int dhcp_switch					= R.id.dhcp_switch;
    /**
     * The network settings group has one switch id and five text ids. Code that fills or reads all
     * six must resolve each one.
     */
    public static final int gateway_text				= R.id.gateway_text;
    public static final int ipaddress_text				= R.id.ipaddress_text;
    public static final int subnetmask_text				= R.id.subnetmask_text;
    public static final int dns_server_1_text			= R.id.dns_server_1_text;
    public static final int dns_server_2_text			= R.id.dns_server_2_text;
    	
    /**
     * The unicable_system, system and inputs entries each come as a title id and a list id. A new
     * group would follow the same title and list pattern only by convention.
     */
    public static final int unicable_system_title		= R.id.unicable_system_title;
    public static final int unicable_system_list		= R.id.unicable_system_list;
    public static final int system_title				= R.id.system_title;
    public static final int system_list					= R.id.system_list;
    public static final int inputs_title				= R.id.inputs_title;
    public static final int inputs_list					= R.id.inputs_list;
    
    
    /**
     * auto_connect_description and auto_connect_switch are two ids. Looking up the switch does not
     * give the description.
     */
    public static final int auto_connect_description		= R.id.auto_connect_description;
    public static final int auto_connect_switch				= R.id.auto_connect_switch;
    
    
    /**
     * alert_hint through progress_bar_title are unrelated names declared together. lin is used
     * exactly as the resource declares it.
     */
    public static final int alert_hint	    		= R.id.alert_hint;
    public static final int caption2	    		= R.id.caption2;
    public static final int lin	    		        = R.id.lin;
    public static final int text_hint	    		= R.id.text_hint;
    public static final int detechdevice_tv_hint	= R.id.detechdevice_tv_hint;
    public static final int progress_bar_title		= R.id.progress_bar_title;
    
    public static final int img_found_device		= R.id.img_found_device;
    /**
     * warnnigText and warnnig (further down) are distinct resources, since the names differ. R.id
     * names are case-sensitive, so the capital T in warnnigText must match its resource.
     */
    public static final int warnnigText				= R.id.warnnigText;
    public static final int titleDividerTop			= R.id.titleDividerTop;
    
    public static final int scan_found_channel			= R.id.scan_found_channel;
    /**
     * The epg_details ids cover one detail view's parts, and epg_details_button_close sits lower
     * down in the sorted block. The two places together give the full set.
     */
    public static final int epg_details					= R.id.epg_details;
    public static final int epg_details_title			= R.id.epg_details_title;
    public static final int epg_details_date			= R.id.epg_details_date;
    public static final int epg_details_short			= R.id.epg_details_short;
    public static final int epg_details_extended		= R.id.epg_details_extended;
    public static final int epg_details_genre			= R.id.epg_details_genre;
    public static final int epg_details_channel_icon	= R.id.epg_details_channel_icon;
    
   
    /**
     * tv_alert_No and tv_alert_Yes keep the capitals of their resource names. yes_no_split is an
     * independent id declared next to them.
     */
    public static final int tv_alert_No			        = R.id.tv_alert_No;
    public static final int tv_alert_Yes			    = R.id.tv_alert_Yes;
    public static final int yes_no_split				= R.id.yes_no_split;
    
    
    public static final int tv_head				        = R.id.tv_head;
    public static final int tv_hint				        = R.id.tv_hint;
    public static final int use_instruction	            = R.id.use_instruction;
    
    /**
     * tv_buttom keeps the resource name exactly. A new resource spelled differently would need its
     * own field rather than a change to this one.
     */
    public static final int tv_buttom					= R.id.tv_buttom;
    
    public static final int intobmodehintone	        = R.id.intobmodehintone;
    public static final int intobmodehinttwo	        = R.id.intobmodehinttwo;
    
    
    /**
     * webView_pregress must match its R.id entry character for character, as with buffer_pregress.
     * Renaming one side alone breaks compilation.
     */
    public static final int webView_pregress	        = R.id.webView_pregress;
    
    /**
     * plus_error_layout and online_error_btn_retry are separate ids. Finding the retry button
     * works only if the layout holding it is the one being searched.
     */
    public static final int plus_error_layout			= R.id.plus_error_layout;
    public static final int online_error_btn_retry		= R.id.online_error_btn_retry;
    
    public static final int preview_layout = R.id.preview_layout;    

	/**
	 * EyeTVMainRelativeLayout is in PascalCase, which resource names allow. The field repeats that
	 * exact casing.
	 */
	public static final int EyeTVMainRelativeLayout = R.id.EyeTVMainRelativeLayout;
	
	public static final int webView1				= R.id.webView1;
	
	public static final int icon_left				= R.id.icon_left;
	public static final int icon_right				= R.id.icon_right;
	public static final int menu					= R.id.menu;
	
	/**
	 * The logo and text ids here are separate from logo_dyle_registration below. Each screen's
	 * logo has its own entry.
	 */
	public static final int logo_dyle				= R.id.logo_dyle;
	public static final int logo_dyle_welcome		= R.id.logo_dyle_welcome;
	public static final int text_slogan				= R.id.text_slogan;
	public static final int text_build_number		= R.id.text_build_number;
	public static final int text_copyright			= R.id.text_copyright;
	
	/**
	 * uibox, button_spacing and the country, service, provider, download and scan button ids are
	 * listed by screen area, not sorted. New ids here can go anywhere.
	 */
	public static final int uibox					= R.id.uibox;
	public static final int button_spacing		    = R.id.button_spacing;
	public static final int button_country		    = R.id.button_country;
	public static final int button_service		    = R.id.button_service;
	public static final int button_provider		    = R.id.button_provider;
	
	public static final int button_download		    = R.id.button_download;
	public static final int button_scan			    = R.id.button_scan;
	
	public static final int select_country_layout	= R.id.select_country_layout;
	public static final int list_wifi				= R.id.list_wifi;
	public static final int btn_connect				= R.id.btn_connect;
	public static final int tv_changeWISP			= R.id.tv_changeWISP;
	public static final int layout_wifi_item		= R.id.layout_wifi_item;
	public static final int iv_arr					= R.id.iv_arr;
	public static final int layout_wifi_item_top	= R.id.layout_wifi_item_top;
	public static final int layout_wifi_item_bottom	= R.id.layout_wifi_item_bottom;
	public static final int layout_activate			= R.id.layout_activate;
	/**
	 * The device_registration group holds the ids of one registration form: paired button and text
	 * ids for year of birth and gender, paired edit and text ids for zipcode and email, and
	 * activate buttons.
	 */
	public static final int device_registration		= R.id.device_registration;
	public static final int logo_dyle_registration	= R.id.logo_dyle_registration;
	public static final int text_url				= R.id.text_url;
	public static final int registration_dv			= R.id.registration_dv;
	public static final int registration_head		= R.id.registration_head;
	public static final int	table_registration		= R.id.table_registration;
	public static final int button_year_of_birth	= R.id.button_year_of_birth;
	public static final int text_year_of_birth		= R.id.text_year_of_birth;
	public static final int button_gender			= R.id.button_gender;
	public static final int text_gender				= R.id.text_gender;
	public static final int edit_zipcode			= R.id.edit_zipcode;
	public static final int text_zipcode			= R.id.text_zipcode;
	public static final int edit_email				= R.id.edit_email;
	public static final int text_email				= R.id.text_email;
	public static final int button_activate			= R.id.button_activate;
	/**
	 * The tab between R.id. and button_activate_later is ignored, because Java allows whitespace
	 * between a dot and the name after it. The value is R.id.button_activate_later.
	 */
	public static final int	button_activate_later	= R.id.	button_activate_later;
	public static final int pre_registration_button_next = R.id.pre_registration_button_next;
	public static final int welcome_fading			= R.id.welcome_fading;
	/**
	 * terms_conditions_dv, _head and _eula follow the same dv and head pattern as registration_dv
	 * and registration_head above.
	 */
	public static final int terms_conditions_dv		= R.id.terms_conditions_dv;
	public static final int terms_conditions_head	= R.id.terms_conditions_head;
	public static final int terms_conditions_eula	= R.id.terms_conditions_eula;
	public static final int allow_content_rated_label	= R.id.allow_content_rated_label;
	public static final int allow_content_rated_list	= R.id.allow_content_rated_list;
	public static final int enable_disable_restrictions_list	= R.id.enable_disable_restrictions_list;
	public static final int	button_done				= R.id.button_done;
	/**
	 * device_welcome, splash_screen_inner and the device_not_supported ids are separate screens'
	 * parts grouped here by position only.
	 */
	public static final int device_welcome 			= R.id.device_welcome;
	public static final int splash_screen_inner		= R.id.splash_screen_inner;
	public static final int device_not_supported		= R.id.device_not_supported;
	public static final int device_not_supported_buttons			= R.id.device_not_supported_buttons;
	public static final int frag_playview_pager		= R.id.frag_playview_pager;
	/**
	 * The home_page, refresh, forward and back_off entries each have a layout, btn and txt id:
	 * four triples in the same shape. Changing one triple's layout does not change the others.
	 */
	public static final int home_page_layout 		= R.id.home_page_layout;
	public static final int home_page_btn			= R.id.home_page_btn;
	public static final int home_page_txt			= R.id.home_page_txt;
	public static final int refresh_layout 			= R.id.refresh_layout;
	public static final int refresh_btn				= R.id.refresh_btn;
	public static final int refresh_txt				= R.id.refresh_txt;
	public static final int forward_layout 			= R.id.forward_layout;
	public static final int forward_btn				= R.id.forward_btn;
	public static final int forward_txt				= R.id.forward_txt;
	public static final int back_off_layout 		= R.id.back_off_layout;
	public static final int back_off_btn			= R.id.back_off_btn;
	public static final int back_off_txt			= R.id.back_off_txt;
	
	public static final int more_info_text = R.id.more_info_text;
	
	public static final int found_device_hint = R.id.found_device_hint;
 
	public static final int detechdevice = R.id.detechdevice;
	public static final int wifi_setting = R.id.wifi_setting;
	public static final int exit_Recovery_mode = R.id.exit_Recovery_mode;
	/**
	 * Ip, Mac, Tuner and SystemVer start with capitals. They must match their R.id entries exactly
	 * because resource names are case-sensitive.
	 */
	public static final int Ip = R.id.Ip;
	public static final int Mac = R.id.Mac;
	public static final int Tuner = R.id.Tuner;
	public static final int SystemVer = R.id.SystemVer;
	public static final int setup_Wifi = R.id.setup_Wifi;
	/**
	 * restore_Device here and restore_device further down differ only by one capital letter, so
	 * they are two separate resources with two separate ids. Using one for the other finds a
	 * different view or none.
	 */
	public static final int restore_Device = R.id.restore_Device;
	public static final int resetup_Network = R.id.resetup_Network;
	
	/**
	 * clickRemove, flingRemove, onDown, onMove and onLongPress are id resources like the rest,
	 * plain ints from R.id, even though they read like method names.
	 */
	public static final int clickRemove 			=  R.id.clickRemove;
	public static final int flingRemove 			=  R.id.flingRemove;
	public static final int onDown 					=  R.id.onDown;
	public static final int onMove 					=  R.id.onMove;
	public static final int onLongPress 			=  R.id.onLongPress;
	
	/**
	 * bt_conn_network through btrouter_upgrade cover connection-step hints and buttons. The eth
	 * and wifi variants each need their own lookup.
	 */
	public static final int bt_conn_network 		= R.id.bt_conn_network;
	public static final int lv_network_list 		= R.id.lv_network_list;
	public static final int ethanddeviceconnhint 	= R.id.ethanddeviceconnhint;
	public static final int tv_wifiVersionConnStepHint = R.id.tv_wifiVersionConnStepHint;
	public static final int ethVersionConnSteptwo = R.id.ethVersionConnSteptwo;
	public static final int wifiVersionConnSteptwo = R.id.wifiVersionConnSteptwo;
	public static final int wifiVersionConnStep      = R.id.wifiVersionConnStep;
	public static final int eth_version              = R.id.eth_version;
	public static final int wifi_version              = R.id.wifi_version;
	public static final int btwifi_setting           = R.id.btwifi_setting;
	public static final int at_netstream_headbar    = R.id.at_netstream_headbar;
	public static final int btrouter_upgrade    = R.id.btrouter_upgrade;
	
	public static final int wifianddeviceconnhint	= R.id.wifianddeviceconnhint;
	public static final int tv_hint_one			    = R.id.tv_hint_one;
	public static final int tv_hint_two	    		= R.id.tv_hint_two;
	public static final int bt_next					= R.id.bt_next;
	public static final int bt_rescan				= R.id.bt_rescan;
	
	/**
	 * This is the lower-case twin of restore_Device; the note at that field about the two distinct
	 * ids applies.
	 */
	public static final int restore_device = R.id.restore_device;
	
	/**
	 * donut_progress and donut_progress_finish are two ids, so the finished state can be found
	 * apart from the progress view.
	 */
	public static final int donut_progress = R.id.donut_progress;
	public static final int donut_progress_finish = R.id.donut_progress_finish;

	/**
	 * The wifi item ids (ssid, security, signal, radiobutton) belong to one list row by name. Each
	 * row inflated from the same layout reuses these ids, so the lookup has to run on that row's
	 * own view.
	 */
	public static final int layout_wifi_item_key     = R.id.layout_wifi_item_key;
	public static final int text_ssid                = R.id.text_ssid;
	public static final int text_security            = R.id.text_security;
	public static final int image_signal 		     = R.id.image_signal;
	public static final int radiobutton              = R.id.radiobutton;
	public static final int widget_frame             = R.id.widget_frame;
	public static final int text_pin_layout 	     = R.id.text_pin_layout;
	public static final int tv_netsetting_password   = R.id.tv_netsetting_password;
    public static final int netsetting_wifissid      = R.id.netsetting_wifissid;
    public static final int text_pin      		     = R.id.text_pin;   
    /**
     * btn_cancel and btn_ok are separate from button_ok in the sorted block. They are different
     * resources despite the similar names.
     */
    public static final int  btn_cancel              = R.id.btn_cancel;
    public static final int  btn_ok                  = R.id.btn_ok;
    
    public static final int  netsetting_password     = R.id.netsetting_password;
    /**
     * showPwd, device_logo and toggleview end the block before the sorted list. Their order
     * carries no meaning.
     */
    public static final int  showPwd                 = R.id.showPwd;
    public static final int  device_logo			 = R.id.device_logo;
    public static final int  toggleview				 = R.id.toggleview;

    /**
     * From here to the end, fields are in ASCII order of name, with capitals and underscores
     * placed by their character codes. A new field here goes where its name sorts to keep the
     * order.
     */
    public static final int app_settings_list              = R.id.app_settings_list;
    public static final int app_settings_list_caption      = R.id.app_settings_list_caption;
    public static final int band                           = R.id.band;
    public static final int baseline                       = R.id.baseline;
    public static final int battery_icon                   = R.id.battery_icon;
    public static final int btn_channel                    = R.id.btn_channel;
    public static final int btn_channel_next               = R.id.btn_channel_next;
    public static final int btn_channel_prev               = R.id.btn_channel_prev;
    /**
     * The btn_date ids cover day3, day4, next, now, popup, previous, today and tomorrow, sorted by
     * name. The titlebar_guide_button ids further down are a separate set.
     */
    public static final int btn_date_day3                  = R.id.btn_date_day3;
    public static final int btn_date_day4                  = R.id.btn_date_day4;
    public static final int btn_date_next                  = R.id.btn_date_next;
    public static final int btn_date_now                   = R.id.btn_date_now;
    public static final int btn_date_popup                 = R.id.btn_date_popup;
    public static final int btn_date_previous              = R.id.btn_date_previous;
    public static final int btn_date_today                 = R.id.btn_date_today;
    public static final int btn_date_tomorrow              = R.id.btn_date_tomorrow;
    public static final int btn_debug                      = R.id.btn_debug;
    public static final int btn_left                       = R.id.btn_left;
    public static final int btn_right                      = R.id.btn_right;
    public static final int btn_scale                      = R.id.btn_scale;
    public static final int btn_settings                   = R.id.btn_settings;
    public static final int btn_sound_vol                  = R.id.btn_sound_vol;
    /**
     * button1 to button6 are six independent ids. Sorting puts them before buttonPanel because
     * digits come before letters in ASCII.
     */
    public static final int button1                        = R.id.button1;
    public static final int button2                        = R.id.button2;
    public static final int button3                        = R.id.button3;
    public static final int button4                        = R.id.button4;
    public static final int button5                        = R.id.button5;
    public static final int button6                        = R.id.button6;
    /**
     * buttonPanel sorts before button_ok because P (80) comes before _ (95) in ASCII, and
     * button_ok sorts before buttonplaylayout because _ comes before p (112).
     */
    public static final int buttonPanel                    = R.id.buttonPanel;
    public static final int button_ok                      = R.id.button_ok;
    public static final int button_tell_us                 = R.id.button_tell_us;
    public static final int button_update_cancel           = R.id.button_update_cancel;
    public static final int buttonplaylayout               = R.id.buttonplaylayout;
    public static final int buttonremovelayout             = R.id.buttonremovelayout;
    public static final int calendar                       = R.id.calendar;
    public static final int calendar_date                  = R.id.calendar_date;
    public static final int caption                        = R.id.caption;
    public static final int channel_progress               = R.id.channel_progress;
    public static final int channels_list                  = R.id.channels_list;
    public static final int channels_list_caption          = R.id.channels_list_caption;
    public static final int check                          = R.id.check;
    public static final int checkbox                       = R.id.checkbox;
    public static final int chevron                        = R.id.chevron;
    public static final int confirm                        = R.id.confirm;
    public static final int connect_wifi                   = R.id.connect_wifi;
    public static final int country_caption                = R.id.country_caption;
    public static final int country_list                   = R.id.country_list;
    public static final int country_list_caption           = R.id.country_list_caption;
    public static final int currentRouteVersion            = R.id.currentRouteVersion;
    public static final int date_duration                  = R.id.date_duration;
    public static final int description                    = R.id.description;
    public static final int deviceName                     = R.id.deviceName;
    public static final int device_list                    = R.id.device_list;
    public static final int device_list_caption            = R.id.device_list_caption;
    public static final int discard                        = R.id.discard;
    public static final int edit_pwd                       = R.id.edit_pwd;
    public static final int empty                          = R.id.empty;
    public static final int epg_details_button_close       = R.id.epg_details_button_close;
    public static final int ethanddeviceconnstepone        = R.id.ethanddeviceconnstepone;
    public static final int finish                         = R.id.finish;
    public static final int forward                        = R.id.forward;
    public static final int found_device                   = R.id.found_device;
    public static final int fragment_panel                 = R.id.fragment_panel;
    public static final int help                           = R.id.help;
    public static final int hint_progress                  = R.id.hint_progress;
    public static final int image_lock                     = R.id.image_lock;
    public static final int label                          = R.id.label;
    public static final int layout                         = R.id.layout;
    public static final int layout_production              = R.id.layout_production;
    public static final int license_agreement_layout       = R.id.license_agreement_layout;
    public static final int license_done_btn               = R.id.license_done_btn;
    public static final int license_previous_btn           = R.id.license_previous_btn;
    public static final int license_txt                    = R.id.license_txt;
    public static final int lnb_settings_caption           = R.id.lnb_settings_caption;
    public static final int lnb_settings_list              = R.id.lnb_settings_list;
    public static final int mediacontrol                   = R.id.mediacontrol;
    public static final int mediacontrol_layout            = R.id.mediacontrol_layout;
    public static final int message                        = R.id.message;
    public static final int message_control                = R.id.message_control;
    public static final int message_details                = R.id.message_details;
    public static final int message_header                 = R.id.message_header;
    public static final int more_info_button               = R.id.more_info_button;
    public static final int network_icon                   = R.id.network_icon;
    public static final int next                           = R.id.next;
    public static final int number_picker                  = R.id.number_picker;
    public static final int play_and_pause                 = R.id.play_and_pause;
    public static final int play_pause_btn                 = R.id.play_pause_btn;
    public static final int play_seekbar                   = R.id.play_seekbar;
    public static final int play_totaltime                 = R.id.play_totaltime;
    public static final int production_caption             = R.id.production_caption;
    public static final int progress_media                 = R.id.progress_media;
    public static final int progressbar                    = R.id.progressbar;
    public static final int record                         = R.id.record;
    public static final int refresh                        = R.id.refresh;
    public static final int remove                         = R.id.remove;
    public static final int research_device                = R.id.research_device;
    public static final int rewind                         = R.id.rewind;
    public static final int satellite_scan                 = R.id.satellite_scan;
    public static final int satellites_caption             = R.id.satellites_caption;
    public static final int satellites_list                = R.id.satellites_list;
    public static final int scan_caption                   = R.id.scan_caption;
    public static final int scan_device                    = R.id.scan_device;
    public static final int scan_list                      = R.id.scan_list;
    public static final int scan_results                   = R.id.scan_results;
    public static final int scanlogo                       = R.id.scanlogo;
    public static final int search                         = R.id.search;
    public static final int search_view                    = R.id.search_view;
    public static final int sort                           = R.id.sort;
    public static final int stdlist                        = R.id.stdlist;
    /**
     * stdlistSorted sorts before stdlist_inner because S (83) comes before _ (95).
     */
    public static final int stdlistSorted                  = R.id.stdlistSorted;
    public static final int stdlist_inner                  = R.id.stdlist_inner;
    public static final int text_pwd                       = R.id.text_pwd;
    public static final int text_service                   = R.id.text_service;
    public static final int timeline_scroll_view           = R.id.timeline_scroll_view;
    public static final int title_template                 = R.id.title_template;
    public static final int titlebar                       = R.id.titlebar;
    public static final int titlebar_flat                  = R.id.titlebar_flat;
    public static final int titlebar_flat_bottom_line      = R.id.titlebar_flat_bottom_line;
    public static final int titlebar_flat_caption          = R.id.titlebar_flat_caption;
    public static final int titlebar_flat_logo             = R.id.titlebar_flat_logo;
    /**
     * The five titlebar_guide_button ids (date, next, now, prev, tonight) are sorted by suffix.
     * Each needs its own lookup, apart from the btn_date ids.
     */
    public static final int titlebar_guide_button_date     = R.id.titlebar_guide_button_date;
    public static final int titlebar_guide_button_next     = R.id.titlebar_guide_button_next;
    public static final int titlebar_guide_button_now      = R.id.titlebar_guide_button_now;
    public static final int titlebar_guide_button_prev     = R.id.titlebar_guide_button_prev;
    public static final int titlebar_guide_button_tonight  = R.id.titlebar_guide_button_tonight;
    public static final int titlebar_playview              = R.id.titlebar_playview;
    public static final int trackbar                       = R.id.trackbar;
    public static final int tv_title                       = R.id.tv_title;
    public static final int ui_list                        = R.id.ui_list;
    public static final int ui_list_caption                = R.id.ui_list_caption;
    public static final int use_hint                       = R.id.use_hint;
    public static final int value                          = R.id.value;
    public static final int volbar                         = R.id.volbar;
    /**
     * warnnig is a separate resource from warnnigText above. Each field refers to its own id.
     */
    public static final int warnnig                        = R.id.warnnig;
    public static final int wifi_setting_hint              = R.id.wifi_setting_hint;
    public static final int zoom_black_bars                = R.id.zoom_black_bars;
    public static final int zoom_no_bars                   = R.id.zoom_no_bars;
    /**
     * zoom_x15 sorts between zoom_x1 and zoom_x2 because names are compared character by
     * character: x1 matches, then 5 (53) beats the end of zoom_x1, and 1 (49) comes before 2 (50).
     */
    public static final int zoom_x1                        = R.id.zoom_x1;
    public static final int zoom_x15                       = R.id.zoom_x15;
    public static final int zoom_x2                        = R.id.zoom_x2;
}
