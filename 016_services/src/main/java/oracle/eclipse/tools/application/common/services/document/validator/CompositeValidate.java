/*
 * Runs every listed validator in list order against the same file, document and reporter, and
 * returns true if any of them reported a problem. Each validator runs inside SafeRunner, so an
 * exception is logged and the remaining validators still run.
 */
package oracle.eclipse.tools.application.common.services.document.validator;

import java.util.List;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.common.services.catalogue.message.CataloguedMessage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.SafeRunner;
import org.w3c.dom.Document;

public class CompositeValidate implements Validate {

    private List<Validate> _validators;

    public CompositeValidate(List<Validate> validators) {
        _validators = validators;
    }

    public boolean validate(final IFile targetFile, final Document document, final List<CataloguedMessage> reporter) {
        // A one-element array lets the anonymous runnable update the flag, since it can capture
        // only final locals.
        final boolean[] foundProblems = new boolean[1];
        foundProblems[0] = false;
        for (final Validate validator : _validators) {
            SafeRunner.run(new ISafeRunnable() {

                public void run() throws Exception {
                    // OR-assignment keeps the flag true once any validator reports a problem. A
                    // validator that throws leaves the flag unchanged, though messages it added
                    // before throwing stay in the reporter.
                    foundProblems[0] |= validator.validate(targetFile, document, reporter);
                }

                public void handleException(Throwable exception) {
                    Activator.log("Validating file: " + targetFile.toString(), exception);
                }
            });
        }
        return foundProblems[0];
    }
}
