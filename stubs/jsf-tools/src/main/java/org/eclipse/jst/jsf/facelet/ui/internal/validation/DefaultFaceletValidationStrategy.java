/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.facelet.ui.internal.validation;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.jst.jsf.validation.internal.IJSFViewValidator;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Validates Facelet pages. Strategies are contributed to org.eclipse.jst.jsf.facelet.ui.validationStrategy
 * (&lt;validationStrategy class="..."/&gt;); the one with the highest priority is used.
 */
public class DefaultFaceletValidationStrategy {
    /**
     * @param file the page
     * @param reporter receives the problems
     */
    public void validate(IFile file, IJSFViewValidator.IValidationReporter reporter) {
        doValidate(file, reporter);
    }

    /**
     * @param file the page
     * @param reporter receives the problems
     */
    protected void doValidate(IFile file, IJSFViewValidator.IValidationReporter reporter) {
        validateFaceletHtml(file, reporter);
    }

    /**
     * Reports the first well-formedness error of the page.
     *
     * @param file the page
     * @param reporter receives the problems
     */
    protected void validateFaceletHtml(IFile file, IJSFViewValidator.IValidationReporter reporter) {
        try (InputStream in = file.getContents(true)) {
            SAXParserFactory f = SAXParserFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
            f.newSAXParser().parse(in, new DefaultHandler());
        } catch (SAXParseException e) {
            reporter.report(new BasicDiagnostic(Diagnostic.ERROR, "org.eclipse.jst.jsf.facelet.ui", 0, //$NON-NLS-1$
                e.getMessage() + " (line " + e.getLineNumber() + ")", null), 0, 0); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (Exception e) {
            // unreadable page: nothing to report
        }
    }

    /** @return the priority among strategies */
    public int getPriority() {
        return 0;
    }
}
