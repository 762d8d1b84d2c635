package com.ixtano.wuliu.activity.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Text checks and display formats.
 */
public class StringUtil {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Keeps the first 3 and last 4 digits, e.g. "13812345678" gives "138****5678". Shorter
     * numbers are returned unchanged, null as "".
     */
    public static String getMaskPhoneStr(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 8) {
            return phone;
        }
        StringBuilder builder = new StringBuilder(phone.substring(0, 3));
        for (int i = 3; i < phone.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(phone.substring(phone.length() - 4)).toString();
    }

    /**
     * Keeps the last 4 digits, e.g. "6222021234567890" gives "**** 7890".
     */
    public static String getMaskCardNoStr(String cardNo) {
        if (cardNo.length() <= 4) {
            return cardNo;
        }
        return "**** " + cardNo.substring(cardNo.length() - 4);
    }

    /**
     * Rounded half up to digits decimals, e.g. (12.345, 2) gives "12.35".
     */
    public static String getFormattedDouble(double value, int digits) {
        return new BigDecimal(String.valueOf(value)).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Counts above 99 show as "99+".
     */
    public static String getOrderCountStr(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /**
     * e.g. 1200.0 gives "1200元" and 99.5 gives "99.5元".
     */
    public static String getPriceString(double price) {
        return new DecimalFormat("0.##").format(price) + "元";
    }

    /**
     * A stored file key becomes a full URL on the backend host ("wuliu.server" when set). Values
     * that already carry a scheme are returned unchanged.
     */
    public static String getImageUrl(String key) {
        if (isNullOrEmpty(key) || key.contains("://")) {
            return key;
        }
        String server = System.getProperty("wuliu.server");
        String host = isNullOrEmpty(server) ? "https://api.freight-app.example" : server;
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + (key.startsWith("/") ? key : "/" + key);
    }
}
