package oracle.eclipse.tools.common.services.appgen.templating;

/**
 * A value a generation template reads, under its context id.
 */
public abstract class AbstractTemplateBean
{
    private String designTimeId;

    /** The name the template refers to the bean by. */
    public abstract String getContextID();

    public String getDisplayName()
    {
        return getContextID();
    }

    /**
     * The id that marks what one generation wrote (templates write it into the generated code so
     * a later generation can find its own parts); null when the generation has none.
     */
    public String getDesignTimeId()
    {
        return this.designTimeId;
    }

    public void setDesignTimeId( final String designTimeId )
    {
        this.designTimeId = designTimeId;
    }
}
