/*
 * Runs one of two heartbeat jobs for a HeartbeatController, chosen by taskType. Type 0 reads and
 * clears every stored entry and returns them as one encoded JSON string. Any other type records
 * the current time under the user-agent string. Both jobs synchronize on the controller, so a
 * drain and a record never interleave on the shared storage.
 */
package app.heartbeat;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import useragent.UserAgentPublisher;
import useragent.VersionRegistry;

public final class HeartbeatTask implements Callable {
    public final int taskType;
    public final HeartbeatController controller;

    public HeartbeatTask(HeartbeatController controller, int taskType) {
        this.taskType = taskType;
        this.controller = controller;
    }

    /**
     * The agent is the base agent alone when the registry has no versions. Otherwise it is the
     * base agent, one space and UserAgentPublisher.join of the versions. The timestamp is read
     * before the agent is built.
     */
    private final void storeHeartbeat() {
        HeartbeatController controller = this.controller;
        synchronized (controller) {
            HeartbeatStorage storage = (HeartbeatStorage) controller.storage.get();
            long currentTimeMillis = System.currentTimeMillis();
            UserAgentPublisher provider = (UserAgentPublisher) controller.userAgentProvider.get();
            VersionRegistry info = provider.registry;
            boolean isEmpty = info.getVersions().isEmpty();
            String userAgent = provider.baseAgent;
            storage.record(isEmpty ? userAgent : userAgent + " " + UserAgentPublisher.join(info.getVersions()), currentTimeMillis);
        }
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.taskType) {
            case 0:
                synchronized (this.controller) {
                    HeartbeatStorage storage = (HeartbeatStorage) this.controller.storage.get();
                    ArrayList results = storage.getAll();
                    // Clearing happens while the lock is still held, right after the snapshot is
                    // taken. A heartbeat recorded later therefore stays for the next drain, and
                    // none is returned twice. If encoding below throws, the cleared entries are
                    // not restored.
                    storage.clear();
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < results.size(); i++) {
                        DurationLogAction durationLogAction = (DurationLogAction) results.get(i);
                        JSONObject entry = new JSONObject();
                        entry.put("agent", durationLogAction.agent);
                        entry.put("dates", new JSONArray(durationLogAction.dates));
                        array.put(entry);
                    }
                    JSONObject json = new JSONObject();
                    json.put("heartbeats", array);
                    json.put("version", "2");
                    // Gzipped JSON, Base64-encoded
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The flags 11 combine Base64.NO_PADDING, NO_WRAP and URL_SAFE (1 + 2 + 8),
                    // giving one URL-safe line without '=' padding. The inner gzip stream closes
                    // first, so its trailer passes through Base64 before the buffer is read.
                    try (Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11)) {
                        try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream)) {
                            gzipOutputStream.write(json.toString().getBytes("UTF-8"));
                        }
                    }
                    return byteArrayOutputStream.toString("UTF-8");
                }
            default:
                storeHeartbeat();
                return null;
        }
    }
}
