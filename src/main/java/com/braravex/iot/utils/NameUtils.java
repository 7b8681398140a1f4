/*
 * Validation and text helpers for user input, covering names, phone numbers, passwords, email
 * addresses, digit patterns and character classes, mostly through java.util.regex. The instance
 * methods are reached through one lazily created instance, while ToDBC and onlyShowMaxLength are
 * static. getChineseDigtalFilter returns an InputFilter that keeps or drops each edit by the same
 * pattern iscorrectName uses.
 */
package com.braravex.iot.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.vondear.rxtools.RxDataUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证名字的有效性
 */

public class NameUtils {


    private static NameUtils nameUtils;

    private NameUtils() {
    }

    public static NameUtils getInstance() {
        if (nameUtils == null) {
            nameUtils = new NameUtils();
        }
        return nameUtils;
    }


    /**
     * Returns the last three characters, e.g. "abcdef" gives "def"; shorter names come back whole,
     * and null or empty gives "".
     */
    public String getLast3String(String userName) {
        if (userName == null || TextUtils.isEmpty(userName)) {
            return "";
        }
        if (userName.length() < 3) {
            return userName;
        }

        return userName.substring(userName.length() - 3);
    }


    public InputFilter getChineseDigtalFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Deletions arrive with an empty source, so returning "" keeps the deletion; for
                // an insertion, "" drops the typed text.
                if (TextUtils.isEmpty(source)) {
                    return "";
                } else {
                    // The whole source must either end with an ASCII letter or a character in
                    // U+0391–U+FFE5, or contain a digit. So "a" and "a-1" are kept, while "-" and
                    // "a-" are dropped.
                    if (Pattern.matches(".*[a-zA-Z\\u0391-\\uffe5]|.*[0-9]{1,}.*", source)) {
                        return source;
                    } else {
                        return "";
                    }
                }
            }
        };
    }


    /**
     * number must not be null. After trimming it needs exactly 11 characters: a 1, one character
     * from the second class, then nine digits.
     */
    public boolean isPhoneNumber(String number) {
        String teleCode = number.trim();
        if (teleCode.length() == 11) {
            return teleCode.matches("1[3,4,5,6,7,8,9]{1}\\d{9}");
        } else {
            return false;
        }
    }

    public boolean isPwd(String pwd) {
        if (pwd == null) {
            return false;
        }
        //8到15位
        if (pwd.length() < 8 || pwd.length() > 15) {
            return false;
        }
        // At least two of three groups are required: digits, ASCII letters, and characters that
        // are neither of these nor CJK ideographs. "abcd1234" passes, "abcdefgh" fails, and
        // Chinese characters count toward no group.
        boolean num = isNumeric(pwd);
        boolean word = isLetter(pwd);
        boolean character = isCharacter(pwd);
        //数字+字母
        if (num && word) {
            return true;
        } else if (num && character) {//特殊字符+数字
            return true;
        } else if (word && character) {//特殊字符+字母
            return true;
        } else if (num && word && character) {//三者都有
            return true;
        } else {
            return false;
        }

    }




    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile(".*[0-9]{1,}.*");
        if (!pattern.matcher(str).matches()) {
            return false;
        } else {
            return true;
        }
    }

    public boolean ismyNumeric(String str) {
        // Unlike isNumeric, every character must be a digit, so "" and "12a" both fail.
        Pattern pattern = Pattern.compile("^[0-9]\\d*$");
        if (!pattern.matcher(str).matches()) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isLetter(String str) {
        Pattern pattern = Pattern.compile(".*[A-Za-z]{1,}.*");
        if (!pattern.matcher(str).matches()) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isCharacter(String str) {
        // Any character outside 0-9, a-z, A-Z and U+4E00–U+9FA5 counts, so spaces and punctuation
        // match but Chinese characters don't.
        Pattern pattern = Pattern.compile(".*[^0-9a-zA-Z\\u4e00-\\u9fa5]{1,}.*");
        if (!pattern.matcher(str).matches()) {
            return false;
        } else {
            return true;
        }
    }

    public boolean iscorrectName(String str) {
        Pattern pattern = Pattern.compile(".*[a-zA-Z\\u0391-\\uffe5]|.*[0-9]{1,}.*");
        if (!pattern.matcher(str).matches()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true at the first char outside the ranges isEmojiCharacter accepts. UTF-16 surrogate
     * halves (0xD800–0xDFFF) fall outside them, so characters beyond the basic plane, such as most
     * emoji, make it true. source must not be null.
     */
    public boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (!isEmojiCharacter(codePoint)) {
                //如果不能匹配,则计算进来
                return true;
            }
        }
        return false;
    }

    private boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }


    /**
     * U+4E00–U+9FA5 ideographs count 2 and every other char counts 1, so "ab中" gives 4.
     */
    public int chineseLength(String str) {
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            // 获取一个字符
            String temp = str.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches("[\u4E00-\u9FA5]")) { // 中文字符长度为2
                length += 2;
            } else {  // 其他字符长度为1
                length += 1;
            }
        }
        return length;
    }

    /**
     * @param str
     * @return 是否包含汉字
     */
    public boolean containChinese(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            String temp = str.substring(i, i + 1);
            // The range U+0391–U+FFE5 is wider than ideographs: Greek, Cyrillic, kana and
            // full-width forms also count.
            if (temp.matches("[\\u0391-\\uffe5]")) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param str
     * @return 是否全部汉字
     */
    public boolean allIsChinese(String str){
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String regex = "^[\\u4e00-\\u9fa5]{0,}$";
        if(str.matches(regex)){
            return true;
        }
        return false;
    }


    /**
     * 判断重复
     * @return
     */
    public boolean allisDouble(String str){
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // The backreference \1 needs some character to appear again later, so "abca" gives true
        // and "abc" gives false.
        String regex = ".*?(.).*?\\1.*?$";
        if(str.matches(regex)){
            return true;
        }
        return false;
    }

    /**
     *
     * @param str
     * @return 判断是否包含特殊字符,真包含特殊字符,假不包含特殊字符
     */
    public boolean isSpecialChar(String str) {
        String regEx="[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // find() succeeds on a single occurrence anywhere, including a space, underscore,
        // full-width punctuation, newline, carriage return or tab.
        return m.find();
    }

    /**
     * 检查邮箱地址格式
     */
    public boolean isEmail(String strEmail) {
        // The whole string must match, ending in a dot and then 2 to 4 letters.
        String strPattern = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
        return isMatch(strPattern, strEmail);
    }

    /**
     * 正则表达式匹配
     * @param regex 正则表达式
     * @param input 要匹配的字符串
     * @return 如果input符合regex正则表达式格式,返回true, 否则返回false;
     */
    public  boolean isMatch(String regex, String input) {
        return  (!RxDataUtils.isNullString(input) && Pattern.matches(regex, input));
    }

    /**
     * 判断是否是等差数字
     * @return true 是， false 不是
     */
    public  boolean isArithmetic(String str){
        // Every character must be a digit, or parseInt throws NumberFormatException.
        int[] s = new int[str.length()];
        for(int i = 0; i< str.length(); i++){
            s[i] = Integer.parseInt(str.substring(i, i+1));
        }
        boolean result = false;
        for(int i=0; i< s.length - 1; i++){
            // The first step s[1]-s[0] sets the difference: "1357" and "9753" pass, "1235" fails.
            // With fewer than two digits the loop never runs and the result is true.
            if ((s[i+1] - s[i]) != (s[1] - s[0])) {
                return result;
            }
        }
        result = true;
        return result;
    }

    /**
     * 是否是叠词
     * @return true 是 false 不是
     */
    public  boolean isOnlyRepeat(String str){
        int[] s = new int[str.length()];
        for(int i = 0; i< str.length(); i++){
            s[i] = Integer.parseInt(str.substring(i, i+1));
        }
        boolean result = false;
        for(int i=0; i< s.length - 1; i++){
            // Each digit must equal the one before it, e.g. "7777" gives true and "7778" false;
            // one or zero digits give true.
            if ((s[i+1] != s[i])) {
                return result;
            }
        }
        result = true;
        return result;

    }

    public static String  ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is U+3000, the ideographic space, and becomes an ASCII space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // 65281–65374 are the full-width forms of ASCII 33–126, so subtracting 65248 maps them
            // back, e.g. full-width A (65313) becomes 'A' (65).
            if (c[i]> 65280&& c[i]< 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }


    /**
     * @param maxLength 最多展示多少位
     * @param text 完整文本
     * @return 截取部分文本
     */
    public static String onlyShowMaxLength(int maxLength,String text){
        if (TextUtils.isEmpty(text)){
            return text;
        }

        if (text.length()<=maxLength){
            return text;
        }else {
            // A maxLength of 0 returns the text unchanged, and a negative one makes substring
            // throw; (3, "abcdef") gives "abc...".
            if (maxLength!=0){
                return text.substring(0,maxLength) + "...";
            }else {
                return text;
            }
        }
    }
}
