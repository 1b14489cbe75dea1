package oracle.eclipse.tools.adf.dtrt.ui.context;

import java.util.EnumMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.OpenableResource;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * <p>
 * A {@linkplain BasicEditor basic editor} used to display the properties of a data control object.
 * </p>
 *
 */
public class BasicDataControlObjectEditor extends BasicObjectEditor {

    /**
     * Compute whether the declaration of the given object in the given context should be displayed as a link.
     *
     * @param context The context
     * @param object The object.
     * @return <code>false</code> if the file that the object is declared in is in the project defined by
     *         {@link IDataControlContext#getProject() context.getProject()}.
     */
    public static boolean showDeclarationAsLink(IDataControlContext context, IObject object) {
        // Children of a data control never show their declaration as a link, so the method returns
        // false for them.
        boolean showDeclarationAsLink = (object instanceof IDataControlChild);

        if (!showDeclarationAsLink) {
            IProject mainProject = context.getProject();
            // Reaching this cast means the object is not an IDataControlChild; it must still be an
            // IDataControlObject or a ClassCastException follows.
            IFileMarker fileMarker = context.getAccessibleDeclaration((IDataControlObject)object);
            if (fileMarker != null && fileMarker.getFile() != null) {
                // The link is shown only when the declaring file lives in a project other than the
                // context's project; a missing marker or file gives false.
                return !mainProject.equals(fileMarker.getFile().getProject());
            }
        }
        return false;
    }

    /**
     * A {@linkplain IDataControlObject data control object} provider.
     */
    private IDataControlProvider dataControlProvider;

    /**
     * <code>true</code> if the editor is to show the structure member for data control; <code>false</code> otherwise.
     */
    private boolean showStructureMember;

    /**
     * <code>true</code> if the editor is to show the declaration as a hyperlink; <code>false</code> otherwise.
     */
    private boolean showDeclarationAsHyperlink;

    /**
     * The toolkit used to create the editor.
     */
    private FormToolkit toolkit;

    /**
     * The parent composite for this editor.
     */
    private Composite parentComposite;

    /**
     * The last common control.
     */
    private Control lastCommonControl;

    /**
     * The {@linkplain DTRTContentType content type} to specific editor identifier map. This is used when showing the
     * declaration information.
     */
    private Map<DTRTContentType, String> declarationEditorIdMap;

    /**
     * Construct an instance of <code>BasicDataControlObjectEditor</code>.
     *
     * @param dataControlProvider A {@linkplain IDataControlProvider data control object provider}.
     * @param object The data control object to edit.
     * @param showDeclarationAsHyperlink <code>true</code> if the declaration is to be rendered as a hyperlink.
     * @param showStructureMember <code>true</code> if the editor is to show structure member of the data control
     */
    public BasicDataControlObjectEditor(IDataControlProvider dataControlProvider, IDataControlObject object,
            boolean showDeclarationAsHyperlink, boolean showStructureMember) {
        super(object);

        this.dataControlProvider = dataControlProvider;
        this.showDeclarationAsHyperlink = showDeclarationAsHyperlink;
        this.showStructureMember = showStructureMember;
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.util.IDisposable#dispose()
     */
    @Override
    public void dispose() {
        // The map is created lazily, so it may already be null here.
        if (declarationEditorIdMap != null) {
            declarationEditorIdMap.clear();
            declarationEditorIdMap = null;
        }

        dataControlProvider = null;
        toolkit = null;
        parentComposite = null;
        lastCommonControl = null;

        super.dispose();
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.ui.util.BasicEditor#getObject()
     */
    @Override
    public IDataControlObject getObject() {
        return (IDataControlObject)super.getObject();
    }

    /**
     * Set the identifier of the editor to use for declaration information based upon a given content type.
     *
     * @param contentType The content type.
     * @param declarationEditorId The editor identifier. A <code>null</code> value removes the editor identifer associated
     *            with the given content type.
     */
    public void setDeclarationEditorId(DTRTContentType contentType, String declarationEditorId) {
        if (contentType != null) {
            if (declarationEditorId != null) {
                // Created on first non-null identifier; an EnumMap keeps entries in content type
                // declaration order.
                if (declarationEditorIdMap == null) {
                    declarationEditorIdMap = new EnumMap<DTRTContentType, String>(DTRTContentType.class);
                }
                declarationEditorIdMap.put(contentType, declarationEditorId);
            } else if (declarationEditorIdMap != null) {
                // Removing the last entry resets the map to null, so null always means no
                // identifiers are set.
                if (declarationEditorIdMap.remove(contentType) != null) {
                    if (declarationEditorIdMap.isEmpty()) {
                        declarationEditorIdMap = null;
                    }
                }
            }
        }
    }

    /**
     * Retrieve the identifier of the editor to use for declaration information based upon a given content type.
     *
     * @param contentType The content type.
     * @return The editor identifier associated with the given content type or <code>null</code> if there is none identifier
     *         associated with the content type.
     */
    public String getDeclarationEditorId(DTRTContentType contentType) {
        return declarationEditorIdMap != null ? declarationEditorIdMap.get(contentType) : null;
    }

    /**
     * Retrieve the {@linkplain IDataControlObject data control object} provider.
     *
     * @return The {@linkplain IDataControlObject data control object} provider.
     */
    protected IDataControlProvider getDataControlProvider() {
        return dataControlProvider;
    }

    /**
     * Is the declaration to be displayed as a hyperlink?
     *
     * @return <code>true</code> if the declaration is to be displayed as a hyperlink.
     */
    public boolean isShowDeclarationAsHyperlink() {
        return showDeclarationAsHyperlink;
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.ui.util.BasicEditor#addControls(org.eclipse.ui.forms.IManagedForm,
     * org.eclipse.ui.forms.widgets.FormToolkit, org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {
        this.toolkit = toolkit;
        this.parentComposite = parent;

        createObjectViewer(toolkit, parent);
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.ui.util.BasicEditor#getType()
     */
    @Override
    protected String getType() {
        // Falls back to the unknown label when there is no object, no structure object or no
        // source type descriptor.
        if (getObject() != null) {
            IStructureObject structureObject = getObject().getStructureObject();

            if (structureObject != null) {
                if (structureObject.getSourceTypeDescriptor() != null) {
                    return structureObject.getSourceTypeDescriptor().getLabel();
                }
            }
        }
        return Messages.unknown;
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.ui.util.BasicEditor#refresh()
     */
    @Override
    public void refresh() {
        // Controls before and including lastCommonControl are shared across objects; only those
        // after it are rebuilt on each refresh.
        boolean layout = false;
        boolean dispose;
        Control[] children;
        int i;

        // Dispose the object specific controls created after the last common control
        if (lastCommonControl != null) {
            dispose = false;
            children = parentComposite.getChildren();

            for (i = 0; i < children.length; i++) {
                if (children[i] == lastCommonControl) {
                    dispose = true;
                    layout = true;
                } else if (dispose) {
                    children[i].dispose();
                }
            }
        } else {
            // On the first refresh the last child created by addControls becomes the marker, so
            // object specific controls added next fall after it. This relies on refresh running
            // after addControls and before any object specific controls exist.
            children = parentComposite.getChildren();
            if (children.length > 0) {
                lastCommonControl = children[children.length - 1];
            }
        }

        // Layout runs once, after both disposal and creation, only if either changed the children.
        if (createObjectSpecificControls(toolkit, parentComposite)) {
            layout = true;
        }
        if (layout) {
            parentComposite.layout(true);
        }

        super.refresh();
    }

    /**
     * Create the object specific controls.
     *
     * @param toolkit The toolkit to use.
     * @param parent The parent composite.
     * @return <code>true</code> if controls were added.
     */
    protected boolean createObjectSpecificControls(FormToolkit toolkit, Composite parent) {
        boolean layout = false;
        // Add the declaration (if it exists)
        IFileMarker declarationFileMarker = getDataControlProvider().getAccessibleDeclaration(getObject());
        // The declaration section appears only when the provider reports an accessible declaration
        // with a file.
        if (declarationFileMarker != null && declarationFileMarker.getFile() != null) {
            DTRTUIUtil.createSectionLabel(toolkit, parent, Messages.declarationLabel);

            DescribableViewer declarationViewer = new DescribableViewer();
            declarationViewer.setUseDescribableToolTipText(true);

            Control control = declarationViewer.createControl(toolkit, parent, false, false);
            DTRTUIUtil.applyGrabHorizontallyGridData(control);

            if (showDeclarationAsHyperlink) {
                declarationViewer.addHyperlinkListener(DTRTUIUtil.getOpenableHyperlinkListener());
            }

            OpenableResource openableResource =
                new OpenableResource(declarationFileMarker.getFile(), new StructuredSelection(getObject()));

            if (declarationEditorIdMap != null) {
                // Every matching content type is applied in turn, so when several match, the last
                // one in enum order decides the editor identifier.
                for (Map.Entry<DTRTContentType, String> entry : declarationEditorIdMap.entrySet()) {
                    if (entry.getKey().appliesTo(declarationFileMarker.getFile())) {
                        openableResource.setEditorId(entry.getValue());
                    }
                }
            }

            declarationViewer.setInput(openableResource);

            layout = true;
        }
        // add the structure member details and type info (if possible)
        if (getObject() != null) {
            IStructureObject structureObject = getObject().getStructureObject();

            if (structureObject != null) {
                // Display the structure named type
                if (getObject() instanceof IDataControlChild && structureObject.getSourceTypeDescriptor() != null) {
                    createTypeText(toolkit, parent);
                }

                // The listener reads the current object when clicked, not the structure object
                // captured while building, so it follows later object changes.
                IHyperlinkListener structureObjectHyperlinkListener = new HyperlinkAdapter() {
                    @Override
                    public void linkActivated(HyperlinkEvent e) {
                        if (getObject() != null) {
                            IStructureObject structureObject = getObject().getStructureObject();

                            if (structureObject != null) {
                                notifyObjectSelectionListeners(new StructuredSelection(structureObject));
                            }
                        }
                    }
                };

                if (showStructureMember) {
                    // If the object and its structure share a descriptor, a single definition link
                    // is shown instead of a separate structure member row.
                    boolean descriptorAreEqual = DTRTUtil.equals(getObject().getDescriptor(), structureObject.getDescriptor());
                    if (!descriptorAreEqual) {
                        DTRTUIUtil.createSectionLabel(toolkit, parent, Messages.structureChildLabel);

                        DescribableViewer structureChildViewer = new DescribableViewer();
                        structureChildViewer.setUseDescribableToolTipText(true);
                        structureChildViewer.setNullString(Messages.unknown);

                        Control structureChildControl = structureChildViewer.createControl(toolkit, parent, false, false);
                        DTRTUIUtil.applyGrabHorizontallyGridData(structureChildControl);

                        structureChildViewer.setInput(structureObject);

                        structureChildViewer.addHyperlinkListener(structureObjectHyperlinkListener);
                    } else {
                        // The link text depends on whether the structure can be customized: edit
                        // when it can, view otherwise.
                        final Hyperlink structureChildHyperlink =
                            toolkit.createHyperlink(parent, structureObject.canCustomize() ? Messages.editStructureDefinitionLink
                                    : Messages.viewStructureDefinitionLink, SWT.WRAP);
                        GridData layoutData = DTRTUIUtil.applyGrabHorizontallyGridData(structureChildHyperlink);
                        // Spans both grid columns because this row has no section label beside it.
                        layoutData.horizontalSpan = 2;
                        layoutData.verticalIndent = 5;

                        structureChildHyperlink.addHyperlinkListener(structureObjectHyperlinkListener);
                    }
                }

                // Layout is requested whenever a structure object exists, even if
                // showStructureMember added nothing.
                layout = true;
            }
        }

        return layout;
    }
}
