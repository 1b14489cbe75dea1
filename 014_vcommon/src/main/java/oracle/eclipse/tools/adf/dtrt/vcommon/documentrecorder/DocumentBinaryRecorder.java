/*
 * Serializes a DOM Document into a byte array and restores a Document from such bytes, so a
 * whole-document snapshot serves as recording data. Each snapshot holds a two-byte marker, a
 * four-byte big-endian length, that many UTF-8 bytes of the document URI, and then the document as
 * rendered by the subclass's Transformer. A document with no element stops after the preamble.
 * doBeginRecording stores the starting snapshot, and doEndRecording hands it back only if the
 * document now serializes differently. apply reverts the document to a snapshot and returns a
 * snapshot of the state it replaced, so applying the returned values in turn undoes and redoes an
 * edit.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.documentrecorder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.DTRTvCommonBundle;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.AssertEqualBytesOutputStream;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class DocumentBinaryRecorder extends DocumentRecorder {

    /**
     * Leading marker that isEncodedDocument checks before any decoding.
     */
    private static final byte[] MAGIC_NUMBER = { 'n', 'D' };

    /**
     * The marker followed by four zero length bytes, which Arrays.copyOf pads in. toBytes yields
     * this for a null document, a document with no URI and no element serializes to it, and
     * revertDocument treats it as "clear the document".
     */
    private static final byte[] EMPTY_DOCUMENT = Arrays.copyOf(MAGIC_NUMBER, MAGIC_NUMBER.length + 4);

    /**
     * abortRecording in DocumentRecorder calls this after doEndRecording, so the begin snapshot is
     * not kept after an abort.
     */
    public final void resetRecording() {
        // make sure we clear the recording data and release all references
        this.setRecordingData(null);
    }
    
    /**
     * Returns a new byte array on each call, except for a null document, which gets the shared
     * EMPTY_DOCUMENT constant. Serialization failures surface as RuntimeException.
     */
    public final Object takeSnapshot(final Document document) {
        return this.toBytes(document);
    }
    
    @Override
    protected void doBeginRecording(final Document document) {
        // The snapshot is the state before any edit, and doEndRecording later returns it as the
        // data to revert to.
        this.setRecordingData(this.takeSnapshot(document));
    }
    
    @Override
    protected Object doEndRecording(final Document document, final boolean aborted) {
        // On abort the snapshot is left in place and null is returned; resetRecording, which
        // abortRecording calls afterwards, releases it.
        if (!aborted) {
            final Object binaryRecord = this.getRecordingData();
            
            this.setRecordingData(null);
    
            // Returns the starting snapshot rather than the final state, so passing it to apply
            // takes the document back to where recording began. An unchanged document yields null.
            if (!this.equals(document, binaryRecord)) {
                return binaryRecord;
            }
        }
        
        return null;
    }
    
    /**
     * Re-serializes the document into a stream that checks each written byte against recordedData,
     * instead of building a second array; the stream is also given the four whitespace characters
     * listed below. A mismatch shows up as AssertionError and reads as false. Any other failure is
     * logged and also reads as false, as does a null argument. A recordedData that is not a byte
     * array throws IllegalArgumentException before any writing.
     */
    public final boolean equals(final Document document, final Object recordedData) {
        if ((document != null) && (recordedData != null)) {
            final AssertEqualBytesOutputStream outputStream = new AssertEqualBytesOutputStream(
                    this.checkRecordedData(recordedData),
                    new int[] { '\n', '\r', '\t', ' ' });
            try {
                this.write(document, outputStream);

                return true;
            } catch (final AssertionError e) {
                return false;
            } catch (final Exception e) {
                DTRTvCommonBundle.log(e);
                return false;
            } finally {
                outputStream.close();
            }
        } else {
            return false;
        }
    }

    @Override
    public final Object apply(final Document document, final Object recordedData) {
        // A null recordedData leaves the document untouched and returns null.
        if (recordedData != null) {
            final byte[] bytes = this.checkRecordedData(recordedData);
            
            // the same as 'recordedData' but taken BEFORE applying 'recordedData'
            final Object beforeApplyData = this.takeSnapshot(document);
            
            // The snapshot above must be taken before this call changes the document. Example:
            // begin snapshot A, document edited to B, end returns A; apply(A) restores A and
            // returns B, and apply(B) then restores B.
            this.revertDocument(document, bytes);
            
            return beforeApplyData;
        } else {
            return null;
        }
    }
    
    
    /**
     * Starts with a 1024-byte buffer that grows as needed. Checked exceptions from writing are
     * wrapped in RuntimeException, while runtime ones pass through unchanged.
     */
    private byte[] toBytes(final Document document) {
        if (document != null) {
            try {
                final ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
                
                this.write(document, baos);
                
                return baos.toByteArray();
            } catch (final RuntimeException e) {
                throw e;
            } catch (final Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            return EMPTY_DOCUMENT;
        }
    }
    
    /**
     * Writes the preamble first and then the content, both to the same stream. writeContent closes
     * the stream whenever it writes anything, so nothing can follow it.
     */
    private void write(final Document document, final OutputStream outputStream) throws Exception {
        this.writePreamble(document, outputStream);
        this.writeContent(this.getTransformer(), document, outputStream);
    }
    

    /**
     * Six bytes are allocated up front. The length slot stays zero when there is no URI; when
     * there is one, the array grows to hold the URI bytes after it. Example: a 5-byte URI gives
     * the 2 marker bytes, the length bytes 00 00 00 05 and the 5 URI bytes, 11 bytes in all.
     */
    private void writePreamble(final Document document, final OutputStream outputStream) throws IOException {
        int destPos = 0;
        byte[] array = new byte[MAGIC_NUMBER.length + 4]; // the 4 bytes is where we will store the documentURI bytes length (if any)
        System.arraycopy(MAGIC_NUMBER, 0, array, destPos, MAGIC_NUMBER.length);
        
        final String documentURI = document.getDocumentURI();
        
        // An empty URI is written the same way as a missing one, so it reads back as null.
        if (!DTRTUtil.isEmpty(documentURI)) {
            final byte[] documentURIBytes = documentURI.getBytes("UTF-8");
            final byte[] documentURIBytesLength = this.toBytes(documentURIBytes.length);
            
            assert documentURIBytesLength.length == 4; // 4 bytes was/has been allocated above
            
            // destPos advances inside the argument lists: first to 2 for the length, then to 6 for
            // the URI bytes.
            System.arraycopy(documentURIBytesLength, 0, array, destPos += MAGIC_NUMBER.length, documentURIBytesLength.length);
            array = Arrays.copyOf(array, array.length + documentURIBytes.length);
            System.arraycopy(documentURIBytes, 0, array, destPos += documentURIBytesLength.length, documentURIBytes.length);
        }
        
        outputStream.write(array);
    }
    
    /**
     * Big-endian, with the most significant byte first; for example, 300 gives 00 00 01 2C. toInt
     * reverses this.
     */
    private byte[] toBytes(final int integer) {
        return new byte[] {
                (byte)((integer >>> 24) & 0xFF),
                (byte)((integer >>> 16) & 0xFF),
                (byte)((integer >>> 8) & 0xFF),
                (byte)((integer) & 0xFF)
            };
    }

    
    /**
     * Returns false and writes nothing when there is no document element, leaving the stream open.
     * Otherwise it writes the serialized document in the document's declared encoding, or in UTF-8
     * when none is declared.
     */
    protected final boolean writeContent(final Transformer transformer, final Document document, final OutputStream outputStream)
            throws Exception {
        if (document.getDocumentElement() != null) {
            final String xmlEncoding = document.getXmlEncoding();
            final String encoding = ((xmlEncoding != null) && (!DTRTUtil.isEmpty(xmlEncoding)))
                                        ? xmlEncoding
                                        : "UTF-8";
            
            this.writeContent(transformer, document, encoding, outputStream);
                
            return true;
        } else {
            return false;
        }
    }
    
    private void writeContent(final Transformer transformer, final Document document, final String encoding,
            final OutputStream outputStream)
            throws Exception {
        try {
            final Source source = new DOMSource(document);
            final Result result = new StreamResult(outputStream);
    
            // The encoding is set on the transformer on every call, so it replaces whatever a
            // previous write left there.
            transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
            
            transformer.transform(source, result);
        } finally {
            // The stream is closed even on failure, so callers cannot write more to it afterwards.
            outputStream.close();
        }
    }
    
    /**
     * Supplies the Transformer used both to serialize a document into bytes and to parse content
     * bytes back into a document; it is fetched anew for each write and each load.
     */
    protected abstract Transformer getTransformer();
    
    /**
     * Null passes through and is returned as null; any object that is not a byte[] throws.
     */
    private byte[] checkRecordedData(final Object recordedData) {
        if ((recordedData != null) && !(recordedData instanceof byte[])) {
            throw new IllegalArgumentException("The record data must be generated by this recorder"); //$NON-NLS-1$
        }
        
        return (byte[])recordedData;
    }
    
    private void revertDocument(final Document document, final byte[] documentBytes) {
        // These bytes come from a null document, or from a document lacking both URI and element,
        // so the target is emptied rather than decoded.
        if (Arrays.equals(EMPTY_DOCUMENT, documentBytes)) {
            this.clearDocument(document);
        } else {
            // Also rejects arrays no longer than the preamble minimum that isEncodedDocument
            // checks for.
            if (!isEncodedDocument(documentBytes)) {
                throw new IllegalArgumentException("Unable to decode the data"); //$NON-NLS-1$
            }
            
            // skip the magic number
            int position = MAGIC_NUMBER.length;
            
            // 4 bytes for the documentURI length
            final int documentURILength = toInt(documentBytes[position++], documentBytes[position++],
                    documentBytes[position++], documentBytes[position++]);
            
            // the document URI (maybe null if the there isn't one)
            final String documentURI;
            
            // A zero length means the preamble held no URI.
            if (documentURILength > 0) {
                final byte[] bytes = new byte[documentURILength];
                System.arraycopy(documentBytes, position, bytes, 0, bytes.length);
                
                try {
                    documentURI = new String(bytes, "UTF-8");
                } catch (final IOException e) {
                    throw new RuntimeException(e);
                }
                
                position += bytes.length;
            } else {
                documentURI = null; // there isn't one
            }
            
            // Bytes that end right after the URI come from a document that had a URI but no
            // element, so the target is cleared and only the URI is restored.
            if (documentBytes.length == position) {
                // empty document
                
                assert documentURI != null; // a magic number + documentURI bytes
                
                this.clearDocument(document);
                
                document.setDocumentURI(documentURI);
            } else {
                assert documentBytes.length > position;
                
                // copy the bytes we want
                final byte[] contentBytes = new byte[documentBytes.length - position];
                System.arraycopy(documentBytes, position, contentBytes, 0, contentBytes.length);
                
                // A shallow clone gives an empty document of the same implementation to parse
                // into, so a parse failure throws before the real document is touched.
                final Document tempDocument = (Document)document.cloneNode(false);

                this.loadContent(this.getTransformer(), tempDocument, new ByteArrayInputStream(contentBytes));
                
                // remove the document element (if it exists)
                {
                    Element documentElement = document.getDocumentElement();
                    
                    if (documentElement != null) {
                        // The old element is removed before the new one is appended because a DOM
                        // Document may hold only one element child.
                        document.removeChild(documentElement);
                    }
                }
                
                // restore standalone / xmlVersion (if any) and append the new document element (if any)
                try {
                    // Standalone and version come from the parsed content. A DOMException here is
                    // swallowed, and the old value is kept.
                    document.setXmlStandalone(tempDocument.getXmlStandalone());
                } catch (final DOMException e) {
                    // ignore it, document is read-only
                }
                try {
                    document.setXmlVersion(tempDocument.getXmlVersion());
                } catch (final DOMException e) {
                    // ignore it, document is read-only
                }
                
                
                // now append the new document element (if any)
                {
                    final Element documentElement = tempDocument.getDocumentElement();
                    
                    if (documentElement != null) {
                        // The element belongs to tempDocument, so it must be adopted before it can
                        // be appended to the target.
                        final Node newNode = document.adoptNode(documentElement);
    
                        document.appendChild(newNode);
                    }
                }
                
                // finally, assign the new document URI
                if (documentURI != null) {
                    // When the data has no URI, the target keeps its current URI, unlike the
                    // cleared branches, which reset it.
                    document.setDocumentURI(documentURI);
                }
            }
        }
    }
    
    /**
     * Resets the element, URI, standalone flag and version one at a time, touching each only if it
     * is set. Clearing the version may be unsupported, so a failure there is ignored.
     */
    private void clearDocument(final Document document) {
        if (document.getDocumentElement() != null) {
            document.removeChild(document.getDocumentElement());
        }
        if (document.getDocumentURI() != null) {
            document.setDocumentURI(null);
        }
        if (document.getXmlStandalone()) {
            document.setXmlStandalone(false);
        }
        if (document.getXmlVersion() != null) {
            try {
                document.setXmlVersion(null);
            } catch (final Exception e) {
                // ignore it, may throw an exception (DOMException.NOT_SUPPORTED_ERR)
            }
        }
    }
    
    /**
     * Each byte is masked to 0..255 before shifting, so the sign of a negative byte does not
     * spread. Example: 00 00 01 2C gives 300.
     */
    private static int toInt(final byte b1, final byte b2, final byte b3, final byte b4) {
        return ((b1 & 0xFF) << 24) + ((b2 & 0xFF) << 16) + ((b3 & 0xFF) << 8) + (b4 & 0xFF);
    }
    
    /**
     * Requires more than 2 + 4 = 6 bytes and a matching magic number.
     */
    private static boolean isEncodedDocument(final byte[] documentBytes) {
        // for loading, it must be longer than the magic number + 4 bytes for the document URI length
        if (documentBytes.length > MAGIC_NUMBER.length + 4) {
            // Compares only the two marker bytes, index by index.
            for (int index = 0; index < MAGIC_NUMBER.length; index++) {
                if (documentBytes[index] != MAGIC_NUMBER[index]) {
                    return false;
                }
            }
            
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Parses the stream into the given document through a DOMResult and closes the stream
     * afterwards, whether or not the transform succeeded. Checked exceptions come out wrapped in
     * RuntimeException.
     */
    protected final void loadContent(final Transformer transformer, final Document document,
            final InputStream inputStream) {
        try {
            try {
                final Source source = this.toSource(inputStream);
                final Result result = new DOMResult(document);
                
                transformer.transform(source, result);
            } finally {
                inputStream.close();
            }
        } catch (final RuntimeException e) {
            throw e;
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Subclasses may override this to build a different Source over the same stream.
     */
    protected Source toSource(final InputStream inputStream) {
        return new StreamSource(inputStream);
    }

    
}
