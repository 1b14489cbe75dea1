/*
 * Base class for the Faces tag doc books. It reads a book's documentation jar, builds one TagDoc
 * per tag row by scanning the jar's toc.htm, and serves the jar's pages rewritten with a bundle
 * stylesheet and footer. Subclasses set the jar path in their constructor. getContentInternal
 * reads the footer and jar file that initializeInternal sets. Three resource names are read from
 * the bundle's resources folder instead of the jar.
 */
package oracle.eclipse.tools.adf.doc.v1212;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.eclipse.tools.xml.model.tagdoc.TagDoc;
import oracle.eclipse.tools.xml.model.tagdoc.TagDocBook;
import oracle.eclipse.tools.xml.model.tagdoc.ZipEntryInputStream;

public abstract class AdfFacesTagDocBook extends TagDocBook
{
    private String libraryDocFileName;

    private File libraryDocFile;
    
    private String footer;

    public AdfFacesTagDocBook()
    {
        setLibraryDocPlugin(AdfDocPlugin.PLUGIN_ID);
    }

    public final String getLibraryDocFileName()
    {
        return libraryDocFileName;
    }

    protected final void setLibraryDocFileName(final String libraryDocFileName)
    {
        this.libraryDocFileName = libraryDocFileName;
    }

    protected void initializeInternal()
    {
        // footer.txt is loaded from this package through the class loader and is appended to every
        // rewritten page.
        footer = getTextContent(AdfFacesTagDocBook.class.getClassLoader().getResourceAsStream("oracle/eclipse/tools/adf/doc/v1212/footer.txt"));
        // This is set before toc.htm is read on the next line.
        libraryDocFile = AdfDocPlugin.getBundleResourceFile(getLibraryDocFileName());
        
        final String text = getTextContent("toc.htm");
        
        // pos is where the next search starts; x and y mark the opening and closing tag being
        // handled.
        int pos = 0, x = 0, y = 0;
        
        for (;;)
        {
            // Each h2 heading names a category. The loop ends when no heading remains after pos.
            x = text.indexOf("<h2>", pos);
            if (x == -1)
            {
                break;
            }
            // toc.htm must close every h2 heading, because y is used without checking for -1.
            y = text.indexOf("</h2>", x);
            
            // x+4 skips "<h2>" and y+5 skips "</h2>", so "<h2> Layout </h2>" gives the category
            // "Layout".
            final String category = text.substring(x+4, y).trim();
            pos = y + 5;
            
            // For these headings no table is read. pos has already moved past the heading, so the
            // search goes on from there.
            if (category.equals("Links") || category.equals("EL Functions") || category.equals("Oracle ADF Faces"))
            {
                continue;
            }
            
            x = text.indexOf("<table", pos);
            y = text.indexOf("</table>", x);

            // The substring ends just before "</table>", so the last row keeps its trailing
            // "</tr>".
            final String table = text.substring(x, y);
            
            // Splits on the boundary between rows and on the end of the header. The header piece
            // still contains "<th" and is skipped below.
            final String[] rows = table.split("</tr>[\\s]*<tr>|</thead>[\\s]*<tr>");
            
            for (String row: rows)
            {
                if (row.contains("<th"))
                {
                    continue;
                }
                
                final TagDoc tagdoc = new TagDoc();
                
                tagdoc.setCategory(category);
                
                // <td><a href="dvt:componentName.htm">&lt;dvt:componentName&gt;</a></td>
                // <td>...</td>
                final Pattern pattern = Pattern.compile("<td.*><a href=\"(.*)\">&lt;[a-z]*:(.*)&gt;</a></td>[\\s]*<td.*>(.*)</td>");
                // When a row does not match, it is printed and skipped.
                final Matcher matcher = pattern.matcher(row);
                // find can match anywhere in the row. Group 1 is the link target, group 2 is the
                // tag name without its prefix ("&lt;dvt:graph&gt;" gives "graph"), and group 3 is
                // the text of the second cell.
                if (!matcher.find())
                {
                    System.err.println("------------");
                    System.err.println(row);
                    System.err.println("------------");
                    continue;
                }
                // <img src="./dvt_componentName.png" alt="{@image}" class="Image"/>

                tagdoc.setHref(getContentRef(matcher.group(1)));
                tagdoc.setName(matcher.group(2));
                // Only &lt; and &gt; are decoded, so "&lt;af:form&gt;" becomes "<af:form>"; any
                // other entity stays as it is.
                tagdoc.setDescription(AdfFacesTagDocBook.resolveHtmlEscapes(matcher.group(3)));
                
                // Matches the first img whose src starts with "./". Group 1 drops that prefix, so
                // "./dvt_graph.png" gives "dvt_graph.png".
                final Pattern sampleImagePattern = Pattern.compile("<img src=\"\\./([^\"]*)\"");
                final Matcher sampleImageMatcher = sampleImagePattern.matcher(row);
                if (sampleImageMatcher.find())
                {
                    final String sampleImageUrl = sampleImageMatcher.group(1);
                    // The stream is opened only to check that the image exists, then closed. The
                    // sample image is set only when it exists.
                    final InputStream sampleImage = this.getContent(sampleImageUrl);
                    if (sampleImage != null)
                    {
                        try
                        {
                            sampleImage.close();
                        }
                        catch (IOException e)
                        {
                            AdfDocPlugin.log(e);
                        }
                        tagdoc.setSampleImage(this.getContentRef(sampleImageUrl));
                    }
                }
                
                this.addTagDoc(tagdoc);
            }
            
            // The next heading search starts at this table's closing tag.
            pos = y;
        }
    }
    
    /**
     * Returns null when the resource cannot be opened or the jar has no such entry.
     */
    protected InputStream getContentInternal(final String href)
    {
        InputStream stream = null;
        // Only these three names are read from the bundle's resources folder; every other href is
        // looked up in the doc jar.
        if (href.equals("style.css") || href.equals("oracle.gif") || href.equals("cpyr.html"))
        {
            final URL url = AdfDocPlugin.getBundleResource("resources/" + href);
            try
            {
                stream = url.openStream();
            }
            catch (IOException e)
            {
                AdfDocPlugin.log(e);
            }
        }
        else
        {
            try
            {
                // When the entry exists, the zip stays open and is handed to ZipEntryInputStream
                // along with the entry; otherwise it is closed.
                final ZipFile zip = new ZipFile(libraryDocFile);
                final ZipEntry entry = zip.getEntry(href);
                if (entry != null)
                {
                    stream = new ZipEntryInputStream(zip, entry);
                }
                else
                {
                    zip.close();
                }
            }
            catch (final Exception e)
            {
                AdfDocPlugin.log(e);
            }
            
            // Only HTML pages are rewritten. Other entries, such as images, are returned as the
            // raw entry stream.
            if (stream != null && (href.endsWith(".htm") || href.endsWith(".html")))
            {
                String text = getTextContent(stream);
                
                final int bodyTag = text.indexOf("<body>");
                final int footerStart = text.indexOf("<!-- Start Footer -->");
                
                // A page lacking either marker is not restructured, but it still goes through the
                // byte re-encoding below.
                if (bodyTag != -1 && footerStart != -1)
                {
                    StringBuilder buf = new StringBuilder();
                    buf.append("<html>\n");
                    buf.append("<head>\n");
                    buf.append("<link href=\"##resources##style.css\" rel=\"stylesheet\" type=\"text/css\"/>\n");
                    
                    buf.append("</head>\n");
                    // Keeps everything from "<body>" up to the footer marker. The original head
                    // and footer are dropped and replaced by the new head and the bundle footer.
                    buf.append(text.substring(bodyTag, footerStart));
                    buf.append(this.footer);
                    buf.append("</body>\n");
                    buf.append("</html>\n");
                    
                    text = buf.toString();
                    
                    // The placeholder becomes the relative path that getResourcesRelPath computes
                    // for this href, so the stylesheet link points into the resources folder from
                    // the page's own location.
                    text = text.replace("##resources##", getResourcesRelPath(href));
                }

                // getBytes uses the platform default charset.
                final byte[] bytes = text.getBytes();
                
                stream = new ByteArrayInputStream(bytes);
            }
        }
        
        return stream;
    }

    protected String getFooter()
    {
        return this.footer;
    }

    private static final String resolveHtmlEscapes(String text)
    {
        String res = text;
        res = res.replace("&lt;", "<");
        res = res.replace("&gt;", ">");
        return res;
    }
}
