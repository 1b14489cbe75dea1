/*
 * Turns externalized strings in a page into bundle expressions and declares the bundle in the
 * faces-config file. create walks a group's substitutions and adds one ReplaceEdit per non-ignored
 * entry to a shared MultiTextEdit. Each edit's text comes from createSubstitutionString, which
 * fills the pattern's ${bundle} and ${key} markers. createConfigurationChange finds faces-config
 * through getFacesConfigFile, runs FacesConfigVisitor over its DOM to choose an insert offset, and
 * adds a resource-bundle declaration to the caller's CompositeChange. The visitor's offset and
 * appLevelInsert are set only while the model accepts it, so they must be read after accept
 * returns.
 */
package oracle.eclipse.tools.webtier.jsf.ui.refactoring;

import java.io.IOException;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredModelFactory;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.FacesConfigArtifact;
import oracle.eclipse.tools.webtier.jsf.ui.internal.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.TextFileChange;
import org.eclipse.text.edits.InsertEdit;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.ReplaceEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Replaces externalized strings of a page with expressions built from a
 * substitution pattern, and adds the resource bundle declaration to the
 * faces-config file.
 */
public class NLSSourceModifier
{
	/**
	 * Both markers must occur in the pattern; createSubstitutionString asserts this before
	 * substituting.
	 */
	protected static final String BUNDLE = "${bundle}"; //$NON-NLS-1$
    protected static final String KEY = "${key}"; //$NON-NLS-1$
    /**
     * Resolved against the web component's root folder, not the project root.
     */
    private static final String WEB_XML_FILE = "WEB-INF/web.xml";
    /**
     * Applied to every substitution this modifier formats; it is never changed after construction.
     */
    private String fSubstitutionPattern;

    public NLSSourceModifier(String substitutionPattern) {
        fSubstitutionPattern = substitutionPattern;
    }

    /**
     * @param multTextEdit
     *            the multTextEdit which all of the modifications will be added to
     * @param pageFile
     *            the file that will have modifications performed
     * @param group
     *            the group of strings to change
     * @param modifier
     *            the modifier to convert the file
     */
    public static void create(MultiTextEdit multTextEdit, IFile pageFile,
    		NLSSubstitutionGroup group, NLSSourceModifier modifier) {
        NLSSubstitution[] substitutions= group.getSubstitutions();
        for (int i= 0, length= substitutions.length; i < length; i++){
            NLSSubstitution substitution= substitutions[i];
            // state 1: ignored
            if (substitution.getState() != NLSSubstitution.IGNORED) {
            	// The replacement spans exactly the original string's offset and length in the
            	// page, so surrounding markup is untouched.
            	int offset = substitution.getNLSElement().getPosition().getOffset();
            	int nodeLength = substitution.getNLSElement().getPosition().getLength();

            	ReplaceEdit edit = new ReplaceEdit(offset, nodeLength,
            			modifier.createSubstitutionString(group.getBundleVariable(), substitution.getKey()));

                // Every edit lands in one MultiTextEdit, which rejects children whose regions
                // overlap.
                multTextEdit.addChild(edit);
            }
        }
    }

    /**
     * The bundle marker is replaced first, then the key marker. With the default pattern
     * #{${bundle}['${key}']}, bundle msg and key index_title, the result is #{msg['index_title']}.
     */
    protected String createSubstitutionString(String bundle, String key) {
        Assert.isTrue(fSubstitutionPattern.indexOf(BUNDLE) >= 0);
        Assert.isTrue(fSubstitutionPattern.indexOf(KEY) >= 0);
        
        String result= substituteKey(fSubstitutionPattern, BUNDLE, bundle);
        return substituteKey(result, KEY, key);
    }

    protected String substituteKey(String source, String key, String value) {
        StringBuilder buf= new StringBuilder();
        // Only the first occurrence of the marker is replaced; text before and after it is copied
        // as is.
        int i= source.indexOf(key);
        if (i != -1) {
            buf.append(source.substring(0, i));
            buf.append(value);
            buf.append(source.substring(i+key.length()));
        }
        return buf.toString();
    }
    
    public static void createConfigurationChange(final CompositeChange result, final IProject project, 
    		NLSSubstitutionGroup fSelectedGroup, final String baseName, final String var)
    {
    	// The existence check is repeated here, so a missing or deleted config file yields no
    	// change at all.
    	final IFile facesConfFile = getFacesConfigFile(project);
        if (facesConfFile != null && facesConfFile.exists()){    			        	        		
        	IVisitableDOMModel domModel = null;
        	try {
        		// The model is opened for read only, and the finally block below releases it.
        		domModel = StructuredModelFactory.getVisitableModelForRead(facesConfFile);
        		if (domModel != null){
        			FacesConfigVisitor visitor = new FacesConfigVisitor();
        			// After accept, the visitor holds the insert offset and knows whether an
        			// application element already exists.
        			domModel.accept(visitor); //throws IOException
        			TextFileChange textEdit= new TextFileChange(Messages.NLSSourceModifier_defaultBundleAdd, facesConfFile);
        			MultiTextEdit multiTextEdit= new MultiTextEdit();
        			textEdit.setEdit(multiTextEdit);
        			multiTextEdit.addChild(new InsertEdit(visitor.getOffset(), visitor.getText(baseName, var)));
        			result.add(textEdit);
        		}
        	} catch(CoreException ce){
        		Activator.log(ce);
        		//couldn't access the file;
        	} catch (IOException ioe){
        		Activator.log(ioe);
        		//io trouble
        	}
        	finally{
        		if (domModel != null){
        			try{
        				// An IllegalStateException while releasing the model is swallowed so it
        				// cannot mask the outcome of the change.
        				domModel.dispose();
        			}catch(IllegalStateException e) {
        				// ignored
        			}
        		}
        	}
		}
    	
    }
    
    public static IFile getFacesConfigFile(IProject project) {
		IDependencyModel model;
		IFile webXml;
		IVirtualFile webXmlFile;
		IVirtualFolder rootFolder;
		// The lookup runs project, virtual component, root folder, WEB-INF/web.xml, dependency
		// artifact, faces-config artifact. A null at any link falls through to the final null.
		IVirtualComponent component = ComponentCore.createComponent(project);
		model = DependencyModelManager.getInstance().getModel();
    	if (component != null){
    		rootFolder = component.getRootFolder();
    		if (rootFolder != null){
    			webXmlFile = rootFolder.getFile(WEB_XML_FILE);
    			if (webXmlFile != null){
    				webXml = webXmlFile.getUnderlyingFile();
    				ResourceArtifact webXmlArtifact = model.ensureResourceArtifact(webXml);
    				if ( webXmlArtifact != null){
    					FacesConfigArtifact facesConfigArtifact = FacesConfigArtifact.FACTORY.getInstance(webXmlArtifact);
    					if (facesConfigArtifact != null) {
    						Set<IFile> files = facesConfigArtifact.getFacesConfigFiles();
    						if (files.size() > 0){
    							// Only the first file of the set is used. When there are several
    							// config files, which one is chosen depends on the set's iteration
    							// order.
    							IFile facesConfigFile = files.iterator().next();
    							if (facesConfigFile != null && facesConfigFile.exists()){
    								return facesConfigFile;
    							}
    						}
    					}
    				}				
    			}
    		}
    	}
    	return null;
    }

	/**
	 * Records where a resource-bundle declaration should be inserted while the DOM model is
	 * walked.
	 */
	static class FacesConfigVisitor implements IStructuredXMLModelVisitor {
		/**
		 * Remains zero unless a faces-config or application element is visited.
		 */
		private int offset = 0;
		/**
		 * Set to true when a non-empty application element exists. The bundle is then written
		 * inside it without a new application wrapper.
		 */
		private boolean appLevelInsert = false;

		private static final String RESOURCE_BUNDLE_START = "<resource-bundle>\n";
		private static final String BASE_NAME_START = "\t<base-name>";
		private static final String BASE_NAME_END = "</base-name>\n";
		private static final String VAR_NAME_START = "\t<var>";
		private static final String VAR_NAME_END = "</var>\n";
		private static final String RESOURCE_BUNDLE_END = "</resource-bundle>\n";
		private static final String APPLICATION_START = "<application>\n";
		private static final String APPLICATION_END = "</application>\n";

		/* (non-Javadoc)
		 * @see oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor#visit(org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode)
		 */
		public boolean visit(IDOMNode node) {
			return true;
		}
		
		/**
		 * Without an existing application element, baseName a.msgs and var msg produce a newline,
		 * then tab <application>, tab <resource-bundle>, two tabs <base-name>a.msgs</base-name>,
		 * two tabs <var>msg</var>, tab </resource-bundle>, tab </application>, each ending in a
		 * newline.
		 */
		public String getText(String baseName, String varName){
			StringBuilder buffer = new StringBuilder();
			buffer.append('\n');
			
			if (!appLevelInsert){
				indent(appLevelInsert, buffer);
				buffer.append(APPLICATION_START);
			}
			
			indent(appLevelInsert, buffer);
			buffer.append(RESOURCE_BUNDLE_START);
			
			indent(appLevelInsert, buffer);
			buffer.append(BASE_NAME_START);
			buffer.append(baseName);
			buffer.append(BASE_NAME_END);
			
			indent(appLevelInsert, buffer);
			buffer.append(VAR_NAME_START);
			buffer.append(varName);
			buffer.append(VAR_NAME_END);
			
			indent(appLevelInsert, buffer);
			buffer.append(RESOURCE_BUNDLE_END);	  
			
			// This indent comes before the closing application tag. At application level it
			// instead leaves trailing tabs after the last newline.
			indent(appLevelInsert, buffer);
			
			if (!appLevelInsert){
				buffer.append(APPLICATION_END);
			}
			return buffer.toString();

		}
		
		/**
		 * One tab when a new application element is written at faces-config level, two tabs when
		 * writing inside an existing one.
		 */
		private void indent(boolean appLevel, StringBuilder buffer) {
			if (appLevel){
				indent(2, buffer);
			} else {
				indent(1, buffer);
			}
			
		}

		private void indent(int count, StringBuilder buffer) {
			for (int j = 0; j < count; j++){
				buffer.append('\t');
			}
			return;
		}

		public int getOffset() {
			return this.offset;
		}
		
		/* (non-Javadoc)
		 * @see oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor#visit(org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement)
		 */
		public boolean visit(IDOMElement element) {
			String name = element.getLocalName();
			if (name.equals("faces-config")){
				// The start-end offset is the end of the start tag, so the text goes right after
				// <faces-config ...>.
				offset = element.getStartEndOffset();
				return true;
			} else if (name.equals("application") && !element.isEmptyTag()){
				// A later application element overrides the faces-config offset, and returning
				// false stops descent into its children. An empty <application/> has no inside, so
				// a new application element is written after the faces-config start tag instead.
				offset = element.getStartEndOffset();
				this.appLevelInsert = true;
				// The application element is visited after faces-config, so its offset replaces
				// the earlier one.
				return false; // insert inside the existing application element
			}
			return true;
		}

		/* (non-Javadoc)
		 * @see oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor#visit(org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument)
		 */
		public boolean visit(IDOMDocument document) {
			return true;
		}

		/* (non-Javadoc)
		 * @see oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor#visit(org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr)
		 */
		public boolean visit(IDOMAttr attribute) {
			// Attributes never affect the insert position, so descent stops at them.
			return false;
		}
		
	}
}
