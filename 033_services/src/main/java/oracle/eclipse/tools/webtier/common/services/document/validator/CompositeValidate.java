/*
 * Runs each listed validator on the same file, document and reporter list inside SafeRunner, so
 * one that throws does not stop the rest, and returns true if any returned true; an empty list
 * yields false.
 */
package oracle.eclipse.tools.webtier.common.services.document.validator;

import java.util.List;

import oracle.eclipse.tools.common.services.catalogue.message.CataloguedMessage;
import oracle.eclipse.tools.webtier.common.services.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.SafeRunner;
import org.w3c.dom.Document;

/**
 * This aggregates many validators.
 * 
 */
public class CompositeValidate implements Validate
{
    /**
     * @param validators
     */
    public CompositeValidate(List<Validate> validators)
    {
        super();
        _validators = validators;
    }

    /**
     * @see oracle.eclipse.tools.webtier.common.services.document.validator.Validate#validate(org.eclipse.core.resources.IFile, org.w3c.dom.Document, java.util.List)
     */
    public boolean validate(final IFile targetFile, final Document document,
            final List<CataloguedMessage> reporter)
    {
        // The flag is held in a one-element array because the anonymous runnable can only capture
        // effectively final locals.
        final boolean[] foundProblems = new boolean[1];
        foundProblems[0] = false;
        for (final Validate validator : _validators)
        {
            SafeRunner.run(new ISafeRunnable()
            {
                public void run() throws Exception
                {
                    // The |= operator always calls validate, so later validators still run and
                    // report after one has found problems.
                    foundProblems[0] |= validator.validate(targetFile, document, reporter);
                }

                // A throwing validator is only logged, and its result is not counted.
                public void handleException(Throwable exception)
                {
                    Activator.log("Validating file: "+targetFile.toString(), exception);
                }
            });
        }
        return foundProblems[0];
    }

    private List<Validate> _validators;
}
