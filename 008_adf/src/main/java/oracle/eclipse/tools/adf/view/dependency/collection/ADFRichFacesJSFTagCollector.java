/*
 * Records dependencies from ADF Faces attributes in Facelet pages. collect looks up the metadata
 * subtype of an attribute's feature. Action attributes are first matched against control flow
 * cases, which adds a reference to the matching rule and one to its case, and the inherited action
 * handling runs only when nothing matches. URI attributes go to the inherited URI handling, and
 * attributes of any other subtype are left entirely to the parent collector. supportsCollection
 * limits the collector to two tag library namespaces.
 */
package oracle.eclipse.tools.adf.view.dependency.collection;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.adf.view.dependency.artifact.ControlFlowCaseArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.ControlFlowCaseArtifactRef;
import oracle.eclipse.tools.adf.view.dependency.artifact.ControlFlowCaseOutcomeArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ControlFlowRuleArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ControlFlowRuleArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.ControlFlowRuleArtifactRef;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.webtier.javawebapp.resource.WebRootUtil;
import oracle.eclipse.tools.webtier.jsf.dependency.collection.CoreFaceletTagCollector;
import oracle.eclipse.tools.webtier.jsf.facelet.dtcontext.DesignTimeContextData;
import oracle.eclipse.tools.xml.model.emfbinding.ExtendedEcoreUtil;
import oracle.eclipse.tools.xml.model.metadata.TleiAccess;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ADFRichFacesJSFTagCollector extends CoreFaceletTagCollector
{

	static final String ID = "ADFRichFacesJSFTagCollector";
	private static final String NO_NAME = "<no-name-specified>";

	/**
	 * Subtypes this class handles itself; any other subtype, including null, goes to the parent
	 * collect, so the switch below never sees null.
	 */
	private static final Set<SubTypes> ALL_INTERESTING_TYPES;

	private static final Set<String> supportedUris;

	static
	{
		// Capacity 2 with load factor 1 holds both entries without a resize; the set is then
		// wrapped read-only.
		LinkedHashSet<SubTypes> types = new LinkedHashSet<SubTypes>(2, 1);
		types.add(SubTypes.ADF_ACTION_SUBTYPE);
		types.add(SubTypes.ADF_URI_SUBTYPE);

		ALL_INTERESTING_TYPES = Collections.unmodifiableSet(types);
		
		Set<String> uris = new HashSet<String>();
		uris.add("http://xmlns.oracle.com/adf/faces/rich");
		uris.add("http://xmlns.oracle.com/dss/adf/faces");
		supportedUris = Collections.unmodifiableSet(uris);

	}

	public ADFRichFacesJSFTagCollector()
	{
		super(ID);
	}

	@Override
	public void collect(CollectionContext context, IFile file, String uri, String name,
			DesignTimeContextData.AttributeRange attr, DesignTimeContextData.TagRange ownerRange)
	{
		ResourceArtifact fileArtifact = context.ensureResourceArtifact(file);
		IXMLMetadataContext mdContext = getMdContext(file);
		EStructuralFeature feature = ExtendedEcoreUtil.INSTANCE.getFeature(file, uri, name, attr.getName());

		// Without the file artifact, the metadata context or the feature there is nothing to
		// attach or classify, so the attribute is dropped silently rather than passed to the
		// parent.
		if (fileArtifact == null || mdContext == null || feature == null)
		{
			return;
		}

		SubTypes subType = TleiAccess.INSTANCE.getSubtype(mdContext, feature);

		if (ALL_INTERESTING_TYPES.contains(subType))
		{
			switch (subType)
			{
			case ADF_ACTION_SUBTYPE:
				// True means the rule and case references were already added; only on false is the
				// value handled as a plain action.
				if (!collectAdfcOutcome(context, attr.getAttr().getValue(), file, fileArtifact, attr))
				{
					collectAction(context, attr.getAttr().getValue(), file, fileArtifact, attr);
				}
				break;
			case ADF_URI_SUBTYPE:
				handleUriSubtype(context, mdContext, feature, attr, fileArtifact, file);
				break;

			default:
				break;
			}
		}
		else
		{
			super.collect(context, file, uri, name, attr, ownerRange);
		}
	}

	private boolean collectAdfcOutcome(CollectionContext context, String action, IFile file,
			ResourceArtifact fileArtifact, DesignTimeContextData.AttributeRange actionAttr)
	{
		ResourceLocation location = createLocation(file, actionAttr);
		// A value containing EL has no literal outcome, so fromOutcome is null and the matcher
		// gets only the raw value; for a literal such as "save" both arguments are "save".
		String fromOutcome = actionAttr.getELRanges().isEmpty() ? action : null;

		String fromViewID = WebRootUtil.getRuntimePath(file);
		ArtifactBasedAdfcActionNavCaseMatcher actionNavCaseMatcher = new ArtifactBasedAdfcActionNavCaseMatcher(context,
				file, fromViewID);

		Set<String> outcomes = getActionOutcomes(file, actionAttr);

		// Matching is tried only when getActionOutcomes finds no outcomes for the attribute; if it
		// finds any, false is returned and the caller's collectAction handles them.
		if (outcomes.isEmpty())
		{
			ControlFlowCaseOutcomeArtifact navCase = actionNavCaseMatcher.matchOutcome(action, fromOutcome, location);
			if (navCase != null)
			{
				// The code expects the owner of a matched case to be its rule, and the cast fails
				// otherwise; the case's resource becomes the referring resource of the rule
				// locator.
				ControlFlowRuleArtifact navRule = (ControlFlowRuleArtifact) navCase.getOwner();

				addNavRuleReference(context, file, fileArtifact, location, navRule,
						(IFile) navCase.getLocation().getResource());
				addNavCaseReference(context, file, fileArtifact, location, navCase, navRule);

				return true;
			}
		}
		return false;
	}

	private void addNavRuleReference(CollectionContext context, IFile file, ResourceArtifact fileArtifact,
			ResourceLocation location, ControlFlowRuleArtifact navRule, IFile referringResource)
	{
		String navRuleName = getNavigationRuleName(navRule);
		ControlFlowRuleArtifactRef ruleRef = new ControlFlowRuleArtifactRef(navRuleName,
				new ControlFlowRuleArtifactLocator(file, referringResource, navRule), fileArtifact, location, getID());

		// The reference is attached to the page's own artifact, so the page depends on the rule.
		context.addReferencedArtifact(fileArtifact, ruleRef, true, (byte) 0);
	}

	private void addNavCaseReference(CollectionContext context, IFile file, ResourceArtifact fileArtifact,
			ResourceLocation location, ControlFlowCaseOutcomeArtifact navCase, ControlFlowRuleArtifact navRule)
	{
		String navCaseName = getNavigationCaseName(navCase);
		String navRuleName = navRule.getName();

		// The rule name is used as stored here, without the "*" fallback of getNavigationRuleName,
		// while the case name falls back to NO_NAME; the outcome itself stays null when absent.
		ControlFlowCaseArtifactRef caseRef = new ControlFlowCaseArtifactRef(navRuleName, navCaseName,
				(navCase.getOutcome() == null ? null : navCase.getOutcome()),
				new ControlFlowCaseArtifactLocator(navRuleName, navCaseName, file,
						(IFile) navCase.getLocation().getResource()), fileArtifact, location, getID());

		context.addReferencedArtifact(fileArtifact, caseRef, true, (byte) 0);
	}

	private String getNavigationRuleName(ControlFlowRuleArtifact navRule)
	{
		// Both a null and an empty name become "*", so a rule named "" is referenced as "*".
		String navRuleName = navRule.getName() == null ? "*" : navRule.getName();

		return navRuleName == null || navRuleName.equals("") ? "*" : navRuleName;
	}

	private String getNavigationCaseName(ControlFlowCaseOutcomeArtifact navCase)
	{
		// A case with no outcome is named by the NO_NAME placeholder instead of null.
		String fromOutcome = navCase.getOutcome() == null ? null : navCase.getOutcome();

		if (fromOutcome == null)
		{
			return NO_NAME;
		}

		return fromOutcome;
	}

	/**
	 * Only the namespace decides; name and attrName are ignored, so every tag and attribute in
	 * either namespace is accepted.
	 */
	public boolean supportsCollection(final String uri, String name, String attrName)
	{
		return supportedUris.contains(uri);
	}

}
