/*
 * Records which artifacts a JSP or Facelet file depends on through its EL variable references,
 * tagging each recorded reference with COLLECTOR_ID. collect first resets that collector's earlier
 * results for the file, then walks every variable reference the VariablesController reports.
 * Controller-external variables become managed bean references. Bindings variables are resolved
 * against the page's page definition into binding, task flow, search region or iterator
 * references, with a text-based guess at the binding id when nothing matches. Cancellation is
 * checked once before the reset and again before each reference.
 */
package oracle.eclipse.tools.adf.view.dependency.collection;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.locator.IObjectLocator;
import oracle.eclipse.tools.adf.dtrt.object.IExecutable;
import oracle.eclipse.tools.adf.dtrt.object.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefBindingArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefBindingArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefIteratorIdArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefIteratorIdArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefSearchRegionArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefSearchRegionArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefTaskflowArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefTaskflowArtifactReference;
import oracle.eclipse.tools.adf.view.util.ADFUtil;
import oracle.eclipse.tools.adf.view.variables.AdfControllerExternalVariable;
import oracle.eclipse.tools.adf.view.variables.BindingsVariable;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariableReferenceIterator;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.AbstractSimpleCollectionParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ICollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ICollectionParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.IResourceCollectionContext;
import oracle.eclipse.tools.common.services.refactoring.RefactoringUtil;
import oracle.eclipse.tools.common.util.StringUtil;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.FacesConfigBeanArtifactLocator;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ManagedBeanArtifactRef;
import oracle.eclipse.tools.webtier.jsf.dependency.collection.FaceletTagCollector;
import oracle.eclipse.tools.webtier.jsp.collection.JSPTagCollector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An artifact collection participant which actively scans ADF managed bean references.
 *
 */
public class AdfManagedBeanReferenceCollectionParticipant extends AbstractSimpleCollectionParticipant implements
                                                                                                          ICollectionParticipant {

  /**
   * Category handed to FacesConfigBeanArtifactLocator, so controller-external variables are looked
   * up as ADF managed beans rather than plain faces-config beans.
   */
  private static final String ADF_MANAGED_BEAN_CATEGORY = "adf-managed-bean";

  /**
   * Eleven characters long; the fallback path in collect measures offsets from the end of this
   * prefix to find where the binding id starts.
   */
  private static final String ADF_BINDINGS_EL_EXPR_PREFIX = "#{bindings.";

  /**
   * Built once in the static block from the union of the JSP and Facelet content types; collect
   * ignores resources that do not match it.
   */
  private static final ICollectionFilter sFILTER;

  /**
   * Every reference added here carries this id, and resetCollection uses the same id, so a rescan
   * replaces only this participant's earlier results.
   */
  private static final String COLLECTOR_ID = "AdfManagedBeanRefernceCollectionParticipant";

  static {
    // A set, so a content type present in both lists is registered once.
    Set<String> types = new HashSet<String>();
    types.addAll(JSPTagCollector.JSP_CONTENT_TYPES);
    types.addAll(FaceletTagCollector.FACELET_CONTENT_TYPES);
    sFILTER = new ContentTypeCollectionFilter(types);
  }

  /**
   * Default constructor.
   */
  public AdfManagedBeanReferenceCollectionParticipant() {
  }

  // default collection method
  public void collect(final IResourceCollectionContext resourceContext,
                      final IProgressMonitor monitor) {
    // bail if monitor is cancelled
    if (monitor != null && monitor.isCanceled()) {
      // Returning before the reset leaves the file's previously collected references untouched.
      return;
    }

    // make sure we're having a file
    IResource res = resourceContext.getResource();
    // Only files of a filtered content type are scanned; folders, projects and other files leave
    // existing results as they are.
    if (res == null || res.getType() != IResource.FILE || !sFILTER.match(resourceContext)) {
      return;
    }
    
    // 1. Reset the previously collected references of this file
    IFile file = (IFile)res;
    IArtifact artifact = getContext().ensureResourceArtifact(file);
    // Must run before the loop, otherwise references from earlier scans would accumulate next to
    // the new ones.
    getContext().resetCollection(artifact, COLLECTOR_ID);

    VariableReferenceIterator iter = VariablesController.getInstance().referenceIterator(file, false);
    while (iter.hasNext()) {
      // bail if monitor is cancelled
      if (monitor != null && monitor.isCanceled()) {
        // References already added for this file stay recorded, so a cancelled scan leaves a
        // partial result.
        return;
      }

      ValueReference ref = iter.next();
      Variable var = ref.getVariable();
       
      // 2. For each managed bean variable we have, we create a dependency of the source to that managed bean
      ResourceLocation location = new ResourceLocation(file, ref.getLocation());
      // The artifact reference keeps both the variable name and the referenced field name, at the
      // location of the EL reference.
      if ((Object) var instanceof AdfControllerExternalVariable){
        final FacesConfigBeanArtifactLocator locator = new FacesConfigBeanArtifactLocator(file.getProject(), ADF_MANAGED_BEAN_CATEGORY, var.getName());
        getContext().addReferencedArtifact(artifact, new ManagedBeanArtifactRef(locator, artifact,var.getName(), ref.getFieldName(),
                                             location, COLLECTOR_ID), false, (byte) 0 );
      } else if (var instanceof BindingsVariable) {
        // Without an object locator no page definition can be found, so this reference is skipped
        // entirely, including the fallback below.
        IObjectLocator objectLocator = ADFPlugin.getObjectLocator();
        if (objectLocator == null) {
          continue;
        }
        //get the page definition to make artifact
        IProject earProject = DTRTUtil.getEARProject(objectLocator, file);
        IFile pageDefinitionFile = null;
        IPageDefinition pageDefinition=null;
        // With no EAR project or page definition, pageDefinitionFile stays null, the id lookup is
        // skipped, and only the fallback can add a reference, built with a null page definition
        // file.
        if (earProject != null) {
          pageDefinition = objectLocator.getPageDefinitionForWebPage(earProject, file);
          if (pageDefinition != null) {
            pageDefinitionFile = objectLocator.getAccessibleFile(pageDefinition);
          }
        }
        // The raw text is kept unmodified because the fallback offset is measured in it, including
        // any leading quote; it is empty when the reference has no range.
        String origElexpr = "";
        if(location.getRange()!=null) {
            origElexpr =  RefactoringUtil.getRangeString(file, location.getRange());
        }
        boolean foundId = false;
        String elexpr = null;
        elexpr = origElexpr;
        // Drops one quote at each end, so "\"#{bindings.emp}\"" becomes "#{bindings.emp}" before
        // the page definition lookup.
        if(elexpr.startsWith("\"")) {
          elexpr = elexpr.substring(1);
        }
        if(elexpr.endsWith("\"")) {
          elexpr = elexpr.substring(0,elexpr.length()-1);
        }

        if (pageDefinitionFile != null) {
          // Returns the binding, task flow and executable ids of this page definition that the
          // expression refers to.
          ADFUtil.PageDefIdInfoForEL pageDefIdsInfo = ADFUtil.getIdsFromPagedef(pageDefinitionFile, elexpr);
          if (pageDefIdsInfo != null) {
            List<String> bindingIds = pageDefIdsInfo.bindingIds;
            // Get all the binding ids for binding artifact
            for (String bindingId : bindingIds) {
              // Set inside the loop, so an empty id list does not count as a match.
              foundId = true;
              final ADFMPageDefBindingArtifactLocator locator =
                new ADFMPageDefBindingArtifactLocator(bindingId, pageDefinitionFile);
              final ADFMPageDefBindingArtifactReference reference =
                new ADFMPageDefBindingArtifactReference(bindingId, pageDefinitionFile, locator, artifact, location,
                                                        COLLECTOR_ID);
              getContext().addReferencedArtifact(artifact, reference, false, (byte)0);
            }
        
          }

          if (pageDefIdsInfo != null) {
            List<String> taskFlowIds = pageDefIdsInfo.taskFlowIds;
            // Only the first task flow id that prefixes the field name is recorded, because of the
            // break below.
            for (String taskflowId : taskFlowIds) {
              String fieldName = ref.getFieldName();
              // For example, a field name "tf1.regionModel" matches the id "tf1".
              if (fieldName.startsWith(taskflowId)) {
                ResourceLocation bindingIdLocation = null;
                if (location != null) {
                  // A copy of the reference location with the same resource and range.
                  bindingIdLocation = new ResourceLocation(location.getResource(), location.getRange());
                }
                final ADFMPageDefTaskflowArtifactLocator locator =
                  new ADFMPageDefTaskflowArtifactLocator(taskflowId, pageDefinitionFile);
                final ADFMPageDefTaskflowArtifactReference reference =
                  new ADFMPageDefTaskflowArtifactReference(taskflowId, pageDefinitionFile, locator, artifact,
                                                           bindingIdLocation, COLLECTOR_ID);
                getContext().addReferencedArtifact(artifact, reference, false, (byte)0);
                foundId = true;
                break;
              }
            }
          }

          // Get all the executable ids for search region and iterator artifact
          if (pageDefIdsInfo != null) {
            // Each executable id counts as a match even if the page definition has no executable
            // with that id.
            for (String id : pageDefIdsInfo.executableIds) {
              foundId = true;
              List<? extends IExecutable> executables = pageDefinition.getExecutables();
              IExecutable executable = null;
              if (executables != null) {
                // Linear search by id; when nothing matches, executable stays null and the id is
                // recorded as an iterator below.
                for (IExecutable exec : executables) {
                  if (id.equals(exec.getId())) {
                    executable = exec;
                    break;
                  }
                }
              }
              // Creating artifact matching the executable type (search region or iterator)
              if (executable != null &&
                  executable.getTypeDescriptor().getLabel().equals("searchRegion")) { //$NON-NLS-1$
                // An executable whose type label is "searchRegion" gets a search region reference.
                final ADFMPageDefSearchRegionArtifactLocator locator =
                  new ADFMPageDefSearchRegionArtifactLocator(id, pageDefinitionFile);
                final ADFMPageDefSearchRegionArtifactReference reference =
                  new ADFMPageDefSearchRegionArtifactReference(id, pageDefinitionFile, locator, artifact, location,
                                                               COLLECTOR_ID);
                getContext().addReferencedArtifact(artifact, reference, false, (byte)0);
              } else {
                // Any other executable, or an id without a matching executable, gets an iterator
                // reference.
                final ADFMPageDefIteratorIdArtifactLocator locator =
                  new ADFMPageDefIteratorIdArtifactLocator(id, pageDefinitionFile);
                final ADFMPageDefIteratorIdArtifactReference reference =
                  new ADFMPageDefIteratorIdArtifactReference(id, pageDefinitionFile, locator, artifact, location,
                                                             COLLECTOR_ID);
                getContext().addReferencedArtifact(artifact, reference, false, (byte)0);
              }
            }
          }

        }      
        // searching in case the elExpression has invalid id for only part of the expression
        if(!foundId) {
          // Reached when the page definition yielded no id, or was not found at all; the first
          // dotted segment after the prefix is taken as the binding id.
          if (elexpr!=null && elexpr.indexOf(ADF_BINDINGS_EL_EXPR_PREFIX) != -1) {
            int index = elexpr.indexOf(ADF_BINDINGS_EL_EXPR_PREFIX);
            String remainingStr = elexpr.substring(index + ADF_BINDINGS_EL_EXPR_PREFIX.length());

            // For "#{bindings.emp.inputValue}", remainingStr is "emp.inputValue}" and the first
            // part is "emp".
            List<String> parts = StringUtil.split(remainingStr, '.');
            if (parts != null && parts.size() > 0) {
              String bindingId = parts.get(0);
              ResourceLocation bindingIdLocation = null;
               // Measured in the unquoted-stripped text so the offset still counts a leading
               // quote: for "\"#{bindings.emp.inputValue}\"" the prefix starts at 1, giving index
               // 12.
               index = origElexpr.indexOf(ADF_BINDINGS_EL_EXPR_PREFIX) + ADF_BINDINGS_EL_EXPR_PREFIX.length();
              if (location != null) {
                Range range = location.getRange();
                // The new range starts at the id and spans only the id.
                Range newRange = new Range(range.getOffset() + index, bindingId.length());
                // The new location starts at range offset plus index and has the id's length, 3
                // for "emp", so it covers only the id.
                bindingIdLocation = new ResourceLocation(location.getResource(), newRange);
              }
              // pageDefinitionFile may be null here when no page definition was found.
              final ADFMPageDefBindingArtifactLocator locator =
                new ADFMPageDefBindingArtifactLocator(bindingId, pageDefinitionFile);
              final ADFMPageDefBindingArtifactReference reference =
                new ADFMPageDefBindingArtifactReference(bindingId, pageDefinitionFile, locator, artifact,
                                                        bindingIdLocation, COLLECTOR_ID);
              getContext().addReferencedArtifact(artifact, reference, false, (byte)0);
            }
          }         
        }
      }
    }
  }
}
