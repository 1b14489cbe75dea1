package oracle.eclipse.tools.application.common.services;

import java.io.Serializable;
import java.net.URL;

import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.ObjectUtil;

/**
 * Encapsulates information about a validation problem.
 */
public class FileMessage implements Serializable
{
  private static final long serialVersionUID = 1L;
    
  /** The message type for an error. */
  public static final int ERROR = 1;
  /** The message type for a warning. */
  public static final int WARNING = 2;
  /** The message type for information. */
  public static final int INFORMATION = 3;
  
  /** Synonym for WARNING. */
  public static final int WANNABE_ERROR = WARNING;
  
  private String mMessage;
  private int mType;
  private URL mUrl;
  private int mOffset;
  private int mLen;

  public FileMessage(String message, int type, URL url, int offset, int len)
  {
    // Sets the text and type first. The location fields are then filled the same way setUrl fills
    // them.
    this(message, type);
    
    mUrl = url;
    mOffset = offset;
    mLen = len;
  }

  /**
   * Leaves URL null and offset and length zero until setUrl is called. Equality and hashing then
   * treat the URL as null.
   */
  protected FileMessage(String message, int type)
  {
    mMessage = message;
    mType = type;    
  }

  /**
   * Changing the URL alters the result of equals and hashCode. Call this before the message is
   * placed in a hash-based collection.
   */
  public void setUrl(URL url, int offset, int len)
  {
    mUrl = url;
    mOffset = offset;
    mLen = len;
  }

  
  /**
   * Returns the type of message, one of {@link #ERROR}, 
   * {@link #WARNING}, or {@link #INFORMATION}.
   * 
   * @return the type
   */
  public int getType()
  {
    return mType;
  }

  /**
   * Returns the actual message text.
   * 
   * @return the message
   */
  public String getMessage()
  {
    return mMessage;
  }
  
  /**
   * Returns the URL of the file where the problem occurred.
   * 
   * @return the URL
   */
  public URL getUrl()
  {
    return mUrl;
    
  }
  
  /**
   * Returns the length within the document at the offset
   * as specified by {@link #getRangeOffset()}
   * where the actual content is that has the problem. For example, a
   * missing resource bundle would return the length of the entire string
   * that describes this bundle. 
   * 
   * @return the length
   */
  public int getRangeLen()
  {
    return mLen;
  }

  /**
   * Returns the offset within the document
   * where the actual content is that has the problem. For example, a
   * missing resource bundle would return the offset of the location where the entire string
   * describing this bundle starts. 
   * 
   * @return the offset
   */  
  public int getRangeOffset()
  {
    return mOffset;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof FileMessage))
      return false;

    FileMessage other = (FileMessage) obj;
    // When the URLs differ, equality falls back to Object identity, so two distinct messages with
    // different URLs are never equal. Offset and length never take part in equality.
    if (!ObjectUtil.equalObjects(getUrl(), other.getUrl()))
      return super.equals(obj);

    // With equal URLs, messages match on type and text alone. Two problems at different offsets in
    // one file with the same text therefore count as duplicates in sets or maps.
    return (getType() != other.getType() || !ObjectUtil.equalObjects(mMessage,
                                                                     other.mMessage)) ? false : true;
  }

  @Override
  public int hashCode()
  {
    HashCodeUtil hcu = HashCodeUtil.newInstance();
    // Hashes the same three values that equals compares (URL, type and text), so equal messages
    // always hash alike.
    return (hcu.hash(getUrl()).hash(getType()).hash(mMessage).getHashCode());
  }
}
