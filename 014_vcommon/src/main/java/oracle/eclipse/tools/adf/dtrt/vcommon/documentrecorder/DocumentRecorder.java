package oracle.eclipse.tools.adf.dtrt.vcommon.documentrecorder;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.vcommon.DTRTvCommonBundle;

import org.w3c.dom.Document;

/** Abstract implementation for a helper of recording modifications applied to documents.
 * 
 * <p>Like other classes from this package, the lifecycle of this object is intended to be similar to the one provided
 * by a transaction. That is, you invoke a method ({@link #beginRecording(Document)}) to inform when you want to start
 * recording and then you invoke another method ({@link #endRecording(Document)}) to inform when you want to stop
 * recording and retrieve the captured data.
 * 
 * <p>The captured data could at any time be re-applied to the same document or one that is equivalent (which depends
 * of the {@link DocumentRecorder} subclass) using the method {@link #apply(Document, Object)}.
 * 
 * <p>Instances of this class should not be shared among different Document's.
 * 
 * <p>The strategy for capturing and re-applying the modifications is implemented by subclasses, and for that there are
 * the following method hooks:
 * <ul>
 *   <li>First of all, a subclass needs to specify the type of document supported by a {@link DocumentRecorder}
 *       subclass. This is done by registering the {@link Method} to call using the method
 *       {@link #registerDocumentRecoder(Class)}. The signature for these methods are:
 *       <br><br>
 *       {@code public static boolean supports(final Document document)}
 *       <br><br>
 *       If the implementation returns <code>true</code> that document will be recorded using that
 *       implementation. Multiple registered implementations could return <code>true</code> and the choosed one is
 *       not specified.</li>
 *   <li>{@link #resetRecording()} : provides an hook for a {@link DocumentRecorder} subclass to reset itself to allow
 *       that the recording data captured to be released.</li>
 *   <li>{@link #doBeginRecording(Document)} : provides an hook for a {@link DocumentRecorder} subclass to start
 *       recording changes in a document.</li>
 *   <li>{@link #doEndRecording(Document, boolean)} : provides an hook for a {@link DocumentRecorder} subclass to stop
 *       recording changes in a document.</li>
 *   <li>{@link #apply(Document, Object)} : provides an hook for a {@link DocumentRecorder} subclass to apply previously
 *       recorded data to the a document.</li>
 * </ul>
 * 
 * <p>In general, the steps followed is:
 * <ol>
 *   <li>Start recording using the method {@link #beginRecording(Document)} capturing the initial data of the document
 *       and, possibly, some state/data.</li>
 *   <li>Make the modifications to the document and then invoke the method {@link #endRecording(Document)} capturing
 *       the final data of the document and, possibly, some state/data.</li>
 *   <li>Subclasses usually compare the final data captured with the initial one and if they are different and the
 *       {@link DocumentRecorder} supports the document type, it will record the final data (in case it is an
 *       optimization subclasses could capture an incremental data)</li>
 *   <li>If the final data is to be thrown away, for example by an abort, the subclass will receive the
 *       <code>aborted</code> parameter equals to <code>true</code> and the final data is discarded, but the "recording"
 *       resources (if any) are still released.</li>
 *   <li>To apply the previously recorded data, you would invoke the method {@link #apply(Document, Object)}.</li>
 * </ol>
 */
public abstract class DocumentRecorder {

    /**
     * Shared by all recorders and filled lazily; it is not synchronized, so registration and
     * lookup must not run at the same time on different threads.
     */
    private static Set<Method> supportMethods;

    private Object recordingData;
    private boolean recording;
    
    
    /** Register a new {@link DocumentRecorder} subclass.
     * 
     * <p>The "supports" method is registered only if <code>documentRecoderClass</code> provides a method with the
     * signature:
     * <br><br>
     * {@code public static boolean supports(final Document document)}
     * <br><br>
     * Any failure while looking up the method is ignored.
     * 
     * @param documentRecoderClass the class to register the "supports" method to be used by {@link DocumentRecorder}.
     * @return always <code>false</code>.
     */
    public static boolean registerDocumentRecoder(final Class<? extends DocumentRecorder> documentRecoderClass) {
        // A null class is ignored; every path returns false, whether or not a method was
        // registered.
        if (documentRecoderClass != null) {
            try {
                @SuppressWarnings("null")
                final Method supportsMethod = documentRecoderClass.getMethod("supports", Document.class); //$NON-NLS-1$
                
                // Only a static method is kept, because createDocumentRecorder calls it with a
                // null target.
                if ((supportsMethod != null) && Modifier.isStatic(supportsMethod.getModifiers())) {
                    if (supportMethods == null) {
                        supportMethods = new HashSet<Method>(5); // initial capacity
                    }
                    
                    supportMethods.add(supportsMethod);
                }
            } catch (final Throwable t) {
                // nothing to do, we return 'false' down bellow
            }
        }
        
        return false;
    }
    
    
    /** Create a new {@link DocumentRecorder} instance for the given {@link Document}.
     * 
     * @param document the document to create the recorder.
     * @return a {@link DocumentRecorder} instance or <code>null</code> if no recorder was found for this type of
     * document.
     */
    public static DocumentRecorder createDocumentRecorder(final Document document) {
        // SSE documents are checked before any registered method, so a registered recorder never
        // takes over an IDOMDocument.
        if (SSEDocumentRecorder.supports(document)) {
            return new SSEDocumentRecorder();
        } else if (supportMethods != null) {
            // The set has no defined order, so when several "supports" methods accept the
            // document, which one is chosen is unspecified.
            for (final Method method : supportMethods) {
                try {
                    final Object ret = method.invoke(null, document);
                    
                    if (Boolean.TRUE.equals(ret)) {
                        // The declaring class must have an accessible no-argument constructor; if
                        // it does not, the failure is swallowed and the next method is tried.
                        final Object o = method.getDeclaringClass().newInstance();
                        
                        return (DocumentRecorder)o;
                    } else {
                        // try the next 'supports' (if any)
                    }
                } catch (final Throwable t) {
                    // nothing to do, just try the next 'supports' (if any) and return 'null' below
                }
            }
        } else {
            // nothing to do, there aren't 'supports' method to try
        }
         
        return null; 
    }
    
    
    
    /** Reset the internal state (if any) of this {@link DocumentRecorder} so that recording resources (if any) could be
     * released.
     */
    public abstract void resetRecording();
    
    /** Return the data that was recorder by this {@link DocumentRecorder}.
     * 
     * @return the data that was recorder or <code>null</code>.
     */
    protected Object getRecordingData() {
        return this.recordingData;
    }
    
    /** Store the given data inside this {@link DocumentRecorder}.
     * 
     * @param data the data to be stored.
     */
    protected void setRecordingData(final Object data) {
        this.recordingData = data;
    }
    
    
    /** Starts a recording for the given <code>document</code> from this {@link DocumentRecorder} instance. Only one
     * {@link Document} can be associated at each time with a {@link DocumentRecorder} instance.
     * 
     * @param document the document to be recorder.
     * @return <code>true</code> if this instance is recording after the call.
     * @throws IllegalStateException when the {@link DocumentRecorder} instance is already recording.
     * 
     * @see #endRecording(Document)
     */
    public final boolean beginRecording(final Document document) {
        // doBeginRecording runs before the flag is set, so if it throws, the instance stays not
        // recording.
        if (isRecording()) {
            throw new IllegalStateException("Already recording - " + this);
        }
        
        this.doBeginRecording(document);
        
        this.recording = true;
        
        return this.isRecording();
    }
    
    /** Mark this {@link DocumentRecorder} instance as recording.
     * 
     * @see #beginRecording(Document)
     * @see #doBeginRecording(Document)
     */
    protected final void markAsRecording() {
        // Lets a subclass set the flag itself, without going through beginRecording.
        this.recording = true;
    }
    
    /** Method hook to start recording the changes to the given <code>document</code>.
     * 
     * <p>{@link DocumentRecorder} subclasses should have the state of the given <code>document<code> to discover latter
     * if it was modified or not (based on the subclass criteria).
     * 
     * <p>Note that the subclass is allowed to capture any data from the given document.
     * 
     * @see #beginRecording(Document)
     * @see #resetRecording()
     */
    protected abstract void doBeginRecording(Document document);
    
    
    /** Check if this {@link DocumentRecorder} instance is recording a {@link Document}.
     * 
     * @return <code>true</code> if a document is being recorder, <code>false</code> otherwise.
     */
    public final boolean isRecording() {
        return this.recording;
    }
    
    /** End a recording started by a call to {@link #beginRecording(Document)}. Note that the {@link Document} given
     * must be the same one that was given to {@link #beginRecording(Document)}. 
     * 
     * <p>If a recording was not started, this method does nothing and return null.
     * 
     * @param document the document to stop recording.
     * @return the data previously recorded.
     * 
     * @see #abortRecording(Document)
     * @see #doEndRecording(Document, boolean)
     */
    public final Object endRecording(final Document document) {
        if (isRecording()) {
            // The flag is cleared before the hook runs, so a throwing doEndRecording still leaves
            // the instance not recording.
            this.recording = false;
            
            return this.doEndRecording(document, false);
        } else {
            return null;
        }
    }
    
    /** Abort the recording previously started by a call to {@link #beginRecording(Document)}. Note that the
     * {@link Document} given must be the same one that was given to {@link #beginRecording(Document)}. 
     * 
     * <p>Contrasting with {@link #endRecording(Document)}, this method shouldn't take any action about the current
     * state of the given <code>document</code>, but should release any resources being hold by this
     * {@link DocumentRecorder} so that this instance could be re-used to record another {@link Document}.
     * 
     * <p>If a recording was not started, this method does nothing.
     * 
     * @param document the document to stop recording its changes.
     * 
     * @see #endRecording(Document)
     * @see #doEndRecording(Document, boolean)
     */
    public final void abortRecording(final Document document) {
        if (isRecording()) {
            try {
                // The flag is cleared first so that a later endRecording returns null instead of
                // recording this document.
                this.recording = false; // this would prevent the current document to be recorded
                
                // we need to abort the recording
                this.doEndRecording(document, true);
            } catch (final Exception e) {
                // unexpected exception while aborting
                DTRTvCommonBundle.log(e);
            }
            
            // finally, make sure we release all resources
            this.resetRecording();
        }
    }
    
    
     /** Method hook to end a recording started by a call to {@link #doBeginRecording(Document)}.
     * 
     * <p>If <code>aborted</code> is <code>true</code> than any subclass state or changes should be discarded. In this
     * particular case it is not guarantee that the current <code>document</code> is related with the same previously
     * recorded data. Hence, when using an <code>aborted</code> value of <code>true</code> the {@link DocumentRecorder}
     * should avoid making any assumptions about the <code>document</code> provided. After an abort the method
     * {@link #resetRecording()} is invoked.
     * 
     * <p>If <code>aborted</code> is <code>false</code> this method should return the data captured if the current
     * document is "different" from the one in {@link #beginRecording(Document)} (or when the method
     * {@link #doBeginRecording(Document)} was last invoked). For this comparison the subclass could perform any check,
     * specially when documents could have more than one ways to be stored (e.g., with extra whitespaces), the subclass
     * should implements a logic to "equals" the modified document.
     * 
     * @param document the document to be used to end the recording.
     * @param aborted <code>true</code> if the recording was aborted, <code>false</code> otherwise.
     * @return an object holding previously captured data that can be used to re-apply those changes. If
     * <code>aborted</code> is <code>true</code> the subclass should simply discard the data captured and not attempt
     * to perform any action on the data given.
     * 
     * @see #beginRecording(Document)
     * @see #resetRecording()
     */
    protected abstract Object doEndRecording(Document document, boolean aborted);

    
    /** Re-apply changes recorded from a previous run using this {@link DocumentRecorder} instance.
     * 
     * <p>The {@link Document}s initial state and changes must be equivalent for this to work (the subclass
     * implementation is responsible for understand this contract).
     * 
     * <p>It returns an object containing the changes necessary to revert the changes implicitly done by this call.
     * 
     * @param document the {@link Document} to apply the changes.
     * @param recordedData the data previously recorded.
     * @return an object containing the changes to be applied to change the document from its current state back to the
     * initial state. The unique property of the object returned is to be accepted by this {@link DocumentRecorder}
     * implementation.
     */
    public abstract Object apply(Document document, Object recordedData);
    
}
