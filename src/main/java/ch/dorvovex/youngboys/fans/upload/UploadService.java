/*
 * Uploads one image file in the background and reports the outcome. Each intent names a file. The
 * service shows a progress notification under id 300, then builds an UploadRequestBody whose
 * listener updates that notification. It runs the upload call synchronously and deletes the file
 * only on success. Finally it either sends a local broadcast when a client is bound or posts a
 * result notification. The bound flag is written by the binding callbacks and read on the worker
 * thread that runs onHandleIntent, hence volatile.
 */
package ch.dorvovex.youngboys.fans.upload;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import ch.dorvovex.youngboys.DorvovexApplication;
import ch.dorvovex.youngboys.data.BTDService;
import ch.dorvovex.youngboys.data.model.upload.UploadResult;
import ch.xentran.bscyb.R;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class UploadService extends IntentService {

    private BTDService dataService;
    private NotificationManager notificationManager;

    /**
     * Shared by onHandleIntent and showProgress, and rebuilt for each intent, so every upload
     * starts from a fresh notification.
     */
    NotificationCompat.Builder notificationBuilder;
    private Binder binder = new UploadBinder();
    private volatile boolean bound;

    public UploadService() {
        super("UploadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.dataService = DorvovexApplication.services.getBtdService();

        notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 on, a notification shows only on a channel that exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("UPLOAD", "#MeinTeam", NotificationManager.IMPORTANCE_DEFAULT));
        }

        // If the process dies before onHandleIntent returns, the intent is delivered again. The
        // exists check below then skips a file that was already deleted after a successful upload.
        setIntentRedelivery(true);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Bundle extras = intent.getExtras();
        // Used directly as a file path, not looked up anywhere.
        String imageName = extras.getString("ARG_IMAGE_NAME");

        File file = new File(imageName);

        if (!file.exists()) {
            Timber.d("File don't exists. Was it already uploaded?");
            return;
        }

        notificationBuilder = new NotificationCompat.Builder(this, "UPLOAD")
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(getResources().getColor(R.color.colorAccent))
                .setContentTitle("#MeinTeam")
                .setContentText("Foto wird hochgeladen...");

        notificationBuilder.setProgress(100, 0, false);
        notificationManager.notify(300, notificationBuilder.build());

        UploadRequestBody body = new UploadRequestBody("multipart/form-data", file, new UploadRequestBody.ProgressListener() {
            @Override public void onProgress(long bytesWritten, long totalBytes) {
                // Example: 1024 of 4096 bytes gives 25. For an empty file 0/0 is NaN, and
                // Math.round returns 0.
                int percentage = Math.round((float)bytesWritten / (float)totalBytes * 100.0f);
                showProgress(percentage);
            }
        });

        // This runs on the IntentService worker thread, so execute blocks there until the upload
        // completes or fails.
        Call<UploadResult> call = dataService.uploadImage(body);

        boolean result = false;
        try {
            Response<UploadResult> response = call.execute();
            if (response.isSuccessful()){
                // A 2xx response alone does not count: the result flag in the body must also be
                // true before the file is deleted.
                if(response.body().result) {
                    result = true;
                    Timber.d("Successful");
                    // delete file since it has been successfully uploaded
                    file.delete();
                }
                else {
                    Timber.e("Not successful");
                    result = false;
                }
            }
            else
            {
                Timber.e("Not successful");
                result = false;
            }

        } catch (IOException e) {
            // An IOException leaves result false, so the failure text or broadcast follows.
            e.printStackTrace();
        }

        // Shows a full bar, then removes the progress notification. In the unbound case the same
        // id 300 is posted again below with the result text.
        notificationBuilder.setProgress(100, 100, false);
        notificationManager.notify(300, notificationBuilder.build());
        notificationManager.cancel(300);

        // if we are bound, send out a local broadcast instead of a notification
        if (bound) {
            // A receiver must register for this exact action and read the boolean under the
            // SUCCESS_RESULT extra key.
            Intent resultIntent = new Intent("ch.dorvovex.youngboys.fans.upload.UploadService.SUCCESS_BROADCAST");
            resultIntent.putExtra("ch.dorvovex.youngboys.fans.upload.UploadService.SUCCESS_RESULT", result);
            LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent);

        }
        else {
            String text = result ? getString(R.string.share_your_pic_feedback_title) + " " + getString(R.string.share_your_pic_feedback_msg)
                    : "Foto konnte nicht hochgeladen werden.";
            // setProgress(0, 0, false) removes the bar from the reused builder. The default
            // notification sound is added because no bound screen is showing the result.
            notificationBuilder.setContentText(text)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                    .setProgress(0,0,false)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            notificationManager.notify(300, notificationBuilder.build());
        }

    }

    @Override
    public void onRebind(Intent intent) {
        // Reached only because onUnbind returns true.
        bound = true;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind instead of onBind when a client binds
        // again, so bound gets set back to true there.
        bound = false;
        return true;
    }

    /**
     * Has no methods: binding serves only to mark the service as bound.
     */
    public class UploadBinder extends Binder {
    }

    /**
     * Called from the request body's listener on the worker thread during writeTo. Posting again
     * with id 300 updates the existing notification.
     */
    private void showProgress(int progress) {
        notificationBuilder.setProgress(100, progress, false);
        notificationManager.notify(300, notificationBuilder.build());
    }

    @Override
    public Binder onBind(Intent intent) {
        bound = true;
        return binder;
    }
}
