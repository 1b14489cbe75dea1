package oracle.eclipse.tools.common.services.appgen.templating;

/**
 * A value a generation template reads, under its context id.
 */
public abstract class AbstractTemplateBean
{
    /** The name the template refers to the bean by. */
    public abstract String getContextID();

    public String getDisplayName()
    {
        return getContextID();
    }
}
