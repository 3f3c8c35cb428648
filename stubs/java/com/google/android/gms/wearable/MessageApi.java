package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play services' MessageApi: a message sent to a connected node is kept, in order,
 * in {@link #sentMessages}, where runs and tests read what went to the watch.
 */
public class MessageApi {
    public static final List<MessageEvent> sentMessages = Collections.synchronizedList(new ArrayList<MessageEvent>());

    public static class SendMessageResult {
        private final Status status;

        SendMessageResult(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }

    public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        boolean delivered = NodeApi.PAIRED_WATCH.getId().equals(nodeId);
        if (delivered) {
            sentMessages.add(new MessageEvent(path, data));
        }
        return new PendingResult<>(new SendMessageResult(new Status(delivered)));
    }
}
