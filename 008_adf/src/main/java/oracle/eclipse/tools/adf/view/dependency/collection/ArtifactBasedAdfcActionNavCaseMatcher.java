/*
 * Matches ADF control-flow navigation cases against an action and outcome, using artifacts already
 * in the dependency model. The constructor finds the view activity whose page path matches the
 * given file and gathers the project's control-flow rules that are not located in that file. It
 * stores their cases in priority order: exact from-activity matches, then wildcard-prefix matches,
 * then global wildcard rules. matchAction and matchOutcome scan that list for the best case, and
 * getPossibleOutcomes exposes outcome-only cases keyed by outcome. The list is built once, so
 * later model changes are not seen.
 */
package oracle.eclipse.tools.adf.view.dependency.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.view.dependency.artifact.AbstractAdfActivityArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfViewActivityArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ControlFlowCaseOutcomeArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ControlFlowRuleArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class ArtifactBasedAdfcActionNavCaseMatcher {
	public static final String DEFAULT_VIEW_ID = "*"; //$NON-NLS-1$
	
	/**
	 * Types requested from the dependency model when searching for the source activity; the loop
	 * in getFromActivity examines only the view activities among the results.
	 */
	private static final Set<String> ARTIFACT_TYPES;
	
	static {
	    Set<String> types = new HashSet<String>();
	    types.add("adf-view-activity"); //$NON-NLS-1$
	    types.add("adf-task-flow-call"); //$NON-NLS-1$
	    ARTIFACT_TYPES = Collections.unmodifiableSet(types);
	}
	
	/**
	 * Navigation cases ordered from most to least specific rule; filled once by
	 * sortNavigationCases and read by the match methods.
	 */
	private final List<ControlFlowCaseOutcomeArtifact> mNavCases;
	private final CollectionContext context;

	public ArtifactBasedAdfcActionNavCaseMatcher( CollectionContext context, IFile file, String viewId){
		mNavCases = new ArrayList<ControlFlowCaseOutcomeArtifact>();
		this.sortNavigationCases(file, viewId);
		this.context = context;
	}
	

	/**
	 * Ordering for activity id home: cases of a rule for home go into the front block, after
	 * earlier exact cases. Cases of a rule ho* go right after all exact cases found so far, so
	 * later prefix rules land ahead of earlier ones. Cases of a rule * or with no from-activity
	 * are appended at the end. With no matching activity or no activity name the list stays empty.
	 */
	private void sortNavigationCases( IFile file, String from ){
		AbstractAdfActivityArtifact fromActivity = getFromActivity(file, from);
		
		if (fromActivity == null) 
			return;
		
		String fromActivityId = fromActivity.getName();
		
		if (fromActivityId == null) 
			return;
		
		List<ControlFlowRuleArtifact> navigationRules = getControlFlowRules(file);
		
		// Number of exact-rule cases so far; it marks the end of the exact block, where exact and
		// prefix cases are inserted.
		int countExactMatch = 0;
		for (ControlFlowRuleArtifact navRule: navigationRules)
		{
			String ruleFromActivity = (navRule.getName() == null) ?  "" : navRule.getName(); //$NON-NLS-1$ 
			
			if (fromActivityId.equals(ruleFromActivity)) {
				Collection<? extends ControlFlowCaseOutcomeArtifact> navCases = navRule.getNavigationOutcomes();
				mNavCases.addAll(countExactMatch, navCases);
				countExactMatch += navCases.size();
			} else if (ruleFromActivity == null || ruleFromActivity.length() == 0 || ruleFromActivity.equals("*")) { //$NON-NLS-1$
				mNavCases.addAll(navRule.getNavigationOutcomes());
			} else if (ruleFromActivity.endsWith("*")) { //$NON-NLS-1$
				// Strips the trailing asterisk, so home* becomes the prefix home.
				ruleFromActivity = ruleFromActivity.substring(0, ruleFromActivity.length() - "*".length()); //$NON-NLS-1$
				if (fromActivityId.startsWith(ruleFromActivity))
				{
					mNavCases.addAll(countExactMatch, navRule.getNavigationOutcomes());
				}
			}
		}
	}
	
	/**
	 * Returns the first view activity whose page path equals the same number of trailing segments
	 * of the file's full path. For example, page /pages/a.amx against file /proj/web/pages/a.amx:
	 * removing 4 minus 2 leading segments gives pages/a.amx, made absolute to match the page,
	 * which is equal. With several matches, order follows the set returned by the model.
	 */
	private AbstractAdfActivityArtifact getFromActivity(IFile file, String fromId) {

		// Retrieves view activity and task flow call artifacts from the dependency model manager service 
		DependencyModelManager dependencyModel = DependencyModelManager.getInstance();
		Set<IArtifact> queryArtifactsByTypes = null;
		queryArtifactsByTypes = dependencyModel.getModel().queryArtifactsByTypes(ARTIFACT_TYPES, file.getProject());
		for( IArtifact artifact : queryArtifactsByTypes ){
			if( artifact.getType() != "adf-view-activity" ) //$NON-NLS-1$
				continue;
			
			AdfViewActivityArtifact viewArtifact = (AdfViewActivityArtifact)artifact;
			String page = viewArtifact.getPage();
			
			// Activities without a page cannot be matched to a file.
			if (page  == null)
				continue;
			
			IPath path = new Path(page);
			IPath filePath = file.getFullPath();			
			IPath comparePath = file.getFullPath().removeFirstSegments(filePath.segmentCount()
					             - path.segmentCount());
			
			// match the absoluteness of the page path
			if( path.isAbsolute() )
				comparePath = comparePath.makeAbsolute();
			else
				comparePath = comparePath.makeRelative();
			
			if (comparePath.equals(path))
				return (AbstractAdfActivityArtifact)artifact;
		}
		
		return null;
	}

	
	/**
	 * Collects every control-flow rule of the file's project except those located in the file
	 * itself; rules with no location or no resource are kept.
	 */
	private List<ControlFlowRuleArtifact> getControlFlowRules(IFile file) {
		
		List<ControlFlowRuleArtifact> artifacts = new ArrayList<ControlFlowRuleArtifact>();
		DependencyModelManager dependencyModel = DependencyModelManager.getInstance();
		Set<IArtifact> queryArtifactsByTypes = null;
		queryArtifactsByTypes = dependencyModel.getModel().queryArtifactsByTypes(Collections.singleton("adf-control-flow-rule"), file.getProject()); //$NON-NLS-1$
		for( IArtifact artifact : queryArtifactsByTypes ){
			
			boolean shouldInclude = true;
				
			ResourceLocation loc  = artifact.getLocation();
			
			if (loc != null)
			{
				IResource resource = loc.getResource();
				if (resource != null)
				{
					if (resource.equals(file))
					{
						shouldInclude = false;
					}
				}
			}
				
			if (shouldInclude)
			{
				artifacts.add((ControlFlowRuleArtifact)artifact);
			}
		}
				
		return artifacts;
	}

	
	/**
	 * Walks the list from the end, so for a repeated outcome the entry nearest the front, the most
	 * specific one, is put last and wins. Cases with a from-action, and cases with no or an empty
	 * outcome, are left out.
	 */
	public Map<String,ControlFlowCaseOutcomeArtifact> getPossibleOutcomes(){
		Map<String,ControlFlowCaseOutcomeArtifact> map = new HashMap<String,ControlFlowCaseOutcomeArtifact>();
		for( int i = mNavCases.size() - 1; i >= 0; i-- ){
			ControlFlowCaseOutcomeArtifact navCase = mNavCases.get( i );
			if( navCase.getName() != null ){
				continue;
			}
			String fromOutcome = navCase.getOutcome() == null ? null : navCase.getOutcome();
			if( fromOutcome == null || fromOutcome.length() == 0 ){
				continue;
			}
			map.put( fromOutcome, navCase );
		}
		return map;
	}
	
	
	   
	/**
	 * 
	 * @param action
	 *            target action on the view
	 * @param isMethodBinding
	 *            whether the action is a method binding
	 * @param outcome
	 *            outcome of the action
	 * @return Navigation case that matches the from-action and from-outcome
	 *         case, or null if no matching navigation case is found.
	 */
	public ControlFlowCaseOutcomeArtifact matchAction(CollectionContext context,
			String action, boolean isMethodBinding, String outcome, ResourceLocation location ) {
		// Scans in priority order. An exact hit returns at once: action and outcome both equal for
		// a method binding, or otherwise outcome equal whatever the case's action. A case with the
		// right action and no outcome, or the right outcome and no action under a method binding,
		// is held at specificity 2. The first case with neither action nor outcome is the fallback
		// at specificity 1. Outcome must be non-null, and action non-null for method bindings,
		// whenever such cases are compared.
		ControlFlowCaseOutcomeArtifact match = null;
		int matchSpecifity = 0;
		int n = mNavCases.size();	
		for (int i = 0;i < n; i++){
			ControlFlowCaseOutcomeArtifact navCase = mNavCases.get( i );	
			String fromAction = navCase.getName() == null ? null : navCase.getName();
			String fromOutcome = navCase.getOutcome() == null ? null : navCase.getOutcome();
			if (fromAction != null) {
				if (isMethodBinding) {
					if (action.equals(fromAction)) {
						if (fromOutcome == null) {							
							// Keeps only the first such candidate, since the held specificity is
							// already 2 after it.
							if (matchSpecifity<2) {
								match = navCase;		
								matchSpecifity = 2;
							}
						} else {
							if (outcome.equals(fromOutcome)) {
								return navCase;
							}
						}
					}
				} else if (outcome.equals(fromOutcome))	{
						return navCase;
				}
			} else if (fromOutcome != null) {		
				if (outcome.equals(fromOutcome) && !isMethodBinding) {
					return navCase;
				} else if (outcome.equals(fromOutcome)) {
					// in this case, action should match
					if (matchSpecifity<2) {
						match = navCase;		
						matchSpecifity = 2;
					}
				}
			} else if (matchSpecifity == 0){
					match = navCase;		
					matchSpecifity = 1;
			}
		}
		return match;
	}

	/**
	 * Null or empty outcomes match nothing. Otherwise the outcome is matched as a plain action
	 * result, so the first case whose outcome equals it is returned, or else the first case with
	 * neither action nor outcome.
	 */
	public ControlFlowCaseOutcomeArtifact matchOutcome( String action, String outcome, ResourceLocation location ) {	
		if( outcome == null || outcome.length() == 0 )
			return null;

		return matchAction( context, action, false, outcome, location );
	}
}
