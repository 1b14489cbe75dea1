/*
 * Provides a base for Eclipse Forms details pages bound to an EditorPage, plus a static helper
 * that builds collapsible sections. The managed form arrives through initialize and is kept for
 * subclasses, while createContents only lays out the parent, so subclasses add widgets after
 * calling it. Form input, dirty state and commit are fixed no-ops, so these pages never report
 * unsaved changes; dispose drops both references.
 */
package oracle.eclipse.tools.adf.dtrt.ui.editor;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.LayoutConstants;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public abstract class BaseDetailPage<T extends IOEPEExecutableContext>
  implements IDetailsPage
{
    private EditorPage<T> editorPage;
    private IManagedForm managedForm;

    /**
     * Builds a section with a title bar and twistie plus any extraStyle bits; a null labelText
     * leaves the title unset. Because the listener reflows the whole managed form, callers must
     * pass the form that hosts parent.
     */
    public static final Section createSection(final IManagedForm managedForm, Composite parent, String labelText, boolean grabExcessVerticalSpace,
        int extraStyle)
    {
      FormToolkit toolkit = managedForm.getToolkit();
      int style = Section.TITLE_BAR | Section.TWISTIE | extraStyle;
      
      Section section = toolkit.createSection(parent, style);
      section.clientVerticalSpacing = 10;
      section.marginWidth = 5;

      if (labelText != null) {
        section.setText(labelText);
      }
      
      section.addExpansionListener(new ExpansionAdapter() {
        @Override
        public void expansionStateChanged(ExpansionEvent e) {
          // reflow the whole form if we expand or collapse ourselves 
          managedForm.reflow(true);
        }
      });
      
      GridDataFactory.fillDefaults().grab(true, grabExcessVerticalSpace).applyTo(section);
      
      return section;
    }
    
    protected BaseDetailPage(EditorPage<T> editorPage) {
      // These checks run only when assertions are enabled; the page relies on its editor page
      // already having a context.
      assert (editorPage != null);
      assert (editorPage.getContext() != null);
      
      this.editorPage = editorPage;
    }
    
    public void dispose() {
      this.editorPage  =null;
      this.managedForm=null;
    }
    
    protected EditorPage<T> getEditorPage()
    {
      return editorPage;
    }
    
    protected final IManagedForm getManagedForm()
    {
      return managedForm;
    }

    public final void initialize(IManagedForm form) {
      managedForm = form;
    }
    
    public void createContents(Composite parent) {
      // Keeps the default horizontal spacing but puts 20 pixels between stacked children.
      GridLayoutFactory.fillDefaults().spacing(LayoutConstants.getSpacing().x, 20).applyTo(parent);
    }

    /**
     * Returning false tells the managed form that this page did not take the input.
     */
    public final boolean setFormInput(Object input) {
      return false;
    }

    public final boolean isDirty() {
      return false;
    }

    public final void commit(boolean onSave) {
    }

}
