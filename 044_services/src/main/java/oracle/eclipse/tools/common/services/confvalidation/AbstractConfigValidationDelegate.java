package oracle.eclipse.tools.common.services.confvalidation;

import java.util.List;

import oracle.eclipse.tools.common.services.catalogue.message.CataloguedMessage;

import org.eclipse.wst.validation.internal.core.ValidationException;

/**
 * Validates one kind of configuration file; reports catalogued problems.
 */
public abstract class AbstractConfigValidationDelegate
{
    /** True when this delegate validates the context's resource; by default for files. */
    public boolean isEnabled( final ValidationContext context )
    {
        return context.getResource().getType() == org.eclipse.core.resources.IResource.FILE;
    }

    public abstract List<CataloguedMessage> validate( ValidationContext context ) throws ValidationException;
}
