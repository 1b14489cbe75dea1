/*
 * Runs JSF integration tests against real workspace projects, each created, opened and deleted in
 * a finally block so a failing assertion leaves no project behind. One test declares facets by
 * writing the facet settings file and checks that the project reports the JSF technology extension
 * of that version. One installs facets through the facets manager, adds two Java classes and a
 * faces configuration declaring a session bean, waits for the bean to appear among the page's
 * variables, then drives the data table generator and checks the EL bindings of the generated
 * table. The last declares one navigation rule with two cases of equal outcome and different
 * actions and checks that the dependency model keeps both, in order.
 */
package oracle.eclipse.tools.webtier.jsf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationCaseArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationRuleArtifact;
import oracle.eclipse.tools.webtier.jsf.jsp.document.DataTableGenerator;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.jupiter.api.Test;

class JsfTechnologyHostTest
{
    @Test
    void projectWithTheJsfFacetHasTheJsfTechnologyOfItsVersion() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("jsfTechnology"); //$NON-NLS-1$
        project.create(null);
        project.open(null);
        try
        {
            // Facets are declared by writing the settings file directly, with web 3.0 and JSF 2.0;
            // the folder must exist before the file can be created in it.
            project.getFolder(".settings").create(true, true, null); //$NON-NLS-1$
            project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml").create(new ByteArrayInputStream( //$NON-NLS-1$
                "<faceted-project><installed facet=\"jst.web\" version=\"3.0\"/><installed facet=\"jst.jsf\" version=\"2.0\"/></faceted-project>" //$NON-NLS-1$
                .getBytes(StandardCharsets.UTF_8)), true, null);
            // The version the project reports comes from the settings file, so it must equal the
            // 2.0 written above.
            assertTrue(project.getAdapter(Project.class).getTechnologyExtensionById(JsfUtil.JSF_TECH_ID) instanceof JSFTechnologyExtension);
            assertEquals("2.0", JsfUtil.getJsfTechExtensionVersion(project)); //$NON-NLS-1$
        }
        finally
        {
            project.delete(true, null);
        }
    }

    @Test
    void dataTableGeneratedOnAFaceletPageOfAPlainJsfProjectBindsTheTableAndItsColumns() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("jsfFaceletTable"); //$NON-NLS-1$
        project.create(null);
        project.open(null);
        try
        {
            final IFacetedProject fp = ProjectFacetsManager.create(project, true, null);
            // Facets are installed one at a time in the listed order: Java 1.8, web 3.0, then JSF
            // 2.1.
            for (String[] facet : new String[][] { { "jst.java", "1.8" }, { "jst.web", "3.0" }, { "jst.jsf", "2.1" } }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
            {
                fp.installProjectFacet(ProjectFacetsManager.getProjectFacet(facet[0]).getVersion(facet[1]), null, null);
            }
            // Item has the sku property the column binds; Shop exposes items as a list of Item,
            // the collection the table iterates.
            project.getFolder("src/shop").create(true, true, null); //$NON-NLS-1$
            write(project.getFile("src/shop/Item.java"), "package shop;\npublic class Item {\n  public String getSku() { return null; }\n}\n"); //$NON-NLS-1$ //$NON-NLS-2$
            write(project.getFile("src/shop/Shop.java"), "package shop;\npublic class Shop {\n  public java.util.List<Item> getItems() { return null; }\n}\n"); //$NON-NLS-1$ //$NON-NLS-2$
            final IFile config = project.getFile("WebContent/WEB-INF/faces-config.xml"); //$NON-NLS-1$
            // IFile.create fails on an existing file, so a configuration file the facet
            // installation may have made is deleted before the test's own is written.
            config.delete(true, null);
            // Declares the bean shop of class shop.Shop in session scope, the variable the page
            // must see.
            write(config, "<faces-config><managed-bean><managed-bean-name>shop</managed-bean-name><managed-bean-class>shop.Shop</managed-bean-class>" //$NON-NLS-1$
                + "<managed-bean-scope>session</managed-bean-scope></managed-bean></faces-config>"); //$NON-NLS-1$
            final IFile page = project.getFile("WebContent/home.xhtml"); //$NON-NLS-1$
            write(page, "<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:h=\"http://java.sun.com/jsf/html\"><h:body></h:body></html>"); //$NON-NLS-1$
            // the bean, as the wizard's chooser lists it for the page
            Variable shop = null;
            // Variables are found in the background, so the page's file cache is polled every 200
            // ms for up to 60 seconds until a variable named shop appears; the inner loop keeps
            // the last match.
            for (long end = System.currentTimeMillis() + 60000; shop == null && System.currentTimeMillis() < end; Thread.sleep(200))
            {
                for (Variable v : VariablesController.getInstance().getFileCache(page, true).getVariables())
                {
                    shop = "shop".equals(v.getName()) ? v : shop; //$NON-NLS-1$
                }
            }
            // the palette's dataTable wizard: Generate, shop > items, row variable line of shop.Item, its sku, Finish
            final IDocument document = page.getAdapter(IDocument.class);
            final DataTableGenerator table = new DataTableGenerator(document);
            final IDatatypeProvider types = document.getProject().getAppService(IDatatypeProvider.class);
            // The row variable line has type shop.Item, nested scope and the bean's resolution
            // type, as the wizard gives for the rows of shop.items.
            final Variable line = new Variable("line", types.getDataType("shop.Item", null), Variable.SCOPE.NESTED_SCOPE, shop.getResolutionType(), null); //$NON-NLS-1$ //$NON-NLS-2$
            // Binds the table to shop.items, iterated as line, with one column showing line.sku.
            table.setEnumeration(new ValueReference(shop, "items")); //$NON-NLS-1$
            table.setIterationVariable(line);
            table.setFields(List.of(new ValueReference(line, "sku"))); //$NON-NLS-1$
            final AbstractBaseTag[] made = new AbstractBaseTag[1];
            // getFragment runs under a default realm that reports itself current, so data binding
            // code it reaches can run on the test thread; the one-element array holds the result
            // because the lambda cannot assign a local.
            Realm.runWithDefault(new Realm()
            {
                public boolean isCurrent()
                {
                    return true;
                }
            }, () -> made[0] = (AbstractBaseTag) table.getFragment());
            // The first child tag is the column; its last child tag carries the cell value.
            final AbstractBaseTag column = made[0].getChildTags().get(0);
            // Expected: table value #{shop.items}, var line, and column output #{line.sku}, joined
            // by single spaces.
            assertEquals("#{shop.items} line #{line.sku}", value(made[0], "value") + " " + value(made[0], "var") + " " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                + value((EObject) column.getChildTags().get(column.getChildTags().size() - 1), "value")); //$NON-NLS-1$
        }
        finally
        {
            project.delete(true, null);
        }
    }

    @Test
    void aNavigationRuleKeepsTwoCasesOfOneOutcomeWithDifferentActions() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("jsfNavigation"); //$NON-NLS-1$
        project.create(null);
        project.open(null);
        try
        {
            final IFacetedProject fp = ProjectFacetsManager.create(project, true, null);
            for (String[] facet : new String[][] { { "jst.java", "1.8" }, { "jst.web", "3.0" }, { "jst.jsf", "2.1" } }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
            {
                fp.installProjectFacet(ProjectFacetsManager.getProjectFacet(facet[0]).getVersion(facet[1]), null, null);
            }
            final IFile config = project.getFile("WebContent/WEB-INF/faces-config.xml"); //$NON-NLS-1$
            config.delete(true, null);
            // Both cases leave /home.xhtml on outcome ok and differ only in from-action, so only
            // the action tells them apart.
            write(config, "<faces-config><navigation-rule><from-view-id>/home.xhtml</from-view-id>" //$NON-NLS-1$
                + "<navigation-case><from-action>#{shop.save}</from-action><from-outcome>ok</from-outcome><to-view-id>/saved.xhtml</to-view-id></navigation-case>" //$NON-NLS-1$
                + "<navigation-case><from-action>#{shop.load}</from-action><from-outcome>ok</from-outcome><to-view-id>/loaded.xhtml</to-view-id></navigation-case>" //$NON-NLS-1$
                + "</navigation-rule></faces-config>"); //$NON-NLS-1$
            // Waits for the auto-build started by the new file, then refreshes the dependency
            // model so it reads the configuration written above.
            org.eclipse.core.runtime.jobs.Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
            DependencyModelManager.getInstance().refresh(project, new org.eclipse.core.runtime.NullProgressMonitor(), null);
            final List<String> views = new java.util.ArrayList<String>();
            // Collects the target view of each case of each navigation rule artifact in the
            // project, in the order the model returns them.
            for (IArtifact rule : DependencyModelManager.getInstance().getModel().queryArtifactsByTypes(Set.of(NavigationRuleArtifact.TYPE), project))
            {
                for (NavigationCaseArtifact c : ((NavigationRuleArtifact) rule).getNavigationCases())
                {
                    views.add(c.getToViewId());
                }
            }
            // Both targets, in declaration order, show that neither case replaced the other.
            assertEquals(List.of("/saved.xhtml", "/loaded.xhtml"), views); //$NON-NLS-1$ //$NON-NLS-2$
        }
        finally
        {
            project.delete(true, null);
        }
    }

    /**
     * Writes the text as UTF-8 through IFile.create with force set; it fails when the file already
     * exists.
     */
    private static void write(final IFile file, final String content) throws Exception
    {
        file.create(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), true, null);
    }

    /**
     * Reads an attribute of an EMF tag through the structural feature of that name on the tag's
     * class.
     */
    private static Object value(final EObject tag, final String attribute)
    {
        return tag.eGet(tag.eClass().getEStructuralFeature(attribute));
    }
}
