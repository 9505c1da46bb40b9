/*
 * Shared referential handlers over the watershed table, whose Watershed rows are keyed by code.
 */
package watershed

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.watershed.model.Watershed
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential

class WatershedController @Inject()(implicit db: Daeau, logUtil: LogUtil) extends Referential[Watershed](db, "watershed", "code")
