/*
 * Unchecked exception reporting that a file's XML root element differs from the one expected,
 * carrying the file path and both the expected and actual namespace URI and tag name so callers
 * can inspect them after catching.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

public class UnexpectedRootElement extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String filePath;
    private final String expectedNamespaceURI;
    private final String expectedTagName;
    private final String actualNamespaceURI;
    private final String actualTagName;

    public UnexpectedRootElement(final String filePath, final String expectedNamespaceURI, final String expectedTagName,
        final String actualNamespaceURI, final String actualTagName) {
        // The message joins each namespace URI and tag with a colon, e.g. expected 'ns1' and
        // 'root' with actual 'ns2' and 'doc' reads 'ns1:root' but was 'ns2:doc'; a null part
        // prints as 'null'.
        super(String.format("The expected root element was '%s:%s' but was '%s:%s' in file: '%s'", //$NON-NLS-1$
            expectedNamespaceURI, expectedTagName, actualNamespaceURI, actualTagName, filePath));

        this.filePath = filePath;
        this.expectedNamespaceURI = expectedNamespaceURI;
        this.expectedTagName = expectedTagName;
        this.actualNamespaceURI = actualNamespaceURI;
        this.actualTagName = actualTagName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getExpectedNamespaceURI() {
        return expectedNamespaceURI;
    }

    public String getExpectedTagName() {
        return expectedTagName;
    }

    public String getActualNamespaceURI() {
        return actualNamespaceURI;
    }

    public String getActualTagName() {
        return actualTagName;
    }

}
