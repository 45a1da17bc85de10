package net.zentetor.babysleep.sounds;

import com.relaxfm.babysleep.R;

import java.util.HashMap;
import java.util.Map;

public enum Language {

    ENGLISH("en", R.string.native_lang_english),
    MALAY("ms", R.string.native_lang_malay),
    CZECH("cs", R.string.native_lang_czech),
    GERMAN("de", R.string.native_lang_german),
    SPANISH("es", R.string.native_lang_spanish),
    FRENCH("fr", R.string.native_lang_french),
    /**
     * Indonesian is stored as "in", so fromCode("id") returns null.
     */
    INDONESIAN("in", R.string.native_lang_indonesian),
    ITALIAN("it", R.string.native_lang_italian),
    DUTCH("nl", R.string.native_lang_dutch),
    NORWEGIAN("no", R.string.native_lang_norwegian),
    POLISH("pl", R.string.native_lang_polish),
    PORTUGUESE("pt", R.string.native_lang_portuguese),
    ROMANIAN("ro", R.string.native_lang_romanian),
    SLOVAK("sk", R.string.native_lang_slovak),
    SWEDISH("sv", R.string.native_lang_swedish),
    VIETNAMESE("vi", R.string.native_lang_vietnamese),
    TURKISH("tr", R.string.native_lang_turkish),
    RUSSIAN("ru", R.string.native_lang_russian),
    HINDI("hi", R.string.native_lang_hindi),
    THAI("th", R.string.native_lang_thai),
    KOREAN("ko", R.string.native_lang_korean),
    JAPANESE("ja", R.string.native_lang_japanese),
    /**
     * Both Chinese entries use an underscore form, so "zh_CN" finds CHINESE_SIMPLIFIED while
     * "zh-CN" and "zh" return null.
     */
    CHINESE_SIMPLIFIED("zh_CN", R.string.native_lang_chinese_simplified),
    CHINESE_TRADITIONAL("zh_TW", R.string.native_lang_chinese_traditional)
    ;

    private String code;
    private int nameResId;

    Language(String code, int nameResId) {
        this.code = code;
        this.nameResId = nameResId;
    }

    /**
     * Built on the first fromCode call from all constants, then reused by later calls.
     */
    private static Map<String, Language> byCode = null;

    /**
     * Exact, case-sensitive match on the stored code: "de" gives GERMAN, while "DE" or any
     * unlisted code gives null.
     */
    public static Language fromCode(String code) {
        if (byCode == null) {
            byCode = new HashMap<String, Language>();
            for (Language language : Language.values()) {
                byCode.put(language.getCode(), language);
            }
        }
        return byCode.get(code);
    }

    public String getCode() {
        return code;
    }

    public int getNameResId() {
        return nameResId;
    }
}
