/*
 * Wraps the view handler chain so that every view declaration language it hands out is put inside
 * a forwarding wrapper. Requests for a language go through the parent handler via the base
 * wrapper. The result is returned inside WrappingViewDeclarationLanguage, whose overridden methods
 * each pass their arguments straight to the wrapped language. The parent is fixed at construction
 * and is shared by all calls.
 */
package oracle.eclipse.tools.debug;

import java.beans.BeanInfo;
import java.io.IOException;
import java.util.List;

import javax.faces.application.Resource;
import javax.faces.application.ViewHandler;
import javax.faces.application.ViewHandlerWrapper;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.view.AttachedObjectHandler;
import javax.faces.view.StateManagementStrategy;
import javax.faces.view.ViewDeclarationLanguage;
import javax.faces.view.ViewMetadata;

public class OepeViewHandler
	extends ViewHandlerWrapper
{
	private ViewHandler parent;

	/**
	 * The parent is the next handler in the chain; getWrapped returns it, so every ViewHandler
	 * method not overridden here reaches it through ViewHandlerWrapper.
	 */
	public OepeViewHandler(ViewHandler parent)
	{
		this.parent = parent;
	}

	@Override
	public ViewDeclarationLanguage getViewDeclarationLanguage(FacesContext context, String viewId)
	{
		// The base wrapper delegates to getWrapped(), so the language comes from the parent; each
		// call builds a new wrapper around it.
		ViewDeclarationLanguage vdl = super.getViewDeclarationLanguage(context, viewId);
		return new WrappingViewDeclarationLanguage(vdl);
	}

	@Override
	public ViewHandler getWrapped()
	{
		return parent;
	}

	/**
	 * Each overridden method forwards to vdl with the same arguments and returns its result
	 * unchanged; ViewDeclarationLanguage methods not overridden here keep the base class behaviour
	 * instead of reaching vdl.
	 */
	public static class WrappingViewDeclarationLanguage
		extends ViewDeclarationLanguage
	{
		private ViewDeclarationLanguage vdl;

		public WrappingViewDeclarationLanguage(ViewDeclarationLanguage _vdl)
		{
			vdl = _vdl;
		}

		@Override
		public BeanInfo getComponentMetadata(FacesContext facesContext, Resource componentResource)
		{
			return vdl.getComponentMetadata(facesContext, componentResource);
		}

		@Override
		public ViewMetadata getViewMetadata(FacesContext context, String viewId)
		{
			return vdl.getViewMetadata(context, viewId);
		}

		@Override
		public Resource getScriptComponentResource(FacesContext facesContext, Resource componentResource)
		{
			return vdl.getScriptComponentResource(facesContext, componentResource);
		}

		@Override
		public UIViewRoot createView(FacesContext context, String viewId)
		{
			return vdl.createView(context, viewId);
		}

		@Override
		public UIViewRoot restoreView(FacesContext context, String viewId)
		{
			return vdl.restoreView(context, viewId);
		}

		@Override
		public void buildView(FacesContext context, UIViewRoot view) throws IOException
		{
			// IOExceptions from the wrapped language pass through unchanged, here and in
			// renderView.
			vdl.buildView(context, view);
		}

		@Override
		public void renderView(FacesContext context, UIViewRoot view) throws IOException
		{
			vdl.renderView(context, view);
		}

		@Override
		public StateManagementStrategy getStateManagementStrategy(FacesContext context, String viewId)
		{
			return vdl.getStateManagementStrategy(context, viewId);
		}

		@Override
		public void retargetAttachedObjects(FacesContext context, UIComponent topLevelComponent,
				List<AttachedObjectHandler> handlers)
		{
			vdl.retargetAttachedObjects(context, topLevelComponent, handlers);
		}

		@Override
		public void retargetMethodExpressions(FacesContext context, UIComponent topLevelComponent)
		{
			vdl.retargetMethodExpressions(context, topLevelComponent);
		}
	}
}
