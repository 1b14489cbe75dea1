/*
 * Edits the list of values of one structure attribute through a shared LOVWizardModel that both
 * pages read and write. The constructor resolves the attribute's current LOV so the source tree
 * can open on that source. The source page builds a tree of every accessor reachable from the
 * provider's structures, with each accessor's attributes as leaves, and stores the trimmed name
 * and the selected source in the model. The options page reloads the model's display attributes
 * each time it is shown, then records the control type and the checked attributes. canFinish
 * checks the same rules the pages show, and performFinish writes the model into the LOV that
 * getLOV returns.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.lovwizard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization.ControlType;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectType;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.command.StructureObjectSetCommand;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Defines (or edits) the list of values of a structure attribute: the first page names the LOV
 * and picks its source (an accessor of the data control's structures, optionally one of the
 * accessor's attributes as list attribute), the second the control type and the display
 * attributes. The LOV is available from {@link #getLOV()} once the wizard finished.
 */
public class LOVWizard extends Wizard {

    /** A tree node: an accessor, or one attribute of an accessor's structure. */
    private static final class SourceNode {
        /**
         * Always set for the nodes the content provider builds; a null attribute means the node
         * stands for the accessor itself.
         */
        final IStructureChild accessor;
        final IStructureChild attribute;

        SourceNode(IStructureChild accessor, IStructureChild attribute) {
            this.accessor = accessor;
            this.attribute = attribute;
        }

        /**
         * Returns the attribute for attribute nodes and the accessor otherwise, so labels show the
         * leaf's own name.
         */
        IStructureChild getObject() {
            return this.attribute != null ? this.attribute : this.accessor;
        }

        /**
         * Value equality on both fields matters because the tree makes new nodes on every query,
         * so a selection built from model values or a parent built by getParent must compare equal
         * to the node the tree already holds.
         */
        @Override
        public boolean equals(Object obj) {
            return obj instanceof SourceNode && DTRTUtil.equals(this.accessor, ((SourceNode) obj).accessor)
                && DTRTUtil.equals(this.attribute, ((SourceNode) obj).attribute);
        }

        /**
         * Agrees with equals: a null field counts as 0, and the accessor's hash is multiplied by
         * 31 so swapping the two fields gives a different hash.
         */
        @Override
        public int hashCode() {
            return (this.accessor == null ? 0 : this.accessor.hashCode()) * 31
                + (this.attribute == null ? 0 : this.attribute.hashCode());
        }
    }

    /**
     * One label provider serves the source tree, the control type combo and the attribute
     * checklist. SourceNodes are unwrapped first; a structure child with no descriptor label falls
     * back to its id, and any other value goes through String.valueOf.
     */
    private static final LabelProvider LABELS = new LabelProvider() {
        @Override
        public String getText(Object element) {
            Object object = element instanceof SourceNode ? ((SourceNode) element).getObject() : element;
            if (object instanceof ControlType) {
                return ((ControlType) object).getDescriptor().getLabel();
            }
            if (object instanceof IStructureChild) {
                IStructureChild child = (IStructureChild) object;
                String label = child.getDescriptor() != null ? child.getDescriptor().getLabel() : null;
                return label != null ? label : child.getId();
            }
            return String.valueOf(object);
        }
    };

    /**
     * Single source of truth for the source, the LOV being edited and the display attribute lists;
     * the pages keep no copies of their own.
     */
    private final LOVWizardModel model;
    /**
     * Stays null until performFinish, so a cancelled wizard leaves getLOV returning null.
     */
    private StructureObjectCustomization.LOV lov;

    public LOVWizard(StructureObjectSetCommand command, StructureObjectCustomization customization) {
        IStructureChild structureChild = (IStructureChild) command.getObject();
        // The command's object must be an IStructureChild, or this cast throws before any page
        // exists.
        this.model = new LOVWizardModel(structureChild, customization.getLOV(), customization);
        // start from the source the current LOV resolves to
        List<StructureUtil.ResolvedLOV> resolved = StructureUtil.resolveLOV(structureChild, customization.getLOV());
        // Only the first resolved entry is used; when nothing resolves, the model has no source
        // and the first page opens with the missing-source error.
        if (!resolved.isEmpty()) {
            setSource(resolved.get(0).getViewInstance(), resolved.get(0).getListAttribute());
        }
        setWindowTitle(Messages.LOVSourcePageTitle);
        setNeedsProgressMonitor(false);
    }

    @Override
    public void addPages() {
        addPage(new SourcePage());
        addPage(new OptionsPage());
    }

    @Override
    public boolean canFinish() {
        // For example, with a source, a valid name, three available display attributes and none
        // checked, this is false; when no display attributes are available at all, finishing needs
        // nothing checked.
        return this.model.getSource() != null && this.model.getCustomization().isValidLOVName(this.model.getLOV().getName()).isOK()
            && (this.model.getAvailableDisplayAttributes().isEmpty() || !this.model.getCheckedDisplayAttributes().isEmpty());
    }

    @Override
    public boolean performFinish() {
        // updateLOV runs first so the model's source and checked attributes are written into the
        // LOV before it is handed out.
        this.model.updateLOV();
        this.lov = this.model.getLOV();
        return true;
    }

    /**
     * @return the LOV defined by the wizard, null until it finished.
     */
    public StructureObjectCustomization.LOV getLOV() {
        return this.lov;
    }

    @Override
    public void dispose() {
        super.dispose();
        this.model.dispose();
    }

    /**
     * Sets the source of the model; its view instance is named as a list of values names it, by
     * the data control and the accessors down to the source ("Hr.depts"), and a source kept from
     * the current LOV keeps its view accessor.
     */
    private void setSource(IStructureChild accessor, IStructureChild attribute) {
        // A null accessor clears the model's source but leaves the LOV's view instance name as it
        // was, because the computed name is then null.
        this.model.setSource(accessor, attribute);
        String viewInstanceName = accessor != null ? StructureUtil.computeViewInstanceName(this.model.getStructureChild(), accessor) : null;
        if (viewInstanceName != null) {
            this.model.getLOV().setViewInstanceName(viewInstanceName);
            StructureObjectCustomization.LOV initial = this.model.getCustomization().getLOV();
            // The view accessor name is carried over only when the new view instance name matches
            // the one of the customization's LOV; another source keeps whatever accessor name the
            // model's LOV already has.
            if (initial != null && viewInstanceName.equals(initial.getViewInstanceName())) {
                this.model.getLOV().setViewAccessorName(initial.getViewAccessorName());
            }
        }
    }

    /**
     * The accessors of the loaded structures and of the structures they lead to (Hr.depts.emps
     * before model.Dept was loaded), which can be LOV sources.
     */
    private List<IStructureChild> computeAccessors() {
        List<IStructureChild> accessors = new ArrayList<IStructureChild>();
        // Without a structure provider the result is an empty list, and the source tree shows
        // nothing.
        StructureProvider provider = StructureUtil.getStructureProvider(this.model.getStructureChild());
        if (provider != null) {
            List<IStructure> seen = new ArrayList<IStructure>();
            for (IStructure structure : provider.getStructures()) {
                addAccessors(structure, accessors, seen);
            }
        }
        // Sorted with DTRTUtil.COMPARATOR, so the tree's order does not depend on the order in
        // which structures were walked.
        Collections.sort(accessors, DTRTUtil.COMPARATOR);
        return accessors;
    }

    private static void addAccessors(IStructure structure, List<IStructureChild> accessors, List<IStructure> seen) {
        // The seen list stops cycles: if structure A has an accessor to B and B one back to A, the
        // second visit to A returns at once.
        if (seen.contains(structure)) {
            return;
        }
        seen.add(structure);
        for (IStructureChild accessor : StructureUtil.findChildren(structure, StructureObjectType.ACCESSOR)) {
            // The same accessor can be met through several paths; it is listed once.
            if (!accessors.contains(accessor)) {
                accessors.add(accessor);
            }
            // Depth-first: the structures an accessor leads to are walked before its structure's
            // next accessor.
            for (IStructure referenced : accessor.getReferencedStructures()) {
                addAccessors(referenced, accessors, seen);
            }
        }
    }

    private final class SourcePage extends WizardPage {
        private Text nameText;
        private TreeViewer sourceViewer;

        SourcePage() {
            super("source"); //$NON-NLS-1$
            setTitle(Messages.LOVSourcePageTitle);
            setMessage(Messages.LOVSourcePageMessage);
        }

        public void createControl(Composite parent) {
            Composite composite = new Composite(parent, SWT.NONE);
            composite.setLayout(new GridLayout(2, false));

            new Label(composite, SWT.NONE).setText(Messages.LOVNameLabel);
            this.nameText = new Text(composite, SWT.BORDER);
            this.nameText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
            // A null name shows as empty text.
            this.nameText.setText(model.getLOV().getName() != null ? model.getLOV().getName() : ""); //$NON-NLS-1$
            this.nameText.addModifyListener(e -> {
                // Each keystroke stores the trimmed text, so a name of only spaces is stored as
                // empty, and the page is validated again.
                model.getLOV().setName(this.nameText.getText().trim());
                validate();
            });

            Label sourceLabel = new Label(composite, SWT.NONE);
            sourceLabel.setText(Messages.LOVSourceLabel);
            sourceLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
            this.sourceViewer = new TreeViewer(composite, SWT.SINGLE | SWT.BORDER);
            this.sourceViewer.getTree().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
            this.sourceViewer.setLabelProvider(LABELS);
            this.sourceViewer.setContentProvider(new ITreeContentProvider() {
                // The viewer's input is ignored; the accessors are recomputed on every call.
                public Object[] getElements(Object input) {
                    List<SourceNode> nodes = new ArrayList<SourceNode>();
                    for (IStructureChild accessor : computeAccessors()) {
                        nodes.add(new SourceNode(accessor, null));
                    }
                    return nodes.toArray();
                }

                public Object[] getChildren(Object element) {
                    SourceNode node = (SourceNode) element;
                    // Attribute nodes are leaves.
                    if (node.attribute != null) {
                        return new Object[0];
                    }
                    List<SourceNode> nodes = new ArrayList<SourceNode>();
                    // An accessor's children are the attributes of every structure it references,
                    // each paired with that accessor so selecting it gives the source both parts.
                    for (IStructure structure : node.accessor.getReferencedStructures()) {
                        for (IStructureChild attribute : StructureUtil.findChildren(structure, StructureObjectType.ATTRIBUTE)) {
                            nodes.add(new SourceNode(node.accessor, attribute));
                        }
                    }
                    return nodes.toArray();
                }

                public Object getParent(Object element) {
                    SourceNode node = (SourceNode) element;
                    // A new node is built for the parent; equals makes it match the accessor node
                    // the tree holds.
                    return node.attribute != null ? new SourceNode(node.accessor, null) : null;
                }

                public boolean hasChildren(Object element) {
                    // Reports children for every accessor node without computing them, so children
                    // are only built when the node is expanded.
                    return ((SourceNode) element).attribute == null;
                }

                public void dispose() {
                }

                public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
                }
            });
            this.sourceViewer.setInput(model);
            // The initial selection is set before the selection listener is added, so it does not
            // call setSource a second time.
            if (model.getSourceAccessor() != null) {
                SourceNode selected = new SourceNode(model.getSourceAccessor(), model.getSourceAccessorAttribute());
                this.sourceViewer.setSelection(new StructuredSelection(selected), true);
            }
            // An accessor node sets its accessor with a null attribute; an empty selection clears
            // the source.
            this.sourceViewer.addSelectionChangedListener(event -> {
                Object selected = ((IStructuredSelection) event.getSelection()).getFirstElement();
                if (selected instanceof SourceNode) {
                    setSource(((SourceNode) selected).accessor, ((SourceNode) selected).attribute);
                } else {
                    setSource(null, null);
                }
                validate();
            });
            setControl(composite);
            // Validating once at creation gives the page its first message and completeness before
            // the user types anything.
            validate();
        }

        private void validate() {
            // A name error takes precedence over a missing source, so only one message shows at a
            // time.
            IStatus nameStatus = model.getCustomization().isValidLOVName(model.getLOV().getName());
            if (!nameStatus.isOK()) {
                setErrorMessage(nameStatus.getMessage());
            } else if (model.getSource() == null) {
                setErrorMessage(Messages.sourceNoSelectionMessage);
            } else {
                setErrorMessage(null);
            }
            setPageComplete(getErrorMessage() == null);
        }
    }

    private final class OptionsPage extends WizardPage {
        private CheckboxTableViewer attributesViewer;
        private ComboViewer controlTypeViewer;

        OptionsPage() {
            super("options"); //$NON-NLS-1$
            setTitle(Messages.LOVUIOptionsPageTitle);
            setMessage(Messages.LOVUIOptionsPageMessage);
        }

        public void createControl(Composite parent) {
            Composite composite = new Composite(parent, SWT.NONE);
            composite.setLayout(new GridLayout(2, false));

            new Label(composite, SWT.NONE).setText(Messages.LOVControlTypeLabel);
            this.controlTypeViewer = new ComboViewer(composite, SWT.READ_ONLY);
            this.controlTypeViewer.setContentProvider(ArrayContentProvider.getInstance());
            this.controlTypeViewer.setLabelProvider(LABELS);
            this.controlTypeViewer.setInput(ControlType.values());
            // Opens on the LOV's current control type.
            this.controlTypeViewer.setSelection(new StructuredSelection(model.getLOV().getControlType()));
            // Each combo change goes straight into the model's LOV; the control type plays no part
            // in validation.
            this.controlTypeViewer.addSelectionChangedListener(event -> model.getLOV().setControlType(
                (ControlType) ((IStructuredSelection) event.getSelection()).getFirstElement()));

            Label attributesLabel = new Label(composite, SWT.NONE);
            attributesLabel.setText(Messages.LOVDisplayAttributes);
            attributesLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
            this.attributesViewer = CheckboxTableViewer.newCheckList(composite, SWT.BORDER);
            this.attributesViewer.getTable().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
            this.attributesViewer.setContentProvider(ArrayContentProvider.getInstance());
            this.attributesViewer.setLabelProvider(LABELS);
            this.attributesViewer.addCheckStateListener(event -> {
                // the checked attributes keep the order of the available list
                List<IStructureChild> checked = model.getCheckedDisplayAttributes();
                // The model's own list is refilled in place rather than replaced. For example,
                // with available [a, b, c], checking c and then a gives [a, c].
                checked.clear();
                for (IStructureChild attribute : model.getAvailableDisplayAttributes()) {
                    if (this.attributesViewer.getChecked(attribute)) {
                        checked.add(attribute);
                    }
                }
                validate();
            });
            setControl(composite);
        }

        @Override
        public void setVisible(boolean visible) {
            if (visible) {
                // the source may have changed on the first page
                this.attributesViewer.setInput(model.getAvailableDisplayAttributes().toArray());
                this.attributesViewer.setCheckedElements(model.getCheckedDisplayAttributes().toArray());
                validate();
            }
            super.setVisible(visible);
        }

        private void validate() {
            // With no available attributes the page shows an information message and no error, so
            // it stays complete; otherwise it reports an error until at least one attribute is
            // checked.
            if (model.getAvailableDisplayAttributes().isEmpty()) {
                setMessage(Messages.LOVUIOptionsPageWithoutAttributesMessage);
                setErrorMessage(null);
            } else {
                setMessage(Messages.LOVUIOptionsPageMessage);
                setErrorMessage(model.getCheckedDisplayAttributes().isEmpty() ? Messages.noDisplayAttributeChecked : null);
            }
            setPageComplete(getErrorMessage() == null);
        }
    }
}
