/*
 * Declares a merged-model node: whether it is external or runtime-included, its resource location
 * (optionally narrowed to a line and character offset), and its base source file.
 */
package oracle.eclipse.tools.application.common.services.include.model;

import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

import org.eclipse.core.resources.IFile;

public interface IMergedModelNode {
	
	
	boolean isExternal();
	
	boolean isRuntimeIncluded();
	
	ResourceLocation getResourceLocation();
	
	ResourceLocation getResourceLocation(int lineNo);
	
	ResourceLocation getResourceLocation(int lineNo, int charOffset);
	
	IFile getBaseSourceFile();
	
	ResourceLocation getLocationInBaseSourceFile();
}
