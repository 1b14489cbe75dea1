/*
 * Lists the template names offered for the TemplateName property, taken from the PyDev template
 * store. It keeps only enabled templates in the Python modules context and drops names starting
 * with "Module:" or "<Empty>". The WebLogic Server runtime of the operation's project decides
 * whether compact-domain or basic-domain templates are shown.
 */
package oracle.eclipse.tools.weblogic.scripting.internal.operation;

import java.io.File;
import java.util.Set;

import oracle.eclipse.tools.weblogic.WebLogicServerVersion;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;

import org.eclipse.jface.text.templates.persistence.TemplatePersistenceData;
import org.eclipse.jface.text.templates.persistence.TemplateStore;
import org.eclipse.sapphire.PossibleValuesService;
import org.python.pydev.editor.templates.TemplateHelper;

public class TemplateNamesValueProvider extends PossibleValuesService {

	@Override
	protected void compute(Set<String> values) {
		final TemplateStore templateStore = TemplateHelper.getTemplateStore();
		// Without a template store, no values are added and the list stays empty.
		if(templateStore != null) {
    		ICreateWLSTFileOp op = context().find(ICreateWLSTFileOp.class);
    		boolean isCompactDomainSupported = false;
    		// With no project or no runtime path, compact domains count as unsupported.
    		if(op.getProject() != null && op.getProject().content() != null) {
    			File wlsPath = WlsRuntimeUtil.getWlsRuntimePath(op.getProject().content());	        		
        		
        		if(wlsPath != null) {
        			WebLogicServerVersion wlsVer = WebLogicServerVersion.detect(wlsPath);
        			// Compact domains count as supported for version 12.1.2 and later.
        			if(wlsVer.compareTo(WebLogicServerVersion.VERSION_12_1_2) >= 0) isCompactDomainSupported = true;
        		}
    		}    		
    		
    		// False leaves out templates the user has deleted.
    		final TemplatePersistenceData[] templateData = templateStore.getTemplateData( false );
    		for( final TemplatePersistenceData data : templateData) 
    		{   	    		
	    		if("org.python.pydev.editor.templates.python.modules".equals(data.getTemplate().getContextTypeId())) {
	                final String name = data.getTemplate().getName();    	               
	                if(!name.startsWith("Module:") && !name.startsWith("<Empty>")) {
	                	final String id = data.getId();
	                	// When supported, ids starting with createCompactDomain are kept and ids
	                	// starting with newBasicDomain are dropped; when unsupported, the reverse
	                	// happens. A null id passes both checks.
	                	if(isCompactDomainSupported || id == null || !id.startsWith("createCompactDomain")) {
	                		//Skip basic domain templates if using compact domain is supported.
	                		if(!isCompactDomainSupported || id == null || !id.startsWith("newBasicDomain")) {
	                			// Duplicate names collapse because values is a Set.
	                			values.add(name);
	                		}
	                	}    	                	
	                }
	    		}
    		}
		}
	}

}
