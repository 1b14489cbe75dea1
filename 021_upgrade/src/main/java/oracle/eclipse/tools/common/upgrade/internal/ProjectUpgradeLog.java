/*
 * Keeps a per-project XML record, under the project's .settings folder, of which upgrade
 * participants have run. The constructor loads the file through refresh. After that, refresh reads
 * it again only when the workspace modification stamp has changed. addEntry appends an entry
 * stamped with the current time and rewrites the whole file from the in-memory list. Each entry
 * pairs a UTC timestamp with a participant record of plugin id, plugin version and class name, and
 * malformed entries are dropped on read. The entry list and the stamp are shared state, guarded by
 * synchronizing on the log instance.
 */
package oracle.eclipse.tools.common.upgrade.internal;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.common.upgrade.IProjectUpgradeLog;
import oracle.eclipse.tools.util.DomUtil;
import oracle.eclipse.tools.util.EclipseFileUtil;
import oracle.eclipse.tools.util.MiscUtil;
import oracle.eclipse.tools.util.XmlParseException;
import oracle.eclipse.tools.util.XmlWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Element;

public final class ProjectUpgradeLog implements IProjectUpgradeLog {

    /**
     * The path is resolved against the project, so each project keeps its own log.
     */
    private static final String FILE_NAME = ".settings/oracle.eclipse.tools.common.upgrade.log.xml"; //$NON-NLS-1$

    private static final String EL_ENTRY = "entry"; //$NON-NLS-1$
    private static final String EL_UPGRADE_LOG = "upgrade-log"; //$NON-NLS-1$
    private static final String EL_UPGRADE_PARTICIPANT = "upgrade-participant"; //$NON-NLS-1$
    private static final String ATTR_CLASS = "class"; //$NON-NLS-1$
    private static final String ATTR_PLUGIN_ID = "pluginId"; //$NON-NLS-1$
    private static final String ATTR_PLUGIN_VERSION = "pluginVersion"; //$NON-NLS-1$
    private static final String ATTR_TIME = "time"; //$NON-NLS-1$

    private final IProject project;
    private final IFile logFile;
    /**
     * Starts at -1, the stamp Eclipse reports for a missing file, so the first refresh of a
     * project with no log returns at once with an empty list. An existing file has another stamp
     * and is read.
     */
    private long logFileModificationStamp;
    /**
     * Changes happen under the instance lock, while readers using getEntries iterate over a
     * copy-on-write snapshot without locking.
     */
    private final List<ILogEntry> entries;

    /**
     * Serialized as an entry element with a time attribute, wrapping one upgrade-participant
     * element.
     */
    private static final class LogEntry implements ILogEntry {

        /**
         * SimpleDateFormat is not thread-safe, yet this one instance is shared by every entry;
         * parse and format calls here synchronize on it.
         */
        private static final DateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z"); //$NON-NLS-1$

        static {
            // Times are stored in UTC, and the pattern ends with the zone name, so parsing reads
            // back exactly the instant that was written whatever the local zone is.
            TIME_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC")); //$NON-NLS-1$
        }

        private final Date time;
        private final ParticipantRecord participantRecord;

        public LogEntry(final ParticipantRecord participantRecord) {
            // Used by addEntry to stamp a new entry with the current time.
            this(new Date(), participantRecord);
        }

        public LogEntry(final Date time, final ParticipantRecord participantRecord) {
            this.time = (Date) MiscUtil.checkNotNull(time);
            this.participantRecord = (ParticipantRecord) MiscUtil.checkNotNull(participantRecord);
        }

        @Override
        public Date getTime() {
            return this.time;
        }

        @Override
        public IParticipantRecord getParticipantRecord() {
            return this.participantRecord;
        }

        public void write(final XmlWriter out) throws IOException {
            out.startElement(EL_ENTRY);
            out.addAttribute(ATTR_TIME, convert(this.time));
            this.participantRecord.write(out);
            out.endElement();
        }

        public static LogEntry read(final Element element) {
            // A missing time attribute reads as an empty string, which fails to parse and yields
            // null.
            final Date time = convert(element.getAttribute(ATTR_TIME).trim());
            final Element elParticipantRecord = DomUtil.element(element, EL_UPGRADE_PARTICIPANT);

            if (time != null && elParticipantRecord != null) {
                final ParticipantRecord precord = ParticipantRecord.read(elParticipantRecord);

                if (precord != null) {
                    return new LogEntry(time, precord);
                }
            }

            // Null means the entry is unusable because of a bad time, no participant child, or an
            // incomplete record; refresh skips it.
            return null;
        }

        private static String convert(final Date time) {
            synchronized (TIME_FORMAT) {
                return TIME_FORMAT.format(time);
            }
        }

        /**
         * Returns null instead of throwing, so one unreadable timestamp drops only its own entry.
         */
        private static Date convert(final String time) {
            try {
                synchronized (TIME_FORMAT) {
                    return TIME_FORMAT.parse(time);
                }
            }
            catch (final ParseException e) {
                // We encountered a data file that's not readable. Just ignore that entry.
            }

            return null;
        }
    }

    private static final class ParticipantRecord implements IParticipantRecord {

        private final String pluginId;
        private final String pluginVersion;
        private final String className;

        public ParticipantRecord(final String pluginId, final String pluginVersion, final String className) {
            this.pluginId = (String) MiscUtil.checkNotNull(pluginId);
            this.pluginVersion = (String) MiscUtil.checkNotNull(pluginVersion);
            this.className = (String) MiscUtil.checkNotNull(className);
        }

        @Override
        public String getClassName() {
            return this.className;
        }

        @Override
        public String getPluginId() {
            return this.pluginId;
        }

        @Override
        public String getPluginVersion() {
            return this.pluginVersion;
        }

        public void write(final XmlWriter out) throws IOException {
            out.startElement(EL_UPGRADE_PARTICIPANT);
            out.addAttribute(ATTR_PLUGIN_ID, this.pluginId);
            out.addAttribute(ATTR_PLUGIN_VERSION, this.pluginVersion);
            out.addAttribute(ATTR_CLASS, this.className);
            out.endElement();
        }

        /**
         * All three attributes must be non-empty after trimming, otherwise null is returned. A
         * missing attribute comes back from DOM as an empty string and is rejected.
         */
        public static ParticipantRecord read(final Element element) {
            final String pluginId = element.getAttribute(ATTR_PLUGIN_ID).trim();
            final String pluginVersion = element.getAttribute(ATTR_PLUGIN_VERSION).trim();
            final String className = element.getAttribute(ATTR_CLASS).trim();

            if (pluginId.length() != 0 && pluginVersion.length() != 0 && className.length() != 0) {
                return new ParticipantRecord(pluginId, pluginVersion, className);
            }
            else {
                return null;
            }
        }
    }

    /**
     * Reads the log file immediately, so entries reflect the file as soon as the object exists.
     */
    public ProjectUpgradeLog(final IProject project) {
        this.project = (IProject) MiscUtil.checkNotNull(project);
        this.logFile = this.project.getFile(FILE_NAME);
        this.logFileModificationStamp = -1;
        this.entries = new CopyOnWriteArrayList<ILogEntry>();
        refresh();
    }

    @Override
    public IProject getProject() {
        return this.project;
    }

    public IFile getLogFile() {
        return this.logFile;
    }

    @Override
    public List<ILogEntry> getEntries() {
        // Read-only view over the live list; iterating it sees the contents at the moment
        // iteration began.
        return Collections.unmodifiableList(this.entries);
    }

    @Override
    public ILogEntry findLastLogEntry(final String className) {
        // Scans from the end because entries are kept in file order with new ones appended. If a
        // class appears twice, the later entry is returned, and null if it never appears.
        synchronized (this) {
            for (int i = this.entries.size() - 1; i >= 0; i--) {
                final ILogEntry entry = this.entries.get(i);

                if (entry.getParticipantRecord().getClassName().equals(className)) {
                    return entry;
                }

            }

            return null;
        }
    }

    /**
     * Adds the entry and rewrites the whole file. This is synchronized with refresh, so a
     * refresh cannot clear this entry before it is written.
     */
    public void addEntry(final String pluginId, final String pluginVersion, final String className) {
        synchronized (this) {
            final ILogEntry entry = new LogEntry(new ParticipantRecord(pluginId, pluginVersion, className));
            this.entries.add(entry);
            // The stamp field is not updated here, so the next refresh sees a changed stamp and
            // reloads the entries from the file just written.
            write();
        }
    }

    public void refresh() {
        synchronized (this) {
            final long newModificationStamp = this.logFile.getModificationStamp();

            // An unchanged stamp means the file has not been touched since the last load, so the
            // parse is skipped.
            if (this.logFileModificationStamp == newModificationStamp) {
                return;
            }

            // Entries are collected apart from the shared list, which is swapped only at the end.
            // If a read fails partway, the error is logged and the entries parsed before it become
            // the new contents.
            final List<ILogEntry> newLogEntries = new ArrayList<ILogEntry>();

            // A missing or inaccessible file leaves the new list empty, which clears any earlier
            // entries.
            if (this.logFile.isAccessible()) {
                try {
                    try (final Reader reader = new InputStreamReader(this.logFile.getContents(), StandardCharsets.UTF_8)) {
                        for (final Element elEntry : DomUtil.elements(DomUtil.root(reader), EL_ENTRY)) {
                            final LogEntry entry = LogEntry.read(elEntry);

                            if (entry != null) {
                                newLogEntries.add(entry);
                            }
                        }
                    }
                }
                catch (final CoreException e) {
                    UpgradePlugin.log(e);
                }
                catch (final XmlParseException e) {
                    UpgradePlugin.log(e);
                }
                catch (final IOException e) {
                    UpgradePlugin.log(e);
                }
            }

            this.entries.clear();
            this.entries.addAll(newLogEntries);
            // The stamp is recorded even after a failed read, so the same file is not parsed again
            // until it changes.
            this.logFileModificationStamp = newModificationStamp;
        }
    }

    /**
     * Called only from addEntry, under the instance lock. It builds the full document in memory
     * under an upgrade-log root, then writes it in one call.
     */
    private void write() {
        final StringWriter sw = new StringWriter();

        try {
            final XmlWriter xmlw = new XmlWriter(sw);

            xmlw.startElement(EL_UPGRADE_LOG);

            // The cast holds because only LogEntry instances are ever added to the list.
            for (final ILogEntry entry : this.entries) {
                ((LogEntry) entry).write(xmlw);
            }

            xmlw.endElement();
        }
        catch (final IOException e) {
            UpgradePlugin.log(e);
        }

        try {
            EclipseFileUtil.writeFile(this.logFile, sw.toString());
        }
        catch (final CoreException e) {
            UpgradePlugin.log(e);
        }
    }
}
