package oracle.eclipse.tools.webtier.common.services.variables;

import java.net.URL;

/**
 * Defines the URL location of a marker. Possibly other data members can be added later.
 */
public class Location
{
    /**
     * Offset and length default to -1 when not given, and toString prints them as
     * "(offset:length)".
     */
    private URL mUrl;

    public Location(){}
    
    public Location(URL url)
    {
        mUrl = url;
    }
    
    public Location(URL url, int offset, int len)
    {
      mUrl = url;
      mOffset = offset;
      mLength = len;
    }
    
    /**
     * @return the url
     */
    public URL getUrl()
    {
        return mUrl;
    }

    /**
     * @param url
     *            the url to set
     */
    public void setUrl(URL url)
    {
        this.mUrl = url;
    }

    /**
     * @return the offset
     */
    public int getOffset()
    {
        return mOffset;
    }

    /**
     * @param offset
     *            the offset to set
     */
    public void setOffset(int offset)
    {
        this.mOffset = offset;
    }

    /**
     * @return the length
     */
    public int getLength()
    {
        return mLength;
    }

    /**
     * @param length
     *            the length to set
     */
    public void setLength(int length)
    {
        this.mLength = length;
    }

    public String toString()
    {
      StringBuffer sb = new StringBuffer();
      sb.append("Location[");
      sb.append(getUrl());
      sb.append("(").append(getOffset()).append(":").append(getLength()).append(")");
      sb.append("]");
      return sb.toString();    
    }
    
    /**
     * -1 marks an offset or length that is unknown.
     */
    private int mOffset = -1;
    private int mLength = -1;
}
