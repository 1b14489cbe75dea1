package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IManagedBean;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.WebApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.TaskFlowWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.WidgetType;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEExecutableContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.NamespaceUtils;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.common.util.StringUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 
 * Command helper for creating new bindings
 * 
 *
 */
class CreateBindingHelper implements BindCommand.IBindCommandHelper {
	/**
	 * Keeps the managed bean's task flow binding or link in step with undo and redo. When the bean
	 * was created by this command, it also removes the bean on undo and re-creates it on redo.
	 */
	private static class ManagedBeanManagerExecutor {
		private IWebPageContext context;
		private IManagedBean managedBean;
		private boolean created;
		private Variable.SCOPE managedBeanScope;
		private String managedBeanName;
		private String managedBeanClassName;
		private IPath managedBeanJavaFilePath;
		private String taskFlowName;
		private String bindName;
		private String linkName;
		/**
		 * The created flag should be true only when the command added the managed bean itself.
		 * Undo then deletes the bean, and redo adds it again.
		 */
		public ManagedBeanManagerExecutor(IWebPageContext context,
											IManagedBean managedBean,
											boolean created) {
			super();
			this.context = context;
			this.managedBean = managedBean;
			this.created = created;
		}

		public void dispose() {
			context = null;
			managedBean = null;
		}

		private IWebPageContext.IManagedBeanManager getManagedBeanManager() {
			return this.context.getManagedBeanManager();
		}
		
		public void execute(String taskFlowName,
							String bindName,
							String linkName,							
							IProgressMonitor monitor) throws Exception {
			this.taskFlowName = taskFlowName;
			this.bindName = bindName;
			this.linkName = linkName;
			// sanity check
			assert(linkName == null) ? bindName != null : bindName == null : bindName + " - " + linkName;
			doBind(this.managedBean, bindName, linkName, taskFlowName, monitor);
		}
		
		public void undo(IProgressMonitor monitor) throws Exception {
			if (this.linkName == null) {
				// The manager returns the name and task flow it unbound. The asserts check that
				// they match the values recorded by execute.
				Pair<String, String> nameTaskFlowPair = getManagedBeanManager().unbindFromTaskFlow(this.managedBean, monitor);
				assert (nameTaskFlowPair != null);
				assert this.bindName.equals(nameTaskFlowPair.getFirst()) : this.bindName + " - " + nameTaskFlowPair.getFirst();
				assert this.taskFlowName.equals(nameTaskFlowPair.getSecond()) : this.taskFlowName + " - " + nameTaskFlowPair.getSecond();
			} else {
				Pair<String, String> nameTaskFlowPair = getManagedBeanManager().removeLink(this.managedBean);
				assert (nameTaskFlowPair != null);				
				assert this.linkName.equals(nameTaskFlowPair.getFirst()) : this.linkName + " - " + nameTaskFlowPair.getFirst();
				assert this.taskFlowName.equals(nameTaskFlowPair.getSecond()) : this.taskFlowName + " - " + nameTaskFlowPair.getSecond();				
			}
			// Only a bean created through a binding, never a link, is removed. Its scope, label,
			// class and Java file path are saved first so that redo can rebuild it.
			if (this.created) {
				assert (this.linkName == null);
				this.managedBeanScope = this.managedBean.getScope();
				this.managedBeanName = DTRTUtil.getLabel(this.managedBean);
				this.managedBeanClassName = this.managedBean.getClassName();
				this.managedBeanJavaFilePath = this.managedBean.getJavaFilePath();
				getManagedBeanManager().removeManagedBean(this.managedBean, monitor);
				// The reference is cleared because the removed bean is stale, and redo replaces it
				// with the newly added one.
				this.managedBean = null;
			}
		}

		public void redo(IProgressMonitor monitor) throws Exception {
			if (this.created) {
				assert (this.linkName == null);				
				// The new bean is a different object from the removed one, so this field must be
				// updated before doBind runs.
				this.managedBean = getManagedBeanManager().addTaskFlowManagedBean(this.managedBeanScope, 
							this.managedBeanName, 
							this.managedBeanClassName, 
							this.managedBeanJavaFilePath,
							monitor);
				if (this.managedBean == null) {
					throw new IllegalStateException("managedBean cannot be null");
				}
			}
			doBind(this.managedBean, this.bindName, this.linkName, this.taskFlowName, monitor);			
		}

		private void doBind(IManagedBean managedBean, String bindName, String linkName, String taskFlowName, IProgressMonitor monitor) throws Exception {
			if (linkName == null) {
				getManagedBeanManager().bindToTaskFlow(managedBean, bindName, taskFlowName, monitor);
			} else {
				// A link is added without a progress monitor, unlike a task flow binding.
				getManagedBeanManager().addLink(managedBean, linkName, taskFlowName);				
			}
		}
	}
	
	/**
	 * This shared empty runnable marks undo and redo as no-ops. assertUndo and assertRedo compare
	 * against it by identity, so a new instance would not be recognised.
	 */
	private Runnable noOpRunnable;
	/**
	 * This is set only when a dynamic region or dynamic region link was bound. Otherwise afterUndo
	 * and afterRedo do nothing.
	 */
	private ManagedBeanManagerExecutor managedBeanManagerExecutor;
	
	/*
	 * (non-Javadoc) 
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand.IBindCommandHelper#dispose()
	 */
	public void dispose() {
		if (this.managedBeanManagerExecutor != null) {
			this.managedBeanManagerExecutor.dispose();
			this.managedBeanManagerExecutor = null;
		}
		this.noOpRunnable = null;
	}

	/**
	 * Return bind position or <code>null</code>
	 * 
	 * @param command - bind command
	 * 
	 * @return bind position or <code>null</code>
	 */
	private IViewPageContext.IBindPosition getBindPosition(BindCommand command) {
		IInternalWidget widget = command.getWidget();
		return (widget != null) ? widget.getBindPosition() : null;
	}

	/**
	 * verify parameter for final steps execution
	 * 
	 * @param command - bind command
	 * 
	 * @throws Exception
	 *             contains the reason if fails
	 * 
	 * @see BindCommand#getWidget()
	 */
	public void assertExecution(BindCommand command) throws Exception {
		IViewPageContext.IBindPosition bindPosition = getBindPosition(command);
		
		// verify the bind position is non-null
		DTRTUtil.assertTrue(bindPosition != null, Messages.mustBeNonNullPosition);
		// verify the bind position parent is non-null
		DTRTUtil.assertTrue(bindPosition.getParentNode() != null, Messages.mustBeNonNullParent);
	}

	/*
	 * (non-Javadoc) 
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand.IBindCommandHelper#assertUndo(oracle.eclipse.tools.adf.dtrt.facade.command.bind.BindCommand)
	 */
	public boolean assertUndo(BindCommand command) throws Exception {
				// Undo is refused only when this helper installed its own no-op runnable. Any
				// other runnable, including null, allows it.
				if (command.getUndoRunnable() != this.noOpRunnable) {
				return true;
				}
		return false;
	}

	/*
	 * (non-Javadoc) 
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand.IBindCommandHelper#assertRedo(oracle.eclipse.tools.adf.dtrt.facade.command.bind.BindCommand)
	 */
	public boolean assertRedo(BindCommand command) throws Exception {
		// Redo follows the same identity rule as undo.
		if (command.getRedoRunnable() != this.noOpRunnable) {
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc) 
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand.IBindCommandHelper#getBoundDocument(oracle.eclipse.tools.adf.dtrt.facade.command.bind.BindCommand)
	 */
	public Document getBoundDocument(BindCommand command) {
		IViewPageContext.IBindPosition bindPosition = getBindPosition(command);
		return (bindPosition != null) && 
				bindPosition.getParentNode() != null ? 
					bindPosition.getParentNode().getOwnerDocument() : 
						null;
	}

	/*
	 * (non-Javadoc) 
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand.IBindCommandHelper#prepareBind(oracle.eclipse.tools.adf.dtrt.facade.command.bind.BindCommand,
	 *      oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition.IBoundSource)
	 */
	@SuppressWarnings("unchecked")
	public Object prepareBind(BindCommand command, IPageDefinition.IBoundSource boundSource) throws Exception {
		IInternalWidget widget = command.getWidget();

		// prepareBind and bind must agree on the prepared type. A WidgetImpl gets the widget and
		// mapper pair, and a TaskFlowWidget gets its map of collected user input.
		if (widget instanceof WidgetImpl) {
			// get the DT widget/user input and the options mapper
			return command.getWidgetAndOptionsMapper();
		} else if (widget instanceof TaskFlowWidget) {
			return ((TaskFlowWidget) widget).collectUserInput(command);
		}

		// Any other widget type yields null. bind then returns false, unless the command stack is
		// a web page context, in which case the widget is cast to TaskFlowWidget.
		return null;
	}

	/*
	 * (non-Javadoc) 
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand.IBindCommandHelper#bind(oracle.eclipse.tools.adf.dtrt.facade.command.bind.BindCommand,
	 *      org.eclipse.core.resources.IProject, java.lang.Object,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	@SuppressWarnings("unchecked")
	public boolean bind(BindCommand command, IProject project, Object preparedObject,  IProgressMonitor monitor) throws Exception {
		IInternalWidget widget = command.getWidget();

		if (widget instanceof WidgetImpl) {
			Pair<Widget<PatternOptions>, IOptionsMapper> data = (Pair<Widget<PatternOptions>, IOptionsMapper>) preparedObject;
			// The widget's forObject is assumed to be a data control object. Any other object
			// throws a ClassCastException.
			return bind(command, project, data.getFirst(), data.getSecond(), (IDataControlObject) widget.forObject());
		} else if (command.getCommandStack() instanceof IWebPageContext) {
			// a task flow widget
			Map<String, Object> executionParameters = (Map<String, Object>) preparedObject;
			return bind(command, project, (TaskFlowWidget) widget, executionParameters, monitor);
		}

		return false;
	}

	/**
	 * This method creates the bind for specified {@link Widget} and {@link IOptionsMapper}
	 * 
	 * @param project -
	 *            the {@link IProject} that houses WEB-INF folder to update
	 * @param wigdet -
	 *            the DT widget that carries the data
	 * @param optionsMapper -
	 *            the {@link IOptionsMapper} carrying user configuration
	 * @param dcObject -
	 *            the data control object
	 * @return <code>true</code> if succesfull, <code>false</code>
	 *         otherwise
	 * @throws Exception -
	 *             in case of any error
	 */
	private boolean bind(BindCommand command, IProject project, Widget<PatternOptions> widget, IOptionsMapper optionsMapper, IDataControlObject dcObject) throws Exception {
		IViewPageContext.IBindPosition bindPosition = getBindPosition(command);
		
		// get the document fragment that was built from user input
		DocumentFragment fragment = createBinding(bindPosition.getParentNode(), widget, optionsMapper);	
		DTRTUtil.assertTrue(fragment != null, Messages.unableToObtainFragment);
		
		// The command stack must be an OEPEExecutableContextImpl. The web application is
		// configured for the data control before the fragment is post-processed and inserted.
		WebApplication.configureForDataControlObject(DTRTvContextUtil.getManager(command.getCommandStack()), 
				((OEPEExecutableContextImpl) command.getCommandStack()).getTranslator(), 
				dcObject);
		
		// The mapper is used here without a null check, so this path needs a non-null mapper.
		optionsMapper.postProcess(fragment);
		
		// add the document fragment to the document
		List<Node> childNodes = addFragmentToDocument(command, fragment, bindPosition.getParentNode(), bindPosition.getNextSibling(), project);

		// Success means at least one fragment child was inserted. An empty fragment or an
		// exception during insertion gives false.
		return (childNodes != null);
	}

	
	/**
	 * This method creates the managed bean binding for specified
	 * {@link TaskFlowWidget} managed bean
	 * 
	 * @param command -
	 *            the bind command
	 * @param project -
	 *            the {@link IProject} that houses the page
	 * @param wigdet -
	 *            the DT widget that carries the data
	 * @param executionParameters -
	 *            parameters used during command execution
	 * @param monitor -
	 *            the progress monitor
	 * @return <code>true</code> if succesfull, <code>false</code>
	 *         otherwise
	 * @throws Exception -
	 *             in case of any error
	 */
	private boolean bind(BindCommand command, IProject project, TaskFlowWidget widget, Map<String, Object> executionParameters, IProgressMonitor monitor) throws Exception {
		// The caller routes here only when the command stack is an IWebPageContext, so this cast
		// holds.
		IWebPageContext context = command.getCommandStack();
		
		IViewPageContext.IBindPosition bindPosition = getBindPosition(command);
		Document document = DTRTvContextUtil.getManager(context).getViewPageDocument();

		// get the page definition object
		IPageDefinitionChild bindingObject = widget.createPageDefinitionChild(context,
																				executionParameters,
																				monitor);
		// get the document fragment to add to the document being modified			
		DocumentFragment fragment = widget.createDocumentFragment(context, document, bindingObject, executionParameters, monitor);
		DTRTUtil.assertTrue(fragment != null, Messages.unableToObtainFragment);
		
		List<Node> childNodes = 
			addFragmentToDocument(command, fragment, 
									bindPosition.getParentNode(), 
									bindPosition.getNextSibling(), 
									project);
			
		// Managed bean work runs only after the fragment is inserted. If insertion fails, the bean
		// is neither bound nor linked.
		if (childNodes != null) {
			if (bindingObject == null) {
				// no page definition child was created, mark undo/redo as no-ops
				if (this.noOpRunnable == null) {
					this.noOpRunnable = new Runnable() {
						public void run() {
						}
					};
				}
				command.setUndoRunnable(this.noOpRunnable);
				command.setRedoRunnable(this.noOpRunnable);
			}
			// When creation produced no child, the widget's existing page definition child is used
			// instead.
			bindingObject = (bindingObject == null) ? widget.getPageDefinitionChild() : bindingObject;
			if ((widget.getType() == WidgetType.DYNAMIC_REGION) ||
				(widget.getType() == WidgetType.DYNAMIC_REGION_LINK)) {
				// These keys must match the ones the task flow widget writes into the execution
				// parameters when it collects user input.
				IManagedBean managedBean = (IManagedBean) executionParameters.get("dtrt.taskFlowWidget.ManagedBean");
				assert (managedBean != null);
				String taskFlowName = (String) executionParameters.get("dtrt.taskFlowWidget.TaskFlowName");
				assert (taskFlowName != null);
				String bindName = (String) executionParameters.get("dtrt.taskFlowWidget.BindName");
				// A dynamic region carries a bind name and no link name, and a dynamic region link
				// carries a link name and no bind name. The executor asserts the same rule.
				assert (widget.getType() == WidgetType.DYNAMIC_REGION) ?  bindName != null : bindName == null : widget.getType() + "-" + bindName;
				String linkName = (String) executionParameters.get("dtrt.taskFlowWidget.LinkName");
				assert (widget.getType() == WidgetType.DYNAMIC_REGION) ?  linkName == null : linkName != null : widget.getType() + "-" + linkName;
				this.managedBeanManagerExecutor = new ManagedBeanManagerExecutor(context,
																					managedBean,
																					Boolean.TRUE.equals(executionParameters.get("dtrt.taskFlowWidget.ManagedBeanCreated")
																					));
				this.managedBeanManagerExecutor.execute(taskFlowName, bindName, linkName, monitor);
			}								
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc) 
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand.IBindCommandHelper#afterUndo(oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void afterUndo(BindCommand command, IProgressMonitor monitor) throws Exception {
		// The executor's managed bean undo runs after the command's own undo, through this hook.
		if (this.managedBeanManagerExecutor != null) {
			this.managedBeanManagerExecutor.undo(monitor);
		}
	}

	/*
	 * (non-Javadoc) 
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand.IBindCommandHelper#afterRedo(oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void afterRedo(BindCommand command, IProgressMonitor monitor) throws Exception {
		if (this.managedBeanManagerExecutor != null) {
			this.managedBeanManagerExecutor.redo(monitor);
		}
	}

	/**
	 * Returns the document fragment represented by the DT widget selected
	 * by the user and configured according to the user inputs
	 * 
	 * @param parentNode - parent node for the fragment to create
	 * @param widget - DT widget to create
	 * @param optionsMapper -
	 *            configuration normalized into a map of objects
	 * @return a {@link DocumentFragment}
	 */
	private DocumentFragment createBinding(Node parentNode, Widget<PatternOptions> widget, IOptionsMapper optionsMapper) {
		// A null widget gives a null fragment, and the callers reject it through assertTrue.
		if (widget != null) {
			// create parameter
			CreatorParams<PatternOptions> params = widget
					.createBaseCreatorParams(parentNode);

			if (optionsMapper != null) {
				// get the options for the pattern
				Object actualOptions = optionsMapper.getPatternOptions();
				if (actualOptions instanceof PatternOptions) {
					// set the pattern options
					params.setOptions((PatternOptions) actualOptions);
				}
			}

			CreatorResult result = widget.create(params);
			if (result != null) {
				return result.getFragment();
			}
		}
		return null;
	}

	/**
	 * adds the children of a document fragment to the document fragment is
	 * intended for
	 * 
	 * @param command - bind command
	 * @param fragment -
	 *            the fragment to be added
	 * @param parentNode -
	 *            the parent node being added to
	 * @param nextSibling
	 *            next sibling before the child node is added
	 * @param project
	 *            the {@link IProject} being modified
	 * 
	 * @return the nodes added to the document, or <code>null</code> if none were added or an error occurred
	 */
	private List<Node> addFragmentToDocument(BindCommand command,
												DocumentFragment fragment, 
												Node parentNode,
												Node nextSibling, 
												IProject project) {
		List<Node> childNodes = null;
		try {
			// compute change for undo
			int[] changeRegion = command.computeRegion(nextSibling);
			
			// When the next sibling has no region, for example when appending at the end, the
			// parent's last child marks the insertion point.
			if (changeRegion == null) {
				// no region for the next sibling, calculate using the
				// last child of the parent
				Node prevSibling = parentNode.getLastChild();
				changeRegion = command.computeRegion(prevSibling);
			}
			if (changeRegion != null) {
				// Only the start offset is kept. With a length of zero, undo covers a pure
				// insertion and replaces no existing text.
				changeRegion[1] = 0;
				// the undo range length is zero since we are inserting
				// without replacing existing content
			}
			
			// insert the child nodes of this fragment
			childNodes = addFragmentChildrenToDocument(command,
														fragment, 
														parentNode, 
														nextSibling, 
														project);
			
			// set undo change region
			command.setUndoChangeRegion(changeRegion);
			// An empty result throws IndexOutOfBoundsException here. The catch below logs it and
			// returns null, so the empty check on the return line is never reached with an empty
			// list.
			Node firstNode = childNodes.get(0);
			if (childNodes.size() > 1) {
				// set redo change region
				command.setExecuteChangeRegion(command.computeRegion(firstNode, childNodes.get(childNodes.size() - 1)));				
			} else {
				// set redo change region
				command.setExecuteChangeRegion(command.computeRegion(firstNode));
			}

			return childNodes.isEmpty() ? null : childNodes;

		} catch (Exception e) {
			// Every failure is logged and turned into null, so the caller sees only false and
			// never the exception.
			LoggingService.logException("oracle.eclipse.tools.adf.dtrt.v120102", e);
		}
		return null;
	}

	/**
	 * adds a collection of children of a document fragment to the document
	 * fragment is intended for
	 * 
	 * @param fragment -
	 *            the fragment to be added
	 * @param parentNode -
	 *            the parent node being added to
	 * @param nextSibling -
	 *            the next sibling to add before
	 * @param project -
	 *            the {@link IProject} being processed
	 * 
	 * @return node added to the document
	 */
	private List<Node> addFragmentChildrenToDocument(BindCommand command, DocumentFragment fragment, Node parentNode, Node nextSibling, IProject project) {
		// Only element and comment children of the fragment are inserted, and text nodes in the
		// fragment are dropped.
		List<Node> fragChildren = new ArrayList<Node>();
		Document ownerDoc = parentNode.getOwnerDocument();
		// iterate through the children of the fragment
		for (Node n = fragment.getFirstChild(); n != null; n = n.getNextSibling()) {
			// Namespaces are ensured on the fragment element before import, so the imported copy
			// carries them.
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				Element newElement = (Element) n;
				// ensure all namespaces are set for this document when
				// inserting a new node
				NamespaceUtils.ensureNamespacesSet(project, ownerDoc,
						newElement, true);
				// import the child node
				Node importedNode = ownerDoc.importNode(newElement, true);
				
				// keep the empty-tag form of the source element, which the
				// DOM API alone cannot tell apart
				if ((newElement instanceof IDOMElement) && (importedNode instanceof IDOMElement)) {
					((IDOMElement)importedNode).setEmptyTag(! ((IDOMElement)newElement).hasEndTag() && newElement.hasChildNodes() == false);
				}

				// insert at the determined index
				if (nextSibling == null) {
					// The node returned by appendChild is the one that ends up in the document, so
					// it is recorded instead of the pre-insert reference.
					importedNode = parentNode.appendChild(importedNode);
				} else {
					importedNode = parentNode.insertBefore(importedNode,
							nextSibling);
				}

				// A newline follows the element when appending, or when inserting before a
				// comment. Before any other sibling, no newline is added.
				if (nextSibling == null) {
					// just append
					parentNode.appendChild(ownerDoc.createTextNode("\n")); //$NON-NLS-1$
				} else if (nextSibling.getNodeType() == Node.COMMENT_NODE) {
					// just insert before
					parentNode.insertBefore(ownerDoc.createTextNode("\n"), nextSibling); //$NON-NLS-1$
				} 
				fragChildren.add(importedNode);
			} else if (n.getNodeType() == Node.COMMENT_NODE) {
				// A comment appended at the end gets a leading tab only, and the comment itself is
				// followed by a newline below.
				if (nextSibling == null) {
					// just append
					parentNode.appendChild(ownerDoc.createTextNode("\t")); //$NON-NLS-1$
				} else if (nextSibling.getNodeType() == Node.TEXT_NODE && nextSibling instanceof IDOMNode) {
					// Before a text sibling, the tabs in that sibling's source text set the
					// comment's indent. For example, text with 2 tabs that is the parent's last
					// child gives a newline followed by 3 tabs.
					IDOMNode idomNode = (IDOMNode)nextSibling;
					// calculate the number of tabs preceding the next sibling
					String textValue = null;
					if (idomNode.getFirstStructuredDocumentRegion() != null) {
						textValue = idomNode.getFirstStructuredDocumentRegion().getText();
					} else {
						textValue = idomNode.getTextContent();
					}
					int tabLength = StringUtil.getCharCount(textValue, '\t');
					// one extra tab when the next sibling is the last child
					int newPaddingLen = 0;
					if (nextSibling.getNextSibling() == null) {
						newPaddingLen = 1;
					}
					// add a new line followed by the padding tabs
					parentNode.insertBefore(ownerDoc.createTextNode("\n"), nextSibling); //$NON-NLS-1$
					for (int i = 0; i < (tabLength + newPaddingLen); i++) {
						parentNode.insertBefore(ownerDoc.createTextNode("\t"), nextSibling); //$NON-NLS-1$
					}
				} 
				// import the child node
				Node importedNode = ownerDoc.importNode(n, true);
				// insert at the determined index
				if (nextSibling == null) {
					importedNode = parentNode.appendChild(importedNode);
				} else {
					importedNode = parentNode.insertBefore(importedNode,
							nextSibling);
				}
				if (nextSibling != null) {
					parentNode.insertBefore(ownerDoc.createTextNode("\n"), nextSibling); //$NON-NLS-1$
				} else {
					// just append
					parentNode.appendChild(ownerDoc.createTextNode("\n")); //$NON-NLS-1$
				}
				
				fragChildren.add(importedNode);
			}
		}
		
		// Formatting runs only after every child is inserted, so each node is formatted with its
		// final neighbours in place.
		for (Node n : fragChildren) {
			command.formatNode(n);
		}

		return fragChildren;
	}

}
