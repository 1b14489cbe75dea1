/*
 * Declares the Sapphire model for the bounded task flow options of a create operation: two Boolean
 * choices and an optional template reference. The template document and its task flow id bind to
 * XML under a shared template-reference element. Both the id's requirement and the update flag's
 * enablement depend on whether a document is set. Behavior lives in the attached services,
 * validators and listeners; this interface only declares properties, defaults and accessors.
 */
package oracle.eclipse.tools.adf.controller.operations;

import oracle.eclipse.tools.adf.controller.operations.internal.ADFWebProjectEnablementService;
import oracle.eclipse.tools.adf.controller.operations.internal.CreateTaskFlowTemplateOpTemplateValidator;
import oracle.eclipse.tools.adf.controller.operations.internal.PageFragmentEnablementService;
import oracle.eclipse.tools.adf.controller.operations.internal.TemplateListener;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.FileExtensions;
import org.eclipse.sapphire.modeling.annotations.FileSystemResourceType;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Listeners;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.annotations.ValidFileSystemResourceType;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.workspace.WorkspaceRelativePath;

public interface IBoundedTaskFlowOp extends Element {

    /**
     * Element type that every property constant below is registered against.
     */
    ElementType TYPE = new ElementType(IBoundedTaskFlowOp.class);
    // =====================================================================
    // * CreateWithPageFragments
    // * CreateTrain
    // * Document
    // * TemplateTaskFlowId
    // * UpdateWhenTemplateChange
    // =====================================================================

    @Type(base = Boolean.class)
    @Label(standard = "create with page fragments")
    @DefaultValue(text = "true")
    @Service(impl = PageFragmentEnablementService.class)
    ValueProperty PROP_CREATE_WITH_PAGE_FRAGMENTS =
            new ValueProperty(TYPE, "CreateWithPageFragments");

    /**
     * Reads true until changed, per the default above; PageFragmentEnablementService is attached
     * to this property.
     */
    Value<Boolean> isCreateWithPageFragments();

    /**
     * The String overloads take the text form, e.g. "false", which Sapphire converts to the
     * declared Boolean type.
     */
    void setCreateWithPageFragments(String value);

    void setCreateWithPageFragments(Boolean value);

    /**
     * Defaults to false; ADFWebProjectEnablementService is attached here and to each
     * template-related property below.
     */
    @Type(base = Boolean.class)
    @Label(standard = "create train")
    @DefaultValue(text = "false")
    @Service(impl = ADFWebProjectEnablementService.class)
    ValueProperty PROP_CREATE_TRAIN = new ValueProperty(TYPE, "CreateTrain");

    Value<Boolean> isCreateTrain();

    void setCreateTrain(String value);

    void setCreateTrain(Boolean value);

    /**
     * Stored as a workspace-relative path that must name an .xml file, not a folder, and written
     * to template-reference/document; TemplateListener is notified on change and
     * CreateTaskFlowTemplateOpTemplateValidator checks the value.
     */
    @Type(base = Path.class)
    @XmlBinding(path = "template-reference/document")
    @Label(standard = "based on template")
    @FileExtensions(expr = "xml")
    @WorkspaceRelativePath
    @ValidFileSystemResourceType(FileSystemResourceType.FILE)
    @Listeners({TemplateListener.class})
    @Services({@Service(impl = CreateTaskFlowTemplateOpTemplateValidator.class), @Service(impl = ADFWebProjectEnablementService.class)})
    ValueProperty PROP_DOCUMENT = new ValueProperty(TYPE, "Document");

    Value<Path> getDocument();

    void setDocument(String value);

    void setDocument(Path value);

    /**
     * The template id is required once a template document is chosen.
     */
    @Required( "${Document != null}" )
    @XmlBinding(path = "template-reference/id")
    @Label(standard = "template task flow id")
    @Service(impl = ADFWebProjectEnablementService.class)
    ValueProperty PROP_TEMPLATE_TASK_FLOW_ID =
            new ValueProperty(TYPE, "TemplateTaskFlowId");

    /**
     * Shares the template-reference element with Document, so both bindings read and write the
     * same XML parent.
     */
    Value<String> getTemplateTaskFlowId();

    void setTemplateTaskFlowId(String value);

    /**
     * Disabled while Document is null; choosing a template document enables it, showing its
     * default of true.
     */
    @Type(base = Boolean.class)
    @Label(standard = "update the task flow when template changes")
    @DefaultValue(text = "true")
    @Enablement(expr = "${Document != null}")
    @Service(impl = ADFWebProjectEnablementService.class)
    ValueProperty PROP_UPDATE_WHEN_TEMPLATE_CHANGE =
            new ValueProperty(TYPE, "UpdateWhenTemplateChange");

    Value<Boolean> isUpdateWhenTemplateChange();

    void setUpdateWhenTemplateChange(String value);

    void setUpdateWhenTemplateChange(Boolean value);
}
