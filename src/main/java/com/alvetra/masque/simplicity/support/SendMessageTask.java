/*
 * Sends one key/value message to every connected Wear node and puts failures back into
 * WearMessenger's shared queue for the next onConnected flush. Each API call blocks with await, so
 * it runs on the thread WearMessenger.sendMessage starts.
 */
package com.alvetra.masque.simplicity.support;

import com.alvetra.util.Logger;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

class SendMessageTask implements Runnable {
    final WearMessenger owner;
    final String key;
    final String value;

    SendMessageTask (WearMessenger owner, String key, String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        NodeApi.GetConnectedNodesResult nodeList = Wearable.NodeApi.getConnectedNodes(WearMessenger.client).await();
        // With no connected nodes nothing is sent and nothing is queued.
        for (Node node : nodeList.getNodes()) {
            MessageApi.SendMessageResult result = Wearable.MessageApi.sendMessage(WearMessenger.client, node.getId(), key, value.getBytes()).await();

            if (result.getStatus().isSuccess() == false) {
                Logger.error ("MessageHelper", "Message was not successfully sent. Adding to queue.");
                // The queue is keyed by path, so a failure on one node re-queues the whole
                // message, and later successful nodes do not remove it.
                WearMessenger.pendingMessages.put(key, value);
            }
            else {
                Logger.info("MessageHelper", "Message Successfully Sent.");
            }
        }
    }
}
