/*
 * Keeps one shared registry instance whose three concurrent maps can be read and written from
 * several threads; the two static helpers add or drop a LoggedObject in any given map, keyed by
 * the Long boxing of its log id's numeric id.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Logger;

public final class ChannelRegistry {
    public static final Logger LOG = Logger.getLogger(ChannelRegistry.class.getName());
    public static final ChannelRegistry instance = new ChannelRegistry();
    public final ConcurrentSkipListMap sortedChannels;
    public final ConcurrentHashMap channelsByTarget;
    public final ConcurrentHashMap channelsById;

    public ChannelRegistry() {
        new ConcurrentSkipListMap<>();
        sortedChannels = new ConcurrentSkipListMap<>();
        channelsByTarget = new ConcurrentHashMap<>();
        channelsById = new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }

    public static void putByChannelId(AbstractMap map, LoggedObject value) {
        // A second value with the same id replaces the earlier entry, since put overwrites by key.
        LoggedObject previous = (LoggedObject) map.put(Long.valueOf(value.getLogId().id), value);
    }

    public static void removeByChannelId(AbstractMap map, LoggedObject p) {
        LoggedObject chan = (LoggedObject) map.remove(Long.valueOf(p.getLogId().id));
    }
}
