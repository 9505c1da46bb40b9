/*
 * Serves the shared referential handlers over the reglesRotationAB table, whose ReglesRotation
 * rows are keyed by id.
 */
package rotationRule

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.rotationRule.model.ReglesRotation
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential

class ReglesRotationABController @Inject()(implicit db: Daeau, logUtil: LogUtil) extends Referential[ReglesRotation](db, "reglesRotationAB", "id")
