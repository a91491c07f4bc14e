package app.core;

/**
 * App-wide constants.
 */
public final class AppConfig {
    // The backend address: the "app.baseUrl" system property, loopback by default. Retrofit needs
    // the trailing slash.
    public static String baseUrl = System.getProperty("app.baseUrl", "http://127.0.0.1:8080/");

    // SPUtils flag: the user accepted the privacy agreement.
    public static final String userSureKey = "userSureKey";

    // SPUtils key of the login record (LoginBean as JSON).
    public static final String loginInfoKey = "loginInfo";
}
