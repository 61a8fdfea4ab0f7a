/*
 * Both methods create a new SimpleDateFormat on every call instead of sharing one, and both use
 * the device's default locale and time zone.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text for the device and scene screens.
 */
public class DateUtils {

    /**
     * The time in milliseconds as text in the pattern, in this device's time zone.
     */
    public static String getDateTimeString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * A date and time of day written as "yyyyMMddHH:mm" (a date of getDateTimeString's "yyyyMMdd"
     * followed by a time of its "HH:mm"), in milliseconds, in this device's time zone.
     */
    public static long dateToStamp(String dateTime) throws ParseException {
        // Throws ParseException when the text does not start with the pattern. Parsing reads only
        // a leading match, so any characters after it are ignored.
        return new SimpleDateFormat("yyyyMMddHH:mm", Locale.getDefault()).parse(dateTime).getTime();
    }
}
