/*
 * Loads three master data sets (bunches, objects, anime) either from JSON cached in the default
 * SharedPreferences or, when any cache entry is empty or a refresh is forced, from a zip
 * downloaded from Firebase Storage. The server path unpacks the zip into the app's files
 * directory, reads the bunch, object and animelist files, parses them with Gson, caches the raw
 * JSON and then hands the lists to the MasterSelectListener. Both paths report failures through
 * FirebaseReporter and the OnErrorListener. Listeners are set through chaining setters before
 * execute.
 */
package com.zalvitec.kmk.executor.firebase.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zalvitec.kmk.domain.model.Anime;
import com.zalvitec.kmk.domain.model.bunch.Bunch;
import com.zalvitec.kmk.domain.model.object.JObject;
import com.zalvitec.kmk.executor.firebase.OnErrorListener;
import com.zalvitec.kmk.tool.FirebaseReporter;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;

public class GetMasterZipStorage {

    /**
     * SharedPreferences keys for the three cached JSON arrays; selectFromServer writes under them
     * and execute reads them back, so both sides must use the same values.
     */
    private String bunchKey = "bunchZIP";
    private String objectKey = "objectZIP";
    private String animelistKey = "animelistZIP";

    /**
     * No-op defaults let execute and the download callbacks call the listeners even when no setter
     * was used.
     */
    private OnErrorListener onErrorListener = () -> {};
    private MasterSelectListener masterSelectListener = (bunchList, objectList, animeList) -> {};

    @Inject
    public GetMasterZipStorage() {
    }

    /**
     * execute passes this field on to selectFromServer at call time, so a listener set after
     * execute is not used for that request.
     */
    public GetMasterZipStorage setMasterSelectListener(MasterSelectListener listener) {
        this.masterSelectListener = listener;
        return this;
    }

    /**
     * Returns as soon as the work is started; in the server path the lists arrive later, when the
     * download callbacks run.
     */
    public GetMasterZipStorage execute(Context context, Integer masterId, boolean ignore) {
        try {
            String bunchStr = selectFromDevice(context, bunchKey);
            String objectStr = selectFromDevice(context, objectKey);
            String animelistStr = selectFromDevice(context, animelistKey);

            // On first run every key is missing and selectFromDevice returns "", so the server is
            // used; ignore set to true skips a full cache as well.
            if(bunchStr.isEmpty() || objectStr.isEmpty() || animelistStr.isEmpty() || ignore){
                Log.wtf("selectFromStorageServer", "MASTER ZIP");
                selectFromServer(context, masterId, masterSelectListener);
            } else {
                Log.wtf("selectFromDevice", "MASTER ZIP");
                // Arrays.asList wraps each parsed array in a fixed-size list.
                List<Bunch> bunchList = Arrays.asList(new Gson().fromJson(bunchStr, Bunch[].class));
                List<JObject> objectList = Arrays.asList(new Gson().fromJson(objectStr, JObject[].class));
                List<Anime> animelist = Arrays.asList(new Gson().fromJson(animelistStr, Anime[].class));
                masterSelectListener.onSelect(bunchList, objectList, animelist);
            }
        } catch (Exception e){
            e.printStackTrace();
            FirebaseReporter.userGetLoadingError(context, "Device Catch Master Zip", e.toString());
            onErrorListener.onError();
        }
        return this;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    void saveToDevice(Context context, String value, String key){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * A missing key yields "", which execute treats as not cached.
     */
    String selectFromDevice(Context context, String key){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(key, "");
    }

    /**
     * The file path comes from masterId, e.g. 7 gives database/zip/7/masterFile.zip;
     * onErrorListener is read from the field when a callback runs, not when this method is called.
     */
    void selectFromServer(Context context, Integer masterId, MasterSelectListener listener) {
        FirebaseStorage storage = FirebaseStorage.getInstance("gs://app-bucket.example");
        StorageReference storageRef = storage.getReference();
        StorageReference fileRef = storageRef.child("database").child("zip").child(String.valueOf(masterId)).child("masterFile.zip");

        // The download is capped at 10 * 1024 * 1024 = 10,485,760 bytes; a larger file makes the
        // request fail and goes to the failure listener.
        fileRef.getBytes(10 * 1024 * 1024)
                .addOnSuccessListener(bytes -> {
                    try {
                        // The zip must hold entries named exactly bunch, object and animelist at
                        // its root; a missing one makes readJSON throw, nothing is saved or
                        // delivered, and the error listener runs.
                        unzip(context, bytes, context.getFilesDir());
                        // unzip writes the entries into the files directory under their entry
                        // names, which these paths expect.
                        File file1 = new File(context.getFilesDir(), "bunch");
                        File file2 = new File(context.getFilesDir(), "object");
                        File file3 = new File(context.getFilesDir(), "animelist");

                        String bunch = readJSON(file1);
                        String object = readJSON(file2);
                        String animelist = readJSON(file3);

                        List<Bunch> bunchList = Arrays.asList(new Gson().fromJson(bunch, Bunch[].class));
                        List<JObject> objectList = Arrays.asList(new Gson().fromJson(object, JObject[].class));
                        List<Anime> animelistList = Arrays.asList(new Gson().fromJson(animelist, Anime[].class));

                        // Saving happens after parsing, so JSON that fails in Gson is not cached
                        // and the next load asks the server again.
                        saveToDevice(context, bunch, bunchKey);
                        saveToDevice(context, object, objectKey);
                        saveToDevice(context, animelist, animelistKey);

                        // Runs after all three strings are cached, so the next execute can take
                        // the device path.
                        listener.onSelect(bunchList, objectList, animelistList);
                    }catch (Exception e){
                        e.printStackTrace();
                        FirebaseReporter.userGetLoadingError(context, "Server Catch Master Zip", e.toString());
                        onErrorListener.onError();
                    }
                })
                .addOnFailureListener(e -> {
                    FirebaseReporter.userGetLoadingError(context, "Server Failure Master Zip", e.toString());
                    onErrorListener.onError();
                });
    }
    /**
     * Joins the file's lines, adding '\n' after each one, so the two lines "[1," and "2]" give
     * "[1,\n2]\n"; Gson skips that whitespace when parsing.
     */
    private String readJSON(File file) throws Exception {
        StringBuilder buf = new StringBuilder();
        BufferedReader json = new BufferedReader(new FileReader(file));
        String str;
        while ((str = json.readLine()) != null) {
            buf.append(str);
            buf.append('\n');

        }
        json.close();
        return buf.toString();
    }

    /**
     * The bytes are first written to slaveFile.zip in the files directory, whatever
     * targetDirectory is, then read back as a zip stream; entries overwrite existing files of the
     * same name.
     */
    public static void unzip(Context context, byte[] zipByteArray, File targetDirectory) throws Exception {
        File zipFile = new File(context.getFilesDir(), "slaveFile.zip");
        BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(zipFile));
        outputStream.write(zipByteArray);
        outputStream.flush();
        outputStream.close();

        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[8192];
            // Computed once so that every entry's canonical path can be compared with it.
            String targetPath = targetDirectory.getCanonicalPath();
            while ((ze = zis.getNextEntry()) != null) {
                File file = new File(targetDirectory, ze.getName());
                String filePath = file.getCanonicalPath();
                // An entry "../x" resolves to the parent of the target and fails both tests, so
                // unzip throws; adding the separator stops a sibling such as "files2" passing as a
                // prefix of "files".
                if (!filePath.equals(targetPath) && !filePath.startsWith(targetPath + File.separator))
                    throw new SecurityException("Entry is outside of the target directory: " + ze.getName());
                // A directory entry is created itself, while a file entry needs its parent folder;
                // mkdirs failing on a folder that does not exist aborts the whole unzip.
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                if (ze.isDirectory()) {
                    continue;
                }
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    // read returns -1 at the end of the current entry, not the end of the zip, so
                    // each file gets only its own bytes.
                    while ((count = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                } finally {
                    fout.close();
                }
            }
        } finally {
            zis.close();
        }
    }


    /**
     * Receives the three parsed lists from either the cache or the downloaded zip.
     */
    public interface MasterSelectListener {
        void onSelect(List<Bunch> bunchList, List<JObject> objectList, List<Anime> animeList);
    }

    /**
     * The download callbacks read this field when they run, so setting it after execute still
     * affects a pending request.
     */
    public GetMasterZipStorage setOnErrorListener(OnErrorListener onError) {
        this.onErrorListener = onError;
        return this;
    }
}
