/*
 * Packs files into a zip archive, and uploads an archive to Firebase Storage under
 * database/zip/<next version>/masterFile.zip. It then records that version in the
 * parameters/VersionUserBunch node of the Realtime Database. The next version is
 * lastUserBunchVersion plus one in both places, so the storage folder and the stored version
 * match. The version is written only after the upload succeeds.
 */
package com.zalvitec.kmk.executor.firebase.storage;

import android.content.Context;

import com.zalvitec.kmk.domain.model.Anime;
import com.zalvitec.kmk.domain.model.bunch.Bunch;
import com.zalvitec.kmk.domain.model.object.JObject;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CreateBunchListZip {

    private Integer lastUserBunchVersion;
    private void upload(File file) throws Exception{
        // Example: with lastUserBunchVersion 4 the file goes to database/zip/5/masterFile.zip, and
        // setNextVersion later stores the string 5.
        StorageReference mStorage = FirebaseStorage.getInstance("gs://sample-bucket.example").getReference();
        mStorage.child("database").child("zip").child(String.valueOf(lastUserBunchVersion + 1)).child("masterFile.zip").putStream(new FileInputStream(file))
            .addOnSuccessListener(taskSnapshot -> {
                setNextVersion();
            });
    }

    private void setNextVersion(){
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
        DatabaseReference parameters = mDatabase.child("parameters").child("VersionUserBunch");
        parameters.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // Whether or not a version is stored, it is overwritten with
                    // lastUserBunchVersion plus one, written as a string, not a number.
                    String version = dataSnapshot.getValue(String.class);
                    if(version == null) {
                        parameters.setValue(String.valueOf(lastUserBunchVersion + 1));
                    }else{
                        parameters.setValue(String.valueOf(lastUserBunchVersion + 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onCancelled(DatabaseError error) {}
        });
    }

    /**
     * Each file becomes one entry named by its file name alone, copied 2048 bytes at a time. Two
     * inputs with the same name would be duplicate entries, which ZipOutputStream rejects with an
     * exception.
     */
    public void zip(File out, File... files) {
        BufferedInputStream in;
        try {
            int BUFFER = 2048;
            FileOutputStream dest = new FileOutputStream(out);
            ZipOutputStream outStream = new ZipOutputStream(new BufferedOutputStream(dest));

            byte[] data = new byte[BUFFER];
            for (int i = 0; i < files.length; i++) {
                FileInputStream instream = new FileInputStream(files[i]);
                in = new BufferedInputStream(instream, BUFFER);
                ZipEntry entry = new ZipEntry(files[i].getName());
                outStream.putNextEntry(entry);
                int count;
                while ((count = in.read(data, 0, BUFFER)) != -1) {
                    outStream.write(data, 0, count);
                }
                in.close();
            }
            // finish writes the central directory that makes the archive readable; close then
            // flushes the buffered stream and closes the file.
            outStream.finish();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeUserBunches(){
    }

    public boolean execute(Context context, List<Bunch> bunchList, List<Anime> animeList, List<JObject> jobjectList, Integer lastUserBunchVersion){
        return false;
    }
}
