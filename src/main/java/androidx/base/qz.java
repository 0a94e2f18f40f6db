/*
 * Holds one shared OkHttpClient, reached through the holder qz.b.a, and cancels its calls by
 * request tag. The cancel method gathers queued and running calls into one list first, then
 * cancels each call whose request tag equals the argument.
 */
package androidx.base;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class qz {
    public final OkHttpClient a = new OkHttpClient();

    /** Cancels every queued and running call tagged tag. */
    public void a(Object tag) {
        // Copies into a new list because OkHttp's dispatcher returns unmodifiable lists, and
        // merging lets one loop cover both queued and running calls.
        List<Call> calls = new ArrayList<>(a.dispatcher().queuedCalls());
        calls.addAll(a.dispatcher().runningCalls());
        for (Call call : calls) {
            // Comparing from the argument's side means a null tag argument throws
            // NullPointerException.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * The nested holder creates the single client when qz.b is first used; w90 sends every search
     * through it.
     */
    public static class b {
        public static final qz a = new qz();
    }
}
