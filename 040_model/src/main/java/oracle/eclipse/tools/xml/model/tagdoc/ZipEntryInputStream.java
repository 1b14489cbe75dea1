package oracle.eclipse.tools.xml.model.tagdoc;

import java.io.FilterInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads one entry of a zip file and closes the zip file when the stream is closed, so callers
 * can hand out the stream without keeping the zip file.
 */
public final class ZipEntryInputStream extends FilterInputStream
{
    private final ZipFile zip;

    public ZipEntryInputStream( final ZipFile zip,
                                final ZipEntry entry ) throws IOException
    {
        super( zip.getInputStream( entry ) );
        this.zip = zip;
    }

    @Override
    public void close() throws IOException
    {
        try
        {
            super.close();
        }
        finally
        {
            this.zip.close();
        }
    }
}
