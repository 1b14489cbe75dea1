/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.facelet.ui.internal.validation;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.internal.core.Message;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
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

    /**
     * The validator of Facelet pages (registered for org.eclipse.wst.validation.validatorV2): runs
     * the contributed strategy of highest priority, or this default one.
     */
    public static final class Validator extends AbstractValidator {
        /** The strategies' extension point. */
        public static final String POINT = "org.eclipse.jst.jsf.facelet.ui.validationStrategy"; //$NON-NLS-1$

        @Override
        public ValidationResult validate(IResource resource, int kind, ValidationState state, IProgressMonitor monitor) {
            final ValidationResult result = new ValidationResult();
            if (!(resource instanceof IFile)) {
                return result;
            }
            final IFile file = (IFile) resource;
            final IReporter reporter = result.getReporter(monitor);
            strategy().validate(file, new IJSFViewValidator.IValidationReporter() {
                public void report(Diagnostic problem, int start, int length) {
                    Message m = new Message(null, problem.getSeverity() == Diagnostic.ERROR ? IMessage.HIGH_SEVERITY
                        : problem.getSeverity() == Diagnostic.WARNING ? IMessage.NORMAL_SEVERITY : IMessage.LOW_SEVERITY,
                        problem.getMessage());
                    m.setOffset(start);
                    m.setLength(length);
                    m.setTargetObject(file);
                    reporter.addMessage(null, m);
                }
            });
            return result;
        }

        private static DefaultFaceletValidationStrategy strategy() {
            DefaultFaceletValidationStrategy best = new DefaultFaceletValidationStrategy();
            for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(POINT)) {
                try {
                    Object o = e.createExecutableExtension("class"); //$NON-NLS-1$
                    if (o instanceof DefaultFaceletValidationStrategy
                        && ((DefaultFaceletValidationStrategy) o).getPriority() >= best.getPriority()) {
                        best = (DefaultFaceletValidationStrategy) o;
                    }
                } catch (CoreException ex) {
                    org.eclipse.jst.jsf.common.JSFCommonPlugin.log(ex.getStatus());
                }
            }
            return best;
        }
    }
}
