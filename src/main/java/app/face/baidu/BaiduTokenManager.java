/*
 * Keeps a service access token in a static field and in Prefs, together with the time it was
 * saved. getAccessToken tries the in-memory value first, then a stored token less than 12 hours
 * old. Only after both fail does it call requestAccessToken, which fetches a token over HTTP GET,
 * reads access_token from the JSON reply and stores it through saveAccessToken.
 */
package app.face.baidu;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import prefs.Prefs;

import time.Clock;

import util.Logger;

public class BaiduTokenManager {

    private static final String KEY_ACCESS_TOKEN = "key_baidu_access_token";
    private static final String KEY_ACCESS_TOKEN_SAVE_TIME_MILLISECOND = "key_baidu_access_token_ms";
    /**
     * Shared by all callers and filled lazily. Within this class only saveAccessToken writes it,
     * and only with a non-empty value.
     */
    public static String accessToken = null;

    public static String getAccessToken() {
        if (TextUtils.isEmpty(accessToken)) {
            String token = Prefs.getString(KEY_ACCESS_TOKEN, "");
            if (!TextUtils.isEmpty(token)) {
                // A missing save time defaults to 0, which makes the interval huge and treats the
                // stored token as expired.
                long saveTime = Prefs.getLong(KEY_ACCESS_TOKEN_SAVE_TIME_MILLISECOND, 0L);
                long time = Clock.INSTANCE.currentTimeMillis();
                long interval = time - saveTime;
                // The check is strict. A token saved at 1,000,000 ms and read at 44,200,000 ms
                // gives an interval of exactly 43,200,000 ms (12 h), which is not below the limit,
                // so a new token is fetched.
                if (interval < TimeUnit.HOURS.toMillis(12L)) {//未过期
                    accessToken = token;
                }
            }
        }
        if (TextUtils.isEmpty(accessToken)) {
            // The return value is ignored because a successful request already fills accessToken
            // through saveAccessToken. On failure the field stays unchanged, so the null or empty
            // value is returned.
            requestAccessToken("YOUR_API_KEY", "YOUR_SECRET_KEY");
        }
        return accessToken;
    }

    /**
     * 使用 AK，SK 生成鉴权签名（Access Token）
     *
     * @return 鉴权签名（Access Token）
     */
    public static String requestAccessToken(String ak, String sk) {

        // 获取token地址
        String authHost = config.AppConfig.getFaceTokenUrl();
        // The parameters are appended with no separator of their own, so authHost must already end
        // where the query string begins.
        String getAccessTokenUrl = authHost
                // 1. grant_type为固定参数
                + "grant_type=client_credentials"
                // 2. API Key
                + "&client_id=" + ak
                // 3. Secret Key
                + "&client_secret=" + sk;
        try {
            URL realUrl = new URL(getAccessTokenUrl);
            // 打开和URL之间的连接
            HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            // 获取所有响应头字段
            Map<String, List<String>> map = connection.getHeaderFields();
            // 遍历所有的响应头字段
            for (String key : map.keySet()) {
                System.err.println(key + "--->" + map.get(key));
            }
            // 定义 BufferedReader输入流来读取URL的响应
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String result = "";
            String line;
            while ((line = in.readLine()) != null) {
                result += line;
            }
            in.close();
            connection.disconnect();
            JSONObject jsonObject = new JSONObject(result);
            // Throws if the reply has no access_token field, for example an error reply. The catch
            // below then turns that into a null result.
            String accessTokenStr = jsonObject.getString("access_token");
            saveAccessToken(accessTokenStr);
            return accessTokenStr;
        } catch (Exception e) {
            Logger.log("获取token失败！");
            e.printStackTrace(System.err);
        }
        return null;
    }

    public static void saveAccessToken(String accessTokenStr) {
        // Null or empty tokens are ignored, so neither the cached token nor its save time is
        // overwritten.
        if (!TextUtils.isEmpty(accessTokenStr)) {
            accessToken = accessTokenStr;
            Prefs.putString(KEY_ACCESS_TOKEN, accessTokenStr);
            // The save time is stored next to the token and drives the 12-hour check in
            // getAccessToken.
            Prefs.putLong(KEY_ACCESS_TOKEN_SAVE_TIME_MILLISECOND, Clock.INSTANCE.currentTimeMillis());
        }
    }
}
