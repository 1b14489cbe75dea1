/*
 * Supplies everything a bind-edit dialog needs to build an EL expression for one attribute of a
 * JSP or Facelet page: which tabs to show, their titles and instructions, and a tree model,
 * content and label providers, filters, sorter and validator for each tab. The constructor
 * computes once the accepted type signatures, in source, binary and DataType form, and a readable
 * summary of those types. Two inner sections, one for variables and one for resource bundles,
 * build the per-tab objects on each call. The public per-tab methods look the section up by tab
 * and delegate to it. Which tabs appear comes from the tab advisor, asked once and then cached.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.resource.BindUtil;
import oracle.eclipse.tools.application.common.services.resource.BindUtil.BindDialogTab;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleUtil;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.RefreshingValueReferenceTreeContentProvider;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesModel;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesTreeLabelProvider;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesViewFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.HideNoneScopedBeansFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.HideStringFieldsFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.NoEmptyFieldsFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.PossibleVariablesMatcher;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceBundleLabelProvider;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceBundleListContentProvider;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IElBindingContext;
import oracle.eclipse.tools.xml.edit.ui.provider.BindEditDialogCreationStrategyFactory;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;

public class JspElBindingContext implements IElBindingContext
{
  /**
   * Extra filter set through addFilter and appended after a section's own filters; only one is
   * held at a time.
   */
  private ViewerFilter userFilter;
  
  /**
   * Per-tab source of the objects the dialog needs; the outer class routes each per-tab call to
   * the matching implementation.
   */
  private interface BindingContextSection
  {
    public String getTabInstructions();
    
    public Object getModel();
    public IStructuredContentProvider getContentProvider();
    public IBaseLabelProvider getLabelProvider();
    public List<ViewerFilter> getFilters();
    public ViewerComparator getSorter();
    
    public IValidator getValidator();
  }
  
  /**
   * Fixed in the constructor to hold only the variables and resources sections; read-only
   * afterwards.
   */
  private final Map<IElBindingContext.BindingContextTab, BindingContextSection> _sections;
  
  private final EObject _eObject;
  private final EStructuralFeature _eFeature;
  private final int _offset;
  private final IDocument _baseDoc;
  /**
   * Accepted types as passed in, plus the two derived forms below; all three lists keep the same
   * order.
   */
  private final List<String> _acceptedSigs;
  private final List<String> _acceptedBinarySigs;
  private final List<DataType> _acceptedDataTypeSigs;

  /**
   * Readable list of the accepted types used in instruction text, or null when no type summary
   * should be shown.
   */
  private final String _supportedTypesString;

  private final boolean _acceptsEarlyBoundVariables;
  private final boolean _acceptsLateBoundVariables;
  private final boolean _acceptsJspExpressions;
  private final BindEditDialogCreationStrategyFactory.BindDialogTabAdvisor _tabAdvisor;
  
  /**
   * Lazily filled from the tab advisor by getBindDialogTab.
   */
  private BindUtil.BindDialogTab _tabsToShow;
  
  /**
   * Lazily built and cached by getResSolutionTimes.
   */
  private Set<ResolutionTime> _resolutionTimes;

  /**
   * Converts each accepted type name to its JDT type signature, keeping the input order and any
   * null entries.
   */
  private static List<String> convertToBinaryStrings(final List<String> signatures)
  {
    final List<String> binarySignatures = new ArrayList<String>();
    
    for (final String sig : signatures)
    {
      binarySignatures.add(createBinarySignature(sig));
    }
    
    return binarySignatures;
  }
  
  /**
   * Names already starting with '[' are taken to be array signatures and returned unchanged; null
   * is also returned as is. Any other name goes through JDT with resolved form, so
   * "java.lang.String" becomes "Ljava.lang.String;".
   */
  private static String createBinarySignature(final String name)
  {
    String newName = name;
    
    if (newName != null && ! newName.startsWith(String.valueOf('[')))
    {
      newName = Signature.createTypeSignature(newName, true);
    }
    
    return newName;
  }
  
  /**
   * Resolves each signature to a DataType through the project's IDatatypeProvider, found by
   * adapting the file to IDocument. The Assert calls throw if the file cannot be adapted or the
   * project has no provider, which stops construction of the context.
   */
  private static List<DataType> getDataTypes(final IFile baseFile, final List<String> signatures)
  {
    final List<DataType> dataTypes = new ArrayList<DataType>(signatures.size());
    final IDocument document = baseFile.getAdapter(IDocument.class);
    Assert.isNotNull(document, "The base document was null!");

    final IDatatypeProvider dataTypeProvider = document.getProject().getAppService(IDatatypeProvider.class);
    Assert.isNotNull(dataTypeProvider, "The data type provider was null!");
    
    for (final String signature : signatures)
    {
      dataTypes.add(dataTypeProvider.getDataType(signature, null));
    }
    
    return dataTypes;
  }
  
  /**
   * Builds the type summary. With two or more types, a list that holds both a string type and
   * java.lang.Object yields null, since nearly any value would fit. Otherwise zero types yield
   * null, one yields its own label, and two or more are joined into the multiple-types message.
   */
  private static String getSupportedTypesString(final List<DataType> acceptedSignatures)
  {
    final int numSigs = acceptedSignatures.size();
    
    if (numSigs >= 2)
    {
      boolean hasObject = false;
      boolean hasString = false;
      
      for (final DataType dataType : acceptedSignatures)
      {
        if (dataType.isString())
        {
          hasString = true;
        }
        
        if (Object.class.getName().equals(dataType.getName()))
        {
          hasObject = true;
        }
      }
      
      // If we let all strings or all strings and objects in then we might as well just not have
      // an instructions line
      if (hasString && hasObject)
      {
        return null;
      }
    }
    
    switch(numSigs)
    {
      case 0:
      {
        return null;
      }
      
      case 1:
      {
        return mapDataTypeToString(acceptedSignatures.get(0));
      }
      
      case 2:
      {
        return Messages.bind(Messages.BindDialog_MultipleDataTypes, 
          mapDataTypeToString(acceptedSignatures.get(0)),
          mapDataTypeToString(acceptedSignatures.get(1)));
      }
      
      // For three types A, B, C the loop builds "A" + separator + " " + "B" + separator + " ", and
      // C is passed as the second message argument.
      default:
      {
        final StringBuilder builder = new StringBuilder();
        
        for (int i = 0; i < numSigs - 1; i++)
        {
          builder.append(mapDataTypeToString(acceptedSignatures.get(i)));
          builder.append(Messages.BindDialog_TypeSeparator);
          builder.append(" ");
        }
        
        return Messages.bind(Messages.BindDialog_MultipleDataTypes, builder.toString(), 
          mapDataTypeToString(acceptedSignatures.get(numSigs - 1)));
      }
    }
  }
  
  /**
   * Array types are labelled through their component type, recursively, so a two-dimensional
   * numeric array nests the array message twice around the numeric label.
   */
  private static String mapDataTypeToString(final DataType dataType)
  {
    if (dataType.isArray())
    {
      return Messages.bind(Messages.BindDialog_ArrayType, mapDataTypeToString(dataType.getComponentType()));
    }
    
    return mapSimpleDataTypeToString(dataType);
  }
  
  /**
   * Checks run in this order, so a type matching more than one test gets the first matching label;
   * types matching none fall back to their raw name.
   */
  private static String mapSimpleDataTypeToString(final DataType dataType)
  {
    if (dataType.isNumeric())
    {
      return Messages.BindDialog_NumericType;
    }
    
    if (dataType.isBoolean())
    {
      return Messages.BindDialog_BooleanType;
    }
    
    if (dataType.isEnumerable())
    {
      return Messages.BindDialog_EnumerableType;
    }
    
    if (dataType.isString())
    {
      return Messages.BindDialog_StringType;
    }
    
    return dataType.getName();
  }
  
  /**
   * A negative offset from ResourceBundleUtil, meaning none was found, becomes 0. The long is then
   * narrowed to int.
   */
  private static final int getOffset(final EObject eObject, final EStructuralFeature eFeature)
  {
    final long offset = ResourceBundleUtil.INSTANCE.getOffset(eObject, eFeature);
    
    return (int)((offset > -1) ? offset : 0);
  }
  
  /**
   * The Boolean flags may be null, which counts as false. acceptedSigs must not be null, as it is
   * copied and iterated here. The data types must be resolved before the summary string, which is
   * derived from them.
   */
  public JspElBindingContext(final EObject eObject, final EStructuralFeature eFeature, 
    final IDocument baseDoc, final List<String> acceptedSigs, final Boolean acceptsEarlyBoundVariables,
    final Boolean acceptsLateBoundVariables, final Boolean acceptsJspExpressions, 
    final BindEditDialogCreationStrategyFactory.BindDialogTabAdvisor tabAdvisor)
  {
    final Map<IElBindingContext.BindingContextTab, BindingContextSection> sections 
      = new HashMap<IElBindingContext.BindingContextTab, BindingContextSection>();
    sections.put(IElBindingContext.BindingContextTab.VARIABLES, new VariablesBindingSection());
    sections.put(IElBindingContext.BindingContextTab.RESOURCES, new ResourcesBindingSection());
    _sections = Collections.unmodifiableMap(sections);
    
    _eObject = eObject;
    _eFeature = eFeature;
    _offset = getOffset(eObject, eFeature);
    _baseDoc = baseDoc;
    _acceptedSigs = new ArrayList<String>(acceptedSigs);
    _acceptedBinarySigs = convertToBinaryStrings(acceptedSigs);
    _acceptedDataTypeSigs = getDataTypes(_baseDoc.getFile(), _acceptedSigs);
    _supportedTypesString = getSupportedTypesString(_acceptedDataTypeSigs);
    _acceptsEarlyBoundVariables = getValue(acceptsEarlyBoundVariables);
    _acceptsLateBoundVariables = getValue(acceptsLateBoundVariables);
    _acceptsJspExpressions = getValue(acceptsJspExpressions);
    _tabAdvisor = tabAdvisor;
  }
  
  protected IDocument getBaseDocument()
  {
    return _baseDoc;
  }
  
  protected boolean acceptsEarlyBoundVariables()
  {
    return _acceptsEarlyBoundVariables;
  }
  
  protected boolean acceptsLateBoundVariables()
  {
    return _acceptsLateBoundVariables;
  }
  
  protected boolean acceptsJspExpressions()
  {
    return _acceptsJspExpressions;
  }
  
  /**
   * Treats a null Boolean as false, so missing flags disable that kind of variable.
   */
  private boolean getValue(final Boolean bool)
  {
    return (bool == null) ? false : bool;
  }
  
  /**
   * Variables tab. Each method builds new objects from the shared context fields on every call, so
   * callers get separate providers and filters each time.
   */
  private final class VariablesBindingSection implements BindingContextSection
  {
    @Override
    public String getTabInstructions()
    {
      // A null summary, meaning no types or a string-and-Object mix, gives generic instructions
      // instead of naming types.
      if (_supportedTypesString == null)
      {
        return Messages.BindDialog_InstructionsGeneric;
      }
      
      return Messages.bind(Messages.BindDialog_InstructionsLabel, _supportedTypesString);
    }

    @Override
    public Object getModel()
    {
      return new VariablesModel(_baseDoc.getFile());
    }

    @Override
    public IStructuredContentProvider getContentProvider()
    {
      // The matcher limits the tree to the kinds of variables this context accepts: early-bound,
      // late-bound or JSP expressions. The position context here carries only the file, whereas
      // the label provider and filters also use the attribute offset.
      return new RefreshingValueReferenceTreeContentProvider(new FilePositionContext(_baseDoc.getFile()), 
        new PossibleVariablesMatcher(_acceptsEarlyBoundVariables, _acceptsLateBoundVariables,
          _acceptsJspExpressions));
    }

    @Override
    public IBaseLabelProvider getLabelProvider()
    {
      return new VariablesTreeLabelProvider(new FilePositionContext(_offset, _baseDoc.getFile()));
    }
    
    @Override
    public List<ViewerFilter> getFilters()
    {
      // All four filters share one position context built from the attribute offset and the file.
      final List<ViewerFilter> filters = new ArrayList<ViewerFilter>();
      final FilePositionContext context = new FilePositionContext(_offset, _baseDoc.getFile());
      filters.add(new VariablesViewFilter(VariablesViewFilter.ValueReferenceFilterType.ALL, context));
      filters.add(new NoEmptyFieldsFilter());
      filters.add(new HideNoneScopedBeansFilter());
      filters.add(new HideStringFieldsFilter(context));

      return filters;
    }
    
    @Override
    public ViewerComparator getSorter()
    {
      return new VariableComparator();
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public IValidator getValidator()
    {
      // The validator is given the binary signatures and DataTypes so it can check a chosen
      // variable's type against the accepted types, plus the summary for its messages.
      return new VariablesValidator(_baseDoc, _offset, _acceptedBinarySigs, _acceptedDataTypeSigs,
        _supportedTypesString);
    }
    
  }
  
  /**
   * Maps the early and late binding flags to the resolution times whose resource bundles should be
   * offered. The set is computed on first use and cached; with both flags false it is empty.
   */
  private Set<ResolutionTime> getResSolutionTimes()
  {
    if (_resolutionTimes == null)
    {
      final Set<ResolutionTime> resTimes = new HashSet<ResolutionTime>();

      if (_acceptsEarlyBoundVariables)
      {
        resTimes.addAll(ResolutionTime.COMPILETIME_VISIBLE_TYPES);
      }

      if (_acceptsLateBoundVariables)
      {
        resTimes.addAll(ResolutionTime.RUNTIME_VISIBLE_TYPES);
      }

      _resolutionTimes = Collections.unmodifiableSet(resTimes);
    }

    return _resolutionTimes;
  }
  
  /**
   * Resources tab. Its model is the edited feature, and bundles are listed according to the
   * resolution times above.
   */
  private final class ResourcesBindingSection implements BindingContextSection
  {
    @Override
    public String getTabInstructions()
    {
      return Messages.BindDialog_ResourceInstructionsLabel;
    }

    @Override
    public Object getModel()
    {
      return _eFeature;
    }
    
    @Override
    public IStructuredContentProvider getContentProvider()
    {
      return new ResourceBundleListContentProvider(new FilePositionContext(_offset, _baseDoc.getFile()),
          _eObject, getResSolutionTimes());
    }

    @Override
    public IBaseLabelProvider getLabelProvider()
    {
      return new ResourceBundleLabelProvider();
    }

    @Override
    public List<ViewerFilter> getFilters()
    {
      // No filters and a null sorter, so bundle entries appear in the provider's order.
      return Collections.emptyList();
    }

    @Override
    public ViewerComparator getSorter()
    {
      return null;
    }

    @Override
    public IValidator getValidator()
    {
      return new ResourcesValidator();
    }
  }
  
  @Override
  public String getDialogTitle()
  {
    // Only a dialog showing just the resources tab gets the resource title; every other tab set,
    // including an empty one, gets the generic binding title.
    final List<IElBindingContext.BindingContextTab> tabs = getTabs();
    
    if (tabs.size() == 1 && tabs.contains(IElBindingContext.BindingContextTab.RESOURCES))
    {
      return Messages.BindDialog_ChooseResourceTitle;
    }

    return Messages.BindDialog_ChooseBindingTitle;
  }

  @Override
  public String getDialogInstructions()
  {
    // Only a variables-only dialog gets dialog-level instructions. Otherwise null is returned, and
    // each tab supplies its own text through getTabInstructions.
    final List<IElBindingContext.BindingContextTab> tabs = getTabs();
    
    if (tabs.size() == 1 && tabs.contains(IElBindingContext.BindingContextTab.VARIABLES))
    {
      if (_supportedTypesString == null)
      {
        return Messages.BindDialog_InstructionsGeneric;
      }

      return Messages.bind(Messages.BindDialog_InstructionsLabel, _supportedTypesString);
    }

    return null;
  }
  
  /**
   * Returned by getTabs when the advisor names no tabs.
   */
  private static final List<BindingContextTab> EMPTY_TABS = new ArrayList<BindingContextTab>();
  
  /**
   * Maps each BindDialogTab choice to the ordered tab list shown for it. ALL lists variables
   * before resources, which sets the tab order in the dialog.
   */
  private static final Map<BindDialogTab, List<BindingContextTab>> TAB_MAP;
  static
  {
    final Map<BindDialogTab, List<BindingContextTab>> tabMap = new HashMap<BindDialogTab, List<BindingContextTab>>();
    
    final List<BindingContextTab> allTabs = new ArrayList<BindingContextTab>();
    allTabs.add(BindingContextTab.VARIABLES);
    allTabs.add(BindingContextTab.RESOURCES);
    tabMap.put(BindDialogTab.ALL, Collections.unmodifiableList(allTabs));
    
    final List<BindingContextTab> varTab = new ArrayList<BindingContextTab>();
    varTab.add(BindingContextTab.VARIABLES);
    tabMap.put(BindDialogTab.VARIABLES, Collections.unmodifiableList(varTab));
    
    final List<BindingContextTab> rscTab = new ArrayList<BindingContextTab>();
    rscTab.add(BindingContextTab.RESOURCES);
    tabMap.put(BindDialogTab.RESOURCES, Collections.unmodifiableList(rscTab));
    
    TAB_MAP = Collections.unmodifiableMap(tabMap);
  }
  
  
  @Override
  public List<BindingContextTab> getTabs()
  {
    // A null advisor answer means no tabs are shown.
    final BindDialogTab tabsToShow = getBindDialogTab();
    if (tabsToShow == null)
    {
      return EMPTY_TABS;
    }
    
    // We should return an unmodifiable list, so we can safely share the result
    return TAB_MAP.get(tabsToShow);
  }

  /**
   * Asks the advisor only until it gives a non-null answer; that answer is then reused for the
   * life of the context.
   */
  private BindDialogTab getBindDialogTab()
  {
    if (_tabsToShow == null)
    {
      _tabsToShow = _tabAdvisor.getTabsToShow();
    }
    return _tabsToShow;
  }
  
  /**
   * Has no entry for BindDialogTab.ALL, so a default of ALL maps to null in getDefaultTab.
   */
  private static final Map<BindUtil.BindDialogTab, IElBindingContext.BindingContextTab> DEFAULT_TAB_MAP;
  static
  {
    final Map<BindUtil.BindDialogTab, IElBindingContext.BindingContextTab> defaultTabMap 
      = new HashMap<BindUtil.BindDialogTab, IElBindingContext.BindingContextTab>();
    
    defaultTabMap.put(BindDialogTab.VARIABLES, BindingContextTab.VARIABLES);
    defaultTabMap.put(BindDialogTab.RESOURCES, BindingContextTab.RESOURCES);
    DEFAULT_TAB_MAP = Collections.unmodifiableMap(defaultTabMap);
  }
  
  @Override
  public BindingContextTab getDefaultTab()
  {
    // The preferred tab comes from the edited object and feature and is then checked against the
    // tabs actually shown.
    final BindUtil.BindDialogTab defaultTab = BindUtil.INSTANCE.getDefaultTab(_eObject, _eFeature);
    
    final BindingContextTab tab = DEFAULT_TAB_MAP.get(defaultTab);
    
    final List<IElBindingContext.BindingContextTab> tabs = getTabs();
    
    // When every tab is shown, the mapped preference is returned as is, even if it is null.
    if (tabs.size() == IElBindingContext.BindingContextTab.values().length)
    {
      return tab;
    }
    
    // When fewer tabs are shown and the preference is not among them, the first shown tab wins.
    // With only resources shown and a variables default, the result is RESOURCES.
    if (! tabs.contains(tab))
    {
      return tabs.get(0);
    }
    
    return tab;
  }
  
  /**
   * Throws IllegalArgumentException for any tab not in _sections, rather than returning null to
   * the per-tab methods below.
   */
  private BindingContextSection getSection(final IElBindingContext.BindingContextTab tab)
  {
    final BindingContextSection section = _sections.get(tab);
    
    if (section == null)
    {
      throw new IllegalArgumentException(tab + " has no corresponding section");
    }
    
    return section;
  }
  
  @Override
  public String getTabInstructions(final IElBindingContext.BindingContextTab tab)
  {
    return getSection(tab).getTabInstructions();
  }

  @Override
  public Object getModel(final BindingContextTab tab)
  {
    return getSection(tab).getModel();
  }

  @Override
  public IStructuredContentProvider getContentProvider(final BindingContextTab tab)
  {
    return getSection(tab).getContentProvider();
  }

  @Override
  public IBaseLabelProvider getLabelProvider(final BindingContextTab tab)
  {
    return getSection(tab).getLabelProvider();
  }

  @Override
  public List<ViewerFilter> getFilters(final BindingContextTab tab)
  {
	  // Without an extra filter the section's own list is returned directly; otherwise a new list
	  // holds the section filters followed by the extra one.
	  if (userFilter == null) {
		  return getSection(tab).getFilters();
	  } else {
		List<ViewerFilter> filters = new ArrayList<ViewerFilter>();
		filters.addAll(getSection(tab).getFilters());
		filters.add(userFilter);
	    return filters;
	  }
  }
  
  /**
   * Replaces any earlier extra filter; passing null removes it.
   */
  public void addFilter(ViewerFilter filter) {
	  userFilter = filter;
  }

  @Override
  public ViewerComparator getSorter(final BindingContextTab tab)
  {
    return getSection(tab).getSorter();
  }
  
  @Override
  public IValidator getValidator(final BindingContextTab tab)
  {
    return getSection(tab).getValidator();
  }
}
