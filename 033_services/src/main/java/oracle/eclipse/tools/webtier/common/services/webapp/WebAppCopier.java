package oracle.eclipse.tools.webtier.common.services.webapp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.util.logging.LoggingService;

/**
 * This class copies files to a target directory. The source can be a file system folder or a war file.
 */

public class WebAppCopier {
    private File mSourceFolder;
    private JarInputStream mJarInput;
    private File mTarget;
    /**
     * Pending file system entries, used as a FIFO queue: push appends and pop removes from the
     * front, giving a breadth-first walk.
     */
    private List<File> mStack = new LinkedList<File>();
    private boolean mOverwrite;
    /**
     * Created lazily, so it stays null when no file was skipped.
     */
    private Map<File, File> mExistingFiles;
    private Pattern[] mExcludePatterns;
    /**
     * Files with exactly this name are never copied.
     */
    private static final String PLACE_HOLDER_FILE_NAME = "_placeholder";

    /**
     *
     * Constructor
     *
     * @param src source folder or war file
     * @param target target folder that must exist
     *
     * @throws IOException
     */
    public WebAppCopier(File src, File target) throws IOException {
        this(src, target, true);
    }

    /**
     *
     * Constructor
     *
     * @param src source folder or war file
     * @param target target folder that must exists
     * @param overwrite flag indicating whether overwrite should be done for existing files
     *
     * @throws IOException
     */
    public WebAppCopier(File src, File target, boolean overwrite) throws IOException {
        this(src, target, overwrite, null);
    }

    /**
     *
     * Constructor
     *
     * @param src source folder or war file
     * @param target target folder that must exists
     * @param overwrite flag indicating whether overwrite should be done for existing files
     * @param excludePatterns list of patterns for file names that need to be excluded
     *
     * @throws IOException
     */
    public WebAppCopier(File src, File target, boolean overwrite, Pattern[] excludePatterns) throws IOException {
        assert target.exists() && target.isDirectory();
        assert src.exists();
        // Any existing non-directory source is read as a war; its stream is opened here and closed
        // by cleanUp at the end of copy, or here if the war cannot be read.
        if (src.exists() && !src.isDirectory()) {
            InputStream in = getFileUrl(src).openStream();
            try {
                mJarInput = new JarInputStream(in);
            } catch (IOException e) {
                in.close();
                throw e;
            }
        } else {
            mSourceFolder = src;
            File[] files = src.listFiles();
            if (files != null) {
                push(files);
            }
        }
        mTarget = target;
        mOverwrite = overwrite;
        mExcludePatterns = excludePatterns;
    }

    /**
     * get the list of files that has existed prior to this copy and whose overwrite flag is false
     *
     * @return map of the target files and their corresponding source files
     */
    public Map<File, File> getExistingFiles() {
        return mExistingFiles;
    }

    private void push(File[] files) {
        // The queue is used only for file system sources.
        assert mJarInput == null;
        for (int i = 0; i < files.length; i++) {
            mStack.add(files[i]);
        }
    }

    private Object pop() {
        assert mJarInput == null;
        if (mStack.size() == 0) {
            return null;
        }
        return mStack.remove(0);
    }

    protected void cleanUp() {
        try {
            if (mJarInput != null) {
                mJarInput.close();
            }
        } catch (IOException e) {
            LoggingService.logError(Activator.getDefault(), e.getLocalizedMessage());
        }
    }

    protected void createDir(File dir) throws IOException {
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                throw new IOException("Cannot create directory:" + dir.getPath());
            }
        }
    }

    protected Object getNextEntry() throws IOException {
        if (mJarInput != null) {
            return mJarInput.getNextJarEntry();
        }
        return pop();
    }

    protected boolean isDirectory(Object entry) {
        if (mJarInput != null) {
            JarEntry jarEntry = (JarEntry)entry;
            return jarEntry.isDirectory();
        }

        File file = (File)entry;
        return file.isDirectory();

    }

    protected void visitFSDirectory(File sourceDir) throws IOException {
        File[] files = sourceDir.listFiles();
        if (files != null) {
            push(files);
        }
        String sourcePath = sourceDir.getPath();
        String sourceRootPath = mSourceFolder.getPath();
        // The target path is the source path with the source root prefix cut off, e.g. root /a and
        // entry /a/b/c map to target/b/c.
        File dir = new File(mTarget, sourcePath.substring(sourceRootPath.length()));
        createDir(dir);
    }

    protected void visitFSFile(File source) throws FileNotFoundException, IOException {
        String sourcePath = source.getPath();
        String sourceRootPath = mSourceFolder.getPath();
        File file = new File(mTarget, sourcePath.substring(sourceRootPath.length()));

        // Exclusion looks only at the file name, not the relative path.
        if (excludeFile(file.getName())) {
            return;
        }

        // With overwrite off an existing target is left untouched and recorded as target to
        // source.
        if (file.exists() && !mOverwrite) {
            // record the skipped file so that its existence can be reported
            if (mExistingFiles == null) {
                mExistingFiles = new HashMap<File, File>();
            }
            mExistingFiles.put(file, source);
        } else {
            FileInputStream input = new FileInputStream(source);
            try {
                copyToFile(file, input);
            } finally {
                input.close();
            }
        }
    }

    protected void visitWarDirectory(JarEntry jarEntry) throws IOException {
        File folder = new File(mTarget, jarEntry.getName());
        // War entries whose resolved path leaves the target folder, for example through "..", are
        // ignored.
        if (!isInsideTarget(folder)) {
            return;
        }
        createDir(folder);

    }

    protected void visitWarFile(JarEntry entry) throws IOException {
        File file = new File(mTarget, entry.getName());

        if (!isInsideTarget(file)) {
            return;
        }

        if (excludeFile(file.getName())) {
            return;
        }

        if (file.exists() && !mOverwrite) {
            if (mExistingFiles == null) {
                mExistingFiles = new HashMap<File, File>();
            }
            mExistingFiles.put(file, new File(entry.getName()));
            return;
        }

        // The jar stream is positioned at this entry's data, so copying reads just this entry.
        copyToFile(file, mJarInput);
    }

    // Entries whose names point outside the target folder are skipped
    private boolean isInsideTarget(File file) throws IOException {
        String targetPath = mTarget.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The separator suffix stops a sibling such as /out2 from matching a target /out.
        return filePath.equals(targetPath) || filePath.startsWith(targetPath + File.separator);
    }

    protected void copyToFile(File destFile, InputStream input) throws IOException {
        File parent = destFile.getParentFile();
        // Creates missing parent folders, needed for war entries that arrive without a directory
        // entry first.
        createDir(parent);

        FileOutputStream output = null;
        try {
            output = new FileOutputStream(destFile);
            copyStreams(input, output);
        } finally {
            if (output != null) {
                output.close();
            }
        }
    }

    /**
     * determine if the given filename matches any of the exclude patterns
     *
     * @param filename the file name to be checked
     * @return true if the file name matches any of the exclude patterns; otherwise, false
     */
    protected boolean excludeFile(String filename) {
        // The exclude patterns must match the whole file name, as matches is used.
        if (filename.equals(PLACE_HOLDER_FILE_NAME)) {
            return true;
        }

        if (mExcludePatterns != null) {
            int n = mExcludePatterns.length;
            for (int i = 0; i < n; i++) {
                Matcher matcher = mExcludePatterns[i].matcher(filename);
                if (matcher.matches()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }



    protected void copyStreams(InputStream src, OutputStream dest) throws IOException {
        BufferedInputStream bfin = null;
        BufferedOutputStream bfout = null;

        try {
            bfin = new BufferedInputStream(src, 8192);
            bfout = new BufferedOutputStream(dest, 8192);

            int c;
            while( (c=bfin.read()) >= 0 )
                bfout.write(c);
        } finally {
            // Only the output buffer is flushed; neither stream is closed, because the input may
            // be the shared jar stream and the caller closes the output.
            if( bfout != null )
                bfout.flush();
        }
    }


    public final void copy() throws IOException {
        // The target folder is created if missing; the stream is closed by cleanUp even when a
        // copy step throws.
        createDir(mTarget);
        try {
            Object entry;
            while ((entry = getNextEntry()) != null) {
                if (isDirectory(entry)) {
                    visitDirectory(entry);
                } else {
                    visitFile(entry);
                }
            }
        } finally {
            cleanUp();
        }
    }

    private void visitFile(Object entry) throws IOException {
        if (mJarInput == null) {
            visitFSFile((File)entry);
        } else {
            visitWarFile((JarEntry)entry);
        }

    }

    private void visitDirectory(Object entry)  throws IOException {
        if (mJarInput == null) {
            visitFSDirectory((File)entry);
        } else {
            visitWarDirectory((JarEntry)entry);
        }

    }


    /**
     * Returns null when the file cannot be expressed as a URL.
     */
    public static URL getFileUrl(File file) {
        try {
            return file.toURI().toURL();
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
