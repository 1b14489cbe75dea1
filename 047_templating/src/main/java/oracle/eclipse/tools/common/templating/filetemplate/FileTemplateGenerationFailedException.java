/*
 * Checked exception for any failed file template generation, optionally carrying the underlying
 * cause.
 */
package oracle.eclipse.tools.common.templating.filetemplate;

public class FileTemplateGenerationFailedException extends Exception
{
    private static final long serialVersionUID = 1L;

    public FileTemplateGenerationFailedException( final String message )
    {
        super( message );
    }

    public FileTemplateGenerationFailedException( final String message, final Throwable cause )
    {
        super( message, cause );
    }
}
