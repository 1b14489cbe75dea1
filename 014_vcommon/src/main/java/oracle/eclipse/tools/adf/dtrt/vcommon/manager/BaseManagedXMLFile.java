/*
 * Keeps a DOM document in step with its workspace file. Loading parses the file into a fresh
 * document from createContent and notes the file's modification stamp. Saving serializes the
 * document, writes it and notes the new stamp, so hasChangedExternally reports only other writers.
 * Recording keeps a snapshot from its start: endRecording hands it back only when the document
 * changed, and apply swaps a document's children for a snapshot while returning the snapshot it
 * replaced, so results can go back and forth for undo and redo. After dispose, the methods that
 * check for it throw IllegalStateException.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Arrays;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ZipMountUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.impl.PlatformResourceURIHandlerImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * An XML file whose content is a DOM document. The document is read with {@link #toSource} and
 * written with {@link #getTransformer()}; what was last loaded or saved is kept as its serialized
 * bytes, which also serve as the snapshots of the recordings.
 */
public abstract class BaseManagedXMLFile implements IManagedFile<Document, Document>
{
  /**
   * Resolves every external entity (DTDs) to nothing, so no parse goes to the network.
   */
  protected static final EntityResolver ENTITY_RESOLVER = new EntityResolver()
  {
    public InputSource resolveEntity(String publicId, String systemId)
    {
      // A new reader per call, since a reader can be consumed only once.
      return new InputSource(new StringReader("")); //$NON-NLS-1$
    }
  };

  /**
   * The snapshot of a missing or rootless document. needsSaving relies on its zero length.
   */
  private static final byte[] EMPTY_ARRAY = new byte[0];

  private IFile file;

  /**
   * Set only after a successful load and never reset.
   */
  private boolean fileWasLoaded;

  private byte[] persistedContent;

  /**
   * Until a load or save this is -1, the stamp Eclipse gives a missing file, so a file that does
   * not exist yet does not count as changed externally.
   */
  private long timestamp = -1;

  /**
   * The snapshot taken when recording began. It is null when not recording or after a reset.
   */
  private byte[] recordingData;

  private boolean recording;

  protected BaseManagedXMLFile(IFile file)
  {
    if (file == null)
    {
      throw new IllegalArgumentException("file cannot be null"); //$NON-NLS-1$
    }
    this.file = file;
  }

  public abstract Document createContent();

  /**
   * @return the transformer that writes the documents.
   */
  protected abstract Transformer getTransformer();

  /**
   * @return the source a document is read from.
   */
  protected Source toSource(InputStream in)
  {
    return new StreamSource(in);
  }

  public void dispose()
  {
    file = null;
    persistedContent = null;
    recordingData = null;
  }

  private void checkDisposed()
  {
    if (file == null)
    {
      throw new IllegalStateException("Managed XML file has been disposed."); //$NON-NLS-1$
    }
  }

  public IFile getFile()
  {
    return file;
  }

  /**
   * @return <code>true</code> when the file is inside a mounted archive (read-only).
   */
  public boolean isMountedFile()
  {
    checkDisposed();
    return ZipMountUtil.isMounted(file);
  }

  public Document loadContent()
  {
    checkDisposed();
    if (!file.isAccessible())
    {
      // An inaccessible file leaves the stamp and the load flag as they were.
      return null;
    }
    try (InputStream in = file.getContents(true))
    {
      // The stamp is read before parsing but stored after it, so a failed parse leaves timestamp
      // and fileWasLoaded untouched. Every failure is rethrown as a RuntimeException.
      long stamp = file.getModificationStamp();
      Document document = parse(DTRTUtil.read(in));
      timestamp = stamp;
      fileWasLoaded = true;
      return document;
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  private Document parse(byte[] bytes) throws Exception
  {
    Document document = createContent();
    // A zero-length file yields the empty document from createContent instead of a parse error.
    if (bytes.length > 0)
    {
      // The transformer does both jobs: here it parses, writing the stream into the DOM, and in
      // write it serializes.
      getTransformer().transform(toSource(new ByteArrayInputStream(bytes)), new DOMResult(document));
    }
    return document;
  }

  public void storePersistedContent(Document element, boolean beginRecording)
  {
    // A null element is ignored, without even the disposal check.
    if (element != null)
    {
      checkDisposed();
      persistedContent = takeSnapshot(element);
      if (beginRecording)
      {
        recording = true;
        // Recording starts from the same array as the persisted content, and neither array is
        // changed in place here.
        recordingData = persistedContent;
      }
    }
  }

  public boolean fileWasLoaded()
  {
    checkDisposed();
    return fileWasLoaded;
  }

  public boolean hasChangedExternally()
  {
    checkDisposed();
    return file.getModificationStamp() != timestamp;
  }

  public boolean needsSaving(Document element)
  {
    checkDisposed();
    if (hasChangedExternally())
    {
      return true;
    }
    byte[] bytes = takeSnapshot(element);
    // For a missing file, saving is needed only when the document has a root. Otherwise, if
    // content was never stored, persistedContent is null, so any snapshot, even an empty one,
    // differs and saving is needed.
    return !file.isAccessible() ? bytes.length > 0 : !Arrays.equals(persistedContent, bytes);
  }

  /**
   * Writes the document to the stream.
   */
  public void write(Document element, OutputStream outputStream, IProgressMonitor monitor) throws Exception
  {
    // A document without a root element writes nothing.
    if (element != null && element.getDocumentElement() != null)
    {
      getTransformer().transform(new DOMSource(element), new StreamResult(outputStream));
    }
  }

  public void save(Document element, IProgressMonitor monitor) throws Exception
  {
    checkDisposed();
    byte[] bytes = takeSnapshot(element);
    try (OutputStream os = new BufferedOutputStream(
        new PlatformResourceURIHandlerImpl.PlatformResourceOutputStream(file, true, true, monitor)
        {
          @Override
          public void close() throws IOException
          {
            try
            {
              super.close();
            }
            finally
            {
              // Done in finally so even a failing close records the new stamp, and the file's own
              // write does not later count as an external change.
              timestamp = file.getModificationStamp();
            }
          }
        }))
    {
      os.write(bytes);
      // Updated after the bytes reach the buffered stream but before it is flushed and closed, so
      // a failing close still leaves the new bytes as persisted content.
      persistedContent = bytes;
    }
  }

  public boolean isRecording()
  {
    checkDisposed();
    return recording;
  }

  public boolean beginRecording(Document element)
  {
    return beginRecordingByContent(element);
  }

  public boolean beginRecordingByContent(Document content)
  {
    checkDisposed();
    if (content == null)
    {
      return false;
    }
    if (recording)
    {
      // Recordings do not nest: the current one must be ended or aborted first.
      throw new IllegalStateException("Already recording - " + this); //$NON-NLS-1$
    }
    recordingData = takeSnapshot(content);
    recording = true;
    return true;
  }

  public Object endRecording(Document element)
  {
    checkDisposed();
    // With a null element or no recording nothing changes, and recording stays on if it was on.
    if (element != null && recording)
    {
      recording = false;
      byte[] previousData = recordingData;
      recordingData = null;
      // An unchanged document ends the recording but returns null, so nothing is recorded.
      if (!Arrays.equals(previousData, takeSnapshot(element)))
      {
        return previousData;
      }
    }
    return null;
  }

  public void resetRecording()
  {
    checkDisposed();
    recordingData = null;
  }

  public void abortRecording(Document element)
  {
    if (recording)
    {
      recording = false;
      resetRecording();
    }
  }

  /**
   * Replaces the children of the document by those of the recorded snapshot.
   * @return the snapshot of the document before.
   */
  public Object apply(Document element, Object recordedData)
  {
    checkDisposed();
    if (element == null || recordedData == null)
    {
      return null;
    }
    if (!(recordedData instanceof byte[]))
    {
      throw new IllegalArgumentException("The record data must be generated by this recorder"); //$NON-NLS-1$
    }
    // Taken before any change so it can be passed back to apply to restore the document.
    byte[] before = takeSnapshot(element);
    try
    {
      // The snapshot is parsed into a separate document first, so a parse failure leaves the
      // element unchanged.
      Document recorded = parse((byte[])recordedData);
      while (element.getFirstChild() != null)
      {
        element.removeChild(element.getFirstChild());
      }
      for (Node child = recorded.getFirstChild(); child != null; child = child.getNextSibling())
      {
        // Nodes of another document must be imported before they can be appended, and the deep
        // import copies their subtrees.
        element.appendChild(element.importNode(child, true));
      }
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
    return before;
  }

  public Object applyByContent(Document content, Object recordedData)
  {
    return apply(content, recordedData);
  }

  public byte[] takeSnapshot(Document element)
  {
    checkDisposed();
    // A null or rootless document yields the shared empty array.
    if (element == null || element.getDocumentElement() == null)
    {
      return EMPTY_ARRAY;
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try
    {
      write(element, out, null);
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
    return out.toByteArray();
  }
}
