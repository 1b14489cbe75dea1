/*
 * Mutable holder for a URL with an offset and length inside that resource, where -1 marks an
 * offset or length never set.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.net.URL;

/**
 * 
 * A POJO class to work with the semantics of a resource with a URL and offset.
 *
 */
public class Location
{
    
    //C'tor.
    public Location() {
        
    }
    public Location(URL url) {
        this.mUrl = url;
    }
    public Location(URL url, int offset, int len) {
        this.mUrl = url;
        this.mOffset = offset;
        this.mLength = len;
    }
    
    //Methods.
    public URL getUrl()
    {
        return mUrl;
    }

    public void setUrl(URL url) {
        this.mUrl = url;
    }
    
    public int getOffset() {
        return this.mOffset;
    }

    public void setOffset(int offset) {
        this.mOffset = offset;
    }

    public int getLength() {
        return this.mLength;
    }

    public void setLength(int length) {
        this.mLength = length;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        
        sb.append("Location[");
        sb.append(this.getUrl());
        // Prints the URL followed by (offset:length), such as (10:5); unset values print as
        // (-1:-1) and a null URL prints as null.
        sb.append("(").append(this.getOffset()).append(":").append(this.getLength()).append(")");
        sb.append("]");
        
        return sb.toString();
    }
    
    
    //Members.
    private URL mUrl;
    /**
     * These -1 defaults remain when the no-argument or URL-only constructor is used.
     */
    private int mOffset = -1;
    private int mLength = -1;

}
