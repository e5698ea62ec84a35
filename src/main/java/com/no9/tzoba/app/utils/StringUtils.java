/*
 * Gathers stateless string helpers: pinyin initials and spellings built on HanziToPinyin tokens,
 * bank card masking, regex checks for phones, emails, websites, ID numbers, search terms and
 * passwords, human-readable file sizes, and the great-circle distance between two coordinate
 * pairs. Each method is static and independent.
 */
package com.no9.tzoba.app.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
    /**
     * Takes the first character of the first token's target and upper-cases it. An empty token
     * list or an empty target throws.
     */
    public static String getFirstC(String str) {
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(str);
        return tokens.get(0).target.substring(0, 1).toUpperCase();
    }


    /**
     * Joins every token's target with no separator between them.
     */
    public static String getAbbrevation(String cn) {
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(cn);
        StringBuilder sb = new StringBuilder();
        for (int i = 0, len = tokens.size(); i < len; i++) {
            HanziToPinyin.Token token = tokens.get(i);
            sb.append(token.target);
        }
        return sb.toString();
    }

    /**
     * 银行卡展示
     *
     * @param bankCard
     * @return
     */
    public static String getBankCardNum(String bankCard) {
        String bankNum = bankCard;
        // Keeps the first and last four characters. For example, "6222021234567890" becomes "6222
        // **** **** 7890". Null, empty or four-character input is returned unchanged. A
        // five-character input such as "12345" gives "1234 **** **** 2345", with the two ends
        // overlapping.
        if (!TextUtils.isEmpty(bankCard) && bankCard.length() > 4) {
            bankNum = bankCard.substring(0, 4) + " **** **** " + bankCard.substring(bankCard.length() - 4, bankCard.length());
        }
        return bankNum;
    }


    /**
     * 匹配固话或者手机
     *
     * @param telephone
     * @return
     */
    public static boolean checkTelephone(String telephone) {
        if (TextUtils.isEmpty(telephone)) {
            return false;
        } else {
            // rel0 accepts a landline: an optional area code of 0 plus two or three digits and a
            // dash, a seven- or eight-digit number starting 2-9, and an optional dash extension,
            // such as "010-88886666". rel1 accepts 11-digit mobiles starting 13x, 15x (but not
            // 154), 180 or 185-189, such as "13812345678".
            String rel0 = "^(0[0-9]{2,3}-)?([2-9][0-9]{6,7})+(-[0-9]{1,4})?$";
            String rel1 = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
            return telephone.matches(rel0) || telephone.matches(rel1);
        }
    }

    public static boolean isLetterDigit(String str) {
        // The loop alone would accept non-ASCII letters, since Character.isLetter does. The regex
        // below limits input to ASCII letters and digits. For example, "abc123" is true, while
        // "abcdef" and "abc_123" are false. A null str throws NullPointerException.
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++) {   //用char包装类中的判断数字的方法判断每一个字符
            if (Character.isDigit(str.charAt(i))) {
                isDigit = true;
            } else if (Character.isLetter(str.charAt(i))) {   //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        String regex = "^[a-zA-Z0-9]+$";
        return isDigit && isLetter && str.matches(regex);
    }

    public static boolean checkEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        } else {
            // matches requires the whole string to fit the pattern.
            String rel0 = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            return email.matches(rel0);
        }
    }


    public static boolean checkWebsite(String website) {
        String regex = "http://(([a-zA-z0-9]|-){1,}\\.){1,}[a-zA-z0-9]{1,}-*";
        Pattern patt = Pattern.compile(regex);
        Matcher matcher = patt.matcher(website);
        return matcher.find();
    }

    public static boolean checkIdNo(String idno) {
        if (TextUtils.isEmpty(idno)) {
            return false;
        } else {
            // Accepts 15 digits, or 18 characters whose last may be X or x, such as
            // "11010519491231002X".
            return idno.matches("\\d{15}(\\d\\d[0-9xX])?");
        }
    }


    public static boolean checkSearch(String string) {
        // Four to ten ASCII letters or digits; a null string throws.
        String regex = "^[a-zA-Z0-9]{4,10}$";
        return string.matches(regex);
    }

    public static boolean checkPassWord(String string) {
        // Eight to 32 ASCII letters or digits, with no symbols allowed.
        String regex = "^[a-zA-Z0-9]{8,32}$";
        return string.matches(regex);
    }
    /**
     * 通过数字，获取文件大小字符串
     */
    public static String sizeFormatNum2String(long size) {
        // Only sizes above 1048576 bytes use M. For example, 2097152 gives "2.00M", exactly
        // 1048576 gives "1024.00KB", and 1536 gives "1.50KB". String.format uses the default
        // locale, so the decimal mark may be a comma.
        String fileSizeString = null;
        if (size > 1024 * 1024) {
            fileSizeString = String.format("%.2f", (double) size / (1024 * 1024)) + "M";
        } else {
            fileSizeString = String.format("%.2f", (double) size / 1024) + "KB";
        }
        return fileSizeString;
    }


    /**
     * Earth's equatorial radius in kilometres, which makes the distance come out in km.
     */
    private static double EARTH_RADIUS = 6378.137;
    private static double rad(double d) {
        return d * Math.PI / 180.0D;
    }
    public static String getDistance(String userLat, String userLng, String makerlatitude, String makerLongitude) {
        // Each argument must be decimal degrees; a non-numeric string throws
        // NumberFormatException.
        Double   lat1 = Double.parseDouble(userLat);
        Double  lng1 = Double.parseDouble(userLng);
        Double   lat2 =Double.parseDouble(makerlatitude);
        Double   lng2 = Double.parseDouble(makerLongitude);
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double latDifference = radLat1 - radLat2;
        double lngDifference = rad(lng1) - rad(lng2);
        // Haversine central angle in radians; multiplying it by the radius gives the arc length.
        double distance = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(latDifference / 2),2) + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(lngDifference / 2),2)));
        distance = distance * EARTH_RADIUS;
        // Math.round returns a long, so dividing by 10000 is integer division and leaves whole
        // kilometres. For example, 12.3456 km becomes 123456 / 10000 = 12, then 12.0.
        distance = Math.round(distance * 10000) / 10000;
        String distanceStr = distance+"";
        // Cuts at the decimal point, so 12.0 is returned as "12".
        distanceStr = distanceStr.substring(0, distanceStr.indexOf("."));

        return distanceStr;
    }
}
