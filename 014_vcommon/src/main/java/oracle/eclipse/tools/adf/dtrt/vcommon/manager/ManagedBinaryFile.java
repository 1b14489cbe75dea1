/*
 * Binds an IFile to the raw bytes held by an element, tracking what was last loaded or saved so it
 * can tell whether the file needs saving or was changed outside. loadContent reads the file and
 * records its modification stamp; storePersistedContent sets the byte baseline; needsSaving
 * compares stamp and bytes; save writes the bytes and refreshes the stamp when the stream closes.
 * A recording keeps a snapshot copy of the bytes; endRecording returns the old bytes if they
 * changed, and apply swaps recorded bytes in and returns the bytes it replaced, so applying that
 * result reverses it. After dispose most methods throw IllegalStateException.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.impl.PlatformResourceURIHandlerImpl;

public class ManagedBinaryFile
  implements IManagedFile<ManagedBinaryFile.IBinaryElement, ManagedBinaryFile.BinaryContent>
{
  /**
   * Shared zero-length array used wherever content is null or empty.
   */
  public static final byte[] EMPTY_ARRAY = new byte[0];
  
  /**
   * Facade implementation for the binary content of a file.
   */
  public static class BinaryContent
  {
    private byte[] bytes;
    
    public BinaryContent()
    {
    }
    
    public BinaryContent(byte[] bytes)
    {
      this.bytes = bytes;
    }
    
    public byte[] getBytes()
    {
      // Never returns null, so unset bytes and empty bytes look the same to callers.
      return bytes == null ? EMPTY_ARRAY : bytes;
    }
    
    public void setBytes(byte[] bytes)
    {
      this.bytes = bytes;
    }
  }
  
  /**
   * Any element that holds model content that is to be persisted.
   */
  public static interface IBinaryElement
  {
    /**
     * @return The content of the element.
     */
    BinaryContent getContent();

    /**
     * Sets the content of the element.
     * @param content The content that the managed file operates on.
     */
    void setContent(BinaryContent content);
  }
  
  /**
   * Null marks the file as disposed; checkDisposed tests it.
   */
  private IFile file;
  
  // The state of the file as last loaded or saved
  private boolean fileWasLoaded = false;
  /**
   * Stored as the element's own array, not a copy.
   */
  private byte[] persistedContent;
  /**
   * Eclipse uses -1 as the stamp of a missing resource, so a missing file that was never loaded
   * does not count as changed externally.
   */
  private long timestamp = -1;
  
  // Recording data
  private byte[] recordingData;
  private boolean recording;

  public ManagedBinaryFile(IFile file)
  {
    if (file == null)
      throw new IllegalArgumentException("file cannot be null");
    
    this.file = file;
  }

  /**
   * Releases the file, the persisted content and the recording data.
   */
  public void dispose()
  {
    file = null;
    persistedContent = null;
    recordingData = null;
  }
  
  @Override
  public IFile getFile()
  {
    return file;
  }
  
  private BinaryContent getContent(IBinaryElement element)
  {
    return element != null ? element.getContent() : null;
  }
  
  /**
   * @return a content holding the bytes; subclasses make their own kind of content.
   */
  protected BinaryContent newContent(byte[] bytes)
  {
    return new BinaryContent(bytes);
  }

  @Override
  public BinaryContent createContent()
  {
    return newContent(null);
  }
  
  @Override
  public BinaryContent loadContent()
  {
    checkDisposed();
    
    // An inaccessible file yields null and leaves fileWasLoaded and timestamp untouched.
    if (file.isAccessible())
    {
      InputStream s = null;
      try
      {
        try
        {
          s = new BufferedInputStream(file.getContents(true));
          byte[] bytes = DTRTUtil.read(s);
          // Set only after the read succeeded, so a failed read leaves the previous state.
          fileWasLoaded = true;
          timestamp = file.getModificationStamp();
          assert timestamp > 0 : file;
          
          return newContent(bytes);
        }
        finally
        {
          if (s != null)
          {
            s.close();
          }
        }
      }
      catch (RuntimeException e)
      {
        // Runtime exceptions pass through unchanged; checked ones such as IO or core exceptions
        // are wrapped below.
        throw e;
      }
      catch (Exception e)
      {
        throw new RuntimeException(e);
      }
    }
    return null;
  }
  
  @Override
  public void storePersistedContent(IBinaryElement element, boolean beginRecording)
  {
    if (element != null)
    {
      BinaryContent content = getContent(element);
      if (content != null)
      {
        checkDisposed();
        persistedContent = content.getBytes();
        
        if (beginRecording)
        {
          recording = true;
          // Uses the baseline array directly as recording data, without a snapshot copy and
          // without the already-recording check of beginRecordingByContent.
          recordingData = persistedContent;
        }
      }
    }
  }
  
  @Override
  public boolean fileWasLoaded()
  {
    checkDisposed();
    
    return fileWasLoaded;
  }
  
  @Override
  public boolean hasChangedExternally()
  {
    checkDisposed();
    
    // Any difference counts, including a file deleted after loading, whose stamp becomes -1.
    if (file.getModificationStamp() != timestamp)
      return true;

    return false;
  }
  
  @Override
  public boolean needsSaving(IBinaryElement element)
  {
    checkDisposed();
    
    // An external change forces a save whatever the content is.
    if (hasChangedExternally())
      return true;

    BinaryContent binaryContent = getContent(element);
    byte[] bytes = binaryContent != null ? binaryContent.getBytes() : null;
    
    if (!file.isAccessible())
    {
      // With no file on disk, only non-empty content is worth writing; empty or absent content
      // gives false.
      if (bytes != null && bytes.length > 0)
        return true;
      
      return false;
    }
    else
    {
      // Before any baseline is stored, persistedContent is null, so even empty content gives false
      // from Arrays.equals and true here.
      return !Arrays.equals(persistedContent, bytes);
    }
  }
  
  @Override
  public void save(IBinaryElement element, IProgressMonitor monitor)
    throws Exception
  {
    checkDisposed();
    
    BinaryContent binaryContent = getContent(element);
    byte[] bytes = binaryContent != null ? binaryContent.getBytes() : null;
    // Absent content is written as a zero-length file.
    bytes = bytes == null ? EMPTY_ARRAY : bytes;
    
    OutputStream os = null;
    
    try
    {
      os = createFileOutputStream(monitor);
      os.write(bytes);
      persistedContent = bytes;
    }
    finally
    {
      if (os != null)
      {
        os.close();
      }
    }
    assert timestamp > 0 : file;
  }
  
  private OutputStream createFileOutputStream(IProgressMonitor monitor)
  {
    checkDisposed();

    // Closing the buffered stream closes the inner one, which runs the close override below and
    // refreshes the stamp.
    return new BufferedOutputStream(new PlatformResourceURIHandlerImpl.PlatformResourceOutputStream(file, true, true, monitor)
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
          // In finally so the stamp is refreshed even when the close fails, keeping
          // hasChangedExternally from flagging our own write.
          timestamp = file.getModificationStamp();
          assert timestamp > 0 : file;
        }
      }
    });
  }
  
  @Override
  public boolean isRecording()
  {
    checkDisposed();
    
    return recording;
  }
  
  @Override
  public boolean beginRecording(IBinaryElement element)
  {
    return beginRecordingByContent(getContent(element));
  }
  
  @Override
  public boolean beginRecordingByContent(BinaryContent content)
  {
    checkDisposed();

    if (content != null)
    {
      if (isRecording())
      {
        // Recordings cannot be nested; the running one must end or be aborted first.
        throw new IllegalStateException("Already recording - " + this);
      }
    
      // A copy, so later edits to the content's bytes do not alter the snapshot.
      recordingData = takeSnapshot(content);
      recording = true;
      
      return true;
    }
    
    return false;
  }
  
  @Override
  public Object endRecording(IBinaryElement element)
  {
    checkDisposed();
    
    if (element != null && isRecording())
    {
      // The recording ends whether or not anything changed.
      recording = false;
      byte[] previousData = recordingData;
      recordingData = null;
      
      // Compare and only return if there was a change
      if (!Arrays.equals(previousData, takeSnapshot(element)))
      {
        return previousData;
      }
    }

    return null;
  }
  
  @Override
  public void resetRecording()
  {
    checkDisposed();
    // Clears the data but leaves the recording flag as it is.
    recordingData = null;
  }
  
  @Override
  public void abortRecording(IBinaryElement content)
  {
    // The argument is not used; only the recording state is cleared.
    if (isRecording())
    {
      recording = false;
      resetRecording();
    }
  }
  
  @Override
  public Object apply(IBinaryElement element, Object recordedData)
  {
    if (element != null)
    {
      BinaryContent content = element.getContent();
      Object ret = applyByContent(content, recordedData);
      if (ret != null)
      {
        // The same content object is set back after its bytes changed, so the element sees the
        // update.
        element.setContent(content);
        return ret;
      }
    }
    
    return null;
  }
  
  @Override
  public Object applyByContent(BinaryContent content, Object recordedData)
  {
    checkDisposed();
    
    if (content != null && recordedData != null)
    {
      // Only byte arrays, as produced by takeSnapshot or endRecording, are accepted.
      if (!(recordedData instanceof byte[]))
        throw new IllegalArgumentException("The record data must be generated by this recorder");
      
      byte[] bytes = (byte[]) recordedData;
      byte[] beforeApplyData = takeSnapshot(content);
      content.setBytes(bytes);
      // Passing this returned snapshot back into apply restores the bytes that were just replaced.
      return beforeApplyData;
    }
    
    return null;
  }
  
  @Override
  public byte[] takeSnapshot(IBinaryElement element)
  {
    checkDisposed();
    return takeSnapshot(getContent(element));
  }
  
  private byte[] takeSnapshot(BinaryContent content)
  {
    checkDisposed();
    byte[] bytes = content != null ? content.getBytes() : null;
    // Never returns null: empty or absent content gives the shared empty array, anything else a
    // fresh copy.
    return bytes == null || bytes.length <= 0 ? EMPTY_ARRAY : Arrays.copyOf(bytes, bytes.length);
  }
  
  private void checkDisposed()
  {
    if (file == null)
      throw new IllegalStateException("Managed binary file has been disposed.");
  }
}
