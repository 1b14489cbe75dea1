package oracle.eclipse.tools.webtier.jsp.variables;

/**
 * Holds one object that an anonymous visitor sets and its creator reads afterwards.
 */
public class MutableObjectRef
{
    private Object object;

    public Object getObject()
    {
        return object;
    }

    public void setObject(Object object)
    {
        this.object = object;
    }
}
