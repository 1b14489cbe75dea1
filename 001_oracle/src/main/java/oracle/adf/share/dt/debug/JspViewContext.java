/*
 * Gives the tag name for a component, which is simply its component class, and looks up namespace
 * prefixes in a map that starts empty and is never filled here.
 */
package oracle.adf.share.dt.debug;

import java.util.HashMap;

import oracle.ide.Context;

public class JspViewContext
{
    JspViewContext(Context ideContext) 
    {
    }
    
    public String getTag(ComponentInfo component) 
    {
        String compClass = component.getComponentClass();

        return compClass;
    }


    public String getPrefix(String namespace) 
    {
        String prefix = _prefixMap.get(namespace);
        return prefix;
    }


    private final HashMap<String, String> _prefixMap  = new HashMap<>();

}
