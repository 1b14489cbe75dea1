/*
 * Offers hyperlinks from artifact references in structured HTML and XML source editors. Each
 * nested detector checks the viewer's content target ids and needs a non-null region. On a match
 * it calls the shared doDetectHyperlinks. That method finds the editor's workspace file, gets its
 * resource artifact from the dependency model, and asks HyperlinkUtil for links at the region's
 * offset. The structured model is taken for read and released in a finally block, so it is given
 * back on every exit path.
 */
package oracle.eclipse.tools.common.services.ui.dependency.artifact.internal;

import java.util.Collection;

import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactController;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactControllerFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.ui.hyperlink.HyperlinkUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.hyperlink.AbstractHyperlinkDetector;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

public abstract class ArtifactReferenceHyperlinkDetector extends AbstractHyperlinkDetector 
{	
	private static final String HTML_TARGET_ID = "org.eclipse.wst.html.core.htmlsource";
	private static final String XML_TARGET_ID = "org.eclipse.core.runtime.xml";
	
	public static class HTMLDetector extends ArtifactReferenceHyperlinkDetector
	{
		@Override
		public IHyperlink[] detectHyperlinks(ITextViewer textViewer, IRegion region, boolean canShowMultipleHyperlinks) 
		{
			Collection<? extends String> targetIds = HyperlinkUtil.getTargetIds(textViewer);
			
			// XML targets are excluded here, so an editor that carries both ids is handled only by
			// XMLDetector and not by both detectors.
			return targetIds.contains(HTML_TARGET_ID) && !targetIds.contains(XML_TARGET_ID) && region != null 
					? doDetectHyperlinks(textViewer, region, canShowMultipleHyperlinks) : null;			
		}
	}
	
	public static class XMLDetector extends ArtifactReferenceHyperlinkDetector
	{
		@Override
		public IHyperlink[] detectHyperlinks(ITextViewer textViewer, IRegion region, boolean canShowMultipleHyperlinks) 
		{
			Collection<? extends String> targetIds = HyperlinkUtil.getTargetIds(textViewer);
			
			return targetIds.contains(XML_TARGET_ID) && region != null 
					? doDetectHyperlinks(textViewer, region, canShowMultipleHyperlinks) : null;			
		}
	}

	/**
	 * Returns null when there is no model manager, no existing structured model for the document,
	 * or no existing workspace file. Only an already loaded model is read here; none is created.
	 */
	protected IHyperlink[] doDetectHyperlinks(ITextViewer textViewer, IRegion region, boolean canShowMultipleHyperlinks) 
	{
		IStructuredModel structuredModel = null;
		try
		{
			ArtifactController controller = ArtifactControllerFactory.getController();
			
			IModelManager mgr = StructuredModelManager.getModelManager();
		    if (mgr == null)
		    {
		        return null;
		    }
		    
		    structuredModel = mgr.getExistingModelForRead(textViewer.getDocument());
		    if (structuredModel == null)
		    {
		        return null;
		    }
		    
			IFile baseFile = getBaseFile(structuredModel);
			if (baseFile == null) 
			{
				return null;
			}
			
			// Computed while the model is still held, then passed through to HyperlinkUtil with
			// the region offset and the controller.
			boolean hasCompatibleHyperlinks = HyperlinkUtil.hasCompatibleHyperlinks(this, textViewer, region, canShowMultipleHyperlinks);
			
	        ResourceArtifact baseArtifact = DependencyModelManager.getInstance().getModel().ensureResourceArtifact(baseFile);	        
	        return HyperlinkUtil.getLinksFromArtifact(baseFile, baseArtifact, region.getOffset(), structuredModel, null, controller, hasCompatibleHyperlinks);
		} 
		finally
		{
			// Release only when a model was obtained, because each getExistingModelForRead must be
			// balanced by a releaseFromRead.
			if (structuredModel != null)
			{
				structuredModel.releaseFromRead();
			}
		}
	}
	
	private IFile getBaseFile(IStructuredModel structuredModel) 
	{
		String modelBaseLocation = structuredModel.getBaseLocation();

		IPath path = new Path(modelBaseLocation);
		// A workspace-root getFile needs at least a project segment and a file segment. A path
		// like "/proj" is skipped, while "/proj/web/index.html" is resolved.
		if (path.segmentCount() > 1) 
		{
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			// The path may name a location where no file exists, and then no links are offered.
			if (file.exists()) 
			{
				return file;
			}
		}
		
		return null;
	}
}
