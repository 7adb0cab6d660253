/*
 * Lets callers observe every activity's lifecycle events through listener objects instead of
 * implementing the platform callback interface themselves. The helper gets the Application once.
 * On API 14 and later it creates a private registrar that wraps each listener in an
 * Application.ActivityLifecycleCallbacks, registers that wrapper, and keeps it in a map so
 * unregistering the same listener removes the exact wrapper. On older versions no registrar
 * exists, so register reports false and unregister does nothing.
 */
package app.client;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class ActivityLifecycleHelper {
	
	private final Application application;
	private ActivityCallbackRegistrar registrar;
	
	protected ActivityLifecycleHelper(Context context) {
		// The cast assumes the application context is the Application object; lifecycle callbacks
		// can only be registered on the Application.
		this.application = (Application)context.getApplicationContext();
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			registrar = new ActivityCallbackRegistrar(this.application);
		}
	}
	
	public boolean register(ActivityLifecycleListener listener) {
		if(registrar!= null) {
			// False here means the registrar's Application was null; true means the wrapper is
			// already registered with the platform.
			return registrar.registerListener(listener);
		}else {
			return false;
		}
	}

	public void unregister(ActivityLifecycleListener listener) {
		if(registrar!= null) {
			registrar.unregisterListener(listener);
		}
	}
	/**
	 * All seven methods have empty bodies, so a subclass overrides only the events it needs.
	 */
	public static abstract class ActivityLifecycleListener {
		
		public void onActivityDestroyed(Activity activity) {
		}

		public void onActivityCreated(Activity activity, Bundle inState){
		}

		public void onActivityPaused(Activity activity) {
		}

		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}
		
		public void onActivityResumed(Activity activity) {
		}
		
		public void onActivityStarted(Activity activity) {
		}
		
		public void onActivityStopped(Activity activity) {
		}
	} 
	private static class ActivityCallbackRegistrar {
		private final Application application;
		/**
		 * Keyed by the listener's equals/hashCode. Registering the same listener twice registers
		 * two wrappers, but the map keeps only the second.
		 */
		private final Map<ActivityLifecycleListener, Application.ActivityLifecycleCallbacks> callbacks = new HashMap();

		ActivityCallbackRegistrar(Application application) {
			this.application = application;
		}

		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		private boolean registerListener(final ActivityLifecycleListener listener) {
			if(this.application != null) {
				Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
					public void onActivityCreated(Activity activity, Bundle bundle) {
						listener.onActivityCreated(activity, bundle);
					}

					public void onActivityDestroyed(Activity activity) {
						listener.onActivityDestroyed(activity);
					}

					public void onActivityPaused(Activity activity) {
						listener.onActivityPaused(activity);
					}

					public void onActivityResumed(Activity activity) {
						listener.onActivityResumed(activity);
					}

					public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
						listener.onActivitySaveInstanceState(activity, outState);
					}

					public void onActivityStarted(Activity activity) {
						listener.onActivityStarted(activity);
					}

					public void onActivityStopped(Activity activity) {
						listener.onActivityStopped(activity);
					}
				};
				this.application.registerActivityLifecycleCallbacks(callbacks);
				this.callbacks.put(listener, callbacks);
				return true;
			}

			return false;
		}

		private void unregisterListener(ActivityLifecycleListener listener) {
			// Removing from the map first means an unknown or already removed listener yields
			// null, and nothing is unregistered.
			Application.ActivityLifecycleCallbacks callbacks = this.callbacks.remove(listener);
			if(callbacks != null) {
				this.application.unregisterActivityLifecycleCallbacks(callbacks);
			}
		}
	}

}
