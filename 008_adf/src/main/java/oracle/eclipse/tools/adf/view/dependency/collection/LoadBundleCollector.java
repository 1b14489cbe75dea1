/*
 * Shared base for the XPath collectors that read ADF Mobile files, adding handling for loadBundle
 * elements and a test for EL values. For each loadBundle with a basename, collectBundleVariables
 * records a reference from the file's resource artifact to the xliff file the basename points to,
 * and a bundle artifact for its var. Subclasses call it from their document collection and use
 * isELExpression to decide when an attribute value should become an EL reference.
 */
package oracle.eclipse.tools.adf.view.dependency.collection;

import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.view.dependency.artifact.MobileLoadBundleArtifact;
import oracle.eclipse.tools.adf.view.variables.amx.AmxBundleVariable;
import oracle.eclipse.tools.application.common.services.collection.AbstractXpathCollector;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceELParser2;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class LoadBundleCollector extends AbstractXpathCollector {

	protected void collectBundleVariables( IDOMDocument document, IFile file ) {

		// <amx:loadBundle basename="someString" var="someVar" />
		NodeList loadBundleElems = getNodes( document, "//ns:loadBundle" ); //$NON-NLS-1$
		// The resource artifact is ensured before the null check, so it exists even when the query
		// returns nothing.
		ResourceArtifact resourceArtifact = getCollectionContext()
				.ensureResourceArtifact( file );
		if( loadBundleElems == null ) {
			return;
		}

		for( int i = 0, len = loadBundleElems.getLength(); i < len; i++ ) {
			Node node = loadBundleElems.item( i );
			if( !( node instanceof IDOMElement ) ) {
				continue;
			}
			IDOMElement bundleElem = (IDOMElement) node;
			IDOMAttr baseNameAttr = (IDOMAttr) bundleElem
					.getAttributeNode( "basename" ); //$NON-NLS-1$
			IDOMAttr varNameAttr = (IDOMAttr) bundleElem
					.getAttributeNode( "var" ); //$NON-NLS-1$
			// Elements without a basename are skipped entirely, even when they have a var.
			if( baseNameAttr != null ) {
				String baseName = baseNameAttr.getValue();
				ResourceLocation baseNameAttrLoc = getCollectionContext()
						.getLocationOfNode( file, baseNameAttr );
				IFile xliffFile = null;
				DTRTApplicationProjectType projectType = DTRTApplicationProjectType
						.getApplicationProjectType( file.getProject() );
				// In an assembly project the xliff file sits beside this file, so basename
				// res.Strings maps to res/Strings.xlf in the same folder. Elsewhere the lookup
				// helper is asked first, and if it finds nothing the path falls back to
				// src/res/Strings.xlf under the project.
				if( projectType != null && projectType.isAssembly() ) {
					xliffFile = file
							.getParent()
							.getFile(
									new Path(
											baseName.replace( '.', '/' ) + ".xlf" ) ); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					xliffFile = AmxBundleVariable.getXliffFileForBaseName( baseName, file.getProject() );
					
					if( xliffFile == null ){
						xliffFile = file.getProject()
								.getFile(
										"src/" + baseName.replace( '.', '/' ) + ".xlf" ); //$NON-NLS-1$ //$NON-NLS-2$	
					}
					
				}
				// add the referenced xliff file
				getCollectionContext().addReferencedResource(
						resourceArtifact, xliffFile, true, baseNameAttrLoc,
						(byte) 0, getID() );
				// A var attribute turns the bundle into an artifact named by the var and carrying
				// the basename, registered under the subclass ID.
				if( varNameAttr != null ) {
					String varName = varNameAttr.getValue();
					ResourceLocation varNameAttrLoc = getCollectionContext()
							.getLocationOfNode( file, varNameAttr );
					MobileLoadBundleArtifact boundleArtifact = new MobileLoadBundleArtifact(
							varName, baseName, resourceArtifact, varNameAttrLoc, varNameAttrLoc, getID() );
			
					getCollectionContext().addArtifact( boundleArtifact, getID() );
				
				}

			}
		}
	}
	
	/**
	 * Non-String values give false; a String gives true only when the EL parser finds an
	 * expression in it.
	 */
	protected static boolean isELExpression( Object value ){
		if( value != null && (
				!( value instanceof String ) ||
				ValueReferenceELParser2.INSTANCE.getELExpression( (String) value ) == null
		) ) {
			return false;
		}
		return true;
	}
}
