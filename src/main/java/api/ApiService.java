package api;

import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The summit server's public API, relative to .../api/public/.
 */
public interface ApiService {
    @GET("oradores")
    Call<JsonArray> getSpeakers();
}
