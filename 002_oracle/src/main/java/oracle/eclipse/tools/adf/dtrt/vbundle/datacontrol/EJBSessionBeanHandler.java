/*
 * Supplies the EJB-specific steps of the generic Java data control handling. It uses the session
 * bean's local interface as the type the data control is built and loaded from, and the bean class
 * for validation and the Java project. Before execution it checks that both types are present and
 * live in the same Java project. For the runtime settings it builds an ejb-definition XML element
 * that describes the bean, including an EagerPersist flag. That flag is derived from the bean's
 * TransactionAttribute annotations through an annotation-value helper that normalises field and
 * type references to qualified names.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.Collection;
import java.util.Iterator;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfinternal.model.adapter.ejb.EjbDCDefinition;
import oracle.adfinternal.model.adapter.generic.DataControlStructure;
import oracle.eclipse.tools.adf.dtrt.context.command.IStructureCommand;
import oracle.eclipse.tools.adf.dtrt.jdt.AnnotationMemberValue;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.xml.parser.v2.XMLDocument;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jst.javaee.ejb.SessionBean;
import org.eclipse.jst.javaee.ejb.SessionType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Helper class for management of EJB based data control.
 */
class EJBSessionBeanHandler
  extends JavaHandler<EJBSessionBeanSourceInfo>
{

  public EJBSessionBeanHandler(
  final EJBSessionBeanSourceInfo sourceInfo)
  {
    super(sourceInfo);
  }

  @Override
  public void assertExecution(
  final IStructureCommand command)
    throws Exception
  {
    // A source info built from only a local interface has a null session bean type, so it fails
    // the second check.
    DTRTUtil.assertTrue(getSourceInfo().getLocalInterfaceType() != null,
                        Messages.invalidLocalInterface);
    // The same-project rule lets getJavaProject use the bean class while createDataControl and
    // loadStructure work on the local interface.
    DTRTUtil.assertTrue(getSourceInfo().getSessionBeanType() != null &&
                        getSourceInfo().getSessionBeanType().getJavaProject()
                          .equals(getSourceInfo().getLocalInterfaceType()
                                                 .getJavaProject()),
                        Messages.localInterfaceNotInSameProject);

    super.assertExecution(command);
  }

  /**
   * Calls {@link #validateTypeAsDataControl(boolean, IType)} with 'false' as
   * first argument
   */
  @Override
  protected void assertCreateCommandExecution()
  {
    // The session bean class, not the local interface, is validated as a data control; a null
    // message means it passed.
    String message =
      validateTypeAsDataControl(false, getSourceInfo().getSessionBeanType());
    DTRTUtil.assertTrue(message == null, message);
  }

  /**
   * Call
   * {@link #createDataControl(IType, CreateDataControlCommand, IProgressMonitor)}
   */
  public IDataControl createDataControl(
   final CreateDataControlCommand command,
   final IProgressMonitor monitor)
    throws Exception
  {
    return createDataControl(getSourceInfo().getLocalInterfaceType(), command,
                             monitor);
  }

  @Override
  public StructureDef loadStructure(
   final JUDTAdapterDataControl dc)
    throws Exception
  {
    return loadStructure(dc, getSourceInfo().getLocalInterfaceType());
  }

  @Override
  protected IJavaProject getJavaProject()
  {
    return getSourceInfo().getSessionBeanType().getJavaProject();
  }

  /**
   * Each constant has a qualified form and a form without the javax.ejb. prefix ending in _S. An
   * annotation value can come back in either form, so the comparisons accept both.
   */
  private static final String JE = "javax.ejb.";

  private static final String TRANSACTIONATTRIBUTE_S = "TransactionAttribute";

  private static final String TRANSACTIONATTRIBUTE =
    JE + TRANSACTIONATTRIBUTE_S;

  private static final String TRANSACTIONATTRIBUTETYPE_S =
    TRANSACTIONATTRIBUTE_S + "Type";

  private static final String TRANSACTIONATTRIBUTETYPE_NOT_SUPPORTED_S =
    TRANSACTIONATTRIBUTETYPE_S + '.' + "NOT_SUPPORTED";

  private static final String TRANSACTIONATTRIBUTETYPE_NOT_SUPPORTED =
    JE + TRANSACTIONATTRIBUTETYPE_NOT_SUPPORTED_S;

  private static final String TRANSACTIONATTRIBUTETYPE_REQUIRED_S =
    TRANSACTIONATTRIBUTETYPE_S + '.' + "REQUIRED";

  private static final String TRANSACTIONATTRIBUTETYPE_REQUIRED =
    JE + TRANSACTIONATTRIBUTETYPE_REQUIRED_S;

  @Override
  protected Node getRuntimeSettings(
   final ITypeHelper typeHelper,
   final CreationInfo clientCreationInfo,
   final IType clientInterface)
    throws Exception

  {
    XMLDocument xmlDoc = new XMLDocument();

    // Besides the attributes set here, the inherited helpers add the data control handler and
    // access mode settings to the same element.
    Element metaData =
      xmlDoc.createElementNS("http://xmlns.oracle.com/adfm/adapter/ejb",
                             "ejb-definition");
    assignAttr(metaData, "ejb-version",
               getSourceInfo().getEJBVersion());
    assignAttr(metaData, "ejb-name",
               getSourceInfo().getSessionBean().getEjbName());
    assignAttr(metaData, "ejb-type", "Session");
    assignAttr(metaData, "ejb-business-interface",
               clientInterface.getFullyQualifiedName());
    // The interface type is always declared local, matching the local business interface passed as
    // clientInterface.
    assignAttr(metaData, "ejb-interface-type", "local");

    supportsDataControlHandler(clientCreationInfo, metaData);
    supportsAccessMode(clientCreationInfo, metaData);

    assignAttr(metaData, "EagerPersist",
               Boolean.toString(supportsEagerPersist(typeHelper,
                                                     getSourceInfo()
                                                         .getSessionBean(),
                                                     getSourceInfo()
                                                         .getSessionBeanType())));

    // The default namespace is declared through the xmlns namespace URI so that it appears as an
    // attribute on the element.
    metaData.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns",
                            "http://xmlns.oracle.com/adfm/adapter/ejb");
    return metaData;
  }

  /**
   * <p>
   * Determines whether eager persist is supported by the given session bean.
   * <p>
   * The session bean needs to meet the following constraints:
   * <ul>
   * <li>The session bean must be stateful
   * <li>The session bean type must be annotated with
   * {@code @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)}
   * <li>The session bean type must have exactly a {@code persistEntity} and a
   * {@code commitTransaction} method
   * <li>The persist method must not have a transaction attribute
   * <li>The commit method must be annotated with
   * {@code @TransactionAttribute(TransactionAttributeType.REQUIRED)}
   * </ul>
   */
  protected boolean supportsEagerPersist(
   final ITypeHelper typeHelper,
   final SessionBean sessionBean,
   final IType sessionBeanType)
  {
    // Any session type other than stateful is rejected before annotations are read.
    if (sessionBean.getSessionType() != SessionType.STATEFUL_LITERAL)
      return false;

    try
    {
      IAnnotation annotation =
        typeHelper.getAnnotation(sessionBeanType, true, TRANSACTIONATTRIBUTE);
      if (annotation == null)
        return false;
      // If the class annotation has no value, the default TransactionAttributeType.REQUIRED is
      // used. That default fails the NOT_SUPPORTED test below, so a bare @TransactionAttribute on
      // the class gives false.
      Object value =
        getAnnotationMemberValue(typeHelper, annotation, "value",
                                 TRANSACTIONATTRIBUTETYPE_REQUIRED_S);
      if (value instanceof String &&
          (TRANSACTIONATTRIBUTETYPE_NOT_SUPPORTED.equals(value) || TRANSACTIONATTRIBUTETYPE_NOT_SUPPORTED_S
            .equals(value)))
      {
        Collection<? extends IMethod> methods =
          typeHelper.getMethods(sessionBeanType, true,
                                SUPPORTS_EAGER_PERSIST_FILTER);
        // Eager persist needs exactly two matching methods. The iteration order is not assumed, so
        // if the first method is not persistEntity the two are swapped.
        if (methods.size() == 2)
        {
          Iterator<? extends IMethod> iterator = methods.iterator();
          IMethod persist = iterator.next();
          IMethod commit;
          if (persist.getElementName().equals("persistEntity"))
            commit = iterator.next();
          else
          {
            commit = persist;
            persist = iterator.next();
          }

          assert persist != null;
          assert "persistEntity".equals(persist.getElementName()) : persist
            .getElementName();
          assert commit != null;
          assert "commitTransaction".equals(commit.getElementName()) : commit
            .getElementName();
          annotation =
            typeHelper.getAnnotation(persist, true, TRANSACTIONATTRIBUTE);
          // The persist method must have no TransactionAttribute; if it has one, the method falls
          // through to false.
          if (annotation == null)
          {
            annotation =
              typeHelper.getAnnotation(commit, true, TRANSACTIONATTRIBUTE);
            if (annotation == null)
              return false;
            // Here the default is the qualified NOT_SUPPORTED, so a commit annotation without a
            // value cannot pass the REQUIRED test. Only REQUIRED, qualified or not, returns true.
            value =
              getAnnotationMemberValue(typeHelper, annotation, "value",
                                       TRANSACTIONATTRIBUTETYPE_NOT_SUPPORTED);
            if (value instanceof String &&
                (TRANSACTIONATTRIBUTETYPE_REQUIRED.equals(value) || TRANSACTIONATTRIBUTETYPE_REQUIRED_S
                  .equals(value)))
              return true;
          }
        }
      }
    }
    catch (Exception ex)
    {
      // Any JDT or helper failure is logged and treated as unsupported.
      DTRTvBundle.log(ex);
    }
    return false;
  }

  /**
   * @return the value of annotation given as first argument member with given
   *         name as second argument, or the given default value as third
   *         argument-
   */
  private Object getAnnotationMemberValue(
   final ITypeHelper typeHelper,
   final IAnnotation annotation,
   final String memberName,
   final String defaultValue)
  {
    try
    {
      // A missing member, an empty value list, or any exception all give the caller's default.
      // Only the first value is used.
      AnnotationMemberValue annotationMemberValue =
        typeHelper.getAnnotationMemberValue(annotation, memberName);
      if (annotationMemberValue == null)
        return defaultValue;
      Object value = DTRTUtil.getFistElement(annotationMemberValue.getValues());
      if (value == null)
        return defaultValue;
      // An enum constant comes back as a field and becomes declaring type plus field name. For
      // example, NOT_SUPPORTED declared in javax.ejb.TransactionAttributeType becomes
      // javax.ejb.TransactionAttributeType.NOT_SUPPORTED, which matches the qualified constants
      // above.
      if (value instanceof IField)
      {
        IField field = (IField) value;
        return field.getDeclaringType()
          .getFullyQualifiedName() + '.'
          + field.getElementName();
      }
      else if (value instanceof IType)
        return ((IType) value).getFullyQualifiedName();
      else
        return value;
    }
    catch (Exception e)
    {
      return defaultValue;
    }
  }

  @Override
  protected AbstractDefinition createDefinition(
   final DataControlStructure dataControlStructure)
  {
    return new EjbDCDefinition(dataControlStructure);
  }
}
