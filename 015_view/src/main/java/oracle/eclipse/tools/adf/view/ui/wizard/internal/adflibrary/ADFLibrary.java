package oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarOutputStream;

import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.listeners.IADFLibraryListener;
import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.utils.ADFLibraryUtils;

/**
 * This class defines the model object representing an ADF Library
 * 
 */
public class ADFLibrary {

    // File scoped variables
    private Map<String, String> entries;
    private List<IADFLibraryListener> listeners;

    /**
     * Constructor for objects of type <code>ADFLibrary</code>
     */
    public ADFLibrary() {
        super();
        entries = new HashMap<String, String>();
        listeners = new ArrayList<IADFLibraryListener>();
    }

    /**
     * This method handles adding a listener to this instance of the library
     * 
     * @param listener listener interested in ADF library changes
     */
    public void addADFLibraryListener(IADFLibraryListener listener) {
        listeners.add(listener);
    }

    /**
     * This method handles adding an entry to this instance of the library
     * 
     * @param sourceLocation location of source resource
     * @param destinationLocation location of destination resource
     */
    public void addEntry(String sourceLocation, String destinationLocation) {
        // A null source or destination is ignored silently, and no listener is told.
        if ((sourceLocation != null) && (destinationLocation != null)) {
            // Entries are keyed by source location, so adding the same source again replaces its
            // destination, yet listeners are still notified each time.
            entries.put(sourceLocation, destinationLocation);
            for (IADFLibraryListener listener : listeners)
                listener.entryAdded(this, sourceLocation, destinationLocation);
        }
    }

    /**
     * This method handles removing an entry to this instance of the library
     * 
     * @param sourceLocation location of source resource
     */
    public void removeEntry(String sourceLocation) {
        if (sourceLocation != null) {
            // Listeners are notified even when the source was never added.
            entries.remove(sourceLocation);
            for (IADFLibraryListener listener : listeners)
                listener.entryRemoved(this, sourceLocation);
        }
    }

    /**
     * This method handles writing this instance of the library
     * 
     * @param stream jar stream to save this instance to
     * @throws IOException
     */
    public void write(JarOutputStream stream) throws IOException {
        if (stream != null) {
            // Entries come from a HashMap, so jar entries are written in no fixed order. If
            // opening or copying one file fails, the exception leaves the loop, later entries are
            // not written and listeners are not called.
            for (String sourceLocation : entries.keySet()) {
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(sourceLocation);
                    String destinationLocation = entries.get(sourceLocation);
                    ADFLibraryUtils.copyToJAR(stream, fileInputStream, destinationLocation);
                } finally {
                    if (fileInputStream != null) {
                        // A failure to close is dropped so it cannot hide an exception from the
                        // copy.
                        try { fileInputStream.close(); } catch (IOException ignore) {}
                    }
                }
            }
            // Listeners get the stream only after every entry has been copied. A null stream skips
            // both steps.
            for (IADFLibraryListener listener : listeners)
                listener.libraryWritten(this, stream);
        }
    }
}
