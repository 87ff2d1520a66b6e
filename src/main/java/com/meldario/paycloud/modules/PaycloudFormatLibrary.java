/*
 * Static helpers that format dates, names and currency, clean and validate user input, style
 * pull-to-refresh lists and join lists into text. The string cleaners and validators treat null as
 * empty and return an empty string or false; formatDateUs and joinList throw on null instead.
 * USPhoneNumberTextWatcher caps the length of unformatted phone input as it is typed.
 */
package com.meldario.paycloud.modules;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meldario.paycloud.R;
import com.meldario.paycloud.views.theme.Theme;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaycloudFormatLibrary {
    /**
     * Pads month and day to two digits but not the year, and checks no ranges: month 3 and day 12
     * append "-03-12" after the year digits.
     */
    public static String formatDate(int year, int month, int day) {
        String returnedDate = "";

        returnedDate = year + "";

        returnedDate += "-";

        if (month < 10) {
            returnedDate += "0";
        }
        returnedDate += month;

        returnedDate += "-";

        if (day < 10) {
            returnedDate += "0";
        }
        returnedDate += day;


        return returnedDate;

    }

    /**
     * Turns "a-b-c" into "b-c-a", moving the first part to the end; input with fewer than two
     * dashes throws ArrayIndexOutOfBoundsException.
     */
    public static String formatDateUs(String date) {
        String[] spltString = date.split("-");

        String returnedDate = spltString[1] + "-";

        returnedDate += spltString[2] + "-";

        returnedDate += spltString[0];

        return returnedDate;
    }

    public static void styleListView(android.content.Context context, PullToRefreshListView pullToRefresh) {
        ((ListView) pullToRefresh.getRefreshableView()).setDividerHeight(0);
        pullToRefresh.setBackgroundResource(R.drawable.activity_bg);
        pullToRefresh.setFadingEdgeLength(0);
        pullToRefresh.setTextColor(Theme.getColor(context, 1));
    }

    public static String formatLastUpdated(Date lastUpdateDate) {
        String result = "";
        // hh is the 12-hour clock and the pattern has no AM/PM marker; a null date gives "Last
        // Updated:  Error updating." with the leading space kept.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy hh:mm");

        if (lastUpdateDate != null) {
            result = sdf.format(lastUpdateDate);
        } else {
            result = " Error updating.";
        }

        result = "Last Updated: " + result;

        return result;
    }

    /**
     * A null part is skipped, but the space follows any non-null first: ("a", null) gives "a " and
     * (null, "b") gives "b".
     */
    public static String joinWords(String first, String second) {
        String result = "";

        if (first != null) {
            result = first + " ";
        }
        if (second != null) {
            result += second;
        }

        return result;
    }

    /**
     * Symbol and separators come from the device's default locale.
     */
    public static String formatCurrency(double amount) {
        return NumberFormat.getCurrencyInstance().format(amount);
    }

    /**
     * Character.isLetter and isDigit accept letters and digits from any script, not only ASCII.
     */
    public static String stripNonAlphanumeric(String text) {
        String result = "";

        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);

                if (Character.isLetter(c) || Character.isDigit(c)) {
                    result += c;
                }
            }
        }

        return result;
    }

    public static String digitsOnly(String text) {
        String result = "";

        if (text != null) {
            // Keeps only characters matching \d, so "(12) 3-4" becomes "1234".
            result = text.replaceAll("[^\\d]", "");
        }
        return result;
    }

    public static boolean hasMinimumLength(String text) {
        boolean result = false;

        if (text != null) {
            // Six characters is the minimum; null counts as too short.
            result = (text.length() >= 6);
        }

        return result;
    }

    public static boolean isValidEmail(String text) {
        boolean result = false;

        if (text != null && text.length() != 0) {
            String emailPattern = "^\\w[\\w.%-]*@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";
            Pattern emailMask = Pattern.compile(emailPattern);
            Matcher fieldMatch = emailMask.matcher(text);
            result = fieldMatch.matches();
        }

        return result;
    }

    public static boolean isValidPhoneNumber(String text) {
        boolean result = false;

        if (text != null && text.length() != 0) {
            // Digits are stripped first, so the pattern's optional spaces and extension never
            // apply; what remains must be 10 digits starting 2 to 9, optionally after a leading 1,
            // so "(234) 567-8901" passes and "023 456 7890" fails.
            text = PaycloudFormatLibrary.digitsOnly(text);

            if (text.length() <= 11) {
                String phonePattern = "^1?[2-9][0-9]{2} ?[0-9]{3} ?[0-9]{4} ?( x[0-9]{1,4})?$";
                Pattern phoneMask = Pattern.compile(phonePattern);
                Matcher fieldMatch = phoneMask.matcher(text);
                result = fieldMatch.matches();
            }
        }

        return result;
    }

    /**
     * Caps unformatted input, meaning input with no '-'. delete(n, length) drops the characters
     * past the limit. For example, 12 digits starting with 1 keep the first 11 digits.
     */
    public static class USPhoneNumberTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String value = s.toString();

            // Input containing a dash is left alone, so formatted numbers are never trimmed.
            if (!value.contains("-")) {
                if (value.startsWith("1") && value.length() > 11) {
                    s.delete(11, s.length());
                } else if (!value.startsWith("1") && value.length() > 10) {
                    s.delete(10, s.length());
                }
            }
        }
    }

    /**
     * The delimiter goes only between items, each appended through String.valueOf; a null list
     * throws NullPointerException.
     */
    public static String joinList(List items, String delimiter) {
        StringBuilder sb = new StringBuilder();
        String loopDelim = "";

        for (Object s : items) {
            sb.append(loopDelim);
            sb.append(s);
            loopDelim = delimiter;
        }

        return sb.toString();
    }
}
