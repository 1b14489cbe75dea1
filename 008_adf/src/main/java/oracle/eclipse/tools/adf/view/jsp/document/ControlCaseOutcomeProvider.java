/*
 * Finds ADF control-flow case outcomes linked to the current document through the project's
 * dependency model. getNavigationCases first keeps only the project's "adf-view-activity"
 * artifacts that reference the document's resource artifact. In from mode it gathers
 * "adf-control-flow-rule" artifacts whose resource is one of those activities' flow files and
 * whose name matches, and returns their navigation outcomes. In to mode it returns
 * "adf-taskflow-from-outcome" artifacts that reference one of those activities. getToArtifact and
 * getToArtifactResource then resolve an outcome to its target activity and that activity's
 * resource.
 */
package oracle.eclipse.tools.adf.view.jsp.document;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import oracle.eclipse.tools.adf.view.dependency.artifact.AdfTaskflowActivityIDArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.ControlFlowCaseOutcomeArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ControlFlowRuleArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceReference;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.document.AbstractDocumentService;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.util.INavigationCaseProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

public class ControlCaseOutcomeProvider extends AbstractDocumentService
		implements INavigationCaseProvider 
{
	public ControlCaseOutcomeProvider(IDocument document) 
	{
		super(document);
	}

	/**
	 * Outcomes of rules leaving a view activity that shows this document.
	 */
	@Override
	public Collection<? extends ControlFlowCaseOutcomeArtifact> getFromNavigationCases() 
	{
		return getNavigationCases(true);
	}

	/**
	 * Returns the from-outcome cases that refer to the view activities
	 * referencing this document.
	 */
	public Collection<? extends ControlFlowCaseOutcomeArtifact> getToNavigationCases() 
	{
		return getNavigationCases(false);
	}

	/**
	 * Returns a new empty set when the document, its file or its resource artifact is unavailable,
	 * or when no activity references the file. Otherwise it returns a HashSet, so an outcome
	 * reached through several rules or references collapses according to the artifacts' equals.
	 */
	private Collection<? extends ControlFlowCaseOutcomeArtifact> getNavigationCases(boolean fromCasesOnly) 
	{
		if (getDocument() != null) 
		{
			IFile docFile = getDocument().getFile();

			// An inaccessible file, for example one that does not exist, yields an empty result
			// without querying the model.
			if (docFile != null && docFile.isAccessible()) 
			{
				IDependencyModel model = DependencyModelManager.getInstance()
						.getModel();
				ResourceArtifact docFileArtifact = model
						.ensureResourceArtifact(docFile);

				if (docFileArtifact != null) 
				{
					Set<ControlFlowCaseOutcomeArtifact> cases = new HashSet<ControlFlowCaseOutcomeArtifact>();
					Collection<IArtifact> viewActivities = model
							.queryArtifactsByTypes(
									Collections
											.singleton("adf-view-activity"),
									docFile.getProject());

					if (!viewActivities.isEmpty()) 
					{
						// Copying into an ArrayList lets the loops below remove entries through
						// the iterator without changing the collection the model returned.
						viewActivities = new ArrayList<IArtifact>(viewActivities);

						for (Iterator<IArtifact> iter = viewActivities.iterator(); iter.hasNext();) 
						{
							IArtifact viewActivity = iter.next();
							boolean referencesDocFile = false;

							// A single reference to the document's artifact is enough to keep the
							// activity.
							for (IArtifactReference ref : viewActivity.getReferences()) 
							{
								if (ref.refersTo(docFileArtifact)) 
								{
									referencesDocFile = true;
									break;
								}
							}

							if (!referencesDocFile) 
							{
								iter.remove();
							}
						}

						if (!viewActivities.isEmpty()) 
						{
							if (fromCasesOnly) 
							{
								// From-outcomes are defined in the same taskflow
								// file,
								// as the from-view (view referencing our file).
								// Collect all flow resources, where above
								// collected
								// view-ids are defined.
								Collection<IResource> flows = new HashSet<IResource>(
										viewActivities.size());

								// Activities whose location does not resolve to an IFile are
								// dropped, so every activity left for rule matching has a non-null
								// flow file.
								for (Iterator<IArtifact> iter = viewActivities.iterator(); iter
										.hasNext();) 
								{
									IArtifact viewActivity = iter.next();
									IResource viewResource = getResource(viewActivity);

									if (viewResource instanceof IFile) 
									{
										flows.add(viewResource);
									} 
									else 
									{
										// Remove view activities without valid
										// resource
										iter.remove();
									}
								}

								if (!viewActivities.isEmpty()) 
								{
									// Rules are queried across the whole project and then filtered
									// by flow file, because a rule's outcomes count only when it
									// lives in a flow that also defines a matching activity.
									Collection<IArtifact> rules = model
											.queryArtifactsByTypes(
													Collections.singleton("adf-control-flow-rule"),
													docFile.getProject());

									for (IArtifact ruleArtifact : rules) 
									{
										IResource resource = getResource(ruleArtifact);

										// Rules without a resource never match, because flows
										// holds only IFile entries and never null.
										if (flows.contains(resource)) 
										{
											boolean match = false;
											// The rule's name is treated as a from-activity id
											// pattern. A null, empty or "*" name matches without
											// comparing ids, because the rule's flow file already
											// holds a referencing activity.
											String viewId = ruleArtifact.getName();

											// Match rules only for the view
											// activity outgoing from the file
											if (viewId == null
													|| viewId.length() == 0
													|| viewId.equals("*")) 
											{
												match = true;
											}
											else 
											{
												// A trailing '*' means prefix matching: "view*"
												// becomes "view" and matches ids such as "view1". A
												// bare "*" was handled above, so the prefix is never
												// empty here.
												boolean startsWith = viewId.charAt(viewId.length() - 1) == '*';

												if (startsWith) 
												{
													viewId = viewId.substring(0, viewId.length() - 1);
												}

												for (IArtifact va : viewActivities) 
												{
													String id = va.getName();
													boolean idMatch = id != null && (startsWith ? id.startsWith(viewId) : id.equals(viewId));

													// The activity must sit in the same flow file as the
													// rule, not just share its id.
													if (idMatch && getResource(va).equals(resource)) 
													{
														match = true;
														break;
													}
												}
											}

											if (match) 
											{
												// The cast relies on every "adf-control-flow-rule"
												// artifact being a ControlFlowRuleArtifact.
												cases.addAll(((ControlFlowRuleArtifact) ruleArtifact).getNavigationOutcomes());
											}
										}
									}
								}
							} 
							else 
							{
								// collect the from-outcomes that refer to one of the
								// view activities referencing the current file
								Collection<IArtifact> outcomes = model.queryArtifactsByTypes(Collections.singleton("adf-taskflow-from-outcome"),
										docFile.getProject());

								for (IArtifact outcome : outcomes) 
								{
									Set<IArtifactReference> references = outcome.getReferences();

									for (IArtifactReference toActivity : references) 
									{
										IArtifact target = toActivity.getTargetArtifact();
										// contains compares against the filtered activity list. An
										// outcome with several references into that list is added
										// to the set once.
										if (viewActivities.contains(target)) 
										{
											cases.add((ControlFlowCaseOutcomeArtifact) outcome);
										}
									}
								}
							}
						}
					}

					return cases;
				}
			}
		}

		return new HashSet<ControlFlowCaseOutcomeArtifact>(0);
	}

	/**
	 * Returns null for a null artifact or one without a location.
	 */
	private IResource getResource(IArtifact viewActivity) 
	{
		if (viewActivity != null) 
		{
			ResourceLocation loc = viewActivity.getLocation();
			IResource resource = loc != null ? loc.getResource() : null;
			return resource;
		}

		return null;
	}

	/**
	 * Returns the target of the first non-null AdfTaskflowActivityIDArtifactReference in the
	 * reference set's iteration order. Items of other types, or with no such reference, yield
	 * null.
	 */
	@Override
	public IArtifact getToArtifact(IArtifact item) 
	{
		if (item instanceof ControlFlowCaseOutcomeArtifact) 
		{
			Set<IArtifactReference> references = item.getReferences();

			for (IArtifactReference activity : references) 
			{
				if (activity instanceof AdfTaskflowActivityIDArtifactReference) 
				{
					IArtifact toActivity = activity.getTargetArtifact();
					if (toActivity != null) 
					{
						return toActivity;
					}
				}
			}
		}
		return null;
	}

	@Override
	public IResource getToArtifactResource(IArtifact fromOutcomeArtifact,
			IArtifact toActivityArtifact) 
	{
		// Return the resource of the to-activity artifact, or the resource
		// referenced by it
		if (fromOutcomeArtifact instanceof ControlFlowCaseOutcomeArtifact) 
		{
			// A resource artifact gives an answer only when it has exactly one affected resource;
			// zero or several give null.
			if (toActivityArtifact instanceof ResourceArtifact) 
			{
				IResource[] resources = ((ResourceArtifact) toActivityArtifact)
						.getAffectedResources().toArray(new IResource[0]);

				if (resources.length == 1) 
				{
					return resources[0];
				}
			} 
			else if (toActivityArtifact != null) 
			{
				Set<IArtifactReference> artifact = toActivityArtifact
						.getReferences();

				for (IArtifactReference ref : artifact) 
				{
					if (ref instanceof ResourceReference) 
					{
						return ((ResourceReference) ref).getRefereeResource();
					}
				}
			}
		}

		return null;
	}
}
