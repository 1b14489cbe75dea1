package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.NamespaceUtils;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * 
 * Command helper for creating bindings to data control objects
 * 
 *
 */
class BindHelper implements BindCommand.IBindCommandHelper {

	/*
	 * (non-Javadoc) 
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand.IBindCommandHelper#dispose()
	 */
	public void dispose() { }
	
	/*
	 * (non-Javadoc) 
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand.IBindCommandHelper#assertExecution(oracle.eclipse.tools.adf.dtrt.facade.command.bind.BindCommand)
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand#getWidget()
	 */
	public void assertExecution(BindCommand command) throws Exception {
		// The widget is checked before the node, so a widget that is not a WidgetImpl fails with
		// the data control message even when it also has no node to bind.
		IInternalWidget widget = command.getWidget();

		// make sure we are dealing with a data control object
		DTRTUtil.assertTrue(widget instanceof WidgetImpl, Messages.mustBeDataControlObject);
		// verify the node to be bound is not null
		DTRTUtil.assertTrue(widget.getNodeToBind() != null, Messages.mustNotBeNullNode);
	}

	/*
	 * (non-Javadoc) 
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand.IBindCommandHelper#assertUndo(oracle.eclipse.tools.adf.dtrt.facade.command.bind.BindCommand)
	 */
	public boolean assertUndo(BindCommand command) throws Exception {
		// Binding to an existing node keeps no undo state of its own in this helper, so undo is
		// always allowed.
		return true;
	}

	/*
	 * (non-Javadoc) 
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand.IBindCommandHelper#assertRedo(oracle.eclipse.tools.adf.dtrt.facade.command.bind.BindCommand)
	 */
	public boolean assertRedo(BindCommand command) throws Exception {
		// Redo is always allowed for the same reason as undo.
		return true;
	}

	/*
	 * (non-Javadoc) 
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand.IBindCommandHelper#afterUndo(oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void afterUndo(BindCommand command, IProgressMonitor monitor) throws Exception {
	}

	/*
	 * (non-Javadoc) 
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand.IBindCommandHelper#afterRedo(oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void afterRedo(BindCommand command, IProgressMonitor monitor) throws Exception {
	}

	/**
	 * Return node to be bound or <code>null</code>
	 * 
	 * @param command - bind command
	 * 
	 * @return node to bind
	 */
	private Node getNodeToBind(BindCommand command) {
		// A command without a widget yields null instead of throwing, so getBoundDocument can be
		// called before assertExecution has run.
		IInternalWidget widget = command.getWidget();
		return widget != null ? widget.getNodeToBind() : null;
	}

	/*
	 * (non-Javadoc) 
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand.IBindCommandHelper#getBoundDocument(oracle.eclipse.tools.adf.dtrt.facade.command.bind.BindCommand)
	 */
	public Document getBoundDocument(BindCommand command) {
		Node nodeToBind = getNodeToBind(command);
		return nodeToBind != null ? nodeToBind.getOwnerDocument() : null;
	}

	/*
	 * (non-Javadoc) 
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand.IBindCommandHelper#prepareBind(oracle.eclipse.tools.adf.dtrt.facade.command.bind.BindCommand,
	 *      oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition.IBoundSource)
	 */
	@SuppressWarnings("unchecked")
	public Object prepareBind(BindCommand command, IPageDefinition.IBoundSource boundSource) throws Exception {
		// get the DT widget/user input and the options mapper
		return command.getWidgetAndOptionsMapper();
	}

	/*
	 * (non-Javadoc) 
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand.IBindCommandHelper#bind(oracle.eclipse.tools.adf.dtrt.facade.command.bind.BindCommand,
	 *      org.eclipse.core.resources.IProject, java.lang.Object,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	@SuppressWarnings("unchecked")
	public boolean bind(BindCommand command, IProject project, Object preparedObject, IProgressMonitor monitor) throws Exception {
		// The prepared object must be the pair returned by prepareBind; any other type fails here
		// with a ClassCastException.
		Pair<Widget<PatternOptions>, IOptionsMapper> data = (Pair<Widget<PatternOptions>, IOptionsMapper>) preparedObject;
		return bind(command, project, data.getFirst(), data.getSecond());
	}

	/**
	 * This method creates the bind for specified {@link Widget} and {@link IOptionsMapper}
	 * 
	 * @param project - project context
	 * @param widget - the DT widget that carries the data
	 * @param optionsMapper - the mapper holding user configuration
	 * @return <code>true</code> if succesfull, <code>false</code>
	 *         otherwise
	 * @throws Exception -
	 *             in case of any error
	 */
	private boolean bind(BindCommand command, IProject project, Widget<PatternOptions> widget, IOptionsMapper optionsMapper) throws Exception {
		if (widget != null) {
			// assertExecution has already required a non-null node to bind, so the node is used
			// below without a check.
			Node nodeToBind = getNodeToBind(command);
			// create parameter
			BinderParams<PatternOptions> params = widget.createBaseBinderParams(nodeToBind.getParentNode(), nodeToBind);

			// A null mapper leaves the widget's base options in place and skips post-processing
			// after the bind.
			if (optionsMapper != null) {
				// get the options for the pattern
				Object actualOptions = optionsMapper.getPatternOptions();
				// Options of any other type are ignored without an error, and the base params keep
				// their defaults.
				if (actualOptions instanceof PatternOptions) {
					// set the pattern options
					params.setOptions((PatternOptions) actualOptions);
				}
			}
			
			// calculate undo change region
			int[] rangeForUndo = command.computeRegion(nodeToBind);
			
			// do the bind
			if (BinderResult.OK.equals(widget.bind(params))) {
				// Post-processing runs only after an OK bind, so a failed bind leaves the mapper's
				// changes unapplied.
				if (optionsMapper != null) {
					optionsMapper.postProcess(nodeToBind);
				}
				
				// ensure all namespaces exist in this document after the bind
				NamespaceUtils.ensureNamespacesSet(project, nodeToBind.getOwnerDocument(), nodeToBind, false);
				
				// Formatting comes after the namespace step and before the redo region is
				// computed, so the redo region covers the formatted text.
				formatNode(command, nodeToBind);
				
				// set undo change region
				command.setUndoChangeRegion(rangeForUndo);
				// set redo change region
				command.setExecuteChangeRegion(command.computeRegion(nodeToBind));
				
				// The undo region was computed before the bind, so it covers the node's old
				// extent, and the redo region covers its new one.
				return true;
			}
		}
		// A null widget or any bind result other than OK returns false, and no change regions are
		// set.
		return false;
	}

	/**
	 * Format a {@link Node}
	 * 
	 * @param node - the {@link Node} to format
	 */
	private void formatNode(BindCommand command, Node node) {
		// With a null node, the leading text cleanup is skipped, but the command is still asked to
		// format the null node.
		if (node != null) {
			// remove leading text children of the node so it is formatted properly
			for (Node child = node.getFirstChild(); child != null && (child.getNodeType() == Node.TEXT_NODE); child = node.getFirstChild()) {
				// The loop reads the first child again after each removal, so it removes every
				// leading text node and stops at the first child that is not text.
				node.removeChild(child);
			}
		}

		command.formatNode(node);
	}
}
