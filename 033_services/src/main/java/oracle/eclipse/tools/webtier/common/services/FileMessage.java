package oracle.eclipse.tools.webtier.common.services;

import java.io.Serializable;
import java.net.URL;

import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.ObjectUtil;

/**
 * This class represents a ToDo task item used by JSP tool.
 * 
 */
public class FileMessage implements Serializable
{
    /**
     * Messages are compared and hashed only by URL, type and text, so the offset and length play
     * no part in either.
     */
    private static final long serialVersionUID = 1L;

    /**
     * represents an error message
     */
    public static final int ERROR               = 0x01;

    /**
     * represents a warning message
     */
    public static final int WARNING             = 0x02;

    /**
     * This is for illegal parent (or ancestor) attach.
     */
    public static final int WANNABE_ERROR       = 0x02;

    /**
     * represents an information message
     */
    public static final int INFORMATION         = 0x03;

    /**
     * Null unless a subclass sets it; the five-argument constructor stores it as given.
     */
    private String mMessage;
    /**
     * Holds the level passed in, with no check against the constants above.
     */
    private int mType;
    private URL mUrl;
    private int mOffset;
    private int mLen;

    /**
     * @param message message of this ToDo item
     * @param level level of this ToDo item
     * @param url url resource of the ToDo item
     * @param offset text offset
     * @param len text length
     */
    public FileMessage( String message, int level, URL url, int offset, int len )
    {
        // The message and level are stored first, then the text range; no range check is made, so
        // a negative offset or length is kept as given.
        this(message, level);
        mUrl = url;
        mOffset = offset;
        mLen = len;
    }

    /**
     * @param message message of this ToDo item
     * @param level level of this ToDo item
     */
    protected FileMessage( String message, int level )
    {
        mMessage = message;
        mType = level;
    }

    /**
     * @param url url
     * @param offset text range offset
     * @param len text range length
     */
    public void setUrl( URL url, int offset, int len )
    {
        // Replaces the location and range but leaves the message and type unchanged, so equals and
        // hashCode change only through the URL.
        mUrl = url;
        mOffset = offset;
        mLen = len;
    }

    /**
     * @return one of <code>ERROR</code>, <code>WARNING</code> or <code>INFORMATION</code>
     */
    public int getType()
    {
        return mType;
    }

    /**
     * @return ToDo message
     */
    public String getMessage()
    {
        return mMessage;
    }

    /**
     * @return url url
     */
    public URL getUrl()
    {
        return mUrl;
    }

    /**
     * @return offset
     */
    public int getRangeOffset()
    {
        return mOffset;
    }

    /**
     * @return length
     */
    public int getRangeLen()
    {
        return mLen;
    }

    /**
     * Two messages with the same URL, type and text are equal even when their offsets or lengths
     * differ. A null URL on both sides counts as matching URLs.
     */
    @Override
    public boolean equals( Object obj )
    {
        if( !(obj instanceof FileMessage) )
            return false;

        FileMessage cmp = (FileMessage)obj;

        if( ObjectUtil.equalObjects(getUrl(), cmp.getUrl()) )
        {
            // then check type and message
            if( getType() == cmp.getType() && ObjectUtil.equalObjects(mMessage, cmp.mMessage) )
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            // When the URLs differ, the result falls back to Object identity.
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode()
    {
        // Hashes the same three values that equals compares, so equal messages hash alike.
        HashCodeUtil hcu = HashCodeUtil.newInstance();
        return hcu.hash(getUrl()).hash(getType()).hash(mMessage).getHashCode();
    }
}
