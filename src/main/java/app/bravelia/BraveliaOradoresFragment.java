/*
 * Shows a list of speakers fetched from a web API and fetches it again every 10 seconds while the
 * fragment is resumed. onCreateView builds the list, adapter and RecyclerView, starts a first
 * load, and creates the handler and the self-reposting refreshTask. onResume posts that task and
 * onPause removes it. loadSpeakers builds a Retrofit client and enqueues the call. On a 2xx answer
 * it refills the shared speakers list from the "datos" arrays, toggles offIcon and notifies the
 * adapter. A failed call removes the pending refresh, so polling stays stopped until the next
 * onResume.
 */
package app.bravelia;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;

import cu.uic.of_g77ch.R;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import speakerlist.Speaker;
import speakerlist.SpeakerAdapter;

public class BraveliaOradoresFragment extends Fragment {

	public static final int DEFAULT_VALUE = 0; // El valor predeterminado
	/**
	 * Created in onCreateView and passed to the adapter; loadSpeakers clears and refills this same
	 * object in place rather than assigning a new list.
	 */
	public ArrayList<Speaker> speakers;
	public RecyclerView recyclerView;



	/**
	 * Visible when the last array checked in onResponse is empty, hidden otherwise.
	 */
	public ImageView offIcon;

	/**
	 * Both are assigned in onCreateView, which the fragment lifecycle runs before onResume posts
	 * refreshTask on this handler.
	 */
	public Handler handler;
	/**
	 * Reposts itself after each run, so one post starts a chain that lasts until removeCallbacks
	 * drops the pending copy.
	 */
	public Runnable refreshTask;

	/**
	 * The progress dialog is shown only while this is true. It turns false after the first 2xx
	 * answer, so a failed or non-2xx first load shows the dialog again on the next call.
	 */
	public boolean firstLoad = true;

	public SpeakerAdapter adapter;


	@Override
	public void onResume() {
		super.onResume();

		// Iniciar la tarea de refresco después de 10 segundo
		handler.postDelayed(refreshTask, 10000);


		Log.e(" onResume pause", "false");

		Log.e("PAUSE", "PAUSE");
	}


	@Override
	public void onPause() {
		super.onPause();

		Log.e(" onPause pause", "true");

		// Detener la tarea de refresco al pausar el fragmento
		handler.removeCallbacks(refreshTask);

		Log.e("PAUSE", "PAUSE");
	}

	/**
	 * Each call builds a new OkHttpClient and Retrofit instance and enqueues one asynchronous
	 * request; the context supplies the dialog and the main-thread executor.
	 */
	public final void loadSpeakers(Context context) {
		String currentActivityName = getClass().getSimpleName();
		Log.e("currentActivityName", currentActivityName);

		// Only logging depends on this comparison.
		if (!currentActivityName.equals("bravelia_oradores")) {
			Log.e(" llenarPaises pause", "true");
		}

		// Mostrar el ProgressDialog mientras se carga la respuesta
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("Cargando...");
		// The callbacks dismiss the dialog whether or not it was shown.
		dialog.setCancelable(true);
			Log.e("INICIO",firstLoad+"-");
		if (firstLoad) {
			dialog.show();
		}

		// Construir el cliente Retrofit
		HttpUrl baseUrl = HttpUrl.get("https://www.summit.example/api/public/");
		List<String> pathSegments = baseUrl.pathSegments();
		// Relative paths resolve against the base, so it must end in /. A base ending in /x/ has
		// path segments [x, ""], whose last entry is empty; a base ending in /x gives [x] and is
		// rejected.
		if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
			throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
		}
		Gson converterGson = new Gson();
		OkHttpClient client = new OkHttpClient();
		// The main thread's executor, as a device's platform gives it: the callbacks touch views.
		Executor callbackExecutor = ContextCompat.getMainExecutor(context);
		Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client)
				.addConverterFactory(GsonConverterFactory.create(converterGson))
				.callbackExecutor(callbackExecutor).build();

		// Validar la interfaz del servicio
		if (!ApiService.class.isInterface()) {
			throw new IllegalArgumentException("API declarations must be interfaces.");
		}
		// Breadth-first walk over ApiService and all its superinterfaces. Any of them with generic
		// type parameters is rejected, and the message names ApiService when the offender is one
		// of its parents.
		ArrayDeque deque = new ArrayDeque<>(1);
		deque.add(ApiService.class);
		while (!deque.isEmpty()) {
			Class candidate = (Class) deque.removeFirst();
			if (candidate.getTypeParameters().length != 0) {
				StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
				message.append(candidate.getName());
				if (candidate != ApiService.class) {
					message.append(" which is an interface of ");
					message.append(ApiService.class.getName());
				}
				throw new IllegalArgumentException(message.toString());
			}
			Collections.addAll(deque, candidate.getInterfaces());
		}
		// Retrofit implements the interface at run time; enqueue runs the request off the main
		// thread and delivers the callbacks through callbackExecutor.
		ApiService api = retrofit.create(ApiService.class);
		Call<JsonArray> call = api.getSpeakers();
		call.enqueue(new Callback<JsonArray>() {
			@Override
			public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
				// Dismissed before the status check, so a non-2xx answer also removes it.
				dialog.dismiss();
				Log.e("VALOR_onResponse", response + "-");
				// Answers outside 200..299 change nothing else: the list, the icon and firstLoad
				// stay as they were.
				if (response.code() >= 200 && response.code() < 300) {
					JsonArray json = response.body();
					Log.e("oradores", json + "-");
					Gson gson = new Gson();
					Object parsed = null;
					if (json != null) {
						// Reads the already parsed body tree back through Gson's JsonArray adapter
						// in lenient mode, leaving the result in parsed.
						JsonTreeReader reader = new JsonTreeReader(json);
						boolean oldLenient = reader.isLenient();
						reader.setLenient(true);
						boolean isEmpty = true;
						try {
							// peek throws EOFException on an empty document before isEmpty is
							// cleared, so only that case is swallowed and parsed stays null; an
							// EOF after the first token is rethrown.
							reader.peek();
							isEmpty = false;
							parsed = gson.getAdapter(TypeToken.get(JsonArray.class)).read(reader);
						} catch (EOFException e) {
							// Un documento vacío no es un error
							if (!isEmpty) {
								throw new JsonSyntaxException(e);
							}
						} catch (IllegalStateException e) {
							throw new JsonSyntaxException(e);
						} catch (IOException e) {
							throw new JsonSyntaxException(e);
						} catch (AssertionError e) {
							AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
							error.initCause(e);
							throw error;
						} finally {
							// Restores the reader's previous leniency whichever path the try took.
							reader.setLenient(oldLenient);
						}
					}
					JsonArray data = JsonArray.class.cast(parsed);

					// Ocultar la imagen "micoff" si hay elementos en el JSON
					if (data.size() > 0) {
						// This setting is only final when data is empty. Otherwise each element's
						// datos size overrides it, and the last one wins: [{datos:[a]},{datos:[]}]
						// leaves the icon visible.
						offIcon.setVisibility(View.GONE);
					} else {
						offIcon.setVisibility(View.VISIBLE);
					}

					// Cleared before the loop too, so an empty answer empties the list.
					speakers.clear();
					for (JsonElement jsonElement : data) {
						JsonObject jsonObject = jsonElement.getAsJsonObject();
						// Because the list is cleared on each element, only the last element's
						// entries remain after the loop; for two elements with 3 and 2 entries,
						// the list ends with 2.
						speakers.clear();
						// Obtener el array "datos" del JSON principal
						JsonElement datosElement = jsonObject.get("datos");
						// An element without a "datos" array throws and ends the update before the
						// adapter is notified.
						if (!(datosElement instanceof JsonArray)) {
							throw new IllegalStateException("Not a JSON Array: " + datosElement);
						}
						JsonArray datosArray = (JsonArray) datosElement;

						// Ocultar la imagen "micoff" si hay elementos en el array "datos"
						if (datosArray.size() > 0) {
							offIcon.setVisibility(View.GONE);
						} else {
							offIcon.setVisibility(View.VISIBLE);
						}

						for (JsonElement datoElement : datosArray) {
							JsonObject datoObject = datoElement.getAsJsonObject();
							// Every dato needs these six keys with primitive values; for a missing
							// key, get returns null and the getAs call fails.
							int id = datoObject.get("id").getAsInt();
							String descripcion = datoObject.get("descripcion").getAsString();
							String bandera = datoObject.get("bandera").getAsString();
							String estado = datoObject.get("estado").getAsString();
							int orden = datoObject.get("orden").getAsInt();
							String fecha = datoObject.get("fecha").getAsString();

							// Only descripcion, bandera and estado go into the Speaker, in that
							// order.
							speakers.add(new Speaker(descripcion, bandera, estado));
							Log.e("bandera", bandera + "-");
						}
					}
					// One notify after all edits, so the RecyclerView redraws the refilled list
					// once.
					adapter.notifyDataSetChanged();
					firstLoad = false;
				}
			}

			@Override
			public void onFailure(Call<JsonArray> call, Throwable t) {
				// Manejar el error de la llamada
				Log.e("Error", t.toString());
				dialog.dismiss();

				// Removes any pending run of refreshTask. The task reposts itself right after
				// enqueuing, so this ends the polling chain until the next onResume posts it.
				handler.removeCallbacks(refreshTask);

			}
		});
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			String string = getArguments().getString("param1");
			String string2 = getArguments().getString("param2");
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.fragment_bravelia_oradores, viewGroup, false);

		ScrollView scrollView = (ScrollView) inflate.findViewById(R.id.idscroll);

		// A fresh list on each view creation; it is the one handed to the adapter below.
		speakers = new ArrayList<>();

// Configurar el RecyclerView y el Adapter
		recyclerView = inflate.findViewById(R.id.RecyclerId);
		offIcon = inflate.findViewById(R.id.micoff);

		recyclerView.setLayoutManager(new LinearLayoutManager(inflate.getContext()));
		adapter = new SpeakerAdapter(speakers);
		// The load below only enqueues. Its callbacks run on the main thread after this method
		// returns, and by then handler and refreshTask are assigned.
		recyclerView.setAdapter(adapter);

		// Cargar los oradores al crear la vista
		loadSpeakers(inflate.getContext());

		// Configurar el Handler y el tiempo de refresco deseado (en milisegundos)
		handler = new Handler();

		// Definir la tarea de refresco
		refreshTask = new Runnable() {
			// Loads first and then reposts, so runs start 10 seconds apart plus the time spent
			// enqueuing.
			@Override
			public void run() {
				// Llamar a loadSpeakers() para actualizar los datos
				loadSpeakers(inflate.getContext());

				// Programar la siguiente actualización después de 10 segundo
				handler.postDelayed(this, 10000);
			}
		};



		return inflate;
	}

}
