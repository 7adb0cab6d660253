/*
 * Builds one shared Retrofit setup for the sports API and hands out a service interface that is
 * created on first use. init must run before getInstance returns anything. The constructor stores
 * the consumer key and secret, then builds an OkHttp client whose interceptor copies them into
 * every request, and a Retrofit instance on top of that client. The same step also creates the
 * activity lifecycle helper from the given context.
 */
package app.client;

import android.content.Context;

import ch.dorvovex.youngboys.NetworkSetup;

import com.velvelia.core.api.VelveliaRxService;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

public class FootballApiClient {

	private static FootballApiClient instance;
	
	private HashMap<String,String> headers = new HashMap<String,String>(2);
	
	/**
	 * These are only keys into the headers map; the interceptor reads the values back under these
	 * names on each request.
	 */
	public static String consumerKeyName = "consumerKey";
	public static String consumerSecretName = "consumerSecret";
	
	private VelveliaRxService service ;
	private Retrofit retrofit;
	private ActivityLifecycleHelper lifecycleHelper;
	private Context context;
	
	private FootballApiClient(Context context, String consumerKey,
			String consumerSecret) {
		headers.put(consumerKeyName, consumerKey);
		headers.put(consumerSecretName, consumerSecret);
		this.context = context;
		createRetrofit();
	}
	
	public static FootballApiClient getInstance() {
		return instance;
	}
	
	private void createRetrofit() {
		lifecycleHelper = new ActivityLifecycleHelper(context);
		OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(new Interceptor(){

	            @Override
	            public Response intercept(Chain chain) throws IOException {

	                Request request = chain.request();

	                // header() replaces any existing header of the same name rather than adding a
	                // second one.
	                request = request.newBuilder()
	                        .header("consumer-key", headers.get(consumerKeyName))
	                        .header("consumer-secret", headers.get(consumerSecretName))
	                        .build();

	                return chain.proceed(request);
	            }

	        });
		// Runs after the credential interceptor is added and before build, so whatever it
		// configures applies to the same client.
		NetworkSetup.configureClient(builder);
		OkHttpClient client = builder.build();
			

		// Retrofit requires the base URL to end with a slash so that relative endpoint paths
		// resolve beneath it. Calls made through the service subscribe on the RxJava io scheduler
		// by default.
		retrofit =  new Retrofit.Builder()
			    .baseUrl("https://sports-api.example/api/")
			    .client(client)
			    .addConverterFactory(GsonConverterFactory.create())
			    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
			    .build();
	}

	public VelveliaRxService getService () {
		if(service == null) {
			service = retrofit.create(VelveliaRxService.class);
		}
		return service;
	}
	
	public static void init(Context context, String consumerKey,
			String consumerSecret) {
		// Only the first call takes effect. Later calls with different keys are ignored, and the
		// first client is kept.
		if(instance == null) {
			instance = new FootballApiClient(context,consumerKey,consumerSecret);
		}
	}

	public ActivityLifecycleHelper getLifecycleHelper() {
		return lifecycleHelper;
	} 
}
