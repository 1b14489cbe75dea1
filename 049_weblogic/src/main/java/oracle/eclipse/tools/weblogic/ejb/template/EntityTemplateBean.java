package oracle.eclipse.tools.weblogic.ejb.template;

/**
 * The template values of a new entity bean: its primary key field and class, and whether keys
 * are generated.
 */
public class EntityTemplateBean extends EJBProjectTemplateBean
{
    private String primaryKeyFieldName;
    private String primaryKeyClass;
    private boolean automaticKeyGeneration;

    public String getPrimaryKeyFieldName()
    {
        return this.primaryKeyFieldName;
    }

    public void setPrimaryKeyFieldName( final String name )
    {
        this.primaryKeyFieldName = name;
    }

    public String getPrimaryKeyClass()
    {
        return this.primaryKeyClass;
    }

    public void setPrimaryKeyClass( final String cls )
    {
        this.primaryKeyClass = cls;
    }

    public boolean isAutomaticKeyGeneration()
    {
        return this.automaticKeyGeneration;
    }

    public void setAutomaticKeyGeneration( final boolean automatic )
    {
        this.automaticKeyGeneration = automatic;
    }
}
