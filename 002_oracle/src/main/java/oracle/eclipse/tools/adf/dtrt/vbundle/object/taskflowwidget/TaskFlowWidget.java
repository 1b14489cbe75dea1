/*
 * Offers the widgets that place a task flow on a web page, and builds the page-definition child
 * and DOM fragment for the chosen one. getWidgets picks the set: a page-fragment task flow yields
 * a static region, a dynamic region and one dynamic-region link per page binding whose task flow
 * id is EL; any other task flow yields a call button and a call link. Those bindings are found by
 * translating each binding object and keeping TaskFlowBinding instances with EL ids, which
 * parseTaskFlowIdEL splits into scope, bean name and bind name. Per-type work is delegated to each
 * instance's WidgetType.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.controller.metadata.binding.TaskFlowBinding;
import oracle.eclipse.tools.adf.common.util.ProjectUtils;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribableDecorator;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IManagedBean;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;

/**
 * TaskFlowWidget
 */
@SuppressWarnings("synthetic-access")
public final class TaskFlowWidget
	extends BaseDescribableDecorator<IWebPageContext.ITaskFlowProxy>
	implements IInternalWidget
{
  /**
   * @param string
   * @return true if string is not <code>null</code> and if it contains EL, else false
   */
  public static boolean hasEL(final String string) {
    // Looks for #{ first and tries ${ only when #{ is absent, then requires a closing brace after
    // the marker; "a#{b}" and even "#{}" give true, while "#{b" and "}${" give false.
    if (string != null) {
      // Look for an EL start marker followed by a closing brace
      int index;
      index = string.indexOf("#{"); //$NON-NLS-1$
      if (index < 0)
        index = string.indexOf("${"); //$NON-NLS-1$
      if (index >= 0) {
        if (string.indexOf('}', index) > 0)
          return true;
      }
    }
    return false;
  }

  /**
   * @param translator
   * @param pageDefinition
   * @param taskFlow
   * @param bindPosition
   * @return List of {@link TaskFlowWidget}s (never <code>null</code>; may be empty)
   */
  public static List<TaskFlowWidget>
  getWidgets(final IObjectTranslator translator,
             final IPageDefinition pageDefinition,
             final IWebPageContext.ITaskFlowProxy taskFlow,
             final IViewPageContext.IBindPosition bindPosition)
  {
    // A null task flow yields the shared empty list rather than null.
    if (taskFlow != null) {
      final List<TaskFlowWidget> result =
        new ArrayList<TaskFlowWidget>(2);
      // Fragment-based task flows get region widgets; every other task flow gets exactly a call
      // button and a call link.
      if (taskFlow.usesPageFragments())
      {
        // 1 "static" Region
        if (!taskFlow.getParameters().isEmpty())
        {
          result.add(new TaskFlowWidget(taskFlow, bindPosition, WidgetType.REGION_WITH_PARAMETERS));
        }
        else
        {
          result.add(new TaskFlowWidget(taskFlow, bindPosition, WidgetType.REGION));
        }
        // 1 "dynamic" Region
        result.add(new TaskFlowWidget(taskFlow, bindPosition, WidgetType.DYNAMIC_REGION));
        // 0-N "dynamic" Region Links
        for (final Map.Entry<IPageDefinitionChild, String> entry :
          getTaskFlowIdByDynamicTaskFlowBindingMap(translator,
                                                   pageDefinition).entrySet())
        {
          final IPageDefinitionChild key = entry.getKey();
          final String[] parseTaskFlowIdEL =
            parseTaskFlowIdEL(translator, key);
          // A parsed id always has length 3, so this test fails only on null. For example
          // "#{pageFlowScope.myBean.flowId}" on binding tf1 parses to pageFlow, myBean and flowId,
          // and the label is formatted from tf1 and myBean.
          if (parseTaskFlowIdEL != null &&
              parseTaskFlowIdEL.length > 2)
          {
            result.add(new TaskFlowWidget(taskFlow,
                                          bindPosition,
                                          key,
                                          String.format(Messages.TaskFlowWidget_ForTaskFlowBinding_StringFormatTwoArgs,
                                                        key.getId(),
                                                        parseTaskFlowIdEL[1])));
            
          }
          else
          {
            // The EL did not have the bean.property shape, so a plain link is added: its label is
            // the proxy's task flow id, and with no stored binding its getId is the bare type
            // name.
            result.add(new TaskFlowWidget(taskFlow,
                                          bindPosition,
                                          WidgetType.DYNAMIC_REGION_LINK));
          }
        }
      }
      else
      {
        // 1 Task Flow Call Button
        result.add(new TaskFlowWidget(taskFlow, bindPosition, WidgetType.TASK_FLOW_CALL_BUTTON));
        // 1 Task Flow Call Link
        result.add(new TaskFlowWidget(taskFlow, bindPosition, WidgetType.TASK_FLOW_CALL_LINK));
      }
      // Both branches add at least two widgets, so a non-null task flow always returns the
      // unmodifiable list here.
      if (!result.isEmpty()) {
        return Collections.unmodifiableList(result);
      }
    }
    return Collections.emptyList();
  }

  /**
   * @param resource
   * @return non-empty {@link String}, starting with a forward slash,
   * equal to the relative web content path
   */
  public static String
  getWebContentRelativePath(final IResource resource) {
    // ProjectUtils computes the path relative to the web content root; the asserts below, checked
    // only when assertions are enabled, require a non-empty result starting with '/'.
    final IPath path = ProjectUtils.computeWebContentRelativePath(resource);
    final String result = path.toString();
    assert result != null;
    assert result.length() > 0;
    assert result.charAt(0) == '/' : result;
    return result;
  }

  /**
   * @param translator
   * @param pageDefinition
   * @return Map of <code>managedBeanName</code> to task flow <code>bindName</code>
   */
  public static Map<String, String>
  collectTaskFlowBindNames(final IObjectTranslator translator,
                           final IPageDefinition pageDefinition) {
    // Only bindings whose task flow id is EL are included, in page-definition order.
    final Map<IPageDefinitionChild, String> taskFlowIdByBindingMap =
      getTaskFlowIdByDynamicTaskFlowBindingMap(translator,
                                               pageDefinition);
    final Collection<String> values =
      taskFlowIdByBindingMap.values();
    if (!values.isEmpty()) {
      final Map<String, String> map =
        new HashMap<String, String>(values.size());
      // Ids lacking the bean.property shape are skipped; when two bindings name the same bean, the
      // later binding's bind name wins because put overwrites. For example
      // "#{pageFlowScope.myBean.flowId}" adds myBean to flowId.
      for (final String taskFlowId : values) {
        final String[] parseTaskFlowIdEL =
          parseTaskFlowIdEL(taskFlowId);
        if (parseTaskFlowIdEL != null) {
          map.put(parseTaskFlowIdEL[1],
                  parseTaskFlowIdEL[2]);
        }
      }
      // When no id parses, the shared empty map is returned instead of the empty HashMap.
      if (!map.isEmpty()) {
        return Collections.unmodifiableMap(map);
      }
    }
    return Collections.emptyMap();
  }

  /**
   * @param context
   * @param monitor
   * @return List of {@link IManagedBean}s
   * @throws Exception
   */
  public static List<? extends IManagedBean>
  collectManagedBeans(final IWebPageContext context,
                      final IProgressMonitor monitor)
  throws Exception
  {
    // This map, keyed by managed bean name, is what the context's managed bean manager receives to
    // find the beans.
    final Map<String, String> taskFlowBindNameByManagedBeanName =
      collectTaskFlowBindNames(OEPEContextImpl.getTranslator(context),
                               context.getPageDefinition());
    return context.getManagedBeanManager().collectManagedBeans(taskFlowBindNameByManagedBeanName,
                                                               monitor);
  }
  
  /**
   * @param translator
   * @param pageDefinitionChild
   * @return Result of {@link #parseTaskFlowIdEL(String)} called on the task flow id of <code>pageDefinitionChild</code>
   */
  public static String[]
  parseTaskFlowIdEL(final IObjectTranslator translator,
                    final IPageDefinitionChild pageDefinitionChild)
  {
    // A null translator or child, or a binding without EL, reaches the parser as null and so gives
    // null.
    return parseTaskFlowIdEL(getELTaskFlowId(translator,
                                             pageDefinitionChild));
  }

  /**
   * @param taskFlowId
   * @return String[] of length 3 or <code>null</code>
   * <ul>
   *   <li><code>[0]</code>: Scope name preceding "Scope.", or <code>null</code></li>
   *   <li><code>[1]</code>: Managed bean name</li>
   *   <li><code>[2]</code>: Task flow <code>bindName</code></li>
   * </ul>
   */
  private static String[]
  parseTaskFlowIdEL(final String taskFlowId)
  {
    if (taskFlowId != null) {
      // Locate the first EL expression
      int elStartIndex = taskFlowId.indexOf("${"); //$NON-NLS-1$
      if (elStartIndex < 0) {
        elStartIndex = taskFlowId.indexOf("#{"); //$NON-NLS-1$
      }
      if (elStartIndex >= 0) {
        final int elEndIndex = taskFlowId.indexOf('}', elStartIndex);
        // The closing brace must lie at least four characters after the marker, leaving two or
        // more characters of content; "${X}" fails with the brace at start+3.
        if (elEndIndex > elStartIndex + 3) { // "${X.Y}"
          elStartIndex = elStartIndex + 2;
          // Sanity check
          final int sanityCheckIndex = taskFlowId.indexOf('{', elStartIndex);
          if (sanityCheckIndex < 0 ||sanityCheckIndex > elEndIndex) {
            final String[] result = new String[3];
            // Get managed bean name
            int dotOffset = elStartIndex;
            final String MANAGED_BEAN_NAME_SUFFIX = "Scope."; //$NON-NLS-1$
            final int fullyQualifiedIndex = taskFlowId.indexOf(MANAGED_BEAN_NAME_SUFFIX, dotOffset);
            // Strict greater-than means content that starts with "Scope." is not taken as
            // scope-qualified; [0] excludes the suffix, so "pageFlowScope." gives "pageFlow".
            if (fullyQualifiedIndex > dotOffset)
            {
              // The expression is scope-qualified
              result[0] = taskFlowId.substring(dotOffset, fullyQualifiedIndex);
              dotOffset = fullyQualifiedIndex + MANAGED_BEAN_NAME_SUFFIX.length();
            }
            final int dotIndex = taskFlowId.indexOf('.', dotOffset);
            // Requires a non-empty bean name and at least one character between the dot and the
            // brace; the bind name runs to the closing brace, so "#{a.b.c}" gives bean a and bind
            // name "b.c". A missing dot gives -1 and fails the first test.
            if (dotOffset < dotIndex && dotIndex < elEndIndex - 1) {
              result[1] = taskFlowId.substring(dotOffset, dotIndex);
              result[2] = taskFlowId.substring(dotIndex + 1, elEndIndex);
            }
            // Without a bean name the array is discarded, so callers never receive one with [1]
            // unset; [0] alone may still be null.
            if (result[1] != null) {
              return result;
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * @param translator
   * @param pageDefinition
   * @return Ordered, unmodifiable map of <code>bindingObject</code>s to their task flow ids
   */
  private static Map<IPageDefinitionChild, String>
  getTaskFlowIdByDynamicTaskFlowBindingMap(final IObjectTranslator translator,
                                           final IPageDefinition pageDefinition)
  {
    // LinkedHashMap keeps the page-definition order of bindings, which fixes the order of
    // dynamic-region links in getWidgets.
    final Map<IPageDefinitionChild, String> map =
      new LinkedHashMap<IPageDefinitionChild, String>();
    for (final IPageDefinitionChild pageDefinitionChild : DTRTObjectUtil.getBindingObjects(pageDefinition)) {
      final String taskFlowId =
        getELTaskFlowId(translator,
                        pageDefinitionChild);
      if (taskFlowId != null) {
        map.put(pageDefinitionChild, taskFlowId);
      }
    }
    return map.isEmpty() ? Collections.<IPageDefinitionChild, String>emptyMap() : Collections.unmodifiableMap(map);
  }

  /**
   * @param translator
   * @param pageDefinitionChild
   * @return String holding EL expression, or <code>null</code>
   */
  private static String
  getELTaskFlowId(final IObjectTranslator translator,
                  final IPageDefinitionChild pageDefinitionChild)
  {
    if (translator != null && pageDefinitionChild != null) {
      final Object element = translator.toADFObject(pageDefinitionChild);
      // Only children the translator maps to a TaskFlowBinding count, and literal ids without EL
      // return null, so static bindings stay out of the dynamic maps.
      if (element instanceof TaskFlowBinding) {
        final String taskFlowId = ((TaskFlowBinding)element).getTaskFlowId();
        if (hasEL(taskFlowId)) {
          return taskFlowId;
        }
      }
    }
    return null;
  }

  /**
   * type descriptor shared by all DYNAMIC_REGION_LINK widgets
   */
  private static final IDescriptor DYNAMIC_REGION_LINK_TYPE_DESCRIPTOR =
    new BaseDescriptor()
    {
      @Override
      public String getLabel()
      {
        // All dynamic-region links share this one descriptor, so they report the same type
        // descriptor and the same hash contribution.
        return WidgetType.DYNAMIC_REGION_LINK.toString();
      }
    };

  /**
   * type of <code>this</code>
   */
  private WidgetType
    type;

  /**
   * if non-<code>null</code>, the "parental" {@link TaskFlowBinding}
   */
  private IPageDefinitionChild
    taskFlowBinding;

  /**
   * bind position, cleared on {@link #dispose()}
   */
  private IViewPageContext.IBindPosition
    bindPosition;

  /**
   * Constructor
   * @param decoratedObject
   * @param bindPosition
   * @param type 
   * @param label
   */
  private
  TaskFlowWidget(final IWebPageContext.ITaskFlowProxy decoratedObject,
                 final IViewPageContext.IBindPosition bindPosition,
                 final WidgetType type,
                 final String label)
  {
    // The label reaches the base decorator before the checks run; a proxy lacking a task flow id
    // or file is then rejected with IllegalArgumentException.
    super(decoratedObject, label);
    if (decoratedObject.getTaskFlowId() == null) {
      throw new IllegalArgumentException("The task flow id cannot be null");
    }
    if (decoratedObject.getTaskFlowFile() == null) {
      throw new IllegalArgumentException("The task flow file cannot be null");
    }
    this.bindPosition = bindPosition;
    this.type = type;
  }

  /**
   * @param decoratedObject
   * @param type
   * @return non-<code>null</code>; Label shown in UI
   */
  private static String
  createLabel(final IWebPageContext.ITaskFlowProxy decoratedObject,
              final WidgetType type) {
    // A dynamic-region link without a binding shows the task flow id itself; every other type
    // shows its WidgetType text. The type-text fallback for links applies only when the id is
    // null, which the constructor then rejects.
    return type == WidgetType.DYNAMIC_REGION_LINK ? (decoratedObject.getTaskFlowId() != null ? decoratedObject.getTaskFlowId() :
                                                                                               type.toString()) :
                                                    type.toString();
  }

  /**
   * Constructor (for DYNAMIC_REGION_LINK)
   * @param decoratedObject
   * @param bindPosition
   * @param taskFlowBinding
   * @param dynamicTaskFlowIdEL
   */
  private
  TaskFlowWidget(final IWebPageContext.ITaskFlowProxy decoratedObject,
                 final IViewPageContext.IBindPosition bindPosition,
                 final IPageDefinitionChild taskFlowBinding,
                 final String dynamicTaskFlowIdEL)
  {
    // Validation and labelling come from the main constructor; the stored binding then makes getId
    // distinct per binding and supplies createDocumentFragment's page-definition child.
    this(decoratedObject,
         bindPosition,
         WidgetType.DYNAMIC_REGION_LINK,
         dynamicTaskFlowIdEL);
    this.taskFlowBinding = taskFlowBinding;
  }

  /**
   * Constructor (label derived from the type)
   * @param decoratedObject
   * @param bindPosition
   * @param type
   */
  private
  TaskFlowWidget(final IWebPageContext.ITaskFlowProxy decoratedObject,
                 final IViewPageContext.IBindPosition bindPosition,
                 final WidgetType type)
  {
    this(decoratedObject,
         bindPosition,
         type,
         createLabel(decoratedObject, type));
  }

  @Override
  public void
  dispose()
  {
    // Clearing the bind position drops this widget's reference, so getBindPosition returns null
    // afterwards.
    this.bindPosition = null;
    super.dispose();
  }

  @Override
  public IWebPageContext.ITaskFlowProxy
  forObject()
  {
    return getDecoratedObject();
  }

  @Override
  public IViewPageContext.IBindPosition
  getBindPosition()
  {
    return this.bindPosition;
  }

  @Override
  public Node
  getNodeToBind()
  {
    // Task flow widgets only create new bindings, matching the CREATE operation type below, so
    // asking for an existing node to bind throws.
    throw new UnsupportedOperationException("No support to bind/rebind/edit a task flow binding");
  }

  @Override
  public BindOperationType
  getBindOperationType()
  {
    return BindOperationType.CREATE;
  }

  public WidgetType
  getType()
  {
    return this.type;
  }

  @Override
  public String
  getId()
  {
    // A link made for a binding gets an ID such as DYNAMIC_REGION_LINK_tf1 for binding tf1, so
    // links for different bindings differ; every other widget uses the bare type name.
    return this.type == WidgetType.DYNAMIC_REGION_LINK && this.taskFlowBinding != null ? new StringBuilder(this.type.name()).
                                                           append('_').
                                                           append(this.taskFlowBinding.getId()).
                                                           toString() :
                                                         this.type.name();
  }

  protected String
  getToolTipText()
  {
    // The tool tip repeats the label, which for a binding-backed link is the formatted binding and
    // bean text.
    return getLabel();
  }
  
  public IDescriptor
  getTypeDescriptor()
  {
    // Only links have a type descriptor; for other types the null adds 0 in hashCode.
    return this.type == WidgetType.DYNAMIC_REGION_LINK ? DYNAMIC_REGION_LINK_TYPE_DESCRIPTOR :
                                                         null;
  }

  public ImageManager.IImageData getImageData()
  {
    return this.type == WidgetType.DYNAMIC_REGION_LINK ? DTRTvCommonBundleIcon.LINK :
                                                         DTRTBundleIcon.WEB_PAGE;
  }

  public IPageDefinitionChild 
  getPageDefinitionChild()
  {
    return this.taskFlowBinding;
  }

  public Map<String, ?>
  collectUserInput(IBindCommand command)
  throws Exception
  {
    final Map<String, Object> userInput =
      new HashMap<String, Object>();
    // Input is gathered only when the command stack is a web page context, else the empty map is
    // returned. When the type's collection does not report OK, the managed bean manager is reset
    // before InterruptedException is thrown.
    if (command.getCommandStack() instanceof IWebPageContext) {
      if (!this.type.collectUserInput(command,
                                      this,
                                      userInput).isOK()) {
        ((IWebPageContext)command.getCommandStack()).getManagedBeanManager().reset();
        throw new InterruptedException();
      }
    }
    return userInput;
  }

  public IPageDefinitionChild
  createPageDefinitionChild(final IWebPageContext context,
                            final Map<String, Object> executionParameters,
                            final IProgressMonitor progressMonitor)
  throws Exception
  {
    // Creation is allowed only while the context is performing an operation; any other call gets
    // IllegalStateException.
    if (!OEPEContextImpl.isPerformingOperation(context)) {
      throw new IllegalStateException("Only commands should create binding objects.");
    }
    return this.type.createPageDefinitionChild(context,
                                               forObject(),
                                               executionParameters);
  }

  public DocumentFragment
  createDocumentFragment(final IWebPageContext context,
                         final Document document,
                         final IPageDefinitionChild pageDefinitionChild,
                         final Map<String, Object> executionParameters,
                         final IProgressMonitor progressMonitor)
  throws Exception
  {
    if (!OEPEContextImpl.isPerformingOperation(context)) {
      throw new IllegalStateException("Only commands should modify objects.");
    }
    IPageDefinitionChild tempPageDefinitionChild = pageDefinitionChild;
    // A link made for a binding reuses that binding, so the assert requires callers to pass null
    // as the child in that case.
    if (this.taskFlowBinding != null) {
      assert tempPageDefinitionChild == null;
      tempPageDefinitionChild = this.taskFlowBinding;
    }
    return this.type.createDocumentFragment(context,
                                            document,
                                            forObject(),
                                            tempPageDefinitionChild,
                                            executionParameters);
  }

  @Override
  public int
  hashCode()
  {
    final int prime = 31;
    int result = 1;
    // Uses the same three values as equals, so widgets that compare equal also hash alike.
    result = prime * result + ((getId() == null)           ? 0 : getId().hashCode());
    result = prime * result + ((getDescriptor() == null)   ? 0 : getDescriptor().hashCode());
    result = prime * result + ((getTypeDescriptor() == null) ? 0 : getTypeDescriptor().hashCode());
    return result;
  }

  @Override
  public boolean
  equals(final Object obj)
  {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    TaskFlowWidget other = (TaskFlowWidget)obj;
    // Equality rests only on ID, type descriptor and descriptor; bind position and the stored
    // binding object matter only through the ID.
    if (!DTRTUtil.equals(getId(), other.getId()) ||
        !DTRTUtil.equals(getTypeDescriptor(), other.getTypeDescriptor()) ||
        !DTRTUtil.equals(getDescriptor(),   other.getDescriptor()))
    {
      return false;
    }
    return true;
  }
}
