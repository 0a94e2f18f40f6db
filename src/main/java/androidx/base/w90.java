/*
 * Runs one site search synchronously on the calling thread and reports the outcome through
 * EventBus rather than a return value. It sends GET api?wd=keyword on the shared qz client tagged
 * "search", parses the reply's list of name/url entries into an l, and posts a type-6
 * RefreshEvent. Any failure posts null instead, so every call posts exactly one event.
 */
package androidx.base;

import androidx.lifecycle.ViewModel;

import java.net.URLEncoder;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class w90 extends ViewModel {
    /** Posts a RefreshEvent of type 6 with the videos that site finds for keyword, or null if that fails. */
    public void search(Site site, String keyword) {
        l result = new l();
        // The keyword is URL-encoded, so "Star Wars" becomes ?wd=Star+Wars; the "search" tag lets
        // qz.a("search") cancel these calls, and try-with-resources closes the response. A null
        // site throws here, inside the try, and so ends as a null result.
        try (Response response = qz.b.a.a.newCall(new Request.Builder()
                .url(site.api + "?wd=" + URLEncoder.encode(keyword, "UTF-8")).tag("search").build()).execute()) {
            // The reply must be a JSON object holding a "list" array, or this throws into the
            // catch; an empty array gives an l with no videos, not null.
            JSONArray list = new JSONObject(response.body().string()).getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                xx.a vod = new xx.a();
                vod.name = list.getJSONObject(i).getString("name");
                // Each video is tagged with the key of the site that found it.
                vod.sourceKey = site.key;
                vod.url = list.getJSONObject(i).getString("url");
                result.movie.videoList.add(vod);
            }
        } catch (Exception e) {
            // Any failure also drops the entries already parsed, so one bad entry in the middle
            // discards the earlier ones too.
            result = null;
        }
        // Posting after the try means the event goes out on success and failure alike.
        EventBus.getDefault().post(new RefreshEvent(6, result));
    }
}
