/*
 * Stand-in for the game SDK host's log, which cannot be had here. It keeps each entry, in order,
 * for a run to read.
 */
package com.bytedance.ttgame.sdk.module.core.internal.alog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LogManager {

    private static final List<Entry> ENTRIES = new CopyOnWriteArrayList<>();

    private LogManager() {
    }

    public static void log(Level level, String tag, String msg) {
        ENTRIES.add(new Entry(level, tag, msg));
    }

    public static List<Entry> getEntries() {
        return ENTRIES;
    }

    public static final class Entry {
        public final Level level;
        public final String tag;
        public final String msg;

        Entry(Level level, String tag, String msg) {
            this.level = level;
            this.tag = tag;
            this.msg = msg;
        }
    }
}
