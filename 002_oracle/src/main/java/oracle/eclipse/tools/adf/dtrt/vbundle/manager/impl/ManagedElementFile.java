/*
 * Adapts the shared XML file manager to ADF model objects. Each operation that takes an element
 * extracts its DOM Document and forwards the call to a single ManagedXMLFile, while the
 * content-level calls pass a Document straight through. A null element is forwarded as null
 * content. dispose releases the delegate and sets the reference to null, so no other call should
 * follow it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.io.OutputStream;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.IManagedFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;

/**
 * Manage loading and persisting an XML file content with an ADF object representation.
 */
final class ManagedElementFile implements IManagedFile<BaseElementObject, Document> {
    /**
     * The only state: set in the constructor and cleared by dispose.
     */
    private ManagedXMLFile managedXMLFile;

    /**
     * Create a new instance.
     * 
     * @param file the file to handle
     */
    public ManagedElementFile(final IFile file) {
        this.managedXMLFile = new ManagedXMLFile(file);
    }

    /**
     * Calling dispose again does nothing because the reference is already null.
     */
    public void dispose() {
        if (this.managedXMLFile != null) {
            this.managedXMLFile.dispose();
            this.managedXMLFile = null;
        }
    }

    public IFile getFile() {
        return this.managedXMLFile.getFile();
    }

    public boolean isMountedFile() {
        return this.managedXMLFile.isMountedFile();
    }

    /**
     * Every element-taking method goes through this extraction, so the delegate sees only
     * documents and never the ADF object.
     */
    private Document getContent(final BaseElementObject element) {
        return element != null ? element.getDocument() : null;
    }

    public Document createContent() {
        return this.managedXMLFile.createContent();
    }

    /**
     * Returns the delegate's document as loaded, without checking its root element.
     */
    public Document loadContent() {
        final Document document = this.managedXMLFile.loadContent();

        return document;
    }

    public void storePersistedContent(final BaseElementObject element,
            final boolean beginRecording) {
        this.managedXMLFile.storePersistedContent(this.getContent(element), beginRecording);
    }

    public boolean fileWasLoaded() {
        return this.managedXMLFile.fileWasLoaded();
    }

    public boolean hasChangedExternally() {
        return this.managedXMLFile.hasChangedExternally();
    }

    public boolean needsSaving(final BaseElementObject element) {
        return this.managedXMLFile.needsSaving(this.getContent(element));
    }

    public void save(final BaseElementObject element, final IProgressMonitor monitor) throws Exception {
        this.managedXMLFile.save(this.getContent(element), monitor);
    }

    public void write(final BaseElementObject element,
            final OutputStream outputStream,
            final IProgressMonitor monitor) throws Exception {
        this.managedXMLFile.write(this.getContent(element), outputStream, monitor);
    }

    public boolean isRecording() {
        return this.managedXMLFile.isRecording();
    }

    public boolean beginRecording(final BaseElementObject element) {
        return this.managedXMLFile.beginRecording(this.getContent(element));
    }

    public boolean beginRecordingByContent(final Document content) {
        return this.managedXMLFile.beginRecordingByContent(content);
    }

    public Object endRecording(final BaseElementObject element) {
        return this.managedXMLFile.endRecording(this.getContent(element));
    }

    public void abortRecording(final BaseElementObject element) {
        this.managedXMLFile.abortRecording(this.getContent(element));
    }

    public void resetRecording() {
        this.managedXMLFile.resetRecording();
    }

    public Object apply(final BaseElementObject element, final Object recordedData) {
        return this.managedXMLFile.apply(this.getContent(element), recordedData);
    }

    /**
     * Reaches the same delegate apply as the element variant and differs only in taking the
     * Document directly.
     */
    public Object applyByContent(final Document document, final Object recordedData) {
        return this.managedXMLFile.apply(document, recordedData);
    }

    public Object takeSnapshot(final BaseElementObject element) {
        return this.managedXMLFile.takeSnapshot(this.getContent(element));
    }
}
