/*
 * Supplies the settings for an EL binding chooser dialog opened on a task flow definition
 * document: the title and instruction text, a single Variables tab, and for that tab a model,
 * content and label providers, filters, a sorter and a validator. Each provider is built fresh on
 * every call from the document's file, so nothing is cached between calls. The three accept flags
 * given at construction decide which variables the content provider offers. The only mutable state
 * is the one caller-supplied filter set through addFilter, which getFilters appends last.
 */
package oracle.eclipse.tools.adf.view.ui.bind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.controller.ui.elbinding.VariablesModelWithBindings;
import oracle.eclipse.tools.adf.view.ui.elbindedit.MobileAdfcConfigScopeVariableFilter;
import oracle.eclipse.tools.adf.view.ui.internal.Messages;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.ui.bindedit.VariableComparator;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.RefreshingValueReferenceTreeContentProvider;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesTreeLabelProvider;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesViewFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.HideNoneScopedBeansFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.HideStringFieldsFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.NoEmptyFieldsFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.PossibleVariablesMatcher;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IElBindingContext;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;

public class TaskFlowDefnElBindingContext implements IElBindingContext {

  /**
   * Fixed, read-only tab list shared by every instance; it holds only VARIABLES, which is also
   * what getDefaultTab returns.
   */
  private static final List<BindingContextTab> TABS;
  static {
    final List<BindingContextTab> tabs = new ArrayList<BindingContextTab>();
    tabs.add(BindingContextTab.VARIABLES);
    TABS = Collections.unmodifiableList(tabs);
  }

  /**
   * Extra filter from addFilter; it is null until set, and each call replaces the previous filter
   * rather than adding another.
   */
  private ViewerFilter userFilter;

  private final IDocument _taskFlowDefn;

  private final boolean _acceptsEarlyBoundVariables;

  private final boolean _acceptsLateBoundVariables;

  private final boolean _acceptsJspExpressions;

  /**
   * Typed as Object but only ever assigned from the IFile constructor argument, so the cast in
   * getModel holds.
   */
  private final Object _variableSource;

  public TaskFlowDefnElBindingContext(final IDocument pageDefn, final boolean acceptsEarlyBoundVariables,
      final boolean acceptsLateBoundVariables, final boolean acceptsJspExpressions,
      final IFile variableSource) {
    super();
    _taskFlowDefn = pageDefn;
    _acceptsEarlyBoundVariables = acceptsEarlyBoundVariables;
    _acceptsLateBoundVariables = acceptsLateBoundVariables;
    _acceptsJspExpressions = acceptsJspExpressions;
    _variableSource = variableSource;
  }

  @Override
  public String getDialogTitle() {
    return Messages.TaskFlowElBindingContext_ChooseBindingTitle;
  }

  @Override
  public String getDialogInstructions() {
    return Messages.TaskFlowElBindingContext_InstructionsTaskFlow;
  }

  @Override
  public List<BindingContextTab> getTabs() {
    return TABS;
  }

  @Override
  public BindingContextTab getDefaultTab() {
    return BindingContextTab.VARIABLES;
  }

  /**
   * Returns the same text as the dialog instructions for whatever tab is asked for.
   */
  public String getTabInstructions(BindingContextTab tab) {
    return Messages.TaskFlowElBindingContext_InstructionsTaskFlow;
  }

  @Override
  public Object getModel(BindingContextTab tab) {
    // The tab argument is ignored because there is only one tab; the model pairs the task flow
    // file with the variable source file.
    return new VariablesModelWithBindings(_taskFlowDefn.getFile(), (IFile) _variableSource);
  }

  @Override
  public IStructuredContentProvider getContentProvider(BindingContextTab tab) {
    // The matcher takes the three accept flags from construction, so early-bound, late-bound and
    // JSP expression choices are the same for every tree this context builds.
    return new RefreshingValueReferenceTreeContentProvider(new FilePositionContext(_taskFlowDefn.getFile()),
        new PossibleVariablesMatcher(_acceptsEarlyBoundVariables, _acceptsLateBoundVariables,
            _acceptsJspExpressions));
  }

  @Override
  public IBaseLabelProvider getLabelProvider(BindingContextTab tab) {
    return new VariablesTreeLabelProvider(new FilePositionContext(_taskFlowDefn.getFile()));
  }

  @Override
  public List<ViewerFilter> getFilters(BindingContextTab tab) {
    // Built-in filters come first in a fixed order, and the user filter is added last when
    // present. A new list is returned on each call, so callers may change it.
    List<ViewerFilter> filters = new ArrayList<ViewerFilter>();
    filters.add(new MobileAdfcConfigScopeVariableFilter());
    final FilePositionContext context = new FilePositionContext(_taskFlowDefn.getFile());

    filters.add(new VariablesViewFilter(VariablesViewFilter.ValueReferenceFilterType.ALL, context));
    filters.add(new NoEmptyFieldsFilter());
    filters.add(new HideNoneScopedBeansFilter());
    filters.add(new HideStringFieldsFilter(context));
    if (this.userFilter != null) {
      filters.add(this.userFilter);
    }
    return filters;
  }

  @Override
  public void addFilter(ViewerFilter filter) {
    // Only one user filter is kept: calling with A and then B leaves only B in later getFilters
    // results.
    this.userFilter = filter;
  }

  @Override
  public ViewerComparator getSorter(BindingContextTab tab) {
    return new VariableComparator();
  }

  @Override
  public IValidator getValidator(BindingContextTab tab) {
    return new IValidator() {

      // Only a selected ValueReference gives OK. Any other selection, including null because
      // instanceof is false for null, gives ERROR with the select-a-value message.
      public IStatus validate(Object value) {
        if (value instanceof ValueReference)
          return new Status(IStatus.OK, "oracle.eclipse.tools.adf.view.ui", null);
        else
          return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui",
              Messages.TaskFlowElBindingContext_PleaseSelectAValue);
      }
    };
  }

}
