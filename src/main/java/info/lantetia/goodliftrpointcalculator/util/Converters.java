/*
 * Converts text between date patterns and rescales mass strings between kilograms and pounds, with
 * results rounded to two decimals and trailing zeros trimmed.
 */
package info.lantetia.goodliftrpointcalculator.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Конвертеры
 */

public class Converters {

    public static String convertDateToBD(String dateIn){
        return convertBase(dateIn, "EEE MMM dd HH:mm:ss z yyyy", "yyyy-MM-dd HH:mm:ss");
    }

    public static String convertDate(String dateIn){
        return convertBase(dateIn, "yyyy-MM-dd HH:mm:ss", "dd.MM.yy");
    }

    /**
     * Parses with English names in UTC, then formats in the default zone and locale, so the hour
     * and day can shift; unparseable input is rethrown unchecked.
     */
    private static String convertBase(String dateIn, String formatIn, String formatOut) {
        SimpleDateFormat sdfIn = new SimpleDateFormat(formatIn, Locale.ENGLISH);
        sdfIn.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = sdfIn.parse(dateIn);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        SimpleDateFormat sdfOut = new SimpleDateFormat(formatOut, Locale.getDefault());
        sdfOut.setTimeZone(TimeZone.getDefault());
        return sdfOut.format(date);
    }

    /**
     * The Mass argument names the target unit: KILOS divides by LBS, so "100" becomes "45.36";
     * POUNDS multiplies, giving "220.46". Null or empty input is returned as is.
     */
    public static String massConvertTo(Mass mass, String value) {
        if (value != null && !value.isEmpty()) {
            switch (mass) {
                case KILOS:
                    value = trimZeroDigits(String.format(Locale.US, "%.2f",
                            Double.parseDouble(value) / RPointFormula.LBS));
                    break;
                case POUNDS: //фунты
                    value = trimZeroDigits(String.format(Locale.US, "%.2f",
                            Double.parseDouble(value) * RPointFormula.LBS));
                    break;
                default:
                    break;
            }
        }
        return value;
    }

    /**
     * Works only on two-decimal text: "12.50" loses one zero to "12.5", while "12.00" loses the
     * zero and then the dot, giving "12".
     */
    private static String trimZeroDigits(String decimal) {
        if (decimal != null && decimal.contains(".") && decimal.endsWith("0")) {
            decimal = decimal.substring(0, decimal.length() - 1);
            if (decimal.endsWith("0")) {
                decimal = decimal.substring(0, decimal.length() - 2);
            }
        }
        return decimal;
    }

}
