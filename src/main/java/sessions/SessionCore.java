package sessions;

abstract class SessionCore {

    /**
     * The temperature in whole degrees, as the text that the "%s°" format takes.
     */
    public static String formatTemperature(int temperature) {
        // No rounding or unit here: 21 gives "21", -3 gives "-3".
        return String.valueOf(temperature);
    }
}
