/*
 * Gson result of BTDService.sendGMCToken, holding only the server's success flag.
 */
package ch.dorvovex.youngboys.data.model.gcm;

public class FCMTokenResponse {

	public final boolean success;

	public FCMTokenResponse(boolean success){
		this.success = success;
	}
}
