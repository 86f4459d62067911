// Stand-in for Firebase Storage's FirebaseStorage (the service is not served here): the bucket is a local
// folder, named by the system property "storage.root" (default: stubs/storage).
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage sInstance;
    private final File mRoot;

    private FirebaseStorage(File root) {
        mRoot = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        File root = new File(System.getProperty("storage.root", "stubs/storage"));
        // A new instance is made whenever storage.root changes; the SDK returns one fixed instance
        // per app.
        if (sInstance == null || !sInstance.mRoot.equals(root)) {
            sInstance = new FirebaseStorage(root);
        }
        return sInstance;
    }

    public StorageReference getReference() {
        return new StorageReference(mRoot, "");
    }
}
