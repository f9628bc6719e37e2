package web;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class TimeUtil
{
 	/**
    * Removes the percent sign from a time-offset string and calculates the percentage of the video duration. Ex.: 12.34% -> (videoDuration * 0.1234).
    * @param timeOffset the percent offset string
    * @param duration the duration
    * @return the offset, or -1 if it could not be computed
    */
   public static int parsePercent(String timeOffset, long duration) {

       int percentOffset = -1;

       try {
           // A null timeOffset throws, because only NumberFormatException is caught; parseDuration
           // checks for null first.
           if (timeOffset.endsWith("%") && duration > 0) {
               String offset = timeOffset.substring(0, timeOffset.length() - 1);
               double d = Double.valueOf(offset);
               if (!(d < 0) && !(d > 100)) {
                   // Truncated: "12.34%" with duration 10000 gives 1234; 0% and 100% are accepted.
                   percentOffset = (int)(duration * d / 100d);
               }
           }
       } catch (NumberFormatException ex) {}

       return percentOffset;
   }

   /**
    * Parse a time-offset parameter and return it in milliseconds. Use standard 'hh:mm:ss.mmm' or double-of-seconds format.
    * @param timeOffset the time offset string
    * @return the offset in milliseconds, or -1 if it could not be parsed
    */
   public static int parseMillis(String timeOffset) {

       int sec = -1;


       // Check packaged double format
       try {
           double d = Double.parseDouble(timeOffset);
           // Seconds to milliseconds, truncated: "1.5" gives 1500. A negative number is returned
           // as is, not as -1.
           sec = (int)(d * 1000);
       } catch (NumberFormatException ex) {
           // Check the standard hh:mm:ss.mmm format.

           //Check that the milliseconds part exists.
           int dotIndex = timeOffset.indexOf('.');

           // Appends a dot so that "hh:mm:ss" gets a ".000" millisecond part.
           if (dotIndex < 0) {
               timeOffset += ".";
               dotIndex = timeOffset.length()-1;
           }

           //The milliseconds must be completed to three digits
           int toComplete = 3 - (timeOffset.length()-1-dotIndex);


           for (int i=0; i<toComplete; i++) {
               timeOffset += "0";
           }

           // Pads or cuts the fraction to three digits: ".5" becomes ".500" and ".12345" becomes
           // ".123".
           timeOffset = timeOffset.substring(0, dotIndex+1+3);

           DateFormat df = new SimpleDateFormat("HH:mm:ss.SSS");
           // Non-lenient, so out-of-range fields such as minute 61 fail to parse.
           df.setLenient(false);

           Date d1 = null;
           Date d2 = null;

           try {
               // Both dates are parsed in the default time zone, so subtracting this zero time
               // cancels the zone offset.
               d1 = df.parse("00:00:00.000");
           } catch (ParseException e) {
               // should never occur for '00:00:00.000'
           }

           try {
               d2 = df.parse(timeOffset);
           } catch (ParseException e1) {
               // Try with the 'mm:ss.mmm' format.
               df = new SimpleDateFormat("mm:ss.SSS");
               try {
                   d2 = df.parse(timeOffset);
               } catch (ParseException e) {
                   // -1 when neither format matches.
                   return sec;
               }
           }

           if (d2 != null && d1 != null) {
               sec = (int)(d2.getTime() - d1.getTime());
           }

       }

       return sec;
   }

    /**
     * Parse an offset string.
     */
    public static int parseDuration(String timeOffset, long duration) {

        if (timeOffset == null || timeOffset.isEmpty()) {
            return -1;
        }

        //If Its a percent offset
        int offset = TimeUtil.parsePercent(timeOffset, duration);

        // -1 means the input is not a usable percent; a "%" string then also fails parseMillis and
        // yields -1.
        if (offset != -1) {
            return offset;
        }

        //If The offset is Absolute
        offset = TimeUtil.parseMillis(timeOffset);
        if (offset != -1) {
            return offset;
        }

        return -1;
    }

    public static String currentTimestamp() {
        // ZZ writes a numeric zone offset such as +0100.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ", Locale.getDefault());
        final Date now = new Date();
        return sdf.format(now);
    }
}
