package oracle.eclipse.tools.jaxrs.ui.jdt;

import org.eclipse.jst.common.project.facet.core.libprov.user.KeyClassesValidator;

/**
 * Checks that the user libraries chosen for the JAX-RS runtime hold the key Jersey classes.
 */
public class JaxrsKeyClassesValidator extends KeyClassesValidator
{
}
