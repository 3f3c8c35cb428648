package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play services' NodeApi: one connected node, the paired watch.
 */
public class NodeApi {
    static final Node PAIRED_WATCH = new Node("paired-watch");

    public static class GetConnectedNodesResult {
        private final List<Node> nodes;

        GetConnectedNodesResult(List<Node> nodes) {
            this.nodes = nodes;
        }

        public List<Node> getNodes() {
            return nodes;
        }
    }

    /**
     * Always one fixed node, client ignored; Play services lists connected nodes, possibly none.
     */
    public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
        return new PendingResult<>(new GetConnectedNodesResult(Collections.singletonList(PAIRED_WATCH)));
    }
}
