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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;

import cu.uic.of_g77ch.R;

import j4.u;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import speakerlist.Speaker;
import speakerlist.SpeakerAdapter;

import u4.b0_2;
import u4.c0_2;
import u4.d0_2;
import u4.y_2;

import v2.h_2;
import v2.j_2;
import v2.l;
import v2.o_2;

/**
 * Speaker list fetched from the API and refreshed every 10 seconds while the fragment is resumed.
 * The progress dialog appears only until one response has been fully parsed.
 */
public class BraveliaOradoresFragment extends Fragment {

	public static final int DEFAULT_VALUE = 0; // El valor predeterminado
	public ArrayList<Speaker> speakers;
	public RecyclerView recyclerView;



	public ImageView offIcon;

	public Handler handler;
	public Runnable refreshTask;

	public boolean firstLoad = true;

	public SpeakerAdapter adapter;


	/**
	 * handler and refreshTask are created in onCreateView, which runs before onResume, so both are
	 * set here. Each resume schedules one refresh, and the task then reschedules itself.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// Iniciar la tarea de refresco después de 10 segundo
		handler.postDelayed(refreshTask, 10000);


		Log.e(" onResume pause", "false");

		Log.e("PAUSE", "PAUSE");
	}


	/**
	 * Removing the callbacks breaks the self-rescheduling loop, so no new request starts while
	 * paused.
	 */
	@Override
	public void onPause() {
		super.onPause();

		Log.e(" onPause pause", "true");

		// Detener la tarea de refresco al pausar el fragmento
		handler.removeCallbacks(refreshTask);

		Log.e("PAUSE", "PAUSE");
	}

	/**
	 * Builds a fresh client and API proxy on every call, then fetches asynchronously. Results
	 * refill speakers in place, so the adapter keeps the same list object.
	 */
	public final void loadSpeakers(Context context) {
		String currentActivityName = getClass().getSimpleName();
		Log.e("currentActivityName", currentActivityName);

		if (!currentActivityName.equals("bravelia_oradores")) {
			Log.e(" llenarPaises pause", "true");
		}

		// Mostrar el ProgressDialog mientras se carga la respuesta
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("Cargando...");
		dialog.setCancelable(true);
			Log.e("INICIO",firstLoad+"-");
		// Later refreshes run without the dialog. firstLoad turns false only after a 2xx response
		// is parsed, so after a failed load the dialog shows again.
		if (firstLoad) {
			dialog.show();
		}

		// Construir el cliente Retrofit
		y_2 platform = y_2.c;
		ArrayList converterFactories = new ArrayList<>();
		ArrayList callAdapterFactories = new ArrayList<>();
		j4.q_2.a_2 urlBuilder = new j4.q_2.a_2();
		urlBuilder.b(null, "https://www.summit.example/api/public/");
		j4.q_2 baseUrl = urlBuilder.a();
		List<String> pathSegments = baseUrl.f;
		// The base URL must end in a slash. For example, ".../api/public/" splits into [api,
		// public, ""], so the last segment is empty and the check passes.
		if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
			throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
		}
		h_2 converterGson = new h_2();
		converterFactories.add(new v4.a_2(converterGson));
		u client = new u();
		Executor callbackExecutor = platform.a();
		ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
		u4.i_2 defaultCallAdapterFactory = new u4.i_2(callbackExecutor);
		int hasJava8Types = platform.a ? 1 : 0;
		allCallAdapterFactories.addAll(hasJava8Types != 0 ? Arrays.asList(new u4.c.a_2[]{u4.e_2.a, defaultCallAdapterFactory}) : Collections.singletonList(defaultCallAdapterFactory));
		// Sized for the adds below: one leading entry, the gson-backed one, and one more when
		// hasJava8Types is 1. For example, 1 + 1 + 1 = 3.
		ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + hasJava8Types);
		allConverterFactories.add(new u4.a_2());
		allConverterFactories.addAll(converterFactories);
		allConverterFactories.addAll(hasJava8Types != 0 ? Collections.singletonList(u4.u.a) : Collections.emptyList());
		d0_2 retrofit = new d0_2(client, baseUrl, Collections.unmodifiableList(allConverterFactories), Collections.unmodifiableList(allCallAdapterFactories));

		// Validar la interfaz del servicio
		if (!ApiService.class.isInterface()) {
			throw new IllegalArgumentException("API declarations must be interfaces.");
		}
		// Walks ApiService and all its superinterfaces breadth first. A generic type parameter on
		// any of them rejects the whole declaration.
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
		if (retrofit.f) {
			y_2 currentPlatform = y_2.c;
			for (Method method : ApiService.class.getDeclaredMethods()) {
				// Static methods are never passed to retrofit.b. Default methods are also skipped
				// when platform.a is set.
				if (!(currentPlatform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
					retrofit.b(method);
				}
			}
		}
		ApiService api = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new c0_2(retrofit));
		u4.b_2<j_2> call = api.getSpeakers();
		call.n(new u4.d_2<j_2>() {
			@Override
			public void b(u4.b_2<j_2> call, b0_2<j_2> response) {
				// Dismissed before the status check, so the dialog closes on every response.
				// Non-2xx responses leave the list unchanged.
				dialog.dismiss();
				Log.e("VALOR_onResponse", response + "-");
				if (response.a.e >= 200 && response.a.e < 300) {
					j_2 json = response.b;
					Log.e("oradores", json + "-");
					h_2 gson = new h_2();
					Object parsed = null;
					if (json != null) {
						y2.e_2 reader = new y2.e_2(json);
						// Leniency is switched on only for this read and restored in finally, even
						// when parsing throws.
						boolean oldLenient = reader.d;
						reader.d = true;
						boolean isEmpty = true;
						try {
							// An EOFException from this first peek means an empty body: isEmpty is
							// still true and parsed stays null. An EOF after this point is
							// rethrown wrapped.
							reader.M();
							isEmpty = false;
							parsed = gson.b(new b3.a_2<>(j_2.class)).a(reader);
						} catch (EOFException e) {
							// Un documento vacío no es un error
							if (!isEmpty) {
								throw new v2.s_2(e);
							}
						} catch (IllegalStateException e) {
							throw new v2.s_2(e);
						} catch (IOException e) {
							throw new v2.s_2(e);
						} catch (AssertionError e) {
							AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
							error.initCause(e);
							throw error;
						} finally {
							reader.d = oldLenient;
						}
					}
					j_2 data = j_2.class.cast(parsed);

					// Ocultar la imagen "micoff" si hay elementos en el JSON
					if (data.c.size() > 0) {
						offIcon.setVisibility(View.GONE);
					} else {
						offIcon.setVisibility(View.VISIBLE);
					}

					for (l jsonElement : data) {
						o_2 jsonObject = jsonElement.b();
						// Cleared once per top-level element, so with several elements the list
						// ends up holding only the last one's datos.
						speakers.clear();
						// Obtener el array "datos" del JSON principal
						l datosElement = jsonObject.d("datos");
						if (!(datosElement instanceof j_2)) {
							throw new IllegalStateException("Not a JSON Array: " + datosElement);
						}
						j_2 datosArray = (j_2) datosElement;

						// Ocultar la imagen "micoff" si hay elementos en el array "datos"
						if (datosArray.c.size() > 0) {
							offIcon.setVisibility(View.GONE);
						} else {
							offIcon.setVisibility(View.VISIBLE);
						}

						// Only descripcion, bandera and estado reach the Speaker. Rows keep the
						// server's array order.
						for (l datoElement : datosArray) {
							o_2 datoObject = datoElement.b();
							int id = datoObject.d("id").a();
							String descripcion = datoObject.d("descripcion").c();
							String bandera = datoObject.d("bandera").c();
							String estado = datoObject.d("estado").c();
							int orden = datoObject.d("orden").a();
							String fecha = datoObject.d("fecha").c();

							speakers.add(new Speaker(descripcion, bandera, estado));
							Log.e("bandera", bandera + "-");
						}
					}
					adapter.f();
					firstLoad = false;
				}
			}

			@Override
			public void a(u4.b_2<j_2> call, Throwable t) {
				// Manejar el error de la llamada
				Log.e("Error", t.toString());
				dialog.dismiss();

				// A failure stops the periodic refresh. It restarts only when onResume schedules
				// it again.
				handler.removeCallbacks(refreshTask);

			}
		});
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (this.h != null) {
			String string = this.h.getString("param1");
			String string2 = this.h.getString("param2");
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.fragment_bravelia_oradores, viewGroup, false);

		ScrollView scrollView = (ScrollView) inflate.findViewById(R.id.idscroll);

		speakers = new ArrayList<>();

// Configurar el RecyclerView y el Adapter
		recyclerView = inflate.findViewById(R.id.RecyclerId);
		offIcon = inflate.findViewById(R.id.micoff);

		recyclerView.setLayoutManager(new LinearLayoutManager(inflate.getContext()));
		// The adapter gets the same speakers list that loadSpeakers clears and refills, so it is
		// never handed a new list.
		adapter = new SpeakerAdapter(speakers);
		recyclerView.setAdapter(adapter);

		// Cargar los oradores al crear la vista
		loadSpeakers(inflate.getContext());

		// Configurar el Handler y el tiempo de refresco deseado (en milisegundos)
		handler = new Handler();

		// Definir la tarea de refresco
		refreshTask = new Runnable() {
			// Reschedules itself after each load. Once started, it repeats every 10 seconds until
			// onPause or a failed call removes it.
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
