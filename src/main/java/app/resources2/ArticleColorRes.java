/*
 * Gathers drawable identifiers as public static int fields so other code can reach them through
 * one class, with no instances and no methods. Two kinds of values sit side by side: fields set
 * from integer literals written in the source, and fields copied from R.drawable entries of the
 * app's generated resource class. None of the fields is final, so any caller can reassign one, and
 * every later reader then sees the new value.
 */
package app.resources2;

import fr.alrimex.edito.R;

/**
 * Declared abstract with no abstract members, so it cannot be instantiated and is used only
 * through its static fields.
 */
public abstract class ArticleColorRes {
    /**
     * The drawableIdUpper fields, A through X, hold literals fixed in the source rather than read
     * from R, so their values do not follow any change to the generated resource ids; within this
     * group the values rise with the letter.
     */
    public static int drawableIdUpperA = 2131165488;

    public static int drawableIdUpperB = 2131165489;

    public static int drawableIdUpperC = 2131165490;

    public static int drawableIdUpperD = 2131165491;

    public static int drawableIdUpperE = 2131165544;

    public static int drawableIdUpperF = 2131165550;

    public static int drawableIdUpperG = 2131165552;

    public static int drawableIdUpperH = 2131165575;

    public static int drawableIdUpperI = 2131165615;

    public static int drawableIdUpperJ = 2131165616;

    public static int drawableIdUpperK = 2131165629;

    public static int drawableIdUpperL = 2131165637;

    public static int drawableIdUpperM = 2131165638;

    public static int drawableIdUpperN = 2131165651;

    public static int drawableIdUpperO = 2131165653;

    public static int drawableIdUpperP = 2131165654;

    public static int drawableIdUpperQ = 2131165670;

    public static int drawableIdUpperR = 2131165674;

    public static int drawableIdUpperS = 2131165701;

    public static int drawableIdUpperT = 2131165702;

    public static int drawableIdUpperU = 2131165703;

    public static int drawableIdUpperV = 2131165704;

    public static int drawableIdUpperW = 2131165705;

    public static int drawableIdUpperX = 2131165706;

    /**
     * The drawableId fields, A through Z, are a second literal group, likewise fixed in source and
     * rising with the letter; each of these values is lower than every drawableIdUpper value.
     */
    public static int drawableIdA = 2131165375;

    public static int drawableIdB = 2131165376;

    public static int drawableIdC = 2131165382;

    public static int drawableIdD = 2131165412;

    public static int drawableIdE = 2131165419;

    public static int drawableIdF = 2131165425;

    public static int drawableIdG = 2131165426;

    public static int drawableIdH = 2131165435;

    public static int drawableIdI = 2131165437;

    public static int drawableIdJ = 2131165447;

    public static int drawableIdK = 2131165449;

    public static int drawableIdL = 2131165452;

    public static int drawableIdM = 2131165457;

    public static int drawableIdN = 2131165462;

    public static int drawableIdO = 2131165463;

    public static int drawableIdP = 2131165469;

    public static int drawableIdQ = 2131165470;

    public static int drawableIdR = 2131165471;

    public static int drawableIdS = 2131165473;

    public static int drawableIdT = 2131165475;

    public static int drawableIdU = 2131165477;

    public static int drawableIdV = 2131165479;

    public static int drawableIdW = 2131165482;

    public static int drawableIdX = 2131165483;

    public static int drawableIdY = 2131165486;

    public static int drawableIdZ = 2131165487;

    /**
     * From here to the end each field takes its value from R.drawable when the class initialises,
     * so it starts out equal to the id the build generated for the drawable of the same name.
     */
    public static int actionIcon = R.drawable.action_icon;
    public static int bookmarkOff = R.drawable.bookmark_off;
    public static int bookmarkOn = R.drawable.bookmark_on;
    public static int defaultImage = R.drawable.default_image;
    public static int diaporamaIcon = R.drawable.diaporama_icon;
    public static int ic_premium = R.drawable.ic_premium;
    public static int ic_rank_1 = R.drawable.ic_rank_1;
    public static int ic_rank_2 = R.drawable.ic_rank_2;
    public static int ic_rank_3 = R.drawable.ic_rank_3;
    public static int ic_rank_4 = R.drawable.ic_rank_4;
    public static int ic_rank_5 = R.drawable.ic_rank_5;
    public static int iconAccount = R.drawable.icon_account;
    public static int iconBookmarked = R.drawable.icon_bookmarked;
    public static int iconHome = R.drawable.icon_home;
    public static int iconMenu = R.drawable.icon_menu;
    public static int iconMidi = R.drawable.icon_midi;
    public static int liveIcon = R.drawable.live_icon;
    public static int phoneIcon = R.drawable.phone_icon;
    public static int podcastIcon = R.drawable.podcast_icon;
    public static int slideshowTabBackground = R.drawable.slideshow_tab_background;
    public static int videoIcon = R.drawable.video_icon;
    /**
     * The weather fields come in pairs, a day drawable and a Night variant, for fog, overcast,
     * rain, snow and sun.
     */
    public static int weatherFog = R.drawable.weather_fog;
    public static int weatherFogNight = R.drawable.weather_fog_night;
    public static int weatherOvercast = R.drawable.weather_overcast;
    public static int weatherOvercastNight = R.drawable.weather_overcast_night;
    public static int weatherRain = R.drawable.weather_rain;
    public static int weatherRainNight = R.drawable.weather_rain_night;
    public static int weatherSnow = R.drawable.weather_snow;
    public static int weatherSnowNight = R.drawable.weather_snow_night;
    public static int weatherSun = R.drawable.weather_sun;
    public static int weatherSunNight = R.drawable.weather_sun_night;
}
