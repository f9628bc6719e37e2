package app.resources;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import fr.alrimex.edito.R;

/**
 * The actions of the preferences graph (res/xml/nav_preferences.xml) from its root destination.
 */
public final class NavActions {
    /**
     * Holds no state; this shared instance and a new one behave the same.
     */
    public static final NavActions instance = new NavActions();

    /**
     * Each call builds fresh directions that carry only the action id, with no arguments.
     */
    public NavDirections topicsAction() {
        return new ActionOnlyNavDirections(R.id.action_root_to_topics);
    }

    public NavDirections citiesAction() {
        return new ActionOnlyNavDirections(R.id.action_root_to_cities);
    }
}
