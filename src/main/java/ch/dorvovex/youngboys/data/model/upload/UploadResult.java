/*
 * Holds an upload's outcome as a success flag plus the accompanying messsage text.
 */
package ch.dorvovex.youngboys.data.model.upload;

public class UploadResult {
    public final String messsage;
    public final boolean result;

    public UploadResult(String messsage, boolean result) {
        this.messsage = messsage;
        this.result = result;
    }
}
