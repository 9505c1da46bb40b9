/*
 * Contributor referential served by Referential as it stands, over table contributor keyed by
 * code; ContributorsModuleController routes it.
 */
package contributor

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.contributor.model.Contributor
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential

class ContributorController @Inject()(implicit db: Daeau, logUtil: LogUtil) extends Referential[Contributor](db, "contributor", "code")
