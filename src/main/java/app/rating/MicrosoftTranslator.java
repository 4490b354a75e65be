/*
 * Translates text through a remote REST service in two steps. getAccessToken posts the
 * subscription key from Z to a token endpoint and caches the returned token in static fields for
 * eight minutes. translate then sends the text as a one-element JSON array with a bearer header
 * built from that token. Gson builds the request from TranslationRequest and parses the reply into
 * TranslationResponse and Translation. Both methods do blocking network I/O, so on Android they
 * must run off the main thread.
 */
package app.rating;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gallelor.englishconversation.common.Z;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class MicrosoftTranslator {
    /**
     * Shared by all callers. tokenTime stays null until the first successful fetch, which forces a
     * network request on the first call.
     */
    public static String cachedToken = "";
    public static Long tokenTime;
    public static String tokenUrl  = "https://api.cognitive.microsoft.com/sts/v1.0/issueToken";

    public static String getAccessToken(){
        // Dùng cachedToken trong 8 phút.
        // Nếu quá 8 phút sẽ lấy lại một token mới
        if (tokenTime != null) {
            // Example: with a token fetched at t=0, a call at 7m59s reuses it, while a call at
            // 8m00s (distance 480000 ms, not below delay) fetches a new one.
            Long now  = Calendar.getInstance().getTimeInMillis();
            Long delay = 8 * 60 * 1000L ; // 8 phút
            Long distance = now - tokenTime ;
            if (distance < delay ){
                return cachedToken ;
            }
        }

        try {
            URL url = new URL(tokenUrl);
            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();

            conn.setRequestMethod("POST");
            conn.setRequestProperty("Ocp-Apim-Subscription-Key",  Z.getInstance().microsoftTranslateAPIKey());
            conn.setDoOutput(true);

            // Opening and closing the stream sends an empty POST body; the key travels only in the
            // header.
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.close();

            int responseCode = conn.getResponseCode();
            // Any other status leaves the cache untouched and falls through to return null, so the
            // next call tries again.
            if (responseCode == 200) {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String inputLine;
                StringBuffer response = new StringBuffer();
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                conn.disconnect();

                // Setting both fields only after a successful read restarts the eight-minute
                // window.
                cachedToken = response.toString();
                tokenTime = Calendar.getInstance().getTimeInMillis();
                return cachedToken;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null ;
    }

    /**
     * Returns the first translation of the first result. It returns null when no token is
     * available, an I/O error occurs, the status is not 200, or the reply has no translations.
     * from and to are placed into the query string as given.
     */
    public static String translate(String text, String from, String to) {
        String token ;
        String ret = null ;

        if ((token = getAccessToken()) != null) {
            try {
                TranslationRequest request = new TranslationRequest();
                request.setText(text);

                // The request is wrapped in an array, so Gson writes a body of the form
                // [{"Text":"..."}], with the field named by the SerializedName on
                // TranslationRequest.
                TranslationRequest[] requestBody = { request };
                Gson gson = new Gson();
                String postData = gson.toJson(requestBody);

                String urlStr = "https://api.cognitive.microsofttranslator.com/translate?api-version=3.0&from=" + from + "&to=" + to;
                URL url = new URL(urlStr);
                HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();

                conn.setRequestProperty("Authorization", "Bearer " + token);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                // The byte count comes from the default charset, which on Android is UTF-8 and so
                // matches what the UTF-8 writer below sends.
                conn.setRequestProperty("Content-Length", Integer.toString(postData.getBytes().length));
                conn.setRequestProperty("charset", "utf-8");
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(postData);
                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    String inputLine;
                    StringBuffer response = new StringBuffer();
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    in.close();

                    TranslationResponse[] langs = gson.fromJson (response.toString(), TranslationResponse[].class);
                    // Each check guards one level of nesting. For a reply like
                    // [{"translations":[{"text":"Hola"}]}] ret becomes "Hola", while an empty
                    // array, a missing list or a null first entry leaves ret null.
                    if (langs != null && langs.length > 0 && langs[0].getTranslations() != null && langs[0].getTranslations().size() > 0 && langs[0].getTranslations().get(0) != null) {
                        ret = langs[0].getTranslations().get(0).getText();
                    }
                }
                // Runs for non-200 replies too, but is skipped when one of the caught exceptions
                // is thrown first.
                conn.disconnect();

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            return ret ;
        }

        return ret ;
    }

    /**
     * Gson maps each result object's "translations" array onto this list, which stays null when
     * the key is absent.
     */
    private static class TranslationResponse {

        @SerializedName("translations")
        @Expose
        public List<Translation> translations = null;

        public List<Translation> getTranslations() {
            return translations;
        }

    }

    private static class Translation {
        @SerializedName("text")
        @Expose
        public String text;
        public String getText() {
            return text;
        }
    }

    private static class TranslationRequest {

        @SerializedName("Text")
        @Expose
        public String text;

        public void setText(String text) {
            this.text = text;
        }
    }
}
