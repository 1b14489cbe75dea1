package oracle.eclipse.tools.application.common.services.documentservices;

/**
 * Prefix and suffix delimit a script region in document text, e.g. "${" and "}".
 */
public interface IDocumentScriptingHandler
{
    /**
     * @return the script prefix; must not be null;
     */
    public String getScriptPrefix(); 

    /**
     * @return the script suffix; must not be null;
     */
    public String getScriptSuffix();    
}
