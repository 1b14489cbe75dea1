package oracle.eclipse.tools.common.services.confvalidation;

import java.util.Collection;

import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogueIndex;

/**
 * Supplies known configuration problems to the problem catalogue; contributed through the
 * problemFactory extension point ({@code <factory class="..."/>}).
 */
public abstract class AbstractProblemFactory
{
    public abstract Collection<? extends ProblemCatalogueIndex> createProblems();
}
