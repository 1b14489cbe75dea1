/*
 * Records edits to SSE DOM documents through a private StructuredTextUndoManager connected to the
 * document's structured text. doBeginRecording suspends the model's own undo manager and
 * notification processing, then starts the private manager recording. doEndRecording stops it,
 * resumes the model, and returns a holder of that manager and the structured document. apply runs
 * one undo, or a redo when nothing is undoable, on the holder's command stack between the same
 * suspend and resume calls, and returns the same holder, so repeated calls flip the edit back and
 * forth. resetRecording flushes the command stack and drops both references.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.documentrecorder;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.undo.IDocumentSelectionMediator;
import org.eclipse.wst.sse.core.internal.undo.IStructuredTextUndoManager;
import org.eclipse.wst.sse.core.internal.undo.StructuredTextUndoManager;
import org.eclipse.wst.sse.core.internal.undo.UndoDocumentEvent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;

public final class SSEDocumentRecorder extends DocumentRecorder {

    /**
     * Recording data handed out by doEndRecording and accepted by apply. apply updates
     * structuredDocument in place, so callers share one mutable object rather than a value.
     */
    private static class RecordedData {
        public IStructuredTextUndoManager undoManager;
        public IStructuredDocument structuredDocument;

        /**
         * Combines both fields with the usual 31 multiplier, counting a null field as 0, so it
         * stays consistent with the field-by-field equals below.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((this.undoManager == null) ? 0 : this.undoManager.hashCode());
            result = prime * result
                    + ((this.structuredDocument == null) ? 0 : this.structuredDocument.hashCode());
            return result;
        }
        @Override
        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if ((obj == null) || (this.getClass() != obj.getClass())) {
                return false;
            }
            final RecordedData other = (RecordedData)obj;
            if (!DTRTUtil.equals(this.undoManager, other.undoManager)) {
                return false;
            }
            if (!DTRTUtil.equals(this.structuredDocument, other.structuredDocument)) {
                return false;
            }
            return true;
        }
    } 
    
    /**
     * DocumentRecorder.createDocumentRecorder checks this before any registered supports method.
     */
    public static boolean supports(final Document document) {
        return document instanceof IDOMDocument;
    }
    
    
    public SSEDocumentRecorder() {
        super();
    }
    
    
    @Override
    public void resetRecording() {
        // Acts only while a RecordedData is stored. The field is cleared first, and then the
        // command stack is flushed so its recorded commands are released.
        if (this.getRecordingData() instanceof RecordedData) {
            final RecordedData data = (RecordedData)this.getRecordingData();
        
            this.setRecordingData(null);
            
            data.structuredDocument = null;
            data.undoManager.getCommandStack().flush();
            data.undoManager = null;
        } 
    }
    
    @Override
    protected void doBeginRecording(final Document document) {
        // Paired with changedModel in doEndRecording, so the model stays in its changing state,
        // with its own undo manager off, for the whole recording.
        this.aboutToChangeModel(document);

        final IDOMDocument domDocument = (IDOMDocument)document;
        final IStructuredDocument structuredDocument = domDocument.getStructuredDocument();
        
        final IStructuredTextUndoManager undoManager = new StructuredTextUndoManager();
        
        // The mediator only supplies the structured document to watch; selection changes caused by
        // undo are ignored.
        undoManager.connect(new IDocumentSelectionMediator() {
            @Override
            public void undoOperationSelectionChanged(final UndoDocumentEvent event) {
                // selection changes are not tracked
            }
            @Override
            public IDocument getDocument() {
                return structuredDocument;
            }
        });
        undoManager.enableUndoManagement();
        // The recorder itself is the requester, and doEndRecording passes the same one to
        // endRecording.
        undoManager.beginRecording(this);
        
        final RecordedData data = new RecordedData();
        data.undoManager = undoManager;
        data.structuredDocument = structuredDocument;
        
        this.setRecordingData(data);
    }
    
    @Override
    protected Object doEndRecording(final Document document, final boolean aborted) {
        final boolean equals;
        
        if (document instanceof IDOMDocument) {
            final IDOMDocument domDocument = (IDOMDocument)document;
            final IStructuredDocument structuredDocument = domDocument.getStructuredDocument();
            
            final RecordedData data = (RecordedData)this.getRecordingData(); 
            
            // Cleared before use, so the recorder holds no reference once recording ends.
            this.setRecordingData(null);

            // A structured document that differs from the one seen at begin is reported as no
            // change, which returns null.
            if (structuredDocument == data.structuredDocument) {
                data.undoManager.disableUndoManagement();
                
                // An abort returns null without ending the manager's recording.
                if (aborted) {
                    equals = true;
                } else {
                    data.undoManager.endRecording(this);
                    
                    // A normal end always returns data, even when there were no edits; apply
                    // detects that case from the empty command stack.
                    equals = false;
                }
            } else {
                equals = true;
            }
            
            // Resumes the model that doBeginRecording suspended.
            this.changedModel(domDocument);
            
            return equals ? null : data;
        } else {
            this.changedModel(document);
            
            return null;
        }
    }
    
    
    @Override
    public Object apply(final Document document, final Object recordedData) {
        // A null document or null data returns null without touching anything.
        if ((recordedData != null) && (document != null)) {
            if (document instanceof IDOMDocument) {
                final RecordedData data = this.checkRecordedData(recordedData);
                
                final IStructuredTextUndoManager undoManager = data.undoManager;
                final CommandStack commandStack = undoManager.getCommandStack();
                
                // With neither an undo nor a redo command, nothing was recorded, so the document
                // is left as it is and the same data is returned.
                if ((commandStack.getUndoCommand() != null) || (commandStack.getRedoCommand() != null)) {
                    final IDOMDocument domDocument = (IDOMDocument)document;
                    
                    try {
                        this.aboutToChangeModel(document);
                        
                        // Undo is tried first, and after it runs the command becomes redoable.
                        // Example: begin, edit and end give data D; apply(D) undoes the edit, and
                        // apply(D) again redoes it.
                        if (commandStack.canUndo()) {
                            undoManager.undo();
                        } else if (commandStack.canRedo()) {
                            undoManager.redo();
                        } else {
                            throw new IllegalStateException("Unable to apply the recorded data");
                        }
                    } finally {
                        // Placed in finally so the model is resumed and its undo manager
                        // re-enabled even if undo or redo throws.
                        this.changedModel(document);
                    }
                    // Refreshed after the change so the holder tracks the document's current
                    // structured document.
                    data.structuredDocument = domDocument.getStructuredDocument();
                } else {
                    // nothing changed, so let's return 'data' which is the same we were given
                }
                
                return data;
            } else {
                throw new IllegalArgumentException("Unknown document type: " + document);
            }
        } else {
            return null;
        }
    }
    
    private RecordedData checkRecordedData(final Object recordedData) {
        if (!(recordedData instanceof RecordedData)) {
            throw new IllegalArgumentException(
                    "The record data must be generated by this recorder - " + recordedData);
        }
        
        return (RecordedData)recordedData;
    }
    
    /**
     * The model's undo manager is disabled and post-notification processing stopped before
     * aboutToChangeModel; changedModel undoes these steps in reverse order.
     */
    private void aboutToChangeModel(final Document document) {
        final IDOMModel model = ((IDOMDocument)document).getModel();
    
        final IStructuredTextUndoManager undoManager = model.getUndoManager();
        final IStructuredDocument structuredDocument = model.getStructuredDocument();
        
        // disable the undo manager
        undoManager.disableUndoManagement();
        
        // stop processing notifications on this document
        structuredDocument.stopPostNotificationProcessing();
        
        model.aboutToChangeModel();
    }
    
    /**
     * Must follow a matching aboutToChangeModel call on the same document.
     */
    private void changedModel(final Document document) {
        final IDOMModel model = ((IDOMDocument)document).getModel();
    
        final IStructuredTextUndoManager undoManager = model.getUndoManager();
        final IStructuredDocument structuredDocument = model.getStructuredDocument();
        
        model.changedModel();
    
        structuredDocument.resumePostNotificationProcessing();
    
        // re-enable the undo manager
        undoManager.enableUndoManagement();
    }
}
