/*
 * Holds the shared string keys for the app: the service base URL and endpoint names, the
 * SharedPreferences keys under which SharedPreferencesUtil stores the subscriber and timeline as
 * JSON, JSON field names, event-bus tags, intent extra keys, fragment tags, back-stack names and a
 * date pattern.
 */
package com.net.netkumanda.Util;

public class Constants {

    /**
     * Ends with a slash, so an endpoint name can be appended without a separator.
     */
    static final String URL_BASE = "https://app.service.example/Servicekit/netcommand/";
    static final String URL_LOGIN = "Create";
    static final String URL_VERIFICATION = "Verification";
    static final String URL_OPEN_DEVICE = "OpenDevice";

    /**
     * SharedPreferencesUtil saves the subscriber under this key and the timeline list under the
     * next, so renaming either leaves data already stored unreadable.
     */
    static final String SHARED_PREFERENCES_SUBSCRIBER = "subscriber";
    static final String SHARED_PREFERENCES_TIME_LINE = "timeLine";

    /**
     * Some values repeat across groups ("subscriber", "verification", "relay"), so each constant
     * only means something within its own group.
     */
    public static final String JSON_SUBSCRIBER = "subscriber";
    public static final String JSON_TOKEN = "tokenid";
    public static final String JSON_PHONE_NUMBER = "telnumber";
    public static final String JSON_PHONE = "phone";
    public static final String JSON_MODEL = "model";
    public static final String JSON_OS = "OS";
    public static final String JSON_VERSION = "version";
    public static final String JSON_KEY = "key";
    public static final String JSON_NOTIFICATION = "notification";
    public static final String JSON_RELAY = "deviceins";
    public static final String JSON_DEVICE_NAME = "devicename";
    public static final String JSON_DESCRIPTION = "description";
    public static final String JSON_DEVICE = "devicerule";
    public static final String JSON_RELAY_NAME = "devicein";
    public static final String JSON_RELAY_KEYWORDS = "keywords";
    public static final String JSON_RELAY_KEYWORD = "keyword";


    public static final String EVENT_BUS_LOGIN = "login";
    public static final String EVENT_BUS_VERIFICATION = "verification";
    public static final String EVENT_BUS_OPEN_RELAY = "openRelay";
    public static final String EVENT_BUS_RELAY_FAVORITE = "relayFavorite";

    public static final String MESSAGE_ERROR = "error";
    public static final String MESSAGE_SUCCESS = "succes";
    public static final String WRONG_DATA = "Yanlış veri gönderdiniz.";
    public static final String SMS = "SMS";
    public static final String INTERNET = "İnternet";
    public static final String CALL = "Çağrı";
    public static final String INTENT_SUBSCRIBER = "subscriber";
    public static final String INTENT_SMS = "sms_body";
    public static final String INTENT_RELAY = "relay";
    public static final String FRAGMENT_TAG_RELAY_DETAIL = "relay";
    public static final String FRAGMENT_TAG_SETTINGS = "settings";
    public static final String FRAGMENT_BACK_STACK_MAIN = "main";
    public static final String FRAGMENT_BACK_STACK_VERIFICATION = "verification";
    public static final String FRAGMENT_BACK_STACK_BACK = "back";

    /**
     * Day, month, four-digit year, then 24-hour time with seconds.
     */
    public static final String DATE_FORMAT = "dd.MM.yyyy HH:mm:ss";


}
