/*
 * Maps call-to-action names to drawable resource ids through static fields, which callers can read
 * and also reassign.
 */
package resources;

import fr.alrimex.edito.R;

public abstract class Drawables {
    public static int bookNow = R.drawable.book_now;
    public static int contactUs = R.drawable.contact_us;
    public static int download = R.drawable.download;
    public static int learnMore = R.drawable.learn_more;
    public static int replay = R.drawable.replay;
    public static int shopNow = R.drawable.shop_now;
    public static int signUp = R.drawable.sign_up;
}
