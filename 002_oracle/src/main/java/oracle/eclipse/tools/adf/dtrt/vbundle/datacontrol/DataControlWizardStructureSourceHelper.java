/*
 * Runs the source-selection part of the data control creation wizard page, giving each supported
 * data control type its own viewer composite. getViewerComposite picks the composite for the given
 * type, builds it the first time, and records the type in a field that the browse flow reads
 * later. Each composite's current selection is kept in a map, starting empty. The map entry is
 * replaced when the user picks a source in the browse dialog. Every time a composite is handed out
 * or a source is chosen, the registered listeners receive that composite's selection. dispose
 * clears all of this state.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IStructureSource;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDataControlCreationWizardCommandExecutor.IStructureSourceViewer;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDataControlCreationWizardCommandExecutor.IStructureSourceViewer.IStructureSourceSelection;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDataControlCreationWizardCommandExecutor.IStructureSourceViewer.IStructureSourceSelectionListener;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DialogColors;
import oracle.eclipse.tools.adf.dtrt.ui.util.StructuredSourceSelection;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.IDescribableViewerListener;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Helper class to manage the source structure source viewer used in the Data
 * Control Creation Wizard source page for Java and EJB data controls.
 */
class DataControlWizardStructureSourceHelper
  implements IStructureSourceViewer
{
  @Override
  public void dispose()
  {
    // Disposes only the two viewers; the SWT composites are not disposed here and belong to the
    // parent they were created in. After this call the map and listener list are null, so the
    // instance must not be reused.
    context = null;
    if (map != null)
    {
      this.map.clear();
      this.map = null;
    }
    dataControlType = null;
    nullComposite = null;
    javaSourceViewerComposite = null;
    ejbJavaSourceViewerComposite = null;
    if (javaSourceViewer != null)
    {
      javaSourceViewer.dispose();
      javaSourceViewer = null;
    }
    if (ejbJavaSourceViewer != null)
    {
      ejbJavaSourceViewer.dispose();
      ejbJavaSourceViewer = null;
    }
    if (listeners != null)
    {
      listeners.clear();
      listeners = null;
    }
  }

  public Composite getViewerComposite(
    final IDataControlContext dcContext,
    /* null */
    IDescribable dataControlType,
    final Composite topComposite)
  {
    // Only a DataControlType updates the field that browseJavaSource, isEJBDataControlType and
    // computeDataControlId read. A type that is neither JAVA_BEAN nor EJB_SESSION_BEAN, or any
    // other kind of describable, falls through to the empty composite.
    if (dataControlType instanceof DataControlType)
    {
      this.dataControlType = (DataControlType) dataControlType;
      switch (this.dataControlType)
      {
      case JAVA_BEAN:
        return getJavaStructuredSourceViewer(topComposite);

      case EJB_SESSION_BEAN:
        return getEJBJavaStructuredSourceViewer(topComposite);
      }
    }
    else
      /* skip unsupported types */
      dataControlType = null;
    return getNullComposite(topComposite);
  }

  private IDataControlContext context;

  /**
   * A copy-on-write list lets notifyListeners iterate while a listener adds or removes listeners
   * during the callback.
   */
  private CopyOnWriteArrayList<IStructureSourceSelectionListener> listeners =
    new CopyOnWriteArrayList<IStructureSourceSelectionListener>();

  public DataControlWizardStructureSourceHelper(
    final IDataControlContext context)
  {
    super();
    this.context = context;
  }

  @Override
  public void addListener(
    final IStructureSourceSelectionListener listener)
  {
    this.listeners.add(listener);
  }

  @Override
  public IStructureSourceSelectionListener removeListener(
    final IStructureSourceSelectionListener listener)
  {
    // Returns the listener only if it was registered and removed, otherwise null.
    return this.listeners.remove(listener) ? listener : null;
  }

  private DataControlType dataControlType;

  private Composite nullComposite;

  /**
   * Holds one current selection per viewer composite, the Java one and the EJB one, hence the
   * initial capacity of two.
   */
  private Map<Composite, IStructureSourceSelection> map =
    new HashMap<Composite, IStructureSourceSelection>(2);

  private DescribableViewer javaSourceViewer;

  private Composite javaSourceViewerComposite;

  private Composite getJavaStructuredSourceViewer(
    final Composite topComposite)
  {
    // The composite is built once and reused; if SWT has disposed it, for example with its parent,
    // a new one is built together with a new viewer.
    if (javaSourceViewerComposite == null ||
        javaSourceViewerComposite.isDisposed())
    {
      javaSourceViewerComposite = new Composite(topComposite, SWT.NONE);
      DTRTUIUtil.applyGrabAllGridData(javaSourceViewerComposite);
      // Two columns hold the class label on the left and the viewer control on the right.
      GridLayoutFactory.fillDefaults().numColumns(2)
        .applyTo(javaSourceViewerComposite);
      Label label = new Label(javaSourceViewerComposite, SWT.NONE);
      label.setText(Messages.classLabel);
      // create the dialog form toolkit
      FormToolkit toolkit =
        DialogColors.createDialogToolkit(topComposite.getDisplay());
      this.javaSourceViewer = new DescribableViewer();
      Control control =
        this.javaSourceViewer.createControl(toolkit, javaSourceViewerComposite,
                                            true, false);
      DTRTUIUtil.applyGrabHorizontallyGridData(control);
      this.javaSourceViewer
        .addListener(new IDescribableViewerListener()
        {
          @Override
          public void handleEvent(
            IDescribable describable,
            ActionType actionType)
          {
            // Only the BROWSE action opens the source dialog; other viewer actions are ignored
            // here.
            if (actionType == ActionType.BROWSE)
              browseJavaSource();
          }
        });
      // A newly built composite starts with an empty selection, so any source chosen in a
      // previously disposed composite no longer applies.
      this.map
        .put(javaSourceViewerComposite, new StructuredSourceSelection());
    }
    IStructureSourceSelection selection =
      this.map.get(javaSourceViewerComposite);
    // Listeners are notified even when the composite is reused, so switching back to this type
    // publishes the selection it kept rather than the other type's.
    notifyListeners(selection);
    return javaSourceViewerComposite;
  }

  private DescribableViewer ejbJavaSourceViewer;

  private Composite ejbJavaSourceViewerComposite;

  private Composite getEJBJavaStructuredSourceViewer(
    final Composite topComposite)
  {
    // Same lifecycle as the Java viewer, but with separate fields and a separate map entry, so the
    // EJB selection survives switching to the Java type and back.
    if (ejbJavaSourceViewerComposite == null ||
        ejbJavaSourceViewerComposite.isDisposed())
    {
      this.ejbJavaSourceViewerComposite = new Composite(topComposite, SWT.NONE);
      DTRTUIUtil.applyGrabAllGridData(ejbJavaSourceViewerComposite);
      GridLayoutFactory.fillDefaults().numColumns(2)
        .applyTo(ejbJavaSourceViewerComposite);
      Label label = new Label(ejbJavaSourceViewerComposite, SWT.NONE);
      label.setText(Messages.classLabel);
      // create the dialog form toolkit
      FormToolkit toolkit =
        DialogColors.createDialogToolkit(topComposite.getDisplay());
      this.ejbJavaSourceViewer = new DescribableViewer();
      Control control =
        this.ejbJavaSourceViewer.createControl(toolkit,
                                               ejbJavaSourceViewerComposite,
                                               true, false);
      DTRTUIUtil.applyGrabHorizontallyGridData(control);
      this.ejbJavaSourceViewer
        .addListener(new IDescribableViewerListener()
        {
          @Override
          public void handleEvent(
            IDescribable describable,
            ActionType actionType)
          {
            if (actionType == ActionType.BROWSE)
              browseJavaSource();
          }
        });
      this.map
        .put(ejbJavaSourceViewerComposite, new StructuredSourceSelection());
    }
    IStructureSourceSelection selection =
      this.map.get(ejbJavaSourceViewerComposite);
    notifyListeners(selection);
    return ejbJavaSourceViewerComposite;
  }

  private Composite getNullComposite(
    final Composite topComposite)
  {
    // Like the viewer composites, this one is recreated once disposed.
    if (nullComposite == null || nullComposite.isDisposed())
    {
      this.nullComposite = new Composite(topComposite, SWT.NONE);
      DTRTUIUtil.applyGrabAllGridData(nullComposite);
    }
    return nullComposite;
  }

  private void browseJavaSource()
  {
    // The list of sources depends on the data control type last passed to getViewerComposite.
    Collection<? extends IStructureSource> sources =
      this.context.getStructureSources(dataControlType);
    if (sources.isEmpty())
      MessageDialog.openWarning(getShell(), Messages.dcSourcePageNoSourceTitle,
                                Messages.dcSourcePageNoSourceText);
    else
    {
      List<IStructureSource> sl = new ArrayList<IStructureSource>(sources);
      // The list is sorted before display so the dialog shows sources in the order
      // DTRTUtil.COMPARATOR defines.
      Collections.sort(sl, DTRTUtil.COMPARATOR);
      ElementListSelectionDialog sourceDialog =
        new ElementListSelectionDialog(getShell(),
                                       new DescribableLabelProvider());
      sourceDialog.setMultipleSelection(false);
      sourceDialog.setTitle(Messages.selectSourceDialogTitle);
      sourceDialog.setMessage(Messages.selectSourceDialogMessage);
      sourceDialog.setValidator(new ISelectionStatusValidator()
      {
        @Override
        public IStatus validate(
          /* null */
          final Object[] selection)
        {
          // The status is OK, carrying the resource's full workspace path, only when exactly one
          // structure source is selected and a resource resolves for it. Every other case gets an
          // ERROR status with an empty message, which the dialog uses to block confirmation.
          if (selection != null && selection.length == 1 &&
              selection[0] instanceof IStructureSource)
          {
            // we verify if the resource is available
            IResource resource =
              DTRTObjectUtil.getResource((IStructureSource) selection[0]);
            if (resource != null)
              return new Status(IStatus.OK,
                                "oracle.eclipse.tools.adf.dtrt.v120102",
                                resource.getFullPath().toString());
          }
          return new Status(IStatus.ERROR,
                            "oracle.eclipse.tools.adf.dtrt.v120102", "");
        }
      });
      sourceDialog.setStatusLineAboveButtons(true);
      sourceDialog.setElements(sl.toArray());
      DTRTUIUtil.centerDialog(getShell(), sourceDialog, -1, -1);
      sourceDialog.open();
      // getResult is null when the dialog is cancelled, in which case nothing changes and no
      // listener is notified.
      Object[] result = sourceDialog.getResult();
      if (result != null)
      {
        assert result.length == 1;
        IStructureSource source = (IStructureSource) result[0];
        // If computing the id fails, the selection is still stored and published, with a null id.
        StructuredSourceSelection selection =
          new StructuredSourceSelection(source, computeDataControlId(source));
        // The new selection replaces the entry of the composite that matches the current type, and
        // that viewer shows the chosen source.
        if (isEJBDataControlType())
        {
          this.map.put(ejbJavaSourceViewerComposite, selection);
          this.ejbJavaSourceViewer.setInput(source);
        }
        else
        {
          this.map.put(javaSourceViewerComposite, selection);
          this.javaSourceViewer.setInput(source);
        }
        notifyListeners(selection);
      }
    }
  }

  private boolean isEJBDataControlType()
  {
    // The type is identified by comparing labels, not the enum constants themselves. A null
    // current type gives a label that does not match, so it follows the Java branch.
    return DTRTUtil.equals(DTRTUtil.getLabel(dataControlType),
                           DTRTUtil.getLabel(DataControlType.EJB_SESSION_BEAN));
  }

  private void notifyListeners(
    IStructureSourceSelection selection)
  {
    for (IStructureSourceSelectionListener listener : listeners)
      listener.handleStructuredSourceSelection(selection);
  }

  /**
   * Asks the context for an id that is unique for the current type and source. Any exception is
   * reported to the user through the page shell, and null is returned.
   */
  private String computeDataControlId(
    IStructureSource source)
  {
    try
    {
      return this.context.computeUniqueDataControlId(dataControlType, source);
    }
    catch (Exception ex)
    {
      DTRTUIUtil.handleError(getShell(), ex);
    }
    return null;
  }

  /**
   * @return the page's shell or null if no shell is found
   */
  private Shell getShell()
  {
    // Uses the first undisposed composite, preferring Java, then EJB, then the empty one. It
    // returns null when no such composite exists.
    return javaSourceViewerComposite != null && !javaSourceViewerComposite.isDisposed() ?
      javaSourceViewerComposite.getShell()
      :
      (
        ejbJavaSourceViewerComposite != null && !ejbJavaSourceViewerComposite.isDisposed() ?
          ejbJavaSourceViewerComposite.getShell() :
          (nullComposite != null && !nullComposite.isDisposed() ? nullComposite.getShell() : null)
      );
  }

}
