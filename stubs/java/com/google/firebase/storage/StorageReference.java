package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for Firebase's StorageReference: a file under the storage folder. The listeners of the
 * returned tasks run on the main looper.
 */
public class StorageReference {

    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    /**
     * Fails when the file is missing or larger than maxDownloadSizeBytes.
     */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        // The task is already complete when returned, whereas Firebase finishes it later, and
        // failures are plain IOExceptions rather than Firebase's StorageException.
        TaskCompletionSource<byte[]> source = new TaskCompletionSource<>();
        try {
            if (!file.isFile()) throw new FileNotFoundException("Object does not exist at location: " + file);
            if (file.length() > maxDownloadSizeBytes)
                throw new IOException("The file is larger than the maximum of " + maxDownloadSizeBytes + " bytes");
            source.setResult(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    public Task<Void> putStream(InputStream stream) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        try (InputStream in = stream) {
            file.getParentFile().mkdirs();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            source.setResult(null);
        } catch (IOException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
