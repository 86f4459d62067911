// Stand-in for Firebase Storage's StorageReference (the service is not served here): the object at a path
// is the file at that path under the bucket folder. getBytes returns a play-services Task that succeeds with
// the bytes, or fails when the object is missing or larger than the limit; its listeners run on the main
// thread, as Firebase's do.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
    private final File mRoot;
    private final String mPath;

    StorageReference(File root, String path) {
        mRoot = root;
        mPath = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.startsWith("/") ? pathString.substring(1) : pathString;
        return new StorageReference(mRoot, mPath.isEmpty() ? child : mPath + "/" + child);
    }

    public String getPath() {
        return "/" + mPath;
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        TaskCompletionSource<byte[]> source = new TaskCompletionSource<>();
        File file = new File(mRoot, mPath);
        try {
            if (!file.isFile()) {
                throw new FileNotFoundException("Object does not exist at location: " + getPath());
            }
            if (file.length() > maxDownloadSizeBytes) {
                throw new IOException("Object " + getPath() + " is larger than " + maxDownloadSizeBytes + " bytes");
            }
            // The file is read on the calling thread, so the task is already complete when
            // returned, whereas Firebase downloads in the background and fails with
            // StorageException.
            source.setResult(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
