/*
 * Builds an ADF rich table tag tree for an enumeration, with one column per field of its iteration
 * variable. getFragment creates or reuses the table element, binds its default bindable attribute
 * to the enumeration, sets its var, and then delegates to addTableColumns and to the optional
 * validation column and footer facets. Column value components come from the ADF component
 * provider, with an outputText tag as the fallback. The header and footer flags and the stored
 * table element are shared state, so set the flags before calling getFragment.
 */
package oracle.eclipse.tools.adf.view.jsp.document;

import java.util.List;

import oracle.eclipse.tools.adf.view.internal.Messages;
import oracle.eclipse.tools.application.common.services.documentservices.IValueBindableComponentProvider;
import oracle.eclipse.tools.application.common.services.techextservices.EnumVarGenerator;
import oracle.eclipse.tools.application.common.services.techextservices.IValueBindableComponent;
import oracle.eclipse.tools.application.common.services.variables.ComponentGenerationInfo;
import oracle.eclipse.tools.application.common.services.variables.FieldGenerationInfo;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceObservableValue;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.jsf.model.core.FacetType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class TableGenerator extends EnumVarGenerator {

  /**
   * Facet name used for both the table-level footer and the optional per-column footers.
   */
  private final static String FOOTER_FACET = "footer"; //$NON-NLS-1$

  private static String getContentGeneratorDisplayName() {
    return Messages.TableGenerator_generator_name;
  }

  /**
   * Header text is on by default and column footers are off; both are read only while getFragment
   * runs, so changing them afterwards has no effect on a fragment already built.
   */
  private boolean _shouldGenerateColumnHeaders = true;

  private boolean _shouldGenerateColumnFooters = false;

  /**
   * Either passed to the constructor or created on the first getFragment call, then kept; a second
   * getFragment reuses the same element and appends its columns and facets again.
   */
  private AbstractBaseTag _tableElem;
  private IValueBindableComponentProvider _valueBindableComponentProvider;

  public TableGenerator(IDocument document) {
    super(document, getContentGeneratorDisplayName());
    // Every constructor ends up here, because the two-argument form chains to this one, so the
    // component provider always exists before a fragment is built.
    _valueBindableComponentProvider = new ValueBindableComponentProviderForADF(getDocument());
  }

  public TableGenerator(IDocument document, AbstractBaseTag tableElem) {
    this(document);
    _tableElem = tableElem;
  }

  /**
   * Returns the table element as the fragment; it is the same object held in _tableElem, not a
   * copy, and later steps mutate it in place.
   */
  public EObject getFragment() {
    Variable iterationVariable = getIterationVariable();

    List<FieldGenerationInfo> fields = getFieldsGenerationInfos();
    if (_tableElem == null) {
      // Only a generated table gets an id: "table" followed by the iteration variable name, so a
      // variable named "row" yields "tablerow". A supplied element keeps its own id.
      _tableElem = (AbstractBaseTag)getEStoreFactory().createUnboundEObject(
          "http://xmlns.oracle.com/adf/faces/rich", "table"); //$NON-NLS-1$ //$NON-NLS-2$
      setTagFeature(_tableElem, "id", //$NON-NLS-1$
          "table" + getIterationVariable().getName());//$NON-NLS-1$
    }

    // Binding is one-shot: updateModelToTarget writes the enumeration reference into the tag
    // attribute once, and dispose drops the link so later model changes do not touch the tag.
    // Without a binder provider the table gets no value.
    if (getDocumentBinderProvider() != null) {

      EStructuralFeature bindableFeature = getDefaultBindableFeature(_tableElem.eClass());

      IObservableValue tagObservable = EMFObservables.observeValue(_tableElem, bindableFeature);
      IObservableValue modelObservable = new ValueReferenceObservableValue(getEnumeration());
      Binding binding = getDocumentBinderProvider().createBinding(null, tagObservable, modelObservable);
      if (binding != null) {
        binding.updateModelToTarget();
        binding.dispose();
      }

    }

    // var is set on every call, also on a supplied table element, overwriting any value it had.
    setTagFeature(_tableElem, "var", getIterationVariable().getName()); //$NON-NLS-1$

    EnumVarGenerator.IDataTypeHint hint = createDataTypeHint();
    hint.getFlag();

    EnumVarGenerator.IDataTypeHint.HINT _hint = EnumVarGenerator.IDataTypeHint.HINT.Required;
    // with no fields and a type without sub-fields, bind the iteration variable itself
    if (fields.size() == 0) {
      if (iterationVariable.getType().getFields(
          new FilePositionContext(getDocument().getFile())).isEmpty()) {
        fields.add(new FieldGenerationInfo(new ValueReference(iterationVariable, null), this,
            getDocument().getFile()));
      }
    }

    // An empty list here means the variable type has fields but none were selected; the table then
    // gets no field columns, only the optional validation column and footer.
    if (fields.size() != 0) {
      addTableColumns(_tableElem, fields);
    }

    // Runs after addTableColumns, so the validation column always follows the field columns.
    createValidationIfNecessary(fields);

    // The table-level footer facet carries a label with value "Footer" and id "Footer_out".
    if (doFooter()) {
      FacetType facet = createFacetWithLabel(FOOTER_FACET, "Footer"); //$NON-NLS-1$
      _tableElem.getChildTags().add(facet);

    }

    return _tableElem;
  }

  /**
   * Reads _tableElem, so it is only meaningful after getFragment has set it. Unlike field columns,
   * this header depends only on the header flag, not on the field count.
   */
  private void createValidationIfNecessary(List<FieldGenerationInfo> fields) {
    if (doValidationMessage()) {
      AbstractBaseTag column = (AbstractBaseTag)getEStoreFactory().createUnboundEObject(
          "http://xmlns.oracle.com/adf/faces/rich", "column"); //$NON-NLS-1$ //$NON-NLS-2$
      _tableElem.getChildTags().add(column);
      setTagFeature(column, "sortable", Boolean.FALSE); //$NON-NLS-1$
      setTagFeature(column, "id", "validation"); //$NON-NLS-1$ //$NON-NLS-2$
      if (_shouldGenerateColumnHeaders) {
        String fieldName = Messages.TableGenerator_validationColumnName;
        setTagFeature(column, "headerText", fieldName); //$NON-NLS-1$
      }

      AbstractBaseTag validationMsgs = (AbstractBaseTag)getEStoreFactory().createUnboundEObject(
          "http://xmlns.oracle.com/adf/faces/rich", "messages"); //$NON-NLS-1$ //$NON-NLS-2$
      // styleClass is written only when a class name is provided; otherwise the messages tag keeps
      // its default.
      if (getValidationStyleClassName() != null) {
        setTagFeature(validationMsgs, "styleClass", getValidationStyleClassName()); //$NON-NLS-1$
      }
      column.getChildTags().add(validationMsgs);
    }
  }

  /**
   * Creates a JSF core facet named by type, holding the provider's Label component, whose id is
   * display plus "_out" ("footer" gives "footer_out").
   */
  private FacetType createFacetWithLabel(String type, String display) {
    FacetType facet = (FacetType)getEStoreFactory().createUnboundEObject(
        "http://java.sun.com/jsf/core", "facet"); //$NON-NLS-1$ //$NON-NLS-2$
    facet.setName(type);
    IValueBindableComponent labelComp = getValueBindableComponentProvider().getValueBindableComponent(
        ComponentGenerationInfo.ComponentType.Label);
    AbstractBaseTag label = (AbstractBaseTag)labelComp.getComponent();
    setTagFeature(label, "value", display); //$NON-NLS-1$
    setTagFeature(label, "id", display + "_out"); //$NON-NLS-1$ //$NON-NLS-2$
    facet.getChildTags().add(label);

    return facet;
  }

  /**
   * Appends one column per field in list order, each holding a value component bound to the
   * field's value reference.
   */
  private void addTableColumns(AbstractBaseTag tableElem, List<FieldGenerationInfo> fields) {

    int colCount = 0;

    for (FieldGenerationInfo fieldGenInfo : fields) {

      AbstractBaseTag column = (AbstractBaseTag)getEStoreFactory().createUnboundEObject(
          "http://xmlns.oracle.com/adf/faces/rich", "column"); //$NON-NLS-1$ //$NON-NLS-2$
      tableElem.getChildTags().add(column);
      setTagFeature(column, "sortProperty", fieldGenInfo.getValueReference().getFieldName()); //$NON-NLS-1$
      setTagFeature(column, "sortable", Boolean.FALSE); //$NON-NLS-1$
      // Post-increment gives ids c0, c1, c2 for three fields; the counter is local, so ids restart
      // at c0 on each call.
      setTagFeature(column, "id", "c" + colCount++); //$NON-NLS-1$ //$NON-NLS-2$

      // Header text is skipped when there is only one column, such as the single column that binds
      // the iteration variable itself.
      if (_shouldGenerateColumnHeaders && fields.size() > 1) {
        setTagFeature(column, "headerText", fieldGenInfo.getLabel()); //$NON-NLS-1$
      }

      // If no component is found, or it has no tag, the code below falls back to outputText.
      IValueBindableComponent fieldComp = getValueBindableComponent(fieldGenInfo);

      AbstractBaseTag bindableValueTag = null;
      EStructuralFeature bindableValueFeature = null;
      if (fieldComp != null) {
        bindableValueTag = (AbstractBaseTag)fieldComp.getComponent();
        bindableValueFeature = fieldComp.getBindableValueAttribute();
        if (bindableValueTag != null) {
          // Only provider components get a generated id; the outputText fallback is left without
          // one.
          bindableValueTag.eSet(fieldComp.getIdAttribute(), generateId(fieldGenInfo));
        }
      }

      if (bindableValueTag == null) {
        bindableValueTag = (AbstractBaseTag)getEStoreFactory().createUnboundEObject(
            "http://xmlns.oracle.com/adf/faces/rich", "outputText"); //$NON-NLS-1$ //$NON-NLS-2$
        bindableValueFeature = getDefaultBindableFeature(bindableValueTag.eClass());
      }

      // The value "true" is set as a string and only when the tag type has a disabled attribute;
      // tags without it stay as they are.
      if (!fieldGenInfo.getComponentGenerationInfo().isEnabled()
          && bindableValueTag.eClass().getEStructuralFeature("disabled") != null)//$NON-NLS-1$ 
      {
        bindableValueTag.eSet(bindableValueTag.eClass().getEStructuralFeature("disabled"),//$NON-NLS-1$ 
            "true");//$NON-NLS-1$ 
      }

      if (getDocumentBinderProvider() != null) {
        IObservableValue tagAttrObservable = EMFObservables.observeValue(bindableValueTag,
            bindableValueFeature);
        IObservableValue valRefObservable = new ValueReferenceObservableValue(
            fieldGenInfo.getValueReference());
        Binding binder = getDocumentBinderProvider().createBinding(null, tagAttrObservable, valRefObservable);

        // The value tag joins the column only after a binding was created, so without a binder
        // provider, or when createBinding returns null, the column has no value child.
        if (binder != null) {
          binder.updateModelToTarget();
          binder.dispose();
          column.getChildTags().add(bindableValueTag);
        }
      }

      // Each column gets its own footer facet, labelled "footer", whenever column footers are
      // turned on.
      if (_shouldGenerateColumnFooters) {
        FacetType footerFacet = createFacetWithLabel(FOOTER_FACET, "footer"); //$NON-NLS-1$
        column.getChildTags().add(footerFacet);
      }
    }
  }

  public boolean shouldGenerateColumnFooters() {
    return _shouldGenerateColumnFooters;
  }

  public void setShouldGenerateColumnFooters(boolean shouldGenerateColumnFooters) {
    _shouldGenerateColumnFooters = shouldGenerateColumnFooters;
  }

  public boolean shouldGenerateColumnHeaders() {
    return _shouldGenerateColumnHeaders;
  }

  public void setShouldGenerateColumnHeaders(boolean shouldGenerateHeaders) {
    _shouldGenerateColumnHeaders = shouldGenerateHeaders;
  }

  protected IValueBindableComponentProvider getValueBindableComponentProvider() {
    return _valueBindableComponentProvider;
  }

  /**
   * Looks the attribute up by name on the tag's class and skips it silently, returning false, when
   * that tag type lacks it; this lets callers set attributes such as sortProperty or headerText
   * without checking the tag type first.
   */
  private boolean setTagFeature(AbstractBaseTag tag, String featureName, Object featureValue) {
    EStructuralFeature feature = tag.eClass().getEStructuralFeature(featureName);
    if (feature != null) {
      tag.eSet(feature, featureValue);
      return true;
    }
    return false;
  }
}
