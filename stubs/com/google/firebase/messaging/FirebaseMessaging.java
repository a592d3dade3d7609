// Stand-in for Firebase Cloud Messaging (no messaging server here): keeps the subscribed topics.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private final Set<String> topics = new HashSet<>();

    public static FirebaseMessaging l() {
        return instance;
    }

    /** Subscribes to the topic; the returned Task is already complete. */
    public synchronized Task<Void> C(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }
}
