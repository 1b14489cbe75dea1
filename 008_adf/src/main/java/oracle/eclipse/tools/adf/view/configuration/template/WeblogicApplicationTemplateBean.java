package oracle.eclipse.tools.adf.view.configuration.template;

import oracle.eclipse.tools.adf.view.configuration.WeblogicApplicationConfiguration.WeblogicApplicationConfigType;
import oracle.eclipse.tools.common.templating.filetemplate.FileTemplateBeanAdapter;

import org.eclipse.jface.text.templates.TemplateVariable;

/**
 * A Java bean type which is passed to the velocity engine for templating.
 * This bean centralizes the logic of data selection for the template, which
 * allows for a much more Java like language to be used for this task rather then
 * the templating language alone.
 * Note: The bean initialization is done at the time the bean is passed.
 */
@SuppressWarnings("nls")
public class WeblogicApplicationTemplateBean extends FileTemplateBeanAdapter {

	/**
	 * Must be non-null; every method dereferences it without a check.
	 */
	private VelocityTemplateContext context;

    public WeblogicApplicationTemplateBean(VelocityTemplateContext context) {
        this.context = context;
    }

    public String getPrefix() {
        // Throws NullPointerException if the context defines no "prefix" variable.
        TemplateVariable variable = context.getTemplateVariable("prefix");
        return variable.getDefaultValue();
    }
    
    public boolean isADFDomainLibraryRef() {
        // True only when the current context type id equals this config type's id; the constant is
        // the receiver, so a null context id yields false.
        return WeblogicApplicationConfigType.ADF_DOMAIN_LIBRARY_REF.getId().equals(context.getContextType().getId());
    }
    
    public boolean isJspNextLibraryRef() {        
        return WeblogicApplicationConfigType.JSP_NEXT_LIBRARY_REF.getId().equals(context.getContextType().getId());
    }  
    
    public boolean isXmlParserFactory() {        
        return WeblogicApplicationConfigType.XML_PARSER_FACTORY.getId().equals(context.getContextType().getId());
    }    
    
    /**
     * The property name "saxParserFactory" differs from the constant name XML_SAX_PARSER_FACTORY;
     * templates reference the property name.
     */
    public boolean isSaxParserFactory() {        
        return WeblogicApplicationConfigType.XML_SAX_PARSER_FACTORY.getId().equals(context.getContextType().getId());
    }   
    
    public boolean isDocumentBuilderFactory() {        
        return WeblogicApplicationConfigType.XML_DOCUMENT_BUILDER_FACTORY.getId().equals(context.getContextType().getId());
    }     
    
    public boolean isTransformerFactory() {        
        // The constant is spelled XML_TRANFORMER_FACTORY and must be used as written here.
        return WeblogicApplicationConfigType.XML_TRANFORMER_FACTORY.getId().equals(context.getContextType().getId());
    }      

    public boolean isJXSAXParserFactory() {        
        return WeblogicApplicationConfigType.JX_SAXPARSER_FACTORY.getId().equals(context.getContextType().getId());
    }  
    
    public boolean isADFApplicationLifecycleListener() {        
        return WeblogicApplicationConfigType.ADF_APPLICATION_LIFECYCLE_LISTENER.getId().equals(context.getContextType().getId());
    }     
    
    public boolean isWLLifecycleListener() {        
        return WeblogicApplicationConfigType.WL_LIFECYCLE_LISTENER.getId().equals(context.getContextType().getId());
    }      
}
